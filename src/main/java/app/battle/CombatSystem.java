package app.battle;

import app.battle.state.PlayerState2;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.core.ServiceLocator;
import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import app.entity.Health;
import app.entity.Position;
import app.entity.Velocity;
import app.event.BattleEvent;
import app.helper.BattleHelper;
import app.render.EventBus;
import battle.component.Combatant;
import com.privodex.game.core.Mappers;
import engine.Family;
import engine.system.IteratingSystem;

/**
 * The fight of the units (Combatant, Position, Health). Monsters (a monster or boss equip source) walk left along
 * their fight line (Combatant.side) at moveSpeed px per 1/60 s (a slow, Combatant.resistBonus, takes off its share of
 * frameDelay) and strike the first player unit of their line within reach (leashRange plus a body of 40 px), or the
 * hero once they reach it. Line units strike the nearest monster of their line within reach; the hero strikes the
 * front monster of any line, with PlayerState2's hero damage. A unit strikes at most once every frameDelay ms
 * (Combatant.timer counts down); a locked or pushed unit (Combatant.knockback seconds) does nothing.
 */
public class CombatSystem extends IteratingSystem {

    static final float BODY = 40f;
    /** The hero strikes from anywhere on the field. */
    static final float HERO_REACH = 1400f;

    public CombatSystem() {
        super(Family.all(Combatant.class, Position.class, Health.class));
    }

    @Override
    protected void processEntity(Entity entity) {
        Combatant combatant = Assets.combatants.get(entity);
        float delta = engine.delta;
        if (combatant.knockback > 0) {
            combatant.knockback -= delta;
            if (combatant.knockback <= 0) {
                Velocity velocity = Mappers.Velocities.get(entity);
                if (velocity != null) {
                    velocity.setZero();
                }
            }
            return;
        }
        if (combatant.locked || !Mappers.Healths.get(entity).isAlive()) {
            return;
        }
        combatant.timer -= delta * 1000f;
        Position position = Mappers.Positions.get(entity);
        if (entity == DebugFlags.hero) {
            Entity target = front(Assets.monsters, position.x, HERO_REACH);
            if (target != null && combatant.timer <= 0) {
                PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
                combatant.timer = combatant.frameDelay;
                state.tickAttack();
                strike(entity, target, state.computeFinalDamage());
            }
        } else if (combatant.hasMonster() || combatant.hasEquip()) {
            Entity target = nearest(Assets.defaultTargets, combatant.side, position.x, combatant.leashRange + BODY, true);
            Entity hero = DebugFlags.hero;
            if (target == null && hero != null && hero.id != -1
                    && position.x - Mappers.Positions.get(hero).x <= combatant.leashRange + BODY) {
                target = hero;
            }
            if (target == null) {
                position.x -= combatant.moveSpeed * 60f * Math.max(0f, 1f + combatant.resistBonus / Math.max(1, combatant.frameDelay)) * delta;
            } else if (combatant.timer <= 0) {
                combatant.timer = combatant.frameDelay;
                strike(entity, target, (long) combatant.rollDamage());
            }
        } else {
            Entity target = nearest(Assets.monsters, combatant.side, position.x, combatant.leashRange + BODY, false);
            if (target != null && combatant.timer <= 0) {
                combatant.timer = combatant.frameDelay;
                strike(entity, target, (long) combatant.rollDamage());
            }
        }
    }

    private void strike(Entity attacker, Entity target, long damage) {
        BattleHelper.startAnimation(attacker, Assets.combatants.get(attacker).attackAnimation, false, true, 1f);
        BattleEvent event = BattleEvent.create(4);
        event.init(attacker, target, damage, 0);
        engine.getSystem(EventBus.class).enqueue(event);
    }

    /** The monster with the smallest x within reach of x, or null. */
    private Entity front(EntityArray<Entity> monsters, float x, float reach) {
        Entity front = null;
        for (int i = 0; i < monsters.size(); i++) {
            Entity monster = monsters.get(i);
            float mx = Mappers.Positions.get(monster).x;
            if (Math.abs(mx - x) <= reach && (front == null || mx < Mappers.Positions.get(front).x)) {
                front = monster;
            }
        }
        return front;
    }

    /** The nearest unit of the list on the line within reach, only those on the left when leftOnly. */
    private Entity nearest(EntityArray<Entity> units, int side, float x, float reach, boolean leftOnly) {
        Entity nearest = null;
        float best = reach;
        for (int i = 0; i < units.size(); i++) {
            Entity unit = units.get(i);
            Combatant combatant = Assets.combatants.getSafe(unit);
            if (unit == DebugFlags.hero || combatant == null || combatant.side != side) {
                continue;
            }
            float d = x - Mappers.Positions.get(unit).x;
            if (!leftOnly) {
                d = Math.abs(d);
            }
            if (d >= 0 && d <= best) {
                best = d;
                nearest = unit;
            }
        }
        return nearest;
    }
}
