/*
 * Waits delay seconds, then scales the entity's alpha from the value captured in onStart down
 * toward zero over duration. When the time is up it destroys the entity if removeOnEnd is set,
 * otherwise it calls run.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.render.SpriteSystem;
import com.badlogic.gdx.math.Interpolation;
import com.privodex.game.core.mappers.Bodies;

// 等一段时间再渐隐的动作
public class DelayedFade extends ScriptedAction {
    public static final int typeId = IdGenerator.next();
    public float delay;
    public float duration;
    public boolean removeOnEnd;
    public Interpolation interpolation;
    private float elapsed;
    private float startAlpha;

    public DelayedFade() {
        id = typeId;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed = 0.0f;
        // Captured once, so the fade starts from whatever alpha the entity had at start.
        startAlpha = Bodies.get(self).alpha;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        // delay is consumed in place and ends at zero or below once the wait is over.
        if (delay > 0.0f) {
            delay -= delta;
            return;
        }
        elapsed += delta;
        float v = elapsed / duration;
        float t = interpolation == null ? v : interpolation.apply(v);
        if (v < 1.0f) {
            // Multiplies the captured alpha, e.g. startAlpha 0.8 at t 0.5 gives 0.4.
            Bodies.get(self).alpha = (1.0f - t) * startAlpha;
        } else if (removeOnEnd) {
            self.destroy();
        } else {
            run(stage, system, self, delta);
        }
    }
}
