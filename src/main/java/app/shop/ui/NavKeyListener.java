/*
 * Key handler for a navigable panel item. DPAD_LEFT moves focus to the owner's leftTarget, and
 * DPAD_CENTER or ENTER simulates a click by calling each ClickListener registered on the owner.
 * Other keys, and a left move that fails, go to the inherited handling.
 */
package app.shop.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import app.pay.FocusHelper;
import app.util.DrawableUtils;

class NavKeyListener extends NavItem {
    final NavigablePanel owner;
    NavKeyListener(NavigablePanel panel) {
        owner = panel;
    }

    @Override
    public boolean handleKey(InputEvent event, int keycode) {
        if (keycode == Input.Keys.DPAD_LEFT) {
            if (FocusHelper.moveFocusTo(owner.leftTarget)) {
                return true;
            }
            return super.handleKey(event, keycode);
        } else if (keycode == Input.Keys.DPAD_CENTER || keycode == Input.Keys.ENTER) {
            // Fire a synthetic click on each of the owner's click listeners
            Array<EventListener> listeners = owner.getListeners();
            for (int i = 0; i < listeners.size; i++) {
                EventListener l = listeners.get(i);
                if (l instanceof ClickListener) {
                    // Each synthetic event is taken from the pool, names the owner as listener
                    // actor and carries the stage coordinates of the center of the owner's bounds;
                    // local x and y are passed as 0.
                    Rectangle r = DrawableUtils.getBounds(owner);
                    InputEvent ie = Pools.obtain(InputEvent.class);
                    ie.setListenerActor(owner);
                    ie.setStageX(r.x + r.width / 2);
                    ie.setStageY(r.y + r.height / 2);
                    ((ClickListener) l).clicked(ie, 0, 0);
                    // The event goes back to the pool right after the call, so a listener must not
                    // keep a reference to it.
                    Pools.free(ie);
                }
            }
            // The key counts as consumed even when the owner has no click listener at all.
            return true;
        } else {
            return super.handleKey(event, keycode);
        }
    }
}
