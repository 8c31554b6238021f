package app.pay;

import app.battle.state.ActivityRecord;
import app.battle.state.ServerRequest;
import app.codes.GamePrefs;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.server.CheatClient;
import app.server.ResponseCallback;
import app.util.Base64DesCodec;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.StringWriter;

import javax.inject.Singleton;

/**
 * The player's payments and the account requests: adds each delivered purchase to the day, week and month sums
 * (GamePrefs, per product), and sends the account requests (ServerRequest 11 prestige, 16 hero upgrade) to the
 * game server.
 */
@Singleton
public class PayTracker {

    /** The answer to an offer made to the player (an activity record from the server). */
    public interface ConfirmListener {
        void onConfirm(ActivityRecord record);

        void onCancel(ActivityRecord record);
    }

    public void trackPurchase(String productId, int price, int category) {
        GamePrefs.setDayPayment(productId, GamePrefs.getDayPayment(productId) + price);
        GamePrefs.setWeekPayment(productId, GamePrefs.getWeekPayment(productId) + price);
        GamePrefs.setMonthPayment(productId, GamePrefs.getMonthPayment(productId) + price);
    }

    /** Sends the request (encrypted as every game API request) and hands the answer to callback. */
    public void send(ServerRequest request, boolean showLoading, ResponseCallback callback) {
        Net.HttpRequest http = AnimationPlayer.createRequest(AnimationPlayer.buildUrl(request.type == 11 ? "prestige" : "heroUpgrade"));
        StringWriter writer = new StringWriter();
        Json json = new Json(JsonWriter.OutputType.json);
        json.setWriter(writer);
        json.writeObjectStart();
        json.writeValue("uuid", AnimationPlayer.getUuid());
        json.writeValue("userName", ServiceLocator.get().getInstance(ProfileManager.class).player.userName, String.class);
        json.writeValue("playerId", request.playerId, String.class);
        json.writeValue("heroId", request.heroId);
        json.writeValue("userId", request.userId, String.class);
        json.writeValue("token", request.token, String.class);
        json.writeObjectEnd();
        http.setContent(Base64DesCodec.desEncryptHex(writer.toString(), ProfileManager.getPlatformCode()));
        ServiceLocator.get().getInstance(CheatClient.class).sendRequest(http, callback, showLoading);
    }
}
