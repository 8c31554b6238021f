/*
 * Boots the libGDX game as an Android activity, sets up the UC game SDK, the WeChat open API and
 * PaySdk, and answers the game's PlatformServices calls, many of which here do nothing or return a
 * fixed value. A purchase starts in purchaseItem, which stores the item, pay type and callback in
 * fields and hands work to a task on the UI thread. The outcome comes back through
 * handlePayCallback, which reads the pending item from PaymentManager and clears the callback
 * afterwards. WeChat orders are built by buildWxOrderXml and buildPayRequest, and both are signed
 * by hashing name=value pairs plus the API key. startPurchase and startSubscription return the
 * payResult field as it stands once the PaySdk call returns; that field is written by the
 * listeners passed to PaySdk.
 */
package com.privodex.game.master;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.util.Xml;
import android.view.View;

import app.game.MainGame;
import app.codes.GameConfig;
import app.event.GameEvent;
import app.game.engine.core.codes.PayCallback;
import app.codes.PlatformServices;
import app.data.OrderInfo;
import app.pay.AnimationPlayer;
import app.pay.PaymentManager;
import app.core.ServiceLocator;
import app.util.HashUtil;
import app.util.XorCipher;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.alipay.sdk.app.PayTask;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.pay.PurchaseManager;
import com.privodex.game.master.sdk.PaySdk;
import com.lexinyou.game.dragon.uc.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class AndroidLauncher extends AndroidApplication implements PlatformServices, IWXAPIEventHandler {

    /**
     * Assigned in onCreate before the game starts, so getInstance2 returns null until then.
     */
    public static AndroidLauncher instance;

    public static AndroidLauncher getInstance2() {
        return instance;
    }

    /**
     * The nonce is HashUtil.hash of the decimal digits of a random integer from 0 to 10000
     * inclusive. Each call draws a fresh value.
     */
    private String generateNonce() {
        //随机字符串
        String nonce = String.valueOf(MathUtils.random(10000));
        return HashUtil.hash(nonce.getBytes());
    }

    /**
     * Integer division drops the milliseconds, so 12345 ms becomes 12.
     */
    private long getUnixTimeSeconds() {
        return System.currentTimeMillis()/1000;
    }

    static final String TAG = "AndroidLauncher";
    /**
     * Registered in onCreate just before initUcSdk and unregistered in onDestroy. SdkEventHandler
     * is given this launcher so it can call back into it.
     */
    private SDKEventReceiver sdkEventReceiver = new SdkEventHandler(this);
    /**
     * Wraps a fixed game id and landscape orientation in SDKParams under "gameParams". An
     * AliLackActivityException is only printed, and init is not retried.
     */
    private void initUcSdk()
    {
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(760255);
        gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        try
        {
            UCGameSdk.defaultSdk().initSdk(AndroidLauncher.this, sdkParams);
        } catch (AliLackActivityException e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless purchaseItem has stored a pendingOrder. The amount is the price amount
     * as a string, and attachInfo fills both attach_info and cp_order_id. A failure in pay is only
     * logged, so payCallback is not called from here.
     */
    public void startUcPay(){
        if(pendingOrder == null) return;
        System.out.println("");
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("app_name",AndroidLauncher.this.getString(R.string.app_name));
        sdkParams.put("product_name",pendingOrder.productName);
        sdkParams.put("order_amount",""+pendingOrder.price.getAmount());
        sdkParams.put("notify_url",GameConfig.PAY_NOTIFY_HOST + "/game/dragon/ucOrderCallBack");

        sdkParams.put("attach_info",pendingOrder.attachInfo);
        sdkParams.put("cp_order_id",pendingOrder.attachInfo);
        try
        {
            UCGameSdk.defaultSdk().pay(AndroidLauncher.this, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "charge failed - Exception: " + e.toString()+"\n");
        }
    }

    /**
     * Returns the first non-loopback address of the first interface that has one. The address is
     * formatted from the int given by its hashCode. Returns null when no such address exists or
     * the interface list throws SocketException.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        int ipAddress = inetAddress.hashCode();
                        String ip = Formatter.formatIpAddress(ipAddress);
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    @Override
    public boolean isPremium() {
        return true;
    }

    @Override
    public void startTutorial() {

    }

    @Override
    public String getPlayerId() {
        return "";
    }

    @Override
    public void trackEvent(String orderId, String productId, double price, String currency, String metadata) {

    }

    @Override
    public String getPlatformName() {
        // Returns the hex SHA digest of the signing certificate, or an empty string if that lookup
        // fails.
        return AndroidUtils.getAppSignatureHash(this);
    }

    @Override
    public void loadAd(String id){

    }
    @Override
    public void trackPayment(String category,String action, String label, String type,String time,String userId) {

    }
    @Override
    public void logOrder(String achievementId, String metadata, int maxSteps, String category) {

    }

    @Override
    public void trackRange(String name,String label, long minValue, long maxValue) {

    }

    @Override
    public void trackOrder(String name,String label, int minValue, String maxValue) {

    }

    @Override
    public void logRange(String name, String label, long minValue, long maxValue) {

    }

    @Override
    public void trackPurchase(String eventType, String levelId, int attempt, int duration, String timerName, String platformData) {

    }

    @Override
    public void shareText(String text) {

    }

    @Override
    public void submitOrder(OrderInfo orderInfo) {

    }

    @Override
    public void addItem(OrderInfo.ItemDef item) {

    }

    @Override
    public void logEvent(long eventId, String data) {

    }

    @Override
    public String getLanguageCode() {
        // getBlankText builds nothing, so the language code is always an empty string.
        return AndroidUtils.getBlankText(this);
    }

    @Override
    public void saveInt(String type, int level) {

    }

    @Override
    public void setStage(int stageId) {

    }

    @Override
    public void selectSlot(int level) {

    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public int getVersionCode() {
        return -1;
    }

    @Override
    public boolean isNetworkOn() {
        return false;
    }

    @Override
    public boolean isSoundEnabled() {
        return false;
    }

    @Override
    public void flushStats() {

    }

    @Override
    public void pauseGame() {

    }

    @Override
    public void resumeGame() {

    }

    @Override
    public void setCallback(GameEvent event) {

    }

    @Override
    public void put(String key, Object value) {

    }

    @Override
    public void save(String key, String value) {

    }


    @Override
    public void showSplash() {

    }

    @Override
    public void hideAds() {

    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void exitGame() {
        // SdkExitTask runs on the Android UI thread instead of the caller's thread.
        runOnUiThread(new SdkExitTask(this));
    }

    @Override
    public void requestLogin(String info) {

    }

    @Override
    public void unlockItem(String screen) {

    }

    @Override
    public void removeAd(String notice) {

    }

    @Override
    public void startChapter(String chapter) {

    }

    @Override
    public void failChapter(String chapter, String reason) {

    }

    @Override
    public void onMatchStart() {

    }

    @Override
    public void refreshAll() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The GameConfig flags are set before MainGame is constructed in initialize, so the game
        // sees them from its first frame. If reading the PaySdk asset throws, the error is printed
        // and startup carries on.
        super.onCreate(savedInstanceState);
        GameConfig.useOgg = false;
        GameConfig.CHANNEL_ID = "";
        GameConfig.cheatMode = true;

        GameConfig.adsEnabled = true;

        GameConfig.forceOffline = false;
        GameConfig.useAudio = true;

        GameConfig.useTouch = true;
        GameConfig.skipIntro = true;
        GameConfig.showFps = true;
        GameConfig.showEffects = false;
        GameConfig.showTips = true;
        GameConfig.debugMode = false;
        GameConfig.retryLimit = 103;
        GameConfig.enableShake = false;

        GameConfig.soundEnabled = false;
        GameConfig.enableParticles = true;
        GameConfig.musicEnabled = false;

        // Set before PaySdk.init and initialize, so code they trigger can reach the launcher
        // through getInstance2.
        instance = this;
        PaySdk.init(this, new XorCipher().decrypt("", ""), new InfoLogCallback(this));
        try {
            // The asset name comes from XorCipher.decrypt. readLine strips line breaks and the
            // loop adds none back, so "<a>" and "<b>" on two lines become "<a><b>".
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open(new XorCipher().decrypt("", "")),"utf-8"));
            String line;
            StringBuffer sb = new StringBuffer();
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            String xml = sb.toString();
            // The joined asset text goes to PaySdk.request, and ErrorLogCallback receives its
            // outcome.
            PaySdk.request(this, xml, "", new ErrorLogCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        config.hideStatusBar = true;
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useImmersiveMode = true;
        config.useWakelock = true;

        // MainGame receives this activity as its PlatformServices, which routes every platform
        // call above back here.
        initialize(new MainGame(this), config);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // 将该app注册到微信
        wxApi.registerApp(WX_APP_ID);
        // Passes the intent that launched the activity to WeChat's handler so a response carried
        // in it reaches onReq or onResp. onNewIntent does the same for later intents.
        wxApi.handleIntent(getIntent(), this);
        initAdditional();
        // The receiver is registered before initUcSdk so events raised during init already have a
        // handler.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(sdkEventReceiver);
        initUcSdk();
    }

    private void initPlaceholder() {

        return;
    }

    private void initAdditional() {

        return;
    }

    private void initExtras() {

        return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(sdkEventReceiver);
        // After super.onDestroy and unregistering the receiver, the process is killed. Static
        // state such as instance and GameConfig therefore never carries into a new activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // WeChat requests and responses are only printed; no payment or share result is forwarded
        // to the game.
        System.out.println("onReq="+baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        System.out.println("onResp="+baseResp);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void initPurchases() {

    }

    public PayReq getPayReq(){
        return payReq;
    }

    PayReq payReq;

    @Override
    public PurchaseManager getPurchaseManager() {
        return null;
    }

    @Override
    public String joinIds(List<String> strings) {
        return null;
    }

    @Override
    public void notifyPlatform(String sessionToken) {

    }

    /**
     * Opens UC login with null params. Both the missing-activity and not-initialised exceptions
     * are only printed.
     */
    public void loginUcSdk() {
        try {
            UCGameSdk.defaultSdk().login(AndroidLauncher.this, null);
        } catch (AliLackActivityException e) {

            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * The public void (View) signature lets this method serve as a layout onClick handler. Any
     * exception from the SDK exit call is printed.
     */
    public void exit(View clicked) {
        try {
            UCGameSdk.defaultSdk().exit(AndroidLauncher.this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyMessage(String message) {

        // The message is used as a file name in the external storage root, and the system
        // installer is launched on that file.
        AndroidUtils.installApk(this,message);

    }

    /**
     * Reads a flat XML document into a map. Every start tag except the root "xml" maps its name to
     * its text, so "<xml><a>1</a><b>2</b></xml>" gives {a=1, b=2}. A repeated tag keeps the last
     * value. A nested element makes nextText throw, and the method then logs the error and returns
     * null.
     */
    public Map<String,String> parseXmlToMap(String xmlStr){
        try {
            Map<String, String> map = new HashMap<String, String>();
            XmlPullParser pullParser = Xml.newPullParser();

            pullParser.setInput(new StringReader(xmlStr));

            int event = pullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String key = pullParser.getName();
                        if (key.equals("xml"))
                            break;
                        map.put(key, pullParser.nextText());
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = pullParser.next();
            }
            return map;
        }catch (Exception e){
            Log.e("orion",e.toString());
        }
        return null;
    }

    @Override
    public void openUrl(String url) {

        // ToastTask receives the URL and runs on the UI thread.
        runOnUiThread(new ToastTask(this, url));
    }

    @Override
    public void purchaseItem(OrderInfo.ItemDef itemDef, int payType,  PayCallback payCallback) {
        this.payType = payType;
        this.payCallback = payCallback;
        this.pendingOrder = itemDef;
        runOnUiThread(new LauncherExitTask(this));
    }

    @Override
    public void restorePurchases() {

    }

    @Override
    public boolean isAdReady() {
        // Delegates to AdStatus.
        return AdStatus.isReady();
    }

    @Override
    public void showRewardAd() {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void shareApp() {
        // The thumbnail is the icon58 drawable converted by BitmapUtils.toByteArray. The current
        // time in milliseconds fills the transaction field so separate share requests carry
        // different ids.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "\u9f99\u4e4b\u5951\u7ea6-\u7b80\u5355\u523a\u6fc0\u53c8\u8010\u73a9\u7684\u624b\u6e38";
        msg.description = "\u9f99\u4e4b\u5951\u7ea6\u662f\u4e00\u6b3e\u7b80\u5355\u523a\u6fc0\u53c8\u8010\u73a9\u7684\u5355\u673a\u624b\u6e38";
        msg.thumbData = BitmapUtils.toByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.icon58), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // share to the WeChat timeline
        req.scene = 1;
        wxApi.sendReq(req);
    }

    /**
     * Set by purchaseItem and read by startUcPay. It is not cleared by clearPendingOrder.
     */
    OrderInfo.ItemDef pendingOrder;

    static boolean loaded;

    /**
     * Forwarded to every payCallback call. startPaymentThread sets it to 2, while
     * processAlipayResult passes 1 directly.
     */
    int payType;
    PayCallback payCallback;

    /**
     * Written by ResultSetter and LauncherPayListener, and returned by startPurchase and
     * startSubscription.
     */
    Object payResult;

    @Override
    public Object startPurchase(String pmId, String itemId, String extra) {
        try {
            PaySdk.request(this, pmId, itemId, new ResultSetter(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payResult;
    }

    @Override
    public Object startSubscription(String pmId, String itemId, String gameObject, String payload) {
        try {
            PaySdk.requestWithExtras(this, pmId, itemId, gameObject, payload, new LauncherPayListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payResult;
    }

    public void clearPendingOrder() {
        // Only the callback is cleared. The pay type and pending item keep their values until the
        // next purchase.
        this.payCallback = null;
    }

    /**
     * The outcome is chosen in this order: success calls onSuccess; a failure with cancelled set
     * calls onPending; any other failure calls onError. Nothing happens when either the
     * PaymentManager item or the callback is null. Clearing the callback afterwards makes later
     * calls no-ops until a new purchase sets one.
     */
    public void handlePayCallback(boolean success, boolean cancelled, String message, String orderId) {
        OrderInfo.ItemDef currentItem = ServiceLocator.get().getInstance(PaymentManager.class).getPendingItem();
        if(currentItem != null && payCallback != null){
            if(success){
                payCallback.onSuccess(currentItem, orderId, payType);
            }else{
                if(cancelled)
                    payCallback.onPending(currentItem, message, orderId, payType);
                else
                    payCallback.onError(currentItem, message, orderId, payType);
            }
            clearPendingOrder();
        }
    }

    public static final String WX_API_KEY = "";
    public static final String WX_SECRET = "";

    public static final String WX_PARTNER_ID = "";
    public static final String WX_APP_ID = "";

    public static final String ALI_PARTNER = "";
    public static final String ALI_SELLER = "";
    public static final String ALI_PRIVATE_KEY = "";
    public static final String ALI_PUBLIC_KEY = "";

    /**
     * Created and registered in onCreate. onNewIntent and shareApp assume that has already
     * happened.
     */
    IWXAPI wxApi;

    /**
     * The prepay id comes from an order-result map, such as one from parseXmlToMap. Each call uses
     * a fresh nonce and timestamp. The six sign pairs are added in alphabetical order of key
     * because signWxParams joins them in list order, for example
     * "appid=A&noncestr=N&...&timestamp=T&key=K".
     */
    PayReq buildPayRequest(Map<String, String> orderResult) {
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = WX_PARTNER_ID;
        req.prepayId = orderResult.get("prepay_id");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = generateNonce();
        req.timeStamp = String.valueOf(getUnixTimeSeconds());
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = signWxParams(signParams);
        System.out.println("request.sign="+signParams.toString());
        return req;
    }

    /**
     * Apart from the unnamed pair, the pairs are listed in ascending name order because
     * signParamsForPay hashes them in list order. total_fee is the item's price amount multiplied
     * by 100. Any exception is printed and null is returned.
     */
    String buildWxOrderXml(OrderInfo.ItemDef item, String orderId) {
        StringBuffer sb = new StringBuffer();

        try {
            String nonceStr = generateNonce();

            sb.append("</xml>");

            List<NameValuePair> packageParams = new LinkedList<NameValuePair>();

            String ipAddr = getLocalIpAddress();
            if(ipAddr == null) ipAddr = "";

            packageParams.add(new BasicNameValuePair("appid", WX_APP_ID));
            packageParams.add(new BasicNameValuePair("body", AnimationPlayer.getText(item.body)));
            packageParams.add(new BasicNameValuePair("", ""));
            packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            packageParams.add(new BasicNameValuePair("notify_url", GameConfig.PAY_NOTIFY_HOST + "/game/dragon/wxpay"));
            packageParams.add(new BasicNameValuePair("out_trade_no", orderId));
            packageParams.add(new BasicNameValuePair("spbill_create_ip", ipAddr));
            packageParams.add(new BasicNameValuePair("total_fee", String.valueOf(item.price.getAmount()*100)));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));

            // The sign is computed before its own pair is added, so it never feeds into its own
            // input.
            String sign = signParamsForPay(packageParams);
            packageParams.add(new BasicNameValuePair("sign", sign));

            String xmlstring =buildXmlBody(packageParams);

            // Re-reads the default-charset bytes as ISO8859-1, so each byte becomes exactly one
            // char.
            return new String(xmlstring.getBytes(), "ISO8859-1");

        } catch (Exception e) {
            System.err.println("genProductArgs fail, ex = " + e.getMessage());
            return null;
        }
    }

    /**
     * Emits <name>value</name> for each pair, in list order, inside a single <xml> root.
     */
    private String buildXmlBody(List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        builder.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            builder.append("<"+params.get(i).getName()+">");
            builder.append(params.get(i).getValue());
            builder.append("</"+params.get(i).getName()+">");
        }
        builder.append("</xml>");

        System.out.println(builder.toString());
        return builder.toString();
    }

    /**
     * Joins the pairs as "name=value&" in list order and appends "key=" plus WX_API_KEY. It then
     * hashes the result and upper-cases the hash. For example, pairs (a,1),(b,2) hash
     * "a=1&b=2&key=K".
     */
    private String signParamsForPay(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(WX_API_KEY);
        String appSign = HashUtil.hash(sb.toString().getBytes()).toUpperCase();;

        return appSign;
    }

    /**
     * Uses the same joining and hashing as signParamsForPay; buildPayRequest uses this one.
     */
    private String signWxParams(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(WX_API_KEY);
        String appSign = HashUtil.hash(sb.toString().getBytes()).toUpperCase();;

        return appSign;
    }

    /**
     * PayOrderTask runs on a new thread, off the UI thread.
     */
    private void startOrderRequest(OrderInfo.ItemDef item, String orderId, String body, PayCallback callback) {
        new Thread(new PayOrderTask(
                this, item, orderId, body, callback)).start();
    }

    /**
     * The type 2 and the callback are stored first so that handlePayCallback reports this payment
     * as WeChat type 2.
     */
    private void startPaymentThread(OrderInfo.ItemDef item, String body, String orderInfo, PayCallback callback) {
        this.payType = 2;
        this.payCallback = callback;
        new Thread(new WeChatPayTask(this, orderInfo, item)).start();
    }

    /**
     * PayTask.pay returns only when the Alipay flow yields a result string, which PayResultParser
     * reads for its status. "9000" calls onSuccess. "8000" calls onError with its own message
     * text, and any other status calls onError with an empty message. body fills the order-id
     * argument, and the type is 1.
     */
    void processAlipayResult(OrderInfo.ItemDef item, String orderInfo, String body, PayCallback callback) {
        String result = new PayTask(this).pay(orderInfo, true);

        PayResultParser parser = new PayResultParser(result);
        String resultStatus = parser.getResultCode();

        if ("9000".equals(resultStatus)) {
            callback.onSuccess(item, body, 1);
        } else if ("8000".equals(resultStatus)) {
            callback.onError(item, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d...", body, 1);
        } else {
            callback.onError(item, "", body, 1);
        }
    }

    @Override
    public void openStore() {
        // Opens this app's store page, trying the given market app package first.
        AndroidUtils.openMarketPage(this,this.getPackageName(), "cn.ninegame.gamemanager");
    }
}
