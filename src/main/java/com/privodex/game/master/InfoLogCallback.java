/*
 * Request callback that takes the string form of its result and stores it as the crypto key
 * through ProfileManager.setCryptoKey.
 */
package com.privodex.game.master;

import app.codes.ProfileManager;

class InfoLogCallback implements com.privodex.game.master.support.Request.Callback {
    final AndroidLauncher launcher;

    InfoLogCallback(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onResult(Object param) {
        ProfileManager.setCryptoKey(param.toString());
    }
}
