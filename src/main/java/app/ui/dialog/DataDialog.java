/*
 * Shows the preview as one wrapped label: the three texts, then the number, then the JSON value
 * pretty-printed in minimal form, each on its own line. Objects that fit within 80 columns print
 * on one line.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

/**
 * Data to preview: three texts, a JSON value and a number.
 */
public class DataDialog extends BaseDialog {

    Label infoLabel;

    public DataDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
    }

    public void setData(String first, String second, JsonValue value, String third, int number) {
        // A null value throws here.
        infoLabel.setText(first + "\n" + second + "\n" + third + "\n" + number + "\n" + value.prettyPrint(JsonWriter.OutputType.minimal, 80));
    }
}
