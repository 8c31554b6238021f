/*
 * Handles the server's verdict on a purchase and can trigger another verification. Code 1 records
 * the product, delivers the item and, outside debug mode, tracks and reports the sale. Code 3
 * starts a retry on a new thread under the conditions below. Every other code only hides the
 * loading indicator. Errors print the stack trace and show the message in red on the HUD.
 */
package app.game;

import app.codes.DebugFlags;
import app.codes.GameConfig;
import app.codes.PayManager;
import app.pay.AnimationPlayer;
import app.pay.PayTracker;
import app.pay.PurchaseRecorder;
import app.data.OrderInfo;
import app.core.ServiceLocator;

import com.badlogic.gdx.graphics.Color;

class VerifyCallbackWithRetry implements PayManager.PayListener {
    
    final MainGame game;
    final PurchaseRecorder handler;
    final String productId;
    final OrderInfo.ItemDef order;
    final String price;
    final int retries;   
    final boolean restore;
                    
    VerifyCallbackWithRetry(MainGame game, PurchaseRecorder handler, String productId, OrderInfo.ItemDef order, String price, int retries, boolean restore){
        this.game = game;
        this.handler =  handler;
        this.productId = productId;
        this.order = order;
        this.price = price;
        this.retries = retries;
        this.restore = restore;
    }
    
    @Override
    public void onResult(int code) {
        game.getHud().hideLoading();
        System.out.println("varifyResult code=" + code);
        if (code == 1) {
            handler.record(productId);
            int itemPrice = order.price.getAmount();
            // As in the non-retrying callback, a positive fixedPrice overrides the listed amount.
            if (order.fixedPrice > 0)  itemPrice = order.fixedPrice;                 
            if (!GameConfig.debugMode) {
                ServiceLocator.get().getInstance(PayTracker.class).trackPurchase(productId, itemPrice, order.category);
                // Here the stored price string goes in the second argument, and the tag is always
                // iap.
                ServiceLocator.get().getInstance(PayManager.class).reportEvent("", price, itemPrice, "USD", "iap");
            }
            AnimationPlayer.deliver(order);                                    
        } else if (code == 3) {
            // A retry needs this attempt's retries value to be 1 or 2, and the static counter must
            // also be below 2. That counter is shared by every instance and is not reset in this
            // class, so the process starts at most two retry threads. For example, a third code-3
            // result, arriving when the counter is already 2, starts nothing.
            if (retries == 1 || retries == 2) {
                // 保留2次
                if (DebugFlags.verifyRetries < 2) {
                    DebugFlags.verifyRetries ++; 
                    new Thread(new VerifyRetryTask(this)).start();
                } 
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        game.getHud().showMessage("Exception:" + error.getMessage(), Color.RED);
        game.getHud().hideLoading();
    }
    
}
