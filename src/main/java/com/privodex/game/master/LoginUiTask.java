/*
 * UI-thread task posted on SdkEventHandler's login event; run takes no action.
 */
package com.privodex.game.master;

class LoginUiTask implements Runnable {
    final SdkEventHandler host;

    LoginUiTask(SdkEventHandler h) {
        this.host = h;
    }

    @Override
    public void run() {
    }
}
