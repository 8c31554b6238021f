package app.battle.skill;

/**
 * Keeps the states below it waiting for duration seconds.
 */
public class DurationAction extends WaitAction {
}
