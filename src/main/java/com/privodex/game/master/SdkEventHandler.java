/*
 * Receives SDK events by numeric id through @Subscribe methods. All but one forward the event to
 * the launcher's UI thread as a small Runnable and pass this handler along, so the task can reach
 * the launcher. The exit-success event instead calls launcher.exit directly on the thread that
 * delivers it.
 */
package com.privodex.game.master;

import android.os.Bundle;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;

class SdkEventHandler extends SDKEventReceiver {
    final AndroidLauncher launcher;

    SdkEventHandler(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Subscribe(event = 1)
    private void onSdkInit() {
        launcher.runOnUiThread(new SdkInitUiTask(this));
    }

    @Subscribe(event = 15)
    private void onExitSuccess(String data) {
        Log.d(AndroidLauncher.TAG, "ON_EXIT_SUCC");
        launcher.exit();
    }

    @Subscribe(event = 16)
    private void onLogout(String data) {
        launcher.runOnUiThread(new LogoutUiTask(this));
    }

    @Subscribe(event = 2)
    private void onLogin(String data) {
        launcher.runOnUiThread(new LoginUiTask(this));
    }

    @Subscribe(event = 5)
    private void onSwitchAccount(String data) {
        launcher.runOnUiThread(new SwitchAccountUiTask(this));
    }

    @Subscribe(event = 4)
    private void onPayStart(String msg) {
        launcher.runOnUiThread(new EmptyCheckTask(this, msg));
    }

    @Subscribe(event = 8)
    private void onPayExit(String data) {
        launcher.runOnUiThread(new PayFailTask(this, data));
        Log.d(AndroidLauncher.TAG, "pay " + "exit");
    }

    @Subscribe(event = 7)
    private void onPaySuccess(Bundle bundle) {
        launcher.runOnUiThread(new PaySuccessTask(this, bundle));
        // PaySuccessTask holds this same Bundle; runOnUiThread runs it at once when already on the
        // UI thread and otherwise later, so the task may or may not see the added "result" entry,
        // though it reads only "response".
        bundle.getString("response");
        bundle.putString("result", "00");
        Log.d(AndroidLauncher.TAG, "pay " + "succ" + bundle);
    }
}
