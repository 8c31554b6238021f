/*
 * Click listener that forwards every click on its actor to an OrbPanel slot's handleClick,
 * ignoring the event and coordinates; the stored panel is not used on the click path.
 */
package app.shop.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ForwardClickListener extends ClickListener {
    final OrbPanel.Slot handler;
    final OrbPanel owner;
    ForwardClickListener(OrbPanel.Slot slot, OrbPanel panel) {
        super();
        this.handler = slot;
        this.owner = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.handler.handleClick();
    }
}
