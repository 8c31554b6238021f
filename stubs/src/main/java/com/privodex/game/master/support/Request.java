package com.privodex.game.master.support;

/**
 * Stand-in for the vendor pay SDK's {@code com.privodex.game.master.support.Request} (not served anywhere): only its
 * callback, through which the SDK hands its answer back.
 */
public class Request {

    public interface Callback {
        void onResult(Object param);
    }
}
