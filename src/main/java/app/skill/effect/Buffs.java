/*
 * Builds three pooled timed effects on a combatant that share one lifecycle: draw starts the
 * effect and clears elapsed, canRun adds each frame's dt and returns true once elapsed passes
 * duration, act reverses draw's changes, and actWith restarts the clock when handed another
 * effect. Root locks the unit and hurts it per tick, Slow lowers resistBonus and shows an icon,
 * and Leech spreads its damage over whole seconds.
 */
package app.skill.effect;

import app.actions.ActionBase;
import app.actions.IdGenerator;
import app.codes.Assets;
import app.codes.EffectFactory;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.helper.BattleHelper;
import com.badlogic.gdx.utils.Pools;
import com.privodex.game.core.Mappers;

/**
 * The buffs spells put on the units they hit (applied with BattleHelper.applyBuff): a root, a slow and a leech.
 */
public class Buffs {

    /** Root: the unit is held (locked) for seconds and takes damage every tick seconds. */
    public static ActionBase create(float seconds, float tick, long damage) {
        // Pooled instances are reused, so every field that canRun reads, apart from elapsed, is
        // set here; draw resets elapsed.
        Root root = Pools.obtain(Root.class);
        root.duration = seconds;
        root.tick = tick;
        root.damage = damage;
        return root;
    }

    /** Slow: the unit's move speed drops by amount for seconds, with the icon over it. */
    public static ActionBase createNamed(float seconds, float amount, String icon) {
        Slow slow = Pools.obtain(Slow.class);
        slow.duration = seconds;
        slow.amount = amount;
        slow.icon = icon;
        return slow;
    }

    /** Leech: the unit loses amount over seconds, a share each second. */
    public static ActionBase createTimed(float seconds, long amount) {
        Leech leech = Pools.obtain(Leech.class);
        leech.duration = seconds;
        leech.amount = amount;
        return leech;
    }

    /** See create. */
    public static class Root extends ActionBase {
        /**
         * Each effect class takes its own id once, when the class loads, and its constructor
         * copies it into kind.
         */
        public static final int typeId = IdGenerator.next();
        public float tick;
        public long damage;

        public Root() {
            kind = typeId;
        }

        @Override
        public void draw(Stage2 stage, Entity o, float dt) {
            elapsed = 0;
            Assets.combatants.get(o).locked = true;
        }

        @Override
        public boolean canRun(Stage2 stage, Entity o, float dt) {
            // Damage lands when this frame crosses a multiple of tick: with tick 0.5, elapsed 0.4
            // and dt 0.2 the indices are 1 and 0, so it hits. A frame that crosses several
            // multiples still hits only once.
            if ((int) ((elapsed + dt) / tick) > (int) (elapsed / tick)) {
                BattleHelper.applyDamage(stage, o, damage);
            }
            elapsed += dt;
            return elapsed > duration;
        }

        @Override
        public void act(Stage2 stage, Entity o, float dt) {
            Assets.combatants.get(o).locked = false;
        }

        @Override
        public void actWith(Stage2 stage, Entity o, ActionBase other) {
            elapsed = 0;
        }
    }

    /** See createNamed. */
    public static class Slow extends ActionBase {
        public static final int typeId = IdGenerator.next();
        public float amount;
        public String icon;
        private Entity iconEntity;

        public Slow() {
            kind = typeId;
        }

        @Override
        public void draw(Stage2 stage, Entity o, float dt) {
            elapsed = 0;
            // act adds the same amount back, so changing amount while the effect runs would leave
            // resistBonus off.
            Assets.combatants.get(o).resistBonus -= amount;
            iconEntity = EffectFactory.create(stage, -1000, -1000, icon, 32, 32, 34);
            Mappers.Cooldowns.get(o).attach(iconEntity);
        }

        @Override
        public boolean canRun(Stage2 stage, Entity o, float dt) {
            elapsed += dt;
            return elapsed > duration;
        }

        @Override
        public void act(Stage2 stage, Entity o, float dt) {
            Assets.combatants.get(o).resistBonus += amount;
            Mappers.Cooldowns.get(o).detach(iconEntity);
            iconEntity.destroy();
        }

        @Override
        public void actWith(Stage2 stage, Entity o, ActionBase other) {
            // Restarts the duration only; the other Slow's amount is ignored, so resistBonus is
            // lowered just once.
            elapsed = 0;
        }
    }

    /** See createTimed. */
    public static class Leech extends ActionBase {
        public static final int typeId = IdGenerator.next();
        public long amount;

        public Leech() {
            kind = typeId;
        }

        @Override
        public void draw(Stage2 stage, Entity o, float dt) {
            elapsed = 0;
        }

        @Override
        public boolean canRun(Stage2 stage, Entity o, float dt) {
            // One hit per whole second crossed, each for amount/duration truncated: 100 over 3 s
            // gives 33 per hit, and three hits make 99 in all.
            if ((int) (elapsed + dt) > (int) elapsed) {
                BattleHelper.applyDamage(stage, o, (long) (amount / duration));
            }
            elapsed += dt;
            return elapsed > duration;
        }

        @Override
        public void act(Stage2 stage, Entity o, float dt) {
        }

        @Override
        public void actWith(Stage2 stage, Entity o, ActionBase other) {
            elapsed = 0;
            // other must be a Leech. Its amount is added and the clock restarts with the same
            // duration, so the per-second hit grows: 100 plus 100 over 3 s hits for 66.
            amount += ((Leech) other).amount;
        }
    }
}
