/*
 * Runs BuffSystem on a bare Stage2 with a buff that counts its calls. This pins down how applying,
 * drawing, refreshing and acting happen across passes. After one pass and a second apply of the
 * same kind, the first buff has been drawn once, refreshed once and has not acted. The next pass
 * acts once, and a further pass does not act again.
 */
package app.battle;

import static org.junit.Assert.*;

import app.actions.ActionBase;
import app.ecs.Entity;
import app.ecs.Stage2;
import com.badlogic.gdx.utils.Pools;
import org.junit.Test;

/** The driver of the ActionBase buffs on a real world. */
public class BuffSystemTest {

    /**
     * canRun adds each delta to elapsed and turns true once elapsed passes duration; a refresh
     * resets elapsed to 0.
     */
    public static class Timed extends ActionBase {
        int draws, acts, refreshes;

        public Timed() {
            // Every Timed has kind 7, so the second apply counts as the same buff.
            kind = 7;
        }

        @Override public void actWith(Stage2 s, Entity e, ActionBase next) { refreshes++; elapsed = 0; }
        @Override public void act(Stage2 s, Entity e, float d) { acts++; }
        @Override public void draw(Stage2 s, Entity e, float d) { draws++; }
        @Override public boolean canRun(Stage2 s, Entity e, float d) { elapsed += d; return elapsed > duration; }
    }

    @Test
    public void aBuffRunsUntilItsTimeIsOverAndTheSameKindAgainRefreshesIt() {
        Stage2 world = new Stage2();
        BuffSystem buffs = world.addSystem(new BuffSystem());
        world.initialize();
        Entity unit = world.createEntity();
        Timed first = Pools.obtain(Timed.class);
        first.duration = 1;
        buffs.apply(unit, first);
        world.delta = 0.6f;
        world.process();
        // This second buff of the same kind should refresh the first rather than run beside it.
        buffs.apply(unit, Pools.obtain(Timed.class));
        world.process();
        assertEquals(1, first.draws);
        assertEquals(1, first.refreshes);
        assertEquals(0, first.acts);
        world.process();
        assertEquals(1, first.acts);
        // act does not run a second time.
        world.process();
        assertEquals(1, first.acts);
    }
}
