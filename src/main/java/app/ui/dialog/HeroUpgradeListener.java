/*
 * On a click on an unlocked HeroSlot, builds ServerRequest 16 with the player's user id and token
 * and sends it through PayTracker. The result is left to HeroUpgradeCallback, which gets this
 * listener, the profile and the clicked slot. Clicks on locked slots do nothing.
 */
package app.ui.dialog;

import app.battle.state.ServerRequest;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.PayTracker;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HeroUpgradeListener extends ClickListener {
    final HeroUpgradePanel owner;

    HeroUpgradeListener(HeroUpgradePanel panel) {
        this.owner = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The cast requires the listener to be attached only to HeroSlot actors; any other actor
        // makes it throw ClassCastException.
        final HeroUpgradePanel.HeroSlot fromHero = (HeroUpgradePanel.HeroSlot) event.getListenerActor();
        if (!fromHero.locked) {
            ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
            PayTracker payTracker = ServiceLocator.get().getInstance(PayTracker.class);
            ServerRequest request = new ServerRequest(16);
            request.userId = profile.player.getUserId();
            request.token = profile.player.getToken();
            payTracker.send(request, true, new HeroUpgradeCallback(this, profile, fromHero));
        }
    }
}
