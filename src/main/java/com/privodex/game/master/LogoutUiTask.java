/*
 * UI-thread task posted on SdkEventHandler's logout event; run takes no action.
 */
package com.privodex.game.master;

class LogoutUiTask implements Runnable {
    final SdkEventHandler host;

    LogoutUiTask(SdkEventHandler h) {
        this.host = h;
    }

    @Override
    public void run() {
    }
}
