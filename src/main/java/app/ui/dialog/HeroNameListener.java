/*
 * Receives the server response for a hero name request made from HeroNameDialog. A status of 0
 * queues a UserCodeRunnable carrying the returned userCode. Statuses -1, -2 and -3 show tips for a
 * name that is too long, a duplicate name and invalid game data; any other status shows nothing.
 * Network failures show a tip with the exception message, while onSuccess without data posts the
 * HTTP timeout text on the EventBus.
 */
package app.ui.dialog;

import app.core.EventBus;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.server.ResponseCallback;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonValue;

class HeroNameListener implements ResponseCallback {
    final String name;
    final HeroNameDialog owner;

    HeroNameListener(HeroNameDialog owner, String str) {
        this.owner = owner;
        this.name = str;
    }

    @Override
    public void onSuccess(Net.HttpResponse result) {
        ServiceLocator.get().getInstance(EventBus.class).post(AnimationPlayer.MESSAGE_EVENT, AnimationPlayer.getText("text_http_timeout"));
    }

    @Override
    public void onSuccessWithData(Net.HttpResponse result, JsonValue response) {
        // A missing status field defaults to -1, so it is reported as a too-long name rather than
        // ignored.
        int status = response.getInt("status", -1);
        if (status == 0) {
            // The user-code work is queued onto the application thread with postRunnable, while
            // the tip branches below call showTip directly on the calling thread.
            Gdx.app.postRunnable(new UserCodeRunnable(this, response.getString("userCode")));
        } else if (status == -1) {
            this.owner.game.getGame().getMessages().showTip(AnimationPlayer.getText("tip_hero_name_too_long"));
        } else if (status == -2) {
            this.owner.game.getGame().getMessages().showTip(AnimationPlayer.getText("tip_hero_name_duplicate"));
        } else if (status == -3) {
            this.owner.game.getGame().getMessages().showTip(AnimationPlayer.getText("tip_game_data_invalidate"));
        }
    }

    @Override
    public void onCompleteWithData(Net.HttpResponse result, JsonValue response) {
        // Only this hook forwards to AnimationPlayer.handleResponse; cancelled and onComplete do
        // nothing.
        AnimationPlayer.handleResponse(result, response);
    }

    @Override
    public void failed(Throwable t) {
        this.owner.game.getGame().getMessages().showTip(AnimationPlayer.format("tip_network_exception", new Object[]{t.getMessage()}));
    }

    @Override
    public void cancelled() {
    }

    @Override
    public void onComplete(Net.HttpResponse httpResponse) {
    }
}
