package app.battle.skill;

/**
 * Sleeps duration seconds: the states below wait, then ends.
 */
public class SleepAction extends WaitAction {
}
