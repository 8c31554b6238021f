package app.battle.skill;

/**
 * Repeats a delay of delay seconds count times, then ends.
 */
public class RepeatDelayAction extends BatchDelayAction {
}
