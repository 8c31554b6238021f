package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The offline-time reward: how long the player has been away since the given time, as hh:mm:ss.
 */
public class TimeRewardDialog extends BaseDialog {

    Label infoLabel;

    public TimeRewardDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setTime(long time) {
        long seconds = ServiceLocator.get().getInstance(ProfileManager.class).player.elapsedSince(time) / 1000;
        infoLabel.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
