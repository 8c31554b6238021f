/*
 * begin does all the visible work once: one effect per target plus the label text. step then only
 * waits out lifetime, measured by millis().
 */
package app.battle.skill;

import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import com.privodex.game.core.Mappers;

/**
 * Raises a banner: spawns effect height above each target, shows subtitle in the entity's label, and lasts lifetime ms.
 */
public class BannerAction extends PooledAction {
    public float width;
    public float height;
    public float scale;
    public float angle;
    public float alpha;
    public float radius;
    public long lifetime;
    public String subtitle;
    public String effect;
    public EntityArray<Entity> targets;
    public int frame;

    @Override
    protected void begin(Stage2 world, Entity e) {
        for (int i = 0; i < targets.size(); i++) {
            Position p = pos(targets.get(i));
            // Each effect is placed at the target's position, raised by height; an empty targets
            // array spawns no effect, but the label is still set.
            EffectFactory.create(world, p.x, p.y + height, effect);
        }
        Mappers.labels.get(e).text = subtitle;
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        // The entity is not destroyed here.
        return millis() >= lifetime;
    }
}
