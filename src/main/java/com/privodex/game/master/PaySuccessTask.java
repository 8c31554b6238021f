/*
 * Runs on the UI thread after a pay-success event. It shows a payment-success toast and logs the
 * bundle's "response" string, then, when a pay callback is set, reports onSuccess with the pending
 * order, its pay request and the pay type.
 */
package com.privodex.game.master;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

class PaySuccessTask implements Runnable {
    final SdkEventHandler host;
    final Bundle data;

    PaySuccessTask(SdkEventHandler h, Bundle bundle) {
        this.host = h;
        this.data = bundle;
    }

    @Override
    public void run() {
        Toast.makeText(host.launcher, ">> 支付成功", Toast.LENGTH_LONG).show();
        Log.d(AndroidLauncher.TAG, "此处为支付成功回调: callback data = " + data.getString("response"));
        if (host.launcher.payCallback != null) {
            host.launcher.payCallback.onSuccess(host.launcher.pendingOrder, host.launcher.pendingOrder.payReq, host.launcher.payType);
        }
    }
}
