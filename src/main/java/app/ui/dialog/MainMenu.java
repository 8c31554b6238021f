package app.ui.dialog;

import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The menu shown between battles. Its action button opens the start of the next battle (the first-run guide hides it
 * at first and points at it). It is not modal: the HUD, the world and the back key's exit stay at hand. prepare() has
 * nothing to prepare.
 */
public class MainMenu extends BaseDialog {

    public TextButton actionButton;
    private final StartGameDialog startDialog;

    public MainMenu(PopupManager screen) {
        super(screen.getSkin());
        startDialog = new StartGameDialog(screen);
        actionButton = new TextButton(AnimationPlayer.getText("text_start_game"), skin);
        actionButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
                startDialog.show(getStage());
            }
        });
        setContent(actionButton, 90, 150, 40, 150);
        setDialogSize(600, 300);
        setModal(false);
    }

    public void prepare() {
    }
}
