package app.game.engine.core.codes;

import app.data.OrderInfo.ItemDef;

/**
 * The answer to a platform purchase ({@code PlatformServices.purchaseItem}). payType is the way it was paid
 * (1 Alipay, 2 WeChat, else the launcher's own); orderId is the item's order id.
 */
public interface PayCallback {

    void onSuccess(ItemDef item, String orderId, int payType);

    void onError(ItemDef item, String message, String orderId, int payType);

    void onPending(ItemDef item, String message, String orderId, int payType);
}
