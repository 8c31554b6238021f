/*
 * Request callback that takes the string form of its result and stores it as the asset key through
 * ProfileManager.setAssetKey.
 */
package com.privodex.game.master;

import app.codes.ProfileManager;

class ErrorLogCallback implements com.privodex.game.master.support.Request.Callback {
    final AndroidLauncher launcher;

    ErrorLogCallback(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onResult(Object param) {
        ProfileManager.setAssetKey(param.toString());
    }
}
