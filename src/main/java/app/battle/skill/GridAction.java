package app.battle.skill;

import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.SpriteStyle;

/**
 * Lays copies of the sprite on a repeat x tier grid from (x, y), one sprite apart, then rests elapsed ms.
 */
public class GridAction extends PooledAction {
    public float x;
    public int tier;
    public float y;
    public int repeat;
    public long elapsed;

    @Override
    protected void begin(Stage2 world, Entity e) {
        SpriteStyle style = sprite(e);
        for (int i = 0; i < repeat; i++) {
            for (int j = 0; j < tier; j++) {
                EffectFactory.create(world, x + i * style.frameCounter, y + j * style.frameLimit, style.name, style.frameCounter, style.frameLimit, style.mask);
            }
        }
    }

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        return millis() >= elapsed;
    }
}
