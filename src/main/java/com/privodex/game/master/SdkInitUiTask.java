/*
 * UI-thread task posted on SdkEventHandler's SDK-init event; run takes no action.
 */
package com.privodex.game.master;

class SdkInitUiTask implements Runnable {
    final SdkEventHandler host;

    SdkInitUiTask(SdkEventHandler h) {
        this.host = h;
    }

    @Override
    public void run() {
    }
}
