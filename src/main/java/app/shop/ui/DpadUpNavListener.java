/*
 * Key handler for a navigable panel that, on DPAD_UP, tries to move focus to one fixed actor and
 * otherwise falls back to the inherited key handling.
 */
package app.shop.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.pay.FocusHelper;

class DpadUpNavListener extends NavigablePanel.KeyHandler {
    final NavigablePanel owner;
    final Actor target;

    DpadUpNavListener(NavigablePanel owner, NavigablePanel panel, Actor actor) {
        owner.super(panel);
        this.owner = owner;
        this.target = actor;
    }

    @Override
    public boolean handleKey(InputEvent event, int keycode) {
        // A null target or a failed focus move falls through to super, so the key is not consumed
        // here.
        if (target != null && keycode == Input.Keys.DPAD_UP && FocusHelper.moveFocusTo(target)) {
            return true;
        }
        return super.handleKey(event, keycode);
    }
}
