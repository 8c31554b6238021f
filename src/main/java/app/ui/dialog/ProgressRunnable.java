package app.ui.dialog;

import app.pay.AnimationPlayer;

/**
 * Shows the download progress on the GL thread; at 100 the button offers the install.
 */
class ProgressRunnable implements Runnable {

    final DownloadListener owner;
    final String text;
    final int percent;

    ProgressRunnable(DownloadListener owner, String text, int percent) {
        this.owner = owner;
        this.text = text;
        this.percent = percent;
    }

    @Override
    public void run() {
        owner.owner.percentLabel.setText(text);
        owner.owner.progressBar.setValue(percent);
        if (percent >= 100) {
            owner.owner.actionButton.setText(AnimationPlayer.getText("text_tap_install"));
        }
    }
}
