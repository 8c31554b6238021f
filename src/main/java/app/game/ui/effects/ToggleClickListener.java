/*
 * Tap handler on the orb itself that drives the orb popup's two-step close: the first tap opens
 * the info panel and a later tap dismisses it.
 */
package app.game.ui.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleClickListener extends ClickListener {
    final OrbPopup panel;

    ToggleClickListener(OrbPopup panel1) {
        this.panel = panel1;
    }

    @Override
    public void clicked(InputEvent event, float f, float f2) {
        Actor listenerActor = event.getListenerActor();
        OrbPopup orbPopup = this.panel;
        if (!orbPopup.dismissing) {
            if (listenerActor == orbPopup.orb) {
                // The first tap restarts the timer, so the 3-second wait below counts from the
                // moment the panel appeared.
                if (!orbPopup.expanded) {
                    orbPopup.timer = 0.0f;
                    orbPopup.expanded = true;
                    orbPopup.popup.setVisible(true);
                } else if (orbPopup.timer > 3.0f) {
                    orbPopup.timer = 0.0f;
                    orbPopup.popup.setVisible(false);
                    this.panel.dismiss();
                }
            }
        }
    }
}
