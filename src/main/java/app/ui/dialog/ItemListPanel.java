package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A list of entries that the keyboard or D-pad can click (KeyClickForwarder forwards the centre and
 * enter keys to an entry's click listeners).
 */
public class ItemListPanel extends Table {

    /** One entry of the list. */
    static class ItemEntry extends Table {
    }
}
