/*
 * Runs on the UI thread after a pay-exit event. It shows a payment-failure toast and, when a pay
 * callback is set, passes the pending order, the event data, that order's pay request and the pay
 * type to onError.
 */
package com.privodex.game.master;

import android.widget.Toast;

class PayFailTask implements Runnable {
    final SdkEventHandler host;
    final String payData;

    PayFailTask(SdkEventHandler h, String data) {
        this.host = h;
        this.payData = data;
    }

    @Override
    public void run() {
        Toast.makeText(host.launcher, ">> 支付失败", Toast.LENGTH_LONG).show();
        if (host.launcher.payCallback != null) {
            host.launcher.payCallback.onError(host.launcher.pendingOrder, payData, host.launcher.pendingOrder.payReq, host.launcher.payType);
        }
    }
}
