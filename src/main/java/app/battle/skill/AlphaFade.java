/*
 * Drives an entity's sprite alpha through three timed phases. It fades in over fadeInTime, keeps
 * the alpha it reached for holdTime, then fades out over fadeOutTime and destroys the entity.
 * onStart resets the timer and phase. Each onUpdate adds delta, turns the phase's elapsed time
 * into a fraction t and maps t through the interpolation when one is set. The timer restarts at
 * each phase change, so any time past a phase boundary is dropped rather than carried into the
 * next phase.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.SpriteStyle;
import app.render.SpriteSystem;
import com.badlogic.gdx.math.Interpolation;
import com.privodex.game.core.mappers.Bodies;

// 渐隐渐现的动作
public class AlphaFade extends ScriptedAction {
    public static final int typeId = IdGenerator.next();
    public float fadeInTime;
    public float holdTime;
    public float fadeOutTime;
    public Interpolation interpolation;
    /**
     * Phase codes for the switch in onUpdate; phase stays 0 until onStart runs, and no case
     * matches 0, so an update before that does nothing.
     */
    static final int PHASE_FADE_IN = 1;
    static final int PHASE_HOLD = 2;
    static final int PHASE_FADE_OUT = 3;
    private float timer;
    private int phase;

    public AlphaFade() {
        id = typeId;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        timer = 0.0f;
        phase = PHASE_FADE_IN;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        timer += delta;
        SpriteStyle style = Bodies.get(self);
        float t;
        switch (phase) {
            case PHASE_FADE_IN:
                t = timer / fadeInTime;
                // With no interpolation, alpha equals t directly, e.g. timer 0.25 of a fadeInTime
                // of 0.5 gives alpha 0.5.
                style.alpha = interpolation == null ? t : interpolation.apply(t);
                if (t >= 1.0f) {
                    timer = 0;
                    phase = PHASE_HOLD;
                    return;
                }
                return;
            case PHASE_HOLD:
                // The hold phase never writes alpha; it only counts time.
                t = timer / holdTime;
                if (t >= 1.0f) {
                    timer = 0;
                    phase = PHASE_FADE_OUT;
                    return;
                }
                return;
            case PHASE_FADE_OUT:
                t = timer / fadeOutTime;
                // Mirror of the fade-in, e.g. t 0.25 with no interpolation gives alpha 0.75.
                style.alpha = 1.0f - (interpolation == null ? t : interpolation.apply(t));
                if (t >= 1.0f) {
                    self.destroy();
                    return;
                }
                return;
        }
    }
}
