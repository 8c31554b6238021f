package app.battle.skill;

import app.actions.ScriptedAction;
import app.codes.Assets;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.ecs.utils.EntityArray;
import app.entity.Position;
import app.entity.SpriteStyle;
import app.entity.Velocity;
import app.event.BattleEvent;
import app.render.EventBus;
import app.render.SpriteSystem;
import battle.component.Combatant;
import com.privodex.game.core.Mappers;

/**
 * Base of the pooled battle actions of PooledEffectFactory: counts the seconds since its start and, once step says
 * it is done, ends (popped from its StateStack and back to its pool). Float times are seconds, long times
 * milliseconds after the start.
 */
public abstract class PooledAction extends ScriptedAction {

    protected float elapsed;
    /** Where the entity stood when mark was called. */
    protected float startX, startY;

    @Override
    protected void onStart(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        elapsed = 0f;
        begin(stage, entity);
    }

    @Override
    public void onUpdate(Stage2 stage, SpriteSystem renderer, Entity entity, float delta) {
        elapsed += delta;
        if (step(stage, entity, delta)) {
            run(stage, renderer, entity, delta);
        }
    }

    /** Runs once at the start; nothing here. */
    protected void begin(Stage2 world, Entity entity) {
    }

    /** One frame; true when the action is done. */
    protected abstract boolean step(Stage2 world, Entity entity, float delta);

    /** Notes where the entity stands now as startX, startY. */
    protected void mark(Entity entity) {
        startX = pos(entity).x;
        startY = pos(entity).y;
    }

    protected long millis() {
        return (long) (elapsed * 1000);
    }

    /** True on the frame that completes another period of ms milliseconds. */
    protected boolean every(long ms, float delta) {
        return ms > 0 && millis() / ms > (long) ((elapsed - delta) * 1000) / ms;
    }

    protected static Position pos(Entity entity) {
        return Mappers.Positions.get(entity);
    }

    protected static SpriteStyle sprite(Entity entity) {
        return Mappers.Bodies.get(entity);
    }

    protected static Velocity velocity(Entity entity) {
        return Mappers.Velocities.get(entity);
    }

    /** Stops the entity's motion, if it has any. */
    protected static void halt(Entity entity) {
        Velocity velocity = Mappers.Velocities.get(entity);
        if (velocity != null) {
            velocity.setZero();
        }
    }

    /** Moves p towards (x, y) by at most step; true once there. */
    protected static boolean approach(Position p, float x, float y, float step) {
        float dx = x - p.x, dy = y - p.y, d = (float) Math.sqrt(dx * dx + dy * dy);
        if (d <= step) {
            p.x = x;
            p.y = y;
            return true;
        }
        p.x += dx / d * step;
        p.y += dy / d * step;
        return false;
    }

    /** The attack of the unit's Combatant; 0 when it has none. */
    protected static long attack(Entity entity) {
        Combatant combatant = Assets.combatants.getSafe(entity);
        return combatant == null ? 0 : (long) combatant.getAttack();
    }

    /** A hit (BattleEvent 4, hit type 1) of amount from source on target. */
    protected static void hit(Stage2 stage, Entity source, Entity target, long amount) {
        hit(stage, source, target, amount, 1);
    }

    /** A hit (BattleEvent 4) of amount from source on target, of hitType. */
    protected static void hit(Stage2 stage, Entity source, Entity target, long amount, int hitType) {
        BattleEvent event = BattleEvent.create(4);
        event.init(source, target, amount, hitType);
        stage.getSystem(EventBus.class).dispatch(event);
    }

    /** Hits every live target within the w x h box centred on (x, y); returns how many. */
    protected static int hitIn(Stage2 stage, Entity source, EntityArray<Entity> targets, float x, float y, float w, float h, long amount) {
        int count = 0;
        for (int i = 0; i < targets.size(); i++) {
            Entity target = targets.get(i);
            Position p = pos(target);
            if (target.id != -1 && Math.abs(p.x - x) <= w / 2 && Math.abs(p.y - y) <= h / 2) {
                hit(stage, source, target, amount);
                count++;
            }
        }
        return count;
    }
}
