/*
 * Spawns a looping "snake_bomb" effect at (startX, startY) and raises it 250 units over 1.5 s
 * while its scale pulses. It then spins the bomb in place and fires a spark projectile every
 * sparkInterval. Two seconds into that phase it fades the bomb out over 0.2 s and destroys the
 * owning entity. elapsed restarts at the phase change, so the spark phase times are measured from
 * the moment the bomb reaches the top. reset destroys the bomb entity through releaseBomb.
 */
package app.battle.skill;

import app.helper.BattleHelper;
import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.EffectFactory;
import app.codes.GameConstants;
import app.codes.ProfileManager;
import app.data.BulletConfig;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.AnimationState;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.render.SpriteSystem;
import app.core.ServiceLocator;
import com.badlogic.gdx.math.MathUtils;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Colliders;
import com.privodex.game.core.mappers.Positions;

// 蛇炸弹
public class SnakeBomb extends ScriptedAction {
    static final int PHASE_RISE = 1;
    static final int PHASE_SPARK = 2;
    public static final int typeId = IdGenerator.next();
    /**
     * Pulse period for the scale wobble and default spark spacing: sin(π·elapsed/0.2) completes a
     * cycle every 0.4 s, so scale swings between 0.9 and 1.1.
     */
    static final float PULSE_PERIOD = 0.2F;
    static final float RISE_TIME = 1.5F;
    static final float SPARK_TIME = 2.0F;
    static final float FADE_TIME = 0.2F;
    static final float RISE_DISTANCE = 250.0F;
    public long damage;
    public float startX;
    public float startY;
    public float sparkInterval = PULSE_PERIOD;
    /**
     * Bomb effect owned by this action; releaseBomb destroys it so a repeated start or a reset
     * does not leave it alive.
     */
    private Entity bomb;
    private int phase;
    private float elapsed;
    private float sparkTimer;

    public SnakeBomb() {
        id = typeId;
    }

    private void emitSparks(Stage2 stage, float x, float y) {
        ProfileManager pm = ServiceLocator.get().getInstance(ProfileManager.class);
        Entity target;
        // With live entities, a coin flip chooses between the debug entity and a random entity;
        // otherwise only the debug entity is used, and a null choice skips the shot.
        if (Assets.entities.size() > 0) {
            target = MathUtils.randomBoolean() ? DebugFlags.debugEntity : BattleHelper.pickRandom(Assets.entities);
        } else {
            target = DebugFlags.debugEntity;
        }
        if (target != null) {
            // Picks a random index from 0 to size-1 of GameConstants.ORB_ID_LIST and looks up that
            // orb's spell config for effect name and size.
            BulletConfig.SpellConfig spell = pm.bullets.get(GameConstants.ORB_ID_LIST.get(MathUtils.random(GameConstants.ORB_ID_LIST.size - 1)));
            // The spark is drawn at 1.5 times the config size, gets a random value between 1.2 and
            // 1.7, and carries damage and the chosen target.
            EffectFactory.create(stage, x, y, spell.effectName, (int) (spell.width * 1.5f), (int) (spell.height * 1.5f), MathUtils.random(0.5f, 1.0f) + 0.7f, -180.0f, damage, target);
        }
    }

    private void onDetonate(Stage2 stage, float x, float y) {
    }

    private void releaseBomb() {
        if (bomb != null) {
            bomb.destroy();
            bomb = null;
        }
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed = 0.0f;
        releaseBomb();
        // Fixed 130 by 130 effect; its AnimationState is set to loop from time zero.
        bomb = EffectFactory.create(stage, startX, startY, "snake_bomb", 130, 130, 34);
        AnimationState state = stage.getComponent(AnimationState.class);
        state.looping = true;
        state.stateTime = 0.0f;
        bomb.add(state);
        phase = PHASE_RISE;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed += delta;
        SpriteStyle style = Bodies.get(bomb);
        Position position = Positions.get(bomb);
        // Applied every update in every phase; the frame that ends the rise resets scale to 1.
        float scale = MathUtils.sin((elapsed * 3.1415927f) / PULSE_PERIOD) * 0.1f + 1.0f;
        style.scaleX = style.scaleY = scale;
        float t;
        switch (phase) {
            case PHASE_RISE:
                t = elapsed / RISE_TIME;
                // Linear rise, e.g. elapsed 0.75 gives t 0.5 and puts the bomb 125 above startY.
                position.y = startY + RISE_DISTANCE * t;
                if (t >= 1.0f) {
                    elapsed = 0.0f;
                    sparkTimer = 0.0f;
                    phase = PHASE_SPARK;
                    // Snaps to the exact top because the last t can exceed 1.
                    position.y = startY + RISE_DISTANCE;
                    style.scaleX = 1.0f;
                    style.scaleY = 1.0f;
                    // The collider is turned off for the whole spark phase.
                    Colliders.get(bomb).enabled = false;
                    return;
                }
                return;
            case PHASE_SPARK:
                sparkTimer += delta;
                // Spins 180 degrees per second while sparking.
                style.rotation += 180.0f * delta;
                if (sparkTimer >= sparkInterval) {
                    sparkTimer -= sparkInterval;
                    emitSparks(stage, position.x, position.y);
                }
                // Sparks keep firing during the fade; e.g. elapsed 2.1 gives alpha 0.5, and
                // Math.max pins alpha at exactly 0 from 2.2 so the equality check fires.
                if (elapsed > SPARK_TIME) {
                    style.alpha = Math.max(0f, 1f - (elapsed - SPARK_TIME) / FADE_TIME);
                    if (style.alpha == 0f) {
                        self.destroy();
                        return;
                    }
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public void reset() {
        super.reset();
        releaseBomb();
    }
}
