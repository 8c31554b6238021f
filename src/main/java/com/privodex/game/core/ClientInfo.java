/*
 * Injected singleton that tells callers whether rerolling is allowed; the flag starts false.
 */
package com.privodex.game.core;

import javax.inject.Singleton;

/**
 * What this client allows.
 */
@Singleton
public class ClientInfo {

    private boolean rerollEnabled;

    public boolean isRerollEnabled() {
        return rerollEnabled;
    }
}
