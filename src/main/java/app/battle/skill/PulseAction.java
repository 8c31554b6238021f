package app.battle.skill;

import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.math.MathUtils;

/**
 * Pulses the sprite's scale amount times, one pulse every period ms, by speed (0.2 = 20 %).
 */
public class PulseAction extends PooledAction {
    public long period;
    public float speed;
    public int amount;

    @Override
    protected boolean step(Stage2 world, Entity e, float delta) {
        float t = millis() / (float) Math.max(1, period);
        sprite(e).scaleX = sprite(e).scaleY = t >= amount ? 1f : 1f + speed * Math.abs(MathUtils.sin(t * MathUtils.PI));
        return t >= amount;
    }
}
