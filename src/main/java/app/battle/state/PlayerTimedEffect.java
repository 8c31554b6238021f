package app.battle.state;

/**
 * A bought effect that lasts for a time, in seconds.
 */
public class PlayerTimedEffect {

    public int remaining;
    public boolean active;

    public boolean isActive() {
        return active;
    }

    public boolean isExpired() {
        return remaining <= 0;
    }
}
