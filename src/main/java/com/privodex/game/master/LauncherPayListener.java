package com.privodex.game.master;

import com.privodex.game.master.sdk.PaySdk;

class LauncherPayListener implements PaySdk.Callback{
    final AndroidLauncher launcher;
    LauncherPayListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onResult(Object payload) {
        launcher.payResult = payload;
    }
}
