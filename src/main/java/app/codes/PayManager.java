/*
 * Forwards chapter progress and purchase events to a PlatformServices listener and sends payment
 * checks to the server. Chapter logging needs setListener to have been called and the player's
 * reportEnabled flag to be true, and it formats chapter and stage as a string such as "3-5" for 3
 * and 5. Both request methods build a JSON object, pass it through Base64DesCodec with the
 * platform code, and send it through CheatClient. Pay checks answer through PayRequestListener and
 * IAP verification through HttpPayCallback, which may call requestIapVerify again.
 */
package app.codes;

import app.pay.AnimationPlayer;
import app.server.CheatClient;
import app.util.Base64DesCodec;
import app.data.OrderInfo;
import app.core.ServiceLocator;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.StringWriter;

import javax.inject.Singleton;

@Singleton
public class PayManager {
	PlatformServices listener;
	/**
	 * When true, chapter events are also printed to standard output.
	 */
	boolean logEnabled =false;


	public void setListener(PlatformServices listener) {
		this.listener = listener;
	}
	/**
	 * Does nothing when no listener is set or when the player's reportEnabled flag is false; the
	 * two chapter methods below follow the same rule.
	 */
	public void logChapterStart(int chapter, int stage) {
		if (listener != null) {
			if (!ServiceLocator.get().getInstance(ProfileManager.class).player.reportEnabled) return;
			String chapterStr = String.format("%d-%d", chapter, stage);
			listener.startChapter(chapterStr);
			if(logEnabled){
				System.out.println(String.format("Chapter%d-%d   start..........",chapter,stage));
			}
		}
	}
	public PlatformServices getListener() {
		return listener;
	}
	public void logChapterFail(int chapter, int stage, String reason) {
		if (listener != null) {
			if (!ServiceLocator.get().getInstance(ProfileManager.class).player.reportEnabled) return;
			String chapterStr = String.format("%d-%d", chapter, stage);
			listener.failChapter(chapterStr,reason);
			if(logEnabled){
				System.out.println(String.format("Chapter%d-%d   fail.......... reason:%s",chapter,stage,reason));
			}
		}
	}
	public void logChapterComplete(int chapter, int stage) {
		if (listener != null) {
			if (!ServiceLocator.get().getInstance(ProfileManager.class).player.reportEnabled) return;
			String chapterStr = String.format("%d-%d", chapter, stage);
			// Completion is reported by calling loadAd with the chapter string.
			listener.loadAd(chapterStr);
			if(logEnabled){
				System.out.println(String.format("Chapter%d-%d   complete..........",chapter,stage));
			}
		}
	}

	/**
	 * Only the null listener check guards this method; the reportEnabled flag is not checked.
	 */
	public void reportEvent(String type, String payId, double price, String currency, String transactionId) {
		if (listener != null) {
			listener.trackEvent(type, payId, price, currency, transactionId);
		}
	}

	public void requestPayCheck(OrderInfo.ItemDef item, String outTradeNo, int payType, boolean restore, PayListener listener) {
		// In debug mode the listener gets result 1 at once and no request is sent; the PayListener
		// parameter hides the PlatformServices field of the same name.
		if(GameConfig.debugMode){
			listener.onResult(1);
			return;
		}
		Net.HttpRequest request = AnimationPlayer.createRequest(AnimationPlayer.buildUrl("payCheck"));
		Json json=new Json(JsonWriter.OutputType.json);
		StringWriter writer=new StringWriter();
		json.setWriter(writer);
		json.writeObjectStart();
		json.writeValue("uuid", AnimationPlayer.getUuid());
		json.writeValue("outTradeNo", outTradeNo);
		json.writeValue("payType", payType);
		json.writeValue("restore", restore);
		json.writeValue("userName", ServiceLocator.get().getInstance(ProfileManager.class).player.userName, String.class);

		// The object must be closed before writer.toString() is called, so that the text passed on
		// is complete JSON.
		json.writeObjectEnd();
		request.setContent(Base64DesCodec.desEncryptHex(writer.toString(), ProfileManager.getPlatformCode()));

		CheatClient client=ServiceLocator.get().getInstance(CheatClient.class);
		client.sendRequest(request, new PayRequestListener(this, listener, outTradeNo, item, payType, restore), false);
	}

	public void requestIapVerify(String outTradeNo, String signedData, String signatureData, int payType, boolean restore, PayListener listener) {
		Net.HttpRequest request= AnimationPlayer.createRequest(AnimationPlayer.buildUrl("iapCheck"));
		Json json=new Json(JsonWriter.OutputType.json);
		StringWriter writer=new StringWriter();
		json.setWriter(writer);
		json.writeObjectStart();
		json.writeValue("uuid", AnimationPlayer.getUuid());
		json.writeValue("signature", signatureData);
		json.writeValue("signedData", signedData);
		// A null trade number is sent as an empty string.
		json.writeValue("outTradeNo", outTradeNo==null ? "":outTradeNo);
		json.writeValue("payType", payType);
		// verifyState is always buy, including for restore requests.
		json.writeValue("verifyState", "buy");
		json.writeValue("restore", restore);
		json.writeValue("userName",ServiceLocator.get().getInstance(ProfileManager.class).player.userName, String.class);
		json.writeObjectEnd();

		request.setContent(Base64DesCodec.desEncryptHex(writer.toString(), ProfileManager.getPlatformCode()));
		CheatClient client=ServiceLocator.get().getInstance(CheatClient.class);
		// The HUD loading indicator is shown before the request goes out.
		ServiceLocator.get().getInstance(AppComponent.class).game.getHud().showLoading();
		client.sendRequest(request, new HttpPayCallback(this, listener, outTradeNo, signedData, signatureData, payType, restore), false);
	}

	/**
	 * Receives the server's result code, or the error, for a pay check or an IAP verification.
	 */
	public interface PayListener{
		void onResult(int result);
		void onError(Throwable t);
	}

	;
}
