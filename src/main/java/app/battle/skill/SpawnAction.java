package app.battle.skill;

import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.SpriteStyle;
import com.badlogic.gdx.math.MathUtils;

/**
 * Spawns amount copies of the entity's sprite at random along the width-wide strip from x, then waits time ms.
 */
public class SpawnAction extends PooledAction {
    public int amount;
    public long time;
    public float width;
    public float x;

    @Override
    protected void begin(Stage2 world, Entity e) {
        SpriteStyle style = sprite(e);
        for (int i = 0; i < amount; i++) {
            EffectFactory.create(world, x + MathUtils.random(width), pos(e).y, style.name, style.frameCounter, style.frameLimit, style.mask);
        }
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return millis() >= time;
    }
}
