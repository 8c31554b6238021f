package com.privodex.game.master.sdk;

import android.content.Context;

import com.privodex.game.master.support.Request;

/**
 * Stand-in for the vendor pay SDK's {@code com.privodex.game.master.sdk.PaySdk} (not served anywhere). The real SDK
 * hands out the save key ({@link #init}) and the data key ({@link #request} with the hidden asset) and answers
 * payment requests. This one hands out no key and takes no money: no call answers through its callback, so no key
 * is set and every payment request stays unpaid. Only a test's own call, {@link #setAnswers(Object, Object)},
 * makes it answer.
 */
public class PaySdk {

    private static Object initAnswer;
    private static Object requestAnswer;

    /**
     * Tests only: what init and the requests hand to their callback from now on (null, the start value: no answer).
     */
    public static void setAnswers(Object initAnswer, Object requestAnswer) {
        PaySdk.initAnswer = initAnswer;
        PaySdk.requestAnswer = requestAnswer;
    }

    public static void init(Context context, String appKey, Request.Callback callback) {
        answer(initAnswer, callback);
    }

    public static void request(Context context, String data, String itemId, Request.Callback callback) {
        answer(requestAnswer, callback);
    }

    public static void requestWithExtras(Context context, String data, String itemId, String gameObject,
                                         String payload, Request.Callback callback) {
        answer(requestAnswer, callback);
    }

    private static void answer(Object answer, Request.Callback callback) {
        if (answer != null) {
            callback.onResult(answer);
        }
    }
}
