/*
 * Runnable that shows a long toast with the given message, using the launcher as the context.
 */
package com.privodex.game.master;

import android.widget.Toast;

class ToastTask implements Runnable {
    final AndroidLauncher launcher;
    final String message;

    ToastTask(AndroidLauncher launcher, String message) {
        this.launcher = launcher;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(launcher, message, Toast.LENGTH_LONG).show();
    }
}
