package com.game.client.app.platform;

import javax.inject.Singleton;

/**
 * The minor-protection limits: why play must end (1 online time, 2 age or time of day) and which
 * recharge limit was reached (1 day, 2 week, 3 month).
 */
@Singleton
public class AntiAddiction {

    public int exitReason;
    public int limitPeriod;
}
