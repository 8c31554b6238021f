/*
 * Runs a frame transition through the ScreenManager from ServiceLocator and checks both frames
 * part way through the slide and after it ends. The outgoing frame records its exit call in a
 * flag, so the test can see exit happen only when the slide has finished.
 */
package app.codes;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import app.client.core.ui.Frame;
import app.core.ServiceLocator;
import app.testing.HeadlessAssets;
import app.ui.transition.SlideFromLeft;
import aurelienribon.tweenengine.equations.Linear;
import org.junit.BeforeClass;
import org.junit.Test;

/** Frame switching on the headless backend, with GL a mock that reports shaders compiled. */
public class ScreenManagerTest {

    @BeforeClass
    public static void headless() {
        HeadlessAssets.start();
    }

    @Test
    public void slideRunsToItsEndThenTheIncomingFrameIsCurrentAndBothAreRestored() {
        ScreenManager screens = ServiceLocator.get().getInstance(ScreenManager.class);
        boolean[] left = new boolean[1];
        Frame outgoing = new Frame() {
            @Override
            public void exit() {
                left[0] = true;
            }
        };
        Frame incoming = new Frame();
        screens.setFrame(outgoing);
        // A 500-long slide with a linear ease, from the outgoing frame to the incoming one.
        screens.transition(SlideFromLeft.create(incoming, outgoing, 500, Linear.INOUT));

        screens.getCurrentFrame().act(0.25f);
        screens.getCurrentFrame().draw();
        // Mid-slide the two roots are 640 to either side of zero, within 20 pixels, and the
        // outgoing frame has not been exited yet.
        assertEquals(-640, incoming.getRoot().getX(), 20);
        assertEquals(640, outgoing.getRoot().getX(), 20);
        assertFalse(left[0]);

        // A further 0.3 seconds takes the total to 0.55, past the end of the slide.
        screens.getCurrentFrame().act(0.3f);
        assertSame(incoming, screens.getCurrentFrame());
        assertTrue(left[0]);
        // Once the slide ends, the incoming frame is current and both roots are back at x 0, so
        // neither keeps the slide's offset.
        assertEquals(0, incoming.getRoot().getX(), 0);
        assertEquals(0, outgoing.getRoot().getX(), 0);
    }
}
