/*
 * Holds a single start button whose StartGameClickListener gets this dialog, and through it the
 * screen kept here.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * The start button of a battle (StartGameClickListener), opened from the main menu.
 */
public class StartGameDialog extends BaseDialog {

    PopupManager screen;
    TextButton startButton;

    public StartGameDialog(PopupManager screen) {
        super(screen.getSkin());
        this.screen = screen;
        startButton = new TextButton(AnimationPlayer.getText("text_start_fight"), skin);
        startButton.addListener(new StartGameClickListener(this));
        // Padding of 150 on the left and right leaves room on both sides of the lone button in the
        // 600 by 300 dialog.
        setContent(startButton, 90, 150, 40, 150);
        setDialogSize(600, 300);
    }
}
