/*
 * Tap handler for the orb popup's dimmed backdrop that hides the info panel and starts the dismiss
 * animation.
 */
package app.game.ui.effects;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HideOnTapListener extends ClickListener {
    final OrbPopup panel;

    HideOnTapListener(OrbPopup panel1) {
        this.panel = panel1;
    }

    @Override
    public void clicked(InputEvent event, float f, float f2) {
        OrbPopup orbPopup = this.panel;
        // The tap is ignored while dismissing, before the orb has been tapped open, or within 3
        // seconds of opening, because the expand tap reset the timer.
        if (!orbPopup.dismissing && orbPopup.expanded && orbPopup.timer > 3.0f) {
            orbPopup.timer = 0.0f;
            orbPopup.popup.setVisible(false);
            this.panel.dismiss();
        }
    }
}
