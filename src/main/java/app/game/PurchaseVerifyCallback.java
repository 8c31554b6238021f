/*
 * Finishes one purchase once the server has verified it. The loading indicator is hidden on every
 * outcome. Only result code 1 records the product, tracks the sale, reports the event and delivers
 * the item. Any other code, or an error, ends with the item undelivered and no message shown.
 */
package app.game;

import app.codes.PayManager;
import app.pay.AnimationPlayer;
import app.pay.PayTracker;
import app.pay.PurchaseRecorder;
import app.data.OrderInfo;
import app.core.ServiceLocator;

class PurchaseVerifyCallback implements PayManager.PayListener {
        
    final MainGame game;
    final OrderInfo.ItemDef order;
    final String productId;
    final String orderId;
    final boolean restore;    
        
    PurchaseVerifyCallback(MainGame game, OrderInfo.ItemDef order, String productId, String orderId, boolean restore) {
        this.game = game;
        this.order = order;
        this.productId = productId;
        this.orderId = orderId;
        this.restore = restore;
    }
    
    @Override
    public void onResult(int code) {
        game.getHud().hideLoading();
        if (code == 1) {
            int itemPrice = order.price.getAmount();
            // A positive fixedPrice replaces the listed amount, so a price of 199 with a
            // fixedPrice of 99 reports 99, while a fixedPrice of 0 keeps 199.
            if (order.fixedPrice > 0)  itemPrice = order.fixedPrice;                         
            ServiceLocator.get().getInstance(PurchaseRecorder.class).record(productId);
            ServiceLocator.get().getInstance(PayTracker.class).trackPurchase(productId, itemPrice, order.category);
            // The restore flag chooses between the iap_restore and iap event tags.
            ServiceLocator.get().getInstance(PayManager.class).reportEvent("", orderId, itemPrice, "USD", restore ? "iap_restore" : "iap");
            AnimationPlayer.deliver(order);              
        }
    }

    @Override
    public void onError(Throwable error) {
        game.getHud().hideLoading();
    }
    
}
