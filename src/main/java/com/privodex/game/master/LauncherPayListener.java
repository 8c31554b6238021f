/*
 * Payment listener that stores each PaySdk result in the launcher's payResult field, which
 * startSubscription then returns.
 */
package com.privodex.game.master;

import com.privodex.game.master.support.Request;

class LauncherPayListener implements Request.Callback{
    final AndroidLauncher launcher;
    LauncherPayListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onResult(Object payload) {
        launcher.payResult = payload;
    }
}
