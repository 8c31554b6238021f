package app.ui.dialog;

import app.codes.GameConstants;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The action button of DownloadDialog: while downloading it asks whether to stop; a store update
 * (type 2) opens the store; a finished package (the bar at 100) is installed
 * (InstallAfterHideTask); otherwise the download starts.
 */
class DownloadActionListener extends ClickListener {

    final DownloadDialog owner;

    DownloadActionListener(DownloadDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.downloading) {
            owner.screen.showDialogWithRunnable(AnimationPlayer.getText("tip_confirm_stop_download"), new StopDownloadConfirm(owner));
        } else if (owner.versionInfo.updateType == 2) {
            owner.screen.getGame().getPlatform().openStore();
        } else if (owner.progressBar.getValue() >= 100) {
            String apkName = String.format(GameConstants.APK_NAME_FORMAT, owner.versionInfo.versionName, owner.versionInfo.versionCode);
            new InstallAfterHideTask(new InstallDialog(owner), new DownloadResult(apkName)).run();
        } else {
            owner.startDownload();
        }
    }
}
