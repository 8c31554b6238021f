/*
 * Posted to the UI thread by SdkEventHandler's pay-start handler; run only passes the event's text
 * to TextUtils.isEmpty.
 */
package com.privodex.game.master;

import android.text.TextUtils;

class EmptyCheckTask implements Runnable {
    final SdkEventHandler host;
    final String text;

    EmptyCheckTask(SdkEventHandler h, String text) {
        this.host = h;
        this.text = text;
    }

    @Override
    public void run() {
        TextUtils.isEmpty(text);
    }
}
