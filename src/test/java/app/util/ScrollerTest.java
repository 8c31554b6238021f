/*
 * Exercises Scroller's fling and startScroll with no interpolator. The fling checks the final
 * position and the duration for a given speed, how the travel is clamped to the bounds, and that
 * finish jumps to the end. The scroll with zero duration must land on its target at the first
 * update.
 */
package app.util;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.Mockito;

public class ScrollerTest {

    @BeforeClass
    public static void graphics() {
        // Scroller reads Gdx.graphics, and a bare mock returns 0 for every numeric query.
        Gdx.graphics = Mockito.mock(Graphics.class);
    }

    @Test
    public void flingTravelsWithItsSpeedAndStopsAtTheBounds() {
        Scroller scroller = new Scroller(null, false);
        // at 2000 px/s the spline gives 800 px in one second
        scroller.fling(0, 0, 2000, 0, 0, 2000, 0, 0);
        assertEquals(800, scroller.getFinalX());
        assertEquals(1000, scroller.getDuration());
        assertFalse(scroller.isFinished());

        scroller.fling(1000, 0, -2000, 0, 0, 2000, 0, 0);
        // Going the other way from 1000 at the same speed covers the same 800 px and stops at 200.
        assertEquals(200, scroller.getFinalX());

        scroller.fling(0, 0, 2000, 0, 0, 500, 0, 0);
        // The 800 px of travel is clamped to the maximum of 500.
        assertEquals(500, scroller.getFinalX());
        scroller.finish();
        assertTrue(scroller.isFinished());
        assertEquals(500, scroller.getCurrX());
    }

    @Test
    public void scrollOfNoDurationEndsOnItsTarget() {
        Scroller scroller = new Scroller(null, false);
        scroller.startScroll(10, 20, 30, -5, 0);
        // The first update reports movement and lands on start plus delta, 10 + 30 and 20 - 5. The
        // update after that returns false.
        assertTrue(scroller.update());
        assertEquals(40, scroller.getCurrX());
        assertEquals(15, scroller.getCurrY());
        assertTrue(scroller.isFinished());
        assertFalse(scroller.update());
    }
}
