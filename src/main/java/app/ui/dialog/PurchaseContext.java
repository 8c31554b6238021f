package app.ui.dialog;

import app.codes.ProfileManager;

/**
 * What EggPurchaseRunnable needs to buy the courage wand: the profile and the dialog to close.
 */
class PurchaseContext {

    final ProfileManager profile;
    final RedeemDialogHolder holder;

    PurchaseContext(ProfileManager profile, RedeemDialogHolder holder) {
        this.profile = profile;
        this.holder = holder;
    }
}
