package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The notice board: the time left of the running notice (the save's remainingSeconds, which the
 * HUD's announce button starts), as hh:mm:ss. reload() reads it again, each second while shown.
 */
public class AnnouncementDialog extends BaseDialog {

    Label timeLabel;
    float elapsed;

    public AnnouncementDialog(PopupManager screen) {
        super(screen.getSkin());
        timeLabel = new Label("", skin);
        setContent(timeLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
        reload();
    }

    void reload() {
        long seconds = (long) ServiceLocator.get().getInstance(ProfileManager.class).player.remainingSeconds;
        timeLabel.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;
        if (elapsed > 1) {
            elapsed = 0;
            reload();
        }
    }
}
