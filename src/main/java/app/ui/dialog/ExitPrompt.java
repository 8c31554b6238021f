package app.ui.dialog;

import app.codes.PopupManager;
import app.game.ExitTask;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The quit prompt. PopupManager locks the game's controls before showing it, so closing it without
 * quitting unlocks them again; confirm ends the game. refresh() has nothing to refresh.
 */
public class ExitPrompt extends BaseDialog {

    PopupManager screen;

    public ExitPrompt(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        Label messageLabel = new Label(AnimationPlayer.getText("tip_exit_game"), skin);
        messageLabel.setWrap(true);
        setContent(messageLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
        setButtonsVisible(true, true);
    }

    public void refresh() {
    }

    @Override
    public void onClose() {
        result(Boolean.FALSE);
    }

    @Override
    protected void result(Object object) {
        if (Boolean.TRUE.equals(object)) {
            new ExitTask(screen.getGame()).run();
        } else {
            screen.getGame().getControls().setLocked(false);
        }
    }
}
