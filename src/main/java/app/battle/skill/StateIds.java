package app.battle.skill;

import app.actions.IdGenerator;

/**
 * Ids of battle states that callers look up on a StateStack.
 */
public class StateIds {

    /** The knockback move of PooledEffectFactory.createMove. */
    public static final int MOVE = IdGenerator.next();
}
