/*
 * Enlarges the owner's skeleton and tints it with a pulsing red while adding charge energy every
 * tick. draw jumps the root bone to scale 2. canRun eases the scale up during the first second and
 * back down during the last, dims green and blue, and adds manaGain to the ChargeComponent. act
 * restores scale 1 and a white tint.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import battle.component.AnimationPlayer;
import battle.component.ChargeComponent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class PulseScaleEffect extends ActionBase {

    public static final int typeId = IdGenerator.next();
    static final float pulseDuration = 1f;

    /**
     * Added to ChargeComponent.energy once per canRun call, not scaled by dt.
     */
    public long manaGain;

    public PulseScaleEffect() {
        kind = typeId;
    }

    @Override
    public void act(Stage2 stage, Entity o, float dt) {
        AnimationPlayer ap = Assets.animations.get(o);
        ap.skeleton.getRootBone().setScale(1f);
        Color color = ap.skeleton.getColor();
        color.r = 1f;
        color.g = 1f;
        color.b = 1f;
    }

    @Override
    public void draw(Stage2 stage, Entity o, float dt) {
        AnimationPlayer ap = Assets.animations.get(o);
        ap.skeleton.getRootBone().setScale(2f);
        elapsed = 0;
    }

    @Override
    public boolean canRun(Stage2 stage, Entity o, float dt) {
        this.elapsed += dt;

        float scaleX = 1f;
        if (elapsed < pulseDuration) {
            scaleX = Interpolation.pow2Out.apply(elapsed / pulseDuration) + 1f;
        } else if (elapsed + pulseDuration > duration) {
            scaleX = Interpolation.pow2In.apply((duration - elapsed) / pulseDuration) + 1f;
        } else {
            scaleX = 2f;
        }

        AnimationPlayer ap = Assets.animations.get(o);
        ap.skeleton.getRootBone().setScale(scaleX);
        // The absolute value of a two-cycle cosine drops to 0 four times per second, and at those
        // moments the tint is pure red.
        float sharp = MathUtils.cos(MathUtils.PI2 * 2 * elapsed);
        sharp = Math.abs(sharp);
        Color color = ap.skeleton.getColor();
        color.r = 1f;
        color.g = sharp;
        color.b = sharp;

        ChargeComponent charge = Assets.charges.get(o);
        charge.energy += manaGain;
        return this.elapsed > duration;
    }

    @Override
    public void actWith(Stage2 stage, Entity o, ActionBase other) {
        elapsed = 0;
    }
}
