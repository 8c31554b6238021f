/*
 * Lays a strip of fire effects across three lanes between startX and endX. Every SPAWN_INTERVAL
 * seconds it damages targets whose x lies inside that range, then fades the fires over the last
 * second and destroys the owner. The fires list owns the flame entities: removeFires destroys them
 * at each new start and on reset, so a reused instance drops its earlier flames. Damage checks
 * only x, not the lane.
 */
package app.battle.skill;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.AnimationState;
import app.event.BattleEvent;
import app.helper.BattleHelper;
import app.render.EventBus;
import app.render.SpriteSystem;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.mappers.Bodies;
import com.privodex.game.core.mappers.Positions;

public class FireWall extends ScriptedAction {

    public static final int TYPE = IdGenerator.next();

    static final float SPAWN_INTERVAL = 0.5f;
    static final int MAX_FIRES = 55;

    public float startX;
    public float endX;
    public float lifetime;
    public long damage;
    public boolean hitPlayer;

    public EntityArray<Entity> targets;

    private float elapsed;
    private float tickTimer;
    /**
     * Every flame created by onStart, kept so the fade can set their alpha and removeFires can
     * destroy them.
     */
    private Array<Entity> fires;

    public FireWall() {
        fires = new Array<Entity>();
        id = FireWall.TYPE;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        // Clears flames left from a previous use of this instance before laying new ones.
        removeFires();
        elapsed = 0;
        tickTimer = 0;

        float x = startX;
        float y1 = BattleHelper.laneY(1);
        float y2 = BattleHelper.laneY(2);
        float y3 = BattleHelper.laneY(3);
        while (x < endX) {
            Entity fire = EffectFactory.create(stage, x, y1, "fire2", -1, -1, 17);
            AnimationState state = stage.getComponent(AnimationState.class);
            // Each flame gets a random stateTime in [0, 1), so neighbouring flames begin at
            // different points of the animation.
            state.stateTime = MathUtils.random();
            fire.add(state);
            fires.add(fire);

            fire = EffectFactory.create(stage, x, y2, "fire2", -1, -1, 17);
            state = stage.getComponent(AnimationState.class);
            state.stateTime = MathUtils.random();
            fire.add(state);
            fires.add(fire);

            fire = EffectFactory.create(stage, x, y3, "fire2", -1, -1, 17);
            state = stage.getComponent(AnimationState.class);
            state.stateTime = MathUtils.random();
            fire.add(state);
            fires.add(fire);

            // Columns are 27.5 units apart. From startX 100 to endX 200 this puts columns at 100,
            // 127.5, 155 and 182.5, which makes 12 flames, with none at endX itself.
            x += 55f / 2f;
        }
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem assets, Entity owner, float dt) {
        elapsed += dt;

        // 伤害 tick
        tickTimer += dt;
        if (tickTimer > SPAWN_INTERVAL) {
            tickTimer -= SPAWN_INTERVAL;
            EventBus eventBus = stage.getSystem(EventBus.class);

            int n = targets.size();
            for (int i = 0; i < n; i++) {
                Entity target = targets.get(i);
                float x = Positions.get(target).x;
                // Both bounds are exclusive, so a target standing exactly at startX or endX takes
                // no damage.
                if (x > startX && x < endX) {
                    if (targets == Assets.players) {
                        BattleHelper.play(damage);
                    }
                    BattleEvent event = BattleEvent.create(4);
                    event.init(null, target, damage, 1);
                    eventBus.enqueue(event);
                }
            }

            // With hitPlayer set, DebugFlags.debugTarget is checked against the same range and
            // gets the same event, independently of targets.
            if (hitPlayer && DebugFlags.debugTarget != null) {
                float x = Positions.get(DebugFlags.debugTarget).x;
                if (x > startX && x < endX) {
                    BattleEvent event = BattleEvent.create(4);
                    event.init(null, DebugFlags.debugTarget, damage, 1);
                    eventBus.enqueue(event);
                }
            }
        }

        // 消散阶段
        float fadeTime = 1f;
        if (elapsed + fadeTime > lifetime) {
            // t runs from 0 to 1 over the last second of lifetime. With lifetime 5 and elapsed
            // 4.5, t = 0.5, pow2Out gives 0.75, and alpha becomes 0.25.
            float t = (elapsed - (lifetime - fadeTime)) / fadeTime;
            float ease = Interpolation.pow2Out.apply(t);
            if (t < 1f) {
                int n = fires.size;
                for (int i = 0; i < n; i++) {
                    Entity fire = fires.get(i);
                    Bodies.get(fire).alpha = 1f - ease;
                }
            } else {
                owner.destroy();
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        removeFires();
    }

    private void removeFires() {
        int n = fires.size;
        for (int i = 0; i < n; i++) {
            fires.get(i).destroy();
        }
        fires.clear();
    }
}
