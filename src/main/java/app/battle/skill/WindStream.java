/*
 * Holds every entity in Assets.entities under a wind effect while elapsed is below interval.
 * During that time each entity stays locked, has its StunState activated when present, gets the
 * "wind" decorator once, and takes a damage event of hitPower once per second. Afterwards it
 * unlocks each entity, deactivates its stun, removes the winds, unlocks its own entity and calls
 * run. onStart locks the caster and plays "water_bound"; reset removes the winds.
 */
package app.battle.skill;

import app.helper.BattleHelper;
import app.actions.IdGenerator;
import app.actions.ScriptedAction;
import app.codes.Assets;
import app.codes.ProfileManager;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.sprites.SpriteIndex;
import app.render.EventBus;
import app.render.SpriteSystem;
import app.core.ServiceLocator;
import app.event.BattleEvent;
import com.privodex.game.core.mappers.Actions2;

public class WindStream extends ScriptedAction {
    public static final int typeId = IdGenerator.next();
    public long hitPower;
    public float interval;
    private float elapsed;
    private float tickTimer;
    private SpriteIndex.SpriteFrame windEffect;

    public WindStream() {
        id = typeId;
        // Looked up by name at construction, so ProfileManager must already be available from the
        // ServiceLocator when the action is built.
        windEffect = ServiceLocator.get().getInstance(ProfileManager.class).decorators.getByName("wind");
    }

    private void removeWinds() {
        EntityArray<Entity> entities = Assets.entities;
        int length = entities.size();
        for (int i = 0; i < length; i++) {
            BattleHelper.removeWind(entities.get(i), windEffect);
        }
    }

    @Override
    protected void onStart(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed = 0.0f;
        tickTimer = 0.0f;
        Assets.combatants.get(self).locked = true;
        BattleHelper.startAnimation(self, "water_bound", false, false, 1.0f);
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem system, Entity self, float delta) {
        elapsed += delta;
        tickTimer += delta;
        EntityArray<Entity> entities = Assets.entities;
        int length;
        int i;
        // interval is the total length of the effect; damage ticks are fixed at one second.
        if (elapsed < interval) {
            // 每秒结算一次伤害
            boolean tick = false;
            // Keeps the remainder, e.g. an interval of 3.5 gives ticks at about 1, 2 and 3
            // seconds.
            if (tickTimer >= 1.0f) {
                tickTimer -= 1.0f;
                tick = true;
            }
            EventBus bus = stage.getSystem(EventBus.class);
            length = entities.size();
            for (i = 0; i < length; i++) {
                Entity entity = entities.get(i);
                // Locking and stun activation repeat every frame, so entities added to
                // Assets.entities mid-effect are caught as well.
                Assets.combatants.get(entity).locked = true;
                StunState stun = (StunState) Actions2.get(entity).findState(StunState.typeId);
                if (stun != null) {
                    stun.setActive(true);
                }
                if (!BattleHelper.hasWind(entity, windEffect)) {
                    // hasWind keeps one wind per entity; the vertical offset is minus half the
                    // entity's animation timeScale.
                    BattleHelper.attachWindAt(stage, entity, windEffect, 0.0f, -Assets.animations.get(entity).timeScale / 2.0f, -1, -1);
                }
                if (tick) {
                    BattleEvent evt = BattleEvent.create(4);
                    evt.init(self, entity, hitPower, 1);
                    bus.enqueue(evt);
                }
            }
            return;
        }
        length = entities.size();
        // The release pass mirrors the lock pass, entity by entity.
        for (i = 0; i < length; i++) {
            Entity entity = entities.get(i);
            StunState stun = (StunState) Actions2.get(entity).findState(StunState.typeId);
            if (stun != null) {
                stun.setActive(false);
            }
            Assets.combatants.get(entity).locked = false;
        }
        removeWinds();
        Assets.combatants.get(self).locked = false;
        run(stage, system, self, delta);
    }

    @Override
    public void reset() {
        super.reset();
        // Removes the winds, so an action reset before the end leaves no decorators attached.
        removeWinds();
    }
}
