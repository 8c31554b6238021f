/*
 * Places a WeChat Pay unified order and starts the payment. It builds the order XML from the item
 * and order id, posts it with HttpUtil, and parses the XML reply into a map. From that map it
 * builds a PayReq and stores it on the launcher with the order id in extData, then sends it
 * through the launcher's wxApi.
 */
package com.privodex.game.master;

import app.data.OrderInfo;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

class WeChatPayTask implements Runnable {
    final AndroidLauncher launcher;
    final String orderId;
    final OrderInfo.ItemDef callback;

    WeChatPayTask(AndroidLauncher launcher, String orderId, OrderInfo.ItemDef callback) {
        this.launcher = launcher;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void run() {
        String wxXmlBody = launcher.buildWxOrderXml(callback, orderId);
        byte[] respBytes = HttpUtil.post("https://api.mch.weixin.qq.com/pay/unifiedorder", wxXmlBody);
        // The response bytes are decoded with the platform default charset.
        String respXml = new String(respBytes);
        Map<String, String> parsedResp = launcher.parseXmlToMap(respXml);
        PayReq wxPayReq = launcher.buildPayRequest(parsedResp);
        launcher.payReq = wxPayReq;
        launcher.payReq.extData = orderId;
        launcher.wxApi.sendReq(wxPayReq);
    }
}
