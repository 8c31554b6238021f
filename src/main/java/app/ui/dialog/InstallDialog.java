package app.ui.dialog;

/**
 * Carries the update dialog to InstallAfterHideTask, which closes it before the install.
 */
class InstallDialog {

    final DownloadDialog dialog;

    InstallDialog(DownloadDialog dialog) {
        this.dialog = dialog;
    }
}
