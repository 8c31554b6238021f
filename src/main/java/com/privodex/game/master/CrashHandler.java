/*
 * Writes an uncaught exception to the console and, through FileLogger, to the log file, then
 * passes it to the default handler that was registered before install ran.
 */
package com.privodex.game.master;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    public void install(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        FileLogger.writeException(e);
        defaultHandler.uncaughtException(t, e);
    }

}
