/*
 * Timed buff icon that blinks during its last three seconds. draw creates the icon, attaches it to
 * the owner's ChildLayout and records its starting alpha. canRun drives the blink and finishes
 * once elapsed reaches duration, and act detaches and destroys the icon. actWith restarts the
 * timer and restores the recorded alpha, so a reapplied buff stops blinking.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.SpriteStyle;
import com.privodex.game.core.Mappers;

import com.badlogic.gdx.math.MathUtils;

public class BozangBuffEffect extends ActionBase {

    public static final int typeId = IdGenerator.next();

    public float fadeBonus;

    private Entity buffEffect;

    private float baseAlpha;

    public BozangBuffEffect() {
        kind = typeId;
    }

    @Override
    public void act(Stage2 stage, Entity o, float dt) {
        Mappers.Cooldowns.get(o).detach(buffEffect);
        buffEffect.destroy();
    }

    @Override
    public void draw(Stage2 stage, Entity o, float dt) {
        elapsed = 0;
        buffEffect = EffectFactory.create(stage, -1000, -1000, "buff_bozang", 32, 32, 34);
        Mappers.Cooldowns.get(o).attach(buffEffect);
        baseAlpha = Mappers.Bodies.get(buffEffect).alpha;
    }

    @Override
    public boolean canRun(Stage2 stage, Entity o, float dt) {
        elapsed += dt;
        // Blinking starts once fewer than three seconds remain; the id check skips an icon whose
        // id is -1.
        if (elapsed + 3f > duration && buffEffect != null && buffEffect.id != -1) {
            float dt2 = (duration - elapsed - 3f);
            // 0 -> 1 -> 0, once per second
            float sine = Math.abs(MathUtils.sin(dt2 * MathUtils.PI));
            SpriteStyle body = Mappers.Bodies.get(buffEffect);
            // Maps the 0..1 sine to alpha 0.2..1; e.g. dt2 = -0.5 gives sine 1 and alpha 1, and
            // dt2 = -1 gives sine 0 and alpha 0.2.
            body.alpha = 0.8f * sine + 0.2f;
        }
        return elapsed >= duration;
    }

    @Override
    public void reset() {
        super.reset();
        clearState();
    }

    @Override
    public void actWith(Stage2 stage, Entity o, ActionBase other) {
        elapsed = 0;
        if (buffEffect != null && buffEffect.id != -1) {
            Mappers.Bodies.get(buffEffect).alpha = baseAlpha;
        }
    }

    private void clearState() {

    }
}
