package app.codes;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import app.client.core.ui.Frame;
import app.core.ServiceLocator;
import app.ui.transition.SlideFromLeft;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import java.nio.IntBuffer;
import org.junit.BeforeClass;
import org.junit.Test;

/** Frame switching on the headless backend, with GL a mock that reports shaders compiled. */
public class ScreenManagerTest {

    @BeforeClass
    public static void headless() {
        if (!(Gdx.app instanceof HeadlessApplication)) new HeadlessApplication(new ApplicationAdapter() {});
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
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
        screens.transition(SlideFromLeft.create(incoming, outgoing, 500, Linear.INOUT));

        screens.getCurrentFrame().act(0.25f);
        screens.getCurrentFrame().draw();
        assertEquals(-640, incoming.getRoot().getX(), 20);
        assertEquals(640, outgoing.getRoot().getX(), 20);
        assertFalse(left[0]);

        screens.getCurrentFrame().act(0.3f);
        assertSame(incoming, screens.getCurrentFrame());
        assertTrue(left[0]);
        assertEquals(0, incoming.getRoot().getX(), 0);
        assertEquals(0, outgoing.getRoot().getX(), 0);
    }
}
