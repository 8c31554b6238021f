/*
 * Final step of an orb popup's dismiss animation: it restarts the owning screen, hides the diamond
 * dialog, then posts event 1033 with no payload.
 */
package app.game.ui.effects;

import app.core.EventBus;
import app.core.ServiceLocator;

class DismissRunnable implements Runnable {
    final OrbPopup panel;

    DismissRunnable(OrbPopup panel1) {
        this.panel = panel1;
    }

    @Override
    public void run() {
        this.panel.screen.restart();
        this.panel.screen.getGame().getUi().getPopups().diamondDialog.hide();
        ServiceLocator.get().getInstance(EventBus.class).post(1033, null);
    }
}
