package app.ui.dialog;

/**
 * Carries the announcement dialog to ReloadRunnable.
 */
class ReloadHolder {

    final AnnouncementDialog dialog;

    ReloadHolder(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }
}
