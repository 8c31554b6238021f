package app.ui.dialog;

/**
 * Carries the upgrade tip dialog to TimeCheckRunnable and its callback.
 */
class TimeSyncHolder {

    final UpgradeTipDialog dialog;

    TimeSyncHolder(UpgradeTipDialog dialog) {
        this.dialog = dialog;
    }
}
