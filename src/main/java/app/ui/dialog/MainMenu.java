package app.ui.dialog;

import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The menu shown between battles. Its action button takes the player back to the game (the
 * first-run guide hides it at first and points at it). prepare() has nothing to prepare.
 */
public class MainMenu extends BaseDialog {

    public TextButton actionButton;

    public MainMenu(PopupManager screen) {
        super(screen.getSkin());
        actionButton = new TextButton(AnimationPlayer.getText("text_start_game"), skin);
        actionButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        setContent(actionButton, 90, 150, 40, 150);
        setDialogSize(600, 300);
    }

    public void prepare() {
    }
}
