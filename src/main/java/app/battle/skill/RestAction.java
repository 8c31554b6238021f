package app.battle.skill;

/**
 * Stops the entity and lets it rest for duration seconds.
 */
public class RestAction extends StallAction {
}
