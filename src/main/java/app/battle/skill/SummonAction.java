/*
 * In begin, creates amount effect entities, each with the entity's sprite name, frameCounter,
 * frameLimit and mask, at a random point in the box centred on the entity, and appends them to
 * targets; step ends the action on its first frame.
 */
package app.battle.skill;

import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.SpriteStyle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

/**
 * Summons amount copies of the entity's sprite within width x height around it, added to targets; they fade after time ms unless persistent.
 */
public class SummonAction extends PooledAction {
    public int type;
    public long time;
    public float width;
    public float height;
    public int amount;
    public EntityArray<Entity> targets;
    public boolean persistent;

    @Override
    protected void begin(Stage2 world, Entity e) {
        SpriteStyle style = sprite(e);
        for (int i = 0; i < amount; i++) {
            // Offsets run from minus half to plus half of each size, so a width of 100 spreads the
            // copies up to 50 px either side of the entity.
            float sx = pos(e).x + MathUtils.random(-width / 2, width / 2), sy = pos(e).y + MathUtils.random(-height / 2, height / 2);
            // Persistent copies come from create and get no lifetime; the others come from spawn
            // with time turned into seconds, so 1500 ms becomes 1.5, plus 0.3 and linear easing.
            targets.add(persistent ? EffectFactory.create(world, sx, sy, style.name, style.frameCounter, style.frameLimit, style.mask)
                    : EffectFactory.spawn(world, sx, sy, style.name, style.frameCounter, style.frameLimit, style.mask, time / 1000f, 0.3f, Interpolation.linear));
        }
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return true;
    }
}
