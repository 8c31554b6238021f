package app.ui.dialog;

import app.pay.AnimationPlayer;

/**
 * Confirm of "stop the download?": the download loop ends at its next chunk.
 */
class StopDownloadConfirm implements Runnable {

    final DownloadDialog owner;

    StopDownloadConfirm(DownloadDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cancelDownload();
        owner.actionButton.setText(AnimationPlayer.getText("text_start_download"));
    }
}
