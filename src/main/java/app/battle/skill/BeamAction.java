package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * Fires a beam: stretches the sprite by scale and hits the targets in the width x height box at (x, y) once.
 */
public class BeamAction extends PooledAction {
    public float scale;
    public float x;
    public float y;
    public float width;
    public float height;
    public EntityArray<Entity> targets;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        sprite(e).scaleX = scale;
        hitIn(world, e, targets, x, y, width, height, attack(e));
        return true;
    }
}
