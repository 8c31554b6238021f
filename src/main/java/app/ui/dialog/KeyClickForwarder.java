/*
 * Makes an ItemListPanel entry usable from a keypad. Keys 23 and 66 replay a click on every
 * ClickListener attached to the entry, and other keys fall back to FocusableActor handling. Each
 * replay uses a pooled InputEvent whose listener actor is the entry and whose stage coordinates
 * are the centre of the entry's bounds.
 */
package app.ui.dialog;

import app.shop.ui.FocusableActor;
import app.util.DrawableUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

class KeyClickForwarder extends FocusableActor {
    final ItemListPanel.ItemEntry owner;

    KeyClickForwarder(ItemListPanel.ItemEntry entry) {
        this.owner = entry;
    }

    @Override
    public boolean keyDown(InputEvent event, int keycode) {
        // Center and enter keys fire the owner's click listeners
        if (keycode == 23 || keycode == 66) {
            Array<EventListener> clickListeners = this.owner.getListeners();
            for (int i = 0; i < clickListeners.size; i++) {
                EventListener l = clickListeners.get(i);
                if (l instanceof ClickListener) {
                    Rectangle rect = DrawableUtils.getBounds(this.owner);
                    // The event comes from the Pools cache and is returned right after the call,
                    // so a listener must not keep a reference to it. Local x and y are passed as 0
                    // while the stage position holds the centre; for example, bounds at (40, 10)
                    // sized 100 by 60 give stage (90, 40).
                    InputEvent clickEvent = Pools.obtain(InputEvent.class);
                    clickEvent.setListenerActor(this.owner);
                    clickEvent.setStageX(rect.x + (rect.width / 2.0f));
                    clickEvent.setStageY(rect.y + (rect.height / 2.0f));
                    ((ClickListener) l).clicked(clickEvent, 0.0f, 0.0f);
                    Pools.free(clickEvent);
                }
            }
            // Returning true marks the key as handled even when the entry has no ClickListener.
            return true;
        }
        return super.keyDown(event, keycode);
    }
}
