/*
 * HTTP callback for one pay-check request. A parsed success passes the response's paySuccess code
 * to the PayListener, and a failure passes the error. Timeout, failure and cancellation each
 * record an abnormal order with PaymentManager, under codes 1, 2 and 3.
 */
package app.codes;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonValue;

import app.data.OrderInfo;
import app.net.HttpCallback;
import app.pay.PaymentManager;
import app.core.ServiceLocator;

class PayRequestListener extends HttpCallback {

    final PayManager.PayListener callback;
    final String url;
    final int retryCount;
    final boolean retryable;
    final OrderInfo.ItemDef request;
    final PayManager outer;

    PayRequestListener(PayManager outer, PayManager.PayListener callback, String url, OrderInfo.ItemDef request, int retryCount, boolean retryable){
       this.outer = outer;
        this.callback = callback;
        this.url = url;
        this.request = request;
        this.retryCount = retryCount;
        this.retryable = retryable;
    }

    @Override
    public void onTimeout(Net.HttpResponse response) {
        // The retry budget is the global DebugFlags.payRetries, shared by every request and not
        // reset here, so after ten timeouts in total no request is retried. retryCount is passed
        // on unchanged, and the abnormal order is recorded on every timeout, whether retried or
        // not.
        if (DebugFlags.payRetries < 10) {
            DebugFlags.payRetries++;
            outer.requestPayCheck(request, url, retryCount, retryable, callback);
        }
        ServiceLocator.get().getInstance(PaymentManager.class).saveAbnormalOrder(url, 1, "");
    }

   @Override
    public void onPaySuccess(Net.HttpResponse response, JsonValue json) {
        // A missing paySuccess field yields 2.
        int resultCode = json.getInt("paySuccess", 2);
        if (callback != null){
            callback.onResult(resultCode);
        }
    }

    @Override
    public void cancelled() {
        super.cancelled();
        ServiceLocator.get().getInstance(PaymentManager.class).saveAbnormalOrder(url, 3, "");
    }

    @Override
    public void failed(Throwable error) {
        super.failed(error);
        if (callback != null){
            callback.onError(error);
        }
        ServiceLocator.get().getInstance(PaymentManager.class).saveAbnormalOrder(url, 2, error.getMessage());
    }
}
