/*
 * Holds a level and shows it through the "text_level" format. setLevel only stores the value, so
 * callers must call refresh afterwards for the label to change.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The reward of a level; refresh() writes the level.
 */
public class LevelRewardDialog extends BaseDialog {

    Label infoLabel;
    /**
     * Zero until setLevel is called.
     */
    int level;

    public LevelRewardDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void refresh() {
        infoLabel.setText(AnimationPlayer.format("text_level", level));
    }
}
