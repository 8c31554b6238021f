/*
 * Request callback that stores the result it receives, unconverted, in the launcher's payResult
 * field.
 */
package com.privodex.game.master;

class ResultSetter implements com.privodex.game.master.support.Request.Callback {
    final AndroidLauncher launcher;

    ResultSetter(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onResult(Object param) {
        launcher.payResult = param;
    }
}
