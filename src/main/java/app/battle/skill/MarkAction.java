/*
 * Multiplies each target's animation scale by scale at the start, then divides it back once
 * cooldown ms pass, restoring their size.
 */
package app.battle.skill;

import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;

/**
 * Marks the targets: their units grow to scale for cooldown ms.
 */
public class MarkAction extends PooledAction {
    public long cooldown;
    public EntityArray<Entity> targets;
    public float scale;

    @Override
    protected void begin(Stage2 world, Entity e) {
        for (int i = 0; i < targets.size(); i++) {
            Assets.animations.get(targets.get(i)).scale *= scale;
        }
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (millis() < cooldown) {
            return false;
        }
        for (int i = 0; i < targets.size(); i++) {
            // Dividing undoes only this factor: a scale of 2 marked by 1.5 becomes 3, then returns
            // to 2.
            Assets.animations.get(targets.get(i)).scale /= scale;
        }
        return true;
    }
}
