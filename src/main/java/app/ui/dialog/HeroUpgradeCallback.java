package app.ui.dialog;

import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.server.ResponseCallback;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The server's answer to a hero upgrade request: with an answer the slot's hero is upgraded, so
 * the slot is locked against a second request, and the save is marked changed.
 */
class HeroUpgradeCallback implements ResponseCallback {

    final HeroUpgradeListener owner;
    final ProfileManager profile;
    final HeroUpgradePanel.HeroSlot slot;

    HeroUpgradeCallback(HeroUpgradeListener owner, ProfileManager profile, HeroUpgradePanel.HeroSlot slot) {
        this.owner = owner;
        this.profile = profile;
        this.slot = slot;
    }

    @Override
    public void onSuccess(Net.HttpResponse response) {
    }

    @Override
    public void onSuccessWithData(Net.HttpResponse response, JsonValue root) {
        slot.locked = true;
        ServiceLocator.get().getInstance(EventBus.class).post(1007, null);
    }

    @Override
    public void onComplete(Net.HttpResponse response) {
    }

    @Override
    public void onCompleteWithData(Net.HttpResponse response, JsonValue root) {
        onSuccessWithData(response, root);
    }

    @Override
    public void cancelled() {
    }

    @Override
    public void failed(Throwable t) {
    }
}
