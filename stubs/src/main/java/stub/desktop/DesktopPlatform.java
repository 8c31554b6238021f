/*
 * Every PlatformServices call is answered on the spot with no state kept: actions only write their
 * method name to the libGDX log under one tag, and queries return fixed values (empty strings,
 * false, -1 as the version code, null as the purchase manager and as purchase or subscription
 * starts, and true only for sound), while purchaseItem calls the callback's onError at once before
 * returning.
 */
package stub.desktop;

import app.codes.PlatformServices;
import app.data.OrderInfo;
import app.data.OrderInfo.ItemDef;
import app.event.GameEvent;
import app.game.engine.core.codes.PayCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseManager;

import java.util.List;

/**
 * Stand-in for the phone's platform (SDKs, ads, analytics, billing, sharing) on the desktop start: each call is
 * logged, nothing is signed in, no ad is ready, and a purchase always answers unpaid.
 */
public class DesktopPlatform implements PlatformServices {

    private static final String TAG = "DesktopPlatform";

    @Override
    public void addItem(ItemDef item) {
        Gdx.app.log(TAG, "addItem");
    }

    @Override
    public void loadAd(String placement) {
        Gdx.app.log(TAG, "loadAd");
    }

    @Override
    public boolean isAdReady() {
        return false;
    }

    @Override
    public void showRewardAd() {
        Gdx.app.log(TAG, "showRewardAd");
    }

    @Override
    public void hideAds() {
        Gdx.app.log(TAG, "hideAds");
    }

    @Override
    public void shareText(String text) {
        Gdx.app.log(TAG, "shareText");
    }

    @Override
    public String getPlatformName() {
        return "";
    }

    @Override
    public void setCallback(GameEvent r) {
        Gdx.app.log(TAG, "setCallback");
    }

    @Override
    public void submitOrder(OrderInfo order) {
        Gdx.app.log(TAG, "submitOrder");
    }

    @Override
    public void purchaseItem(ItemDef item, int quantity, PayCallback callback) {
        // No payment can be made here: every purchase answers unpaid.
        callback.onError(item, "unpaid", "", 0);
    }

    @Override
    public void openUrl(String url) {
        Gdx.app.log(TAG, "openUrl");
    }

    @Override
    public void requestLogin(String from) {
        Gdx.app.log(TAG, "requestLogin");
    }

    @Override
    public String getLanguageCode() {
        return "";
    }

    @Override
    public void restorePurchases() {
        Gdx.app.log(TAG, "restorePurchases");
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public String getPlayerId() {
        return "";
    }

    @Override
    public void unlockItem(String id) {
        Gdx.app.log(TAG, "unlockItem");
    }

    @Override
    public void clearCache() {
        Gdx.app.log(TAG, "clearCache");
    }

    @Override
    public void removeAd(String id) {
        Gdx.app.log(TAG, "removeAd");
    }

    @Override
    public void initPurchases() {
        Gdx.app.log(TAG, "initPurchases");
    }

    @Override
    public void saveInt(String string, int score) {
        Gdx.app.log(TAG, "saveInt");
    }

    @Override
    public void logEvent(long score, String displayText) {
        Gdx.app.log(TAG, "logEvent");
    }

    @Override
    public void pauseGame() {
        Gdx.app.log(TAG, "pauseGame");
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public int getVersionCode() {
        return -1;
    }

    @Override
    public void openStore() {
        Gdx.app.log(TAG, "openStore");
    }

    @Override
    public void flushStats() {
        Gdx.app.log(TAG, "flushStats");
    }

    @Override
    public void trackOrder(String id, String currencyCode, int count, String revenue) {
        Gdx.app.log(TAG, "trackOrder");
    }

    @Override
    public void notifyMessage(String message) {
        Gdx.app.log(TAG, "notifyMessage");
    }

    @Override
    public void trackRange(String category, String value, long lowerBound, long upperBound) {
        Gdx.app.log(TAG, "trackRange");
    }

    @Override
    public void trackEvent(String category, String action, double value, String label, String userId) {
        Gdx.app.log(TAG, "trackEvent");
    }

    @Override
    public void startTutorial() {
        Gdx.app.log(TAG, "startTutorial");
    }

    @Override
    public void selectSlot(int i) {
        Gdx.app.log(TAG, "selectSlot");
    }

    @Override
    public PurchaseManager getPurchaseManager() {
        return null;
    }

    @Override
    public void showSplash() {
        Gdx.app.log(TAG, "showSplash");
    }

    @Override
    public void trackPayment(String s, String currency, String s2, String s3, String s4, String s5) {
        Gdx.app.log(TAG, "trackPayment");
    }

    @Override
    public Object startPurchase(String gameObjectName, String callbackName, String itemType) {
        return null;
    }

    @Override
    public Object startSubscription(String gameObjectName, String callbackName, String itemType, String multiProductId) {
        return null;
    }

    @Override
    public boolean isSoundEnabled() {
        return true;
    }

    @Override
    public void notifyPlatform(String event) {
        Gdx.app.log(TAG, "notifyPlatform");
    }

    @Override
    public void trackPurchase(String id, String string, int i, int j, String category, String label) {
        Gdx.app.log(TAG, "trackPurchase");
    }

    @Override
    public void logOrder(String id, String string, int i, String category) {
        Gdx.app.log(TAG, "logOrder");
    }

    @Override
    public void resumeGame() {
        Gdx.app.log(TAG, "resumeGame");
    }

    @Override
    public String joinIds(List<String> ids) {
        return "";
    }

    @Override
    public boolean isNetworkOn() {
        return false;
    }

    @Override
    public void setStage(int i) {
        Gdx.app.log(TAG, "setStage");
    }

    @Override
    public void exitGame() {
        Gdx.app.log(TAG, "exitGame");
    }

    @Override
    public void refreshAll() {
        Gdx.app.log(TAG, "refreshAll");
    }

    @Override
    public void logRange(String register, String label, long value, long range) {
        Gdx.app.log(TAG, "logRange");
    }

    @Override
    public void put(String key, Object itemId) {
        Gdx.app.log(TAG, "put");
    }

    @Override
    public void save(String nickname, String pid) {
        Gdx.app.log(TAG, "save");
    }

    @Override
    public void startChapter(String chapter) {
        Gdx.app.log(TAG, "startChapter");
    }

    @Override
    public void failChapter(String chapter, String reason) {
        Gdx.app.log(TAG, "failChapter");
    }

    @Override
    public void onMatchStart() {
        Gdx.app.log(TAG, "onMatchStart");
    }

    @Override
    public void shareApp() {
        Gdx.app.log(TAG, "shareApp");
    }
}
