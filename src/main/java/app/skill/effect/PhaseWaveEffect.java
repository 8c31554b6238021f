/*
 * Wobbles the owner's skeleton with a pulsing scale and a swinging rotation that speed up and grow
 * over time, then pushes a 2-second idle action when done. draw resets the timer, the time
 * multiplier and the amplitude. canRun advances them and writes scale and rotation to the root
 * bone, finishing once the accelerated elapsed passes duration.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.battle.skill.PooledEffectFactory;
import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.StateStack;
import battle.component.AnimationPlayer;
import com.privodex.game.core.Mappers;

import com.badlogic.gdx.math.MathUtils;

public class PhaseWaveEffect extends ActionBase {

    public static final int typeId = IdGenerator.next();

    private float phase;
    private float amplitude;

    public PhaseWaveEffect() {
        kind = typeId;
    }

    @Override
    public void draw(Stage2 stage, Entity o, float dt) {
        elapsed = 0;
        phase = 1f;
        amplitude = 0.1f;
    }

    @Override
    public boolean canRun(Stage2 stage, Entity cardEntity, float dt) {
        // time runs faster the longer the effect lasts
        elapsed += phase * dt;
        // phase starts at 1 and grows by dt, so after two seconds of real time, elapsed advances
        // at three times dt.
        phase += dt;
        amplitude += dt * 0.15f;

        AnimationPlayer animationPlayer = Assets.animations.get(cardEntity);
        if (animationPlayer != null && animationPlayer.skeleton != null) {
            // The scale ranges from 1 to 1 + amplitude; the absolute value of a three-cycle sine
            // gives six peaks per unit of elapsed. The rotation swings ±40 through six full cycles
            // per unit.
            float scale = Math.abs(MathUtils.sin(elapsed * MathUtils.PI2 * 3)) * amplitude + 1f;
            float rotation = MathUtils.sin(elapsed * MathUtils.PI2 * 6) * 40f;
            animationPlayer.skeleton.getRootBone().setScale(scale);
            animationPlayer.skeleton.getRootBone().setRotation(rotation);
        }

        if (elapsed > duration) {
            StateStack actions = Mappers.Actions2.get(cardEntity);
            if (actions != null) {
                actions.push(PooledEffectFactory.createIdleAction(2f));
            }
            return true;
        }
        return false;
    }

    @Override
    public void act(Stage2 stage, Entity o, float dt) {

    }

    @Override
    public void actWith(Stage2 stage, Entity o, ActionBase other) {

    }
}
