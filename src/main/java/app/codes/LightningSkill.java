/*
 * Timed strike action: every interval seconds it picks a random entity from targets and triggers
 * that entity's ChargeSkill, or else pushes a 0.2-second delay action onto it. It then spawns a
 * lightning effect over the entity, dispatches a type-4 BattleEvent carrying damageSource, and
 * plays the hit sound. This repeats until duration seconds have passed, and then the action's
 * entity is destroyed. The caller fills in the public fields before the action starts.
 */
package app.codes;

import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.event.BattleEvent;
import app.battle.skill.ChargeSkill;
import app.battle.skill.PooledEffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.entity.StateStack;
import app.helper.BattleHelper;
import app.render.EventBus;
import app.render.SpriteSystem;
import app.core.ServiceLocator;
import com.badlogic.gdx.math.MathUtils;
import battle.component.AnimationPlayer;
import com.privodex.game.core.mappers.Actions2;
import com.privodex.game.core.mappers.Positions;

public class LightningSkill extends ScriptedAction {
    public static final int SKILL_TYPE = IdGenerator.next();
    public float duration;
    private float timer;

    public float interval;

    public int level = 1;

    public float delayOffset;

    public long damageSource;

    public int targetCount;

    public EntityArray<Entity> targets;

    private float pending;

    public LightningSkill() {
        id = SKILL_TYPE;
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem spriteSystem, Entity me, float dt) {
        timer = 0;
        // The first strike waits delayOffset seconds. With interval 0.5 and delayOffset 0.2,
        // pending starts at 0.3 and reaches 0.5 after 0.2 s; with a delayOffset of 0, the first
        // strike comes on the first update.
        pending = interval - delayOffset;
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem spriteSystem, Entity me, float dt) {
        timer += dt;
        pending += dt;
        // This is checked before striking, so no strike happens on the frame the lifetime runs
        // out.
        if (timer >= duration) {
            me.destroy();
        } else {
            if (pending >= interval) {
                // Subtracting keeps the remainder, so strikes stay on the interval grid. At most
                // one strike happens per frame, and the interval is used up even when targets is
                // null or empty.
                pending -= interval;

                if (targets != null && targets.size() > 0) {
                    // MathUtils.random(int) includes its bound, so passing size minus one can
                    // return every valid index.
                    Entity sufferer = targets.get(MathUtils.random(targets.size() - 1));
                    Position p = Positions.get(sufferer);
                    AnimationPlayer ap = Assets.animations.get(sufferer);
                    StateStack actions = Actions2.get(sufferer);
                    ChargeSkill charge = (ChargeSkill) actions.findState(ChargeSkill.TYPE);
                    if (charge != null) {
                        charge.trigger();
                    } else {
                        actions.push(PooledEffectFactory.createDelayAction(0.2f));
                    }
                    // Only a level of exactly 2 selects the red effect; any other value uses the
                    // default one.
                    if (level == 2) {
                        EffectFactory.spawn(stage, p.x, p.y - ap.timeScale / 2, "fx_lightning_red", 216, 260, 18, 0.1f, 0.4f, null);
                    } else {
                        EffectFactory.spawn(stage, p.x, p.y - ap.timeScale / 2, "fx_lightning1", 216, 260, 18, 0.1f, 0.4f, null);
                    }
                    BattleEvent event = BattleEvent.create(4);
                    event.init(me, sufferer, damageSource, 1);
                    stage.getSystem(EventBus.class).dispatch(event);
                    BattleHelper.play(targetCount, damageSource);
                    ServiceLocator.get().getInstance(MusicPlayer.class).playSfx(SoundFiles.HIT_LIGHTNING);
                }
            }
        }
    }
}
