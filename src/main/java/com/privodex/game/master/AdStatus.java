package com.privodex.game.master;

/**
 * Whether a rewarded ad is loaded. This build carries no ad SDK, so none ever is.
 */
public class AdStatus {

    public static boolean isReady() {
        return false;
    }
}
