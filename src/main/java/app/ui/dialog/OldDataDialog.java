/*
 * Shows a saved profile's JSON and keeps the raw string. Confirming passes that string to
 * ProfileManager.saveAndExit, while any other result does nothing.
 */
package app.ui.dialog;

import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

/**
 * A save kept from an earlier install. Confirm restores it (the game saves it and exits).
 */
public class OldDataDialog extends BaseDialog {

    Label infoLabel;
    /**
     * Raw save text from setData. It stays null until setData runs, and JsonPanel also writes it.
     */
    String json;

    public OldDataDialog(PopupManager screen) {
        super(screen.getSkin());
        infoLabel = new Label("", skin);
        infoLabel.setWrap(true);
        setContent(infoLabel, 90, 40, 10, 40);
        setDialogSize(600, 400);
        setButtonsVisible(true, true);
    }

    public void setData(JsonValue value, String json) {
        this.json = json;
        infoLabel.setText(value.prettyPrint(JsonWriter.OutputType.minimal, 80));
    }

    @Override
    protected void result(Object object) {
        // Boolean.TRUE.equals also covers a null or non-Boolean result, and both count as not
        // confirmed.
        if (Boolean.TRUE.equals(object)) {
            ServiceLocator.get().getInstance(ProfileManager.class).saveAndExit(json);
        }
    }
}
