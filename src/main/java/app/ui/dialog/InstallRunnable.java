package app.ui.dialog;

/**
 * Hands the downloaded package to the platform's installer (PlatformServices.notifyMessage).
 */
class InstallRunnable implements Runnable {

    final InstallAfterHideTask owner;

    InstallRunnable(InstallAfterHideTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.dialog.screen.getGame().getPlatform().notifyMessage(owner.result.getValue());
    }
}
