/*
 * After the logo fade, advances the screen's loader, calls init when update returns true, and
 * posts event 1002 either way.
 */
package b.f.a.a.screens;

import app.core.EventBus;
import app.core.ServiceLocator;

class LoadAssetsRunnable implements Runnable {

    final FadeToLoadRunnable owner;

    LoadAssetsRunnable(FadeToLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.screen.loader.update()) {
            owner.screen.loader.init();
        }
        ServiceLocator.get().getInstance(EventBus.class).post(1002, null);
    }
}
