/*
 * Builds a dialog of two stacked buttons, confirm above clear. Both buttons share a single
 * ConfirmClickListener created with this dialog, so both taps go through one handler. The button
 * captions come from AnimationPlayer text keys.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.data.ChapterTable;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The stage settings: confirm starts the current stage, clear takes the gems off (each after a
 * prompt, ConfirmClickListener). Not app.battle.state.GameSettings, the server settings.
 */
public class GameSettings extends BaseDialog {

    PopupManager game;
    ChapterTable.ChapterConfig currentStage;
    TextButton confirmButton;
    TextButton clearButton;

    public GameSettings(PopupManager game) {
        super(game.getSkin());
        this.game = game;
        Table table = new Table();
        // Table defaults apply to every cell added after this line, so both buttons get the same
        // 240 by 60 size with 20 units of space between them.
        table.defaults().size(240, 60).space(20);
        confirmButton = new TextButton(AnimationPlayer.getText("text_confirm"), skin);
        clearButton = new TextButton(AnimationPlayer.getText("tip_clear_gem_attr"), skin);
        ClickListener listener = new ConfirmClickListener(this);
        confirmButton.addListener(listener);
        clearButton.addListener(listener);
        table.add(confirmButton);
        table.row();
        table.add(clearButton);
        setContent(table, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }
}
