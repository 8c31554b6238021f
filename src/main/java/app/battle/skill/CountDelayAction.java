package app.battle.skill;

/**
 * Waits count times delay seconds, then ends.
 */
public class CountDelayAction extends BatchDelayAction {
}
