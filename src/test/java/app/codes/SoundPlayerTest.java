/*
 * Checks SoundPlayer's retry of a sound whose play fails, using a mocked Graphics to set the frame
 * rate. play returns -1 on every call, libGDX's failure value, so the retry count can be counted
 * on the mock.
 */
package app.codes;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.Sound;
import org.junit.Test;

public class SoundPlayerTest {

    @Test
    public void aFailedPlayIsRetriedEvery50MillisUpTo30PlaysAndNoneAtLowFps() throws Exception {
        Graphics graphics = Gdx.graphics;
        Gdx.graphics = mock(Graphics.class);
        try {
            Sound sound = mock(Sound.class);
            when(sound.play(anyFloat())).thenReturn(-1L);
            SoundPlayer player = new SoundPlayer();
            // At 25 fps the call adds no retries, so all 30 plays counted below come from the 60
            // fps call.
            when(Gdx.graphics.getFramesPerSecond()).thenReturn(25);
            player.play(sound, 0.5f);
            when(Gdx.graphics.getFramesPerSecond()).thenReturn(60);
            long start = System.nanoTime();
            player.play(sound, 0.5f);
            verify(sound, timeout(5000).times(30)).play(0.5f);
            // 30 plays with 50 ms between each mean 29 gaps, at least 1.45 seconds.
            assertTrue(System.nanoTime() - start >= 29 * 50_000_000L);
            // After a further 200 ms the count is still 30, so retrying stops at 30 plays.
            Thread.sleep(200);
            verify(sound, times(30)).play(anyFloat());
        } finally {
            Gdx.graphics = graphics;
        }
    }
}
