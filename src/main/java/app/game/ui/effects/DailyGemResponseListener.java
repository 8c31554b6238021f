package app.game.ui.effects;

import app.codes.ProfileManager;
import app.pay.AnimationPlayer;
import app.server.ResponseCallback;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonValue;

/**
 * The server's answer to the daily gem claim: on status 0 the gem goes into the bag and the server's day is kept as
 * the day of the last claim; otherwise (claimed today, no connection) a tip says so.
 */
class DailyGemResponseListener implements ResponseCallback {

    final MainClickListener owner;
    final ProfileManager profile;

    DailyGemResponseListener(MainClickListener owner, ProfileManager profile) {
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public void onSuccess(Net.HttpResponse response) {
    }

    @Override
    public void onSuccessWithData(Net.HttpResponse response, JsonValue root) {
    }

    @Override
    public void onComplete(Net.HttpResponse response) {
    }

    @Override
    public void onCompleteWithData(Net.HttpResponse response, JsonValue root) {
        if (root.getInt("status", -1) == 0) {
            profile.player.lastDailyGemDay = root.getInt("day");
            profile.player.store(1, 0);
            AnimationPlayer.showToast(AnimationPlayer.getText("tip_daily_gem"));
        } else {
            AnimationPlayer.showToast(AnimationPlayer.getText("tip_daily_gem_claimed"));
        }
    }

    @Override
    public void cancelled() {
    }

    @Override
    public void failed(Throwable t) {
        AnimationPlayer.showToast(AnimationPlayer.getText("text_http_timeout"));
    }
}
