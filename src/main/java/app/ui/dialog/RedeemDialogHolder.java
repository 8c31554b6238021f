package app.ui.dialog;

/**
 * Carries the courage wand dialog to its purchase and redeem callbacks.
 */
class RedeemDialogHolder {

    final CourageWandDialog dialog;

    RedeemDialogHolder(CourageWandDialog dialog) {
        this.dialog = dialog;
    }
}
