/*
 * Shows a selection number in a wrapped label. setSelection fills the "text_stage" format, so
 * selection 4 gives that format with 4 in it, and each call replaces the text.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.pay.AnimationPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The map selected.
 */
public class MapSelectDialog extends BaseDialog {

    Label infoLabel;

    public MapSelectDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setSelection(int selection) {
        infoLabel.setText(AnimationPlayer.format("text_stage", selection));
    }
}
