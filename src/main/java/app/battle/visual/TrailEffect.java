package app.battle.visual;

import app.battle.skill.PooledAction;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.SpriteStyle;
import com.badlogic.gdx.math.Interpolation;

/**
 * After delay seconds, leaves a fading copy of the sprite behind speed times a second until the entity passes x.
 */
public class TrailEffect extends PooledAction {
    public float speed;
    public EntityArray<Entity> targets;
    public float delay;
    public float x;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        if (elapsed < delay) {
            return false;
        }
        if (every((long) (1000 / speed), delta)) {
            SpriteStyle style = sprite(e);
            EffectFactory.spawn(world, pos(e).x, pos(e).y, style.name, style.frameCounter, style.frameLimit, style.mask, 0f, 0.3f, Interpolation.linear);
        }
        return pos(e).x >= x;
    }
}
