/*
 * Captures the launcher, item definition, order id, order info string and PayCallback when it is
 * built. A later run, on whichever thread executes it, hands these same references to
 * launcher.processAlipayResult.
 */
package com.privodex.game.master;

import app.data.OrderInfo;
import app.game.engine.core.codes.PayCallback;

class PayOrderTask implements Runnable {
    final AndroidLauncher launcher;
    final OrderInfo.ItemDef callback;
    final String orderId;
    final String orderInfo;
    final PayCallback payInfo;

    PayOrderTask(AndroidLauncher launcher, OrderInfo.ItemDef callback,
                 String orderId, String orderInfo, PayCallback payInfo) {
        this.launcher = launcher;
        this.callback = callback;
        this.orderId = orderId;
        this.orderInfo = orderInfo;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        launcher.processAlipayResult(callback, orderId, orderInfo, payInfo);
    }
}
