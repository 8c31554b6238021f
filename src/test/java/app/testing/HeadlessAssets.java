package app.testing;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.GL20;
import java.io.File;
import java.nio.IntBuffer;

/**
 * The headless backend with a GL mock that reports shaders compiled, frames of 1/60 s; internal files found in assets/
 * come from there.
 */
public final class HeadlessAssets {

    public static void start() {
        if (!(Gdx.app instanceof HeadlessApplication)) new HeadlessApplication(new ApplicationAdapter() {});
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        if (!mockingDetails(Gdx.graphics).isSpy()) {
            // Frames the tests render take 1/60 s each, whatever the backend's own loop measures under load.
            Graphics graphics = spy(Gdx.graphics);
            doReturn(1 / 60f).when(graphics).getDeltaTime();
            Gdx.graphics = graphics;
        }
        if (!mockingDetails(Gdx.files).isSpy()) {
            Files files = spy(new HeadlessFiles()); // another test may have left a mock in Gdx.files
            doAnswer(i -> {
                File file = new File("assets", i.<String>getArgument(0));
                return file.exists() ? new HeadlessFileHandle(file, Files.FileType.Internal) : i.callRealMethod();
            }).when(files).internal(anyString());
            Gdx.files = files;
        }
    }
}
