/*
 * Declares what the game asks of the host platform: ads, in-app purchases and orders, analytics
 * tracking, sharing and links, login and player identity, lifecycle hooks and device queries. The
 * interface carries no state or behaviour of its own, so an implementing class supplies all of it.
 */
package app.codes;

import com.badlogic.gdx.pay.PurchaseManager;
import app.data.OrderInfo;
import app.data.OrderInfo.ItemDef;
import app.event.GameEvent;
import app.game.engine.core.codes.PayCallback;

import java.util.List;

public interface PlatformServices {

	void addItem(ItemDef item);

	void loadAd(String placement);

	boolean isAdReady();

	void showRewardAd();

	void hideAds();

	void shareText(String text);

	String getPlatformName();

	void setCallback(GameEvent r);

	void submitOrder(OrderInfo order);

	/**
	 * Takes a PayCallback together with the item and quantity, unlike submitOrder, which takes a
	 * whole OrderInfo.
	 */
	void purchaseItem(ItemDef item, int quantity, PayCallback callback);

	void openUrl(String url);

	void requestLogin(String from);

	String getLanguageCode();

	void restorePurchases();

	boolean isPremium();

	String getPlayerId();

	void unlockItem(String id);

	void clearCache();

	void removeAd(String id);

	void initPurchases();

	void saveInt(String string, int score);

	void logEvent(long score, String displayText);

	void pauseGame();

	boolean isDebug();

	boolean isLoggedIn();

	int getVersionCode();

	void openStore();

	void flushStats();

	void trackOrder(String id, String currencyCode, int count, String revenue);

	void notifyMessage(String message);

	void trackRange(String category, String value, long lowerBound, long upperBound);

	void trackEvent(String category, String action, double value, String label, String userId);

	void startTutorial();

	void selectSlot(int i);

	/**
	 * Exposes the gdx-pay PurchaseManager itself, alongside the higher-level purchase methods
	 * declared here.
	 */
	PurchaseManager getPurchaseManager();

	void showSplash();

	void trackPayment(String s, String currency, String s2, String s3, String s4, String s5);

	/**
	 * Both start methods return Object, so callers must cast the result to whatever type the
	 * implementation returns.
	 */
	Object startPurchase(String gameObjectName, String callbackName, String itemType);

	Object startSubscription(String gameObjectName, String callbackName, String itemType, String multiProductId);

	boolean isSoundEnabled();

	void notifyPlatform(String event);

	void trackPurchase(String id, String string, int i, int j, String category, String label);

	void logOrder(String id, String string, int i, String category);

	void resumeGame();

	String joinIds(List<String> ids);

	boolean isNetworkOn();

	void setStage(int i);

	void exitGame();

	void refreshAll();

	void logRange(String register, String label, long value, long range);

	void put(String key, Object itemId);

	void save(String nickname, String pid);

	void startChapter(String chapter);

	void failChapter(String chapter, String reason);

	void onMatchStart();

	void shareApp();
}
