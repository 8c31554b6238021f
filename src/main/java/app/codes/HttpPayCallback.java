/*
 * Handles one IAP verification request sent by PayManager.requestIapVerify and keeps the order
 * data so the same request can be built again. Results and errors go to the optional PayListener,
 * and timeouts retry through the manager. Timeouts, cancels and failures are each saved as
 * abnormal orders, with codes 1, 3 and 2.
 */
package app.codes;

import app.core.ServiceLocator;
import app.net.HttpCallback;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonValue;

class HttpPayCallback extends HttpCallback {

	final PayManager manager;
	final String outTradeNo;
	final String signature;
	final String signedData;
	final PayManager.PayListener listener;
	final boolean restore;
	final int payType;

	HttpPayCallback(PayManager manager,PayManager.PayListener listener, String outTradeNo, String signedData, String signature, int payType, boolean restore) {
		this.manager=manager;
		this.listener=listener;
		this.outTradeNo=outTradeNo;
		this.signedData=signedData;
		this.signature=signature;
		this.payType=payType;
		this.restore=restore;
	}

	@Override
	public void onPaySuccess(Net.HttpResponse httpResponse, JsonValue jsonValue) {
		// A response without a paySuccess field reports 2.
		int result=jsonValue.getInt("paySuccess", 2);
		if(listener!= null){
			listener.onResult(result);
		}
	}

	@Override
	public void onVerifySuccess(Net.HttpResponse httpResponse, JsonValue jsonValue) {
		super.onVerifySuccess(httpResponse, jsonValue);
		// Sends the stored order data through the manager again, which creates a new callback of
		// this type for the new request.
		manager.requestIapVerify(outTradeNo, signedData, signature, payType, restore, listener);
	}

	@Override
	public void onTimeout(Net.HttpResponse httpResponse) {
		// The retry cap uses the static DebugFlags.retryCount, which every callback shares; this
		// class only increments it, up to 10.
		if(DebugFlags.retryCount <10) {
			++DebugFlags.retryCount;
			manager.requestIapVerify(outTradeNo, signedData, signature, payType, restore, listener);
		}
		// The order is saved as abnormal on every timeout, including ones that trigger a retry.
		ServiceLocator.get().getInstance(app.pay.PaymentManager.class).saveAbnormalOrder(outTradeNo,1,"timeout");
	}

	@Override
	public void cancelled() {
		super.cancelled();
		ServiceLocator.get().getInstance(app.pay.PaymentManager.class).saveAbnormalOrder(outTradeNo,3,"cancel");
	}

	@Override
	public void failed(Throwable t) {
		super.failed(t);
		if(listener!= null){
			listener.onError(t);
		}
		ServiceLocator.get().getInstance(app.pay.PaymentManager.class).saveAbnormalOrder(outTradeNo,2,t.getMessage());

	}
}
