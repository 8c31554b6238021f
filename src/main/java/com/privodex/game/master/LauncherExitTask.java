/*
 * Runnable that calls startUcPay on the launcher it was built with.
 */
package com.privodex.game.master;

class LauncherExitTask implements Runnable {
    final AndroidLauncher launcher;

    LauncherExitTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.startUcPay();
    }
}
