/*
 * Works as a pooled action that is stepped repeatedly: it returns false while elapsed is below
 * delay, then in a single step sets the hue on each target and returns true to finish.
 */
package app.battle.visual;

import app.battle.skill.PooledAction;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Tint;
import com.privodex.game.core.mappers.Tints;

/**
 * After delay seconds, tints the targets (hue speed) and ends.
 */
public class GlowEffect extends PooledAction {
    public float delay;
    public float speed;
    public EntityArray<Entity> targets;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        for (int i = 0; i < targets.size(); i++) {
            Tint tint = Tints.get(targets.get(i));
            // Targets without a Tint are skipped, not given one.
            if (tint != null) {
                tint.hue = speed;
            }
        }
        return true;
    }
}
