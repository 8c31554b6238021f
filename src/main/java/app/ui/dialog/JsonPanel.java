package app.ui.dialog;

import app.codes.PopupManager;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

/**
 * Save data fetched with a transfer code: the code, the transfer time and the player's save.
 * Confirm restores it (the game saves it and exits).
 */
public class JsonPanel extends OldDataDialog {

    public JsonPanel(PopupManager screen) {
        super(screen);
    }

    public void setData(JsonValue value, String json, int transferTime, String code) {
        this.json = json;
        infoLabel.setText(code + "\n" + transferTime + "\n" + value.get("user").prettyPrint(JsonWriter.OutputType.minimal, 80));
    }
}
