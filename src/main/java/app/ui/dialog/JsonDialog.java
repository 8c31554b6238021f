/*
 * Shows a JsonValue pretty-printed in a wrapped label.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

/**
 * A JSON text, as it was given.
 */
public class JsonDialog extends BaseDialog {

    Label infoLabel;

    public JsonDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setData(JsonValue value, String json) {
        // Minimal output drops quotes wherever the libGDX format allows them to be left out. An
        // object or array that fits within 80 columns stays on one line.
        infoLabel.setText(value.prettyPrint(JsonWriter.OutputType.minimal, 80));
    }
}
