/*
 * Asks the default UCGameSdk instance to run its exit flow for the launcher activity; any
 * exception is printed instead of propagating.
 */
package com.privodex.game.master;

import cn.uc.gamesdk.UCGameSdk;

class SdkExitTask implements Runnable {
    final AndroidLauncher launcher;

    SdkExitTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        try {
            UCGameSdk.defaultSdk().exit(launcher, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
