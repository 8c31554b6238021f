package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * Strikes every target near (x, y) (within 200 px) once with the entity's attack, then rests cooldown ms.
 */
public class StrikeAction extends PooledAction {
    public float x;
    public float y;
    public long cooldown;
    public EntityArray<Entity> targets;

    @Override
    protected void begin(Stage2 world, Entity e) {
        hitIn(world, e, targets, x, y, 400, 400, attack(e));
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return millis() >= cooldown;
    }
}
