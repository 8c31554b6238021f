package app.pay;

import app.codes.AppComponent;
import app.core.ServiceLocator;
import app.data.OrderInfo;
import app.data.OrderInfo.ItemDef;
import app.game.MainGame;
import app.game.engine.core.codes.PayCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;

import javax.inject.Singleton;

/**
 * The purchase in progress: one item at a time (the pending item) with its order id (ItemDef.payReq). It starts the
 * platform's payment and takes its answer; a paid answer goes to the server's check (MainGame.verifyOrder), which
 * delivers on 1. Orders whose check timed out, failed or was cancelled are kept in the preferences.
 */
@Singleton
public class PaymentManager implements PayCallback {

    /** The way the platform's own cashier pays (AndroidLauncher: the UC SDK). */
    public static final int PAY_TYPE_PLATFORM = 1;
    /** WeChat native pay (QrPaymentDialog). */
    public static final int PAY_TYPE_QR = 2;

    private ItemDef pendingItem;
    private int payType;

    public ItemDef getPendingItem() {
        return pendingItem;
    }

    public void clearPendingItem() {
        pendingItem = null;
    }

    /**
     * The store's cache of the platform's prices: each item that the platform's purchase manager knows takes its
     * localized price as priceText. Platforms without one (getPurchaseManager() null) leave the table's prices.
     */
    public void bindStores(OrderInfo stores) {
        PurchaseManager manager = getGame().getPlatform().getPurchaseManager();
        if (manager == null || !manager.installed()) {
            return;
        }
        for (ItemDef item : stores.getItems()) {
            Information info = manager.getInformation(item.key);
            if (info != null && info != Information.UNAVAILABLE) {
                item.priceText = info.getLocalPricing();
            }
        }
    }

    /** Buys item through the platform, unless a purchase is still pending (then a tip names it). */
    public void purchase(ItemDef item) {
        if (pendingItem != null) {
            AnimationPlayer.showTip(AnimationPlayer.format("tip_current_purchasing_item", AnimationPlayer.getText(pendingItem.nameKey)));
            return;
        }
        startOrder(item, PAY_TYPE_PLATFORM);
        MainGame game = getGame();
        game.getHud().showLoading();
        game.getPlatform().purchaseItem(item, payType, this);
    }

    /** Opens an order for a QR-code payment, which the dialog then polls with checkPayment. */
    public boolean requestPrePay(ItemDef item, int count) {
        if (item == null || pendingItem != null) {
            return false;
        }
        startOrder(item, PAY_TYPE_QR);
        return true;
    }

    /** Asks the server whether the pending order is paid. */
    public void checkPayment(boolean showLoading) {
        if (pendingItem == null) {
            return;
        }
        if (showLoading) {
            getGame().getHud().showLoading();
        }
        getGame().verifyOrder(pendingItem, pendingItem.payReq, payType);
    }

    /** Keeps an order whose check went wrong: code 1 timeout, 2 failure, 3 cancel. */
    public void saveAbnormalOrder(String outTradeNo, int code, String reason) {
        Preferences prefs = Gdx.app.getPreferences("dragon_abnormal_orders");
        prefs.putString(String.valueOf(outTradeNo), code + ":" + reason);
        prefs.flush();
    }

    @Override
    public void onSuccess(ItemDef item, String orderId, int payType) {
        // Paid on the platform: the server check delivers it (its order id travels in item.payReq), and the next
        // purchase need not wait for that check.
        Gdx.app.postRunnable(() -> {
            clearPendingItem();
            getGame().verifyOrder(item, orderId, payType);
        });
    }

    @Override
    public void onError(ItemDef item, String message, String orderId, int payType) {
        Gdx.app.postRunnable(() -> endOrder(AnimationPlayer.format("tip_billing_failure", message)));
    }

    @Override
    public void onPending(ItemDef item, String message, String orderId, int payType) {
        Gdx.app.postRunnable(() -> endOrder(AnimationPlayer.getText("tip_billing_cancel")));
    }

    private void startOrder(ItemDef item, int payType) {
        this.payType = payType;
        pendingItem = item;
        item.payReq = AnimationPlayer.getUuid() + System.currentTimeMillis();
    }

    /** The platform took no money: the order is dropped and the player told. */
    private void endOrder(String tip) {
        if (pendingItem != null) {
            pendingItem.payReq = null;
        }
        clearPendingItem();
        getGame().getHud().hideLoading();
        AnimationPlayer.showTip(tip);
    }

    private static MainGame getGame() {
        return ServiceLocator.get().getInstance(AppComponent.class).game;
    }
}
