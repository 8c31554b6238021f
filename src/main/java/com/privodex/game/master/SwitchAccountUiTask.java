/*
 * UI-thread task posted on SdkEventHandler's switch-account event; run takes no action.
 */
package com.privodex.game.master;

class SwitchAccountUiTask implements Runnable {
    final SdkEventHandler host;

    SwitchAccountUiTask(SdkEventHandler h) {
        this.host = h;
    }

    @Override
    public void run() {
    }
}
