/*
 * Application class that installs a CrashHandler as soon as the process starts.
 */
package com.privodex.game.master;

import android.app.Application;

public class MyApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        new CrashHandler().install(this);
    }


}
