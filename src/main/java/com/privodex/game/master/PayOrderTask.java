package com.privodex.game.master;

import app.game.core.logic.codes.PayInfo;
import app.game.core.logic.shop.OrderInfo;

class PayOrderTask implements Runnable {
    final AndroidLauncher launcher;
    final OrderInfo.ItemDef callback;
    final String orderId;
    final String orderInfo;
    final PayInfo payInfo;

    PayOrderTask(AndroidLauncher launcher, OrderInfo.ItemDef callback,
                 String orderId, String orderInfo, PayInfo payInfo) {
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
