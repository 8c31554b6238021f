package app.game;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import app.codes.GameAssets;
import app.codes.PlatformServices;
import app.core.ServiceLocator;
import b.f.a.a.screens.LoadingScreen;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.graphics.GL20;
import java.io.File;
import java.nio.IntBuffer;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start on the headless backend (GL a mock that reports shaders compiled; internal files from assets/). */
public class MainGameTest {

    @BeforeClass
    public static void headless() {
        if (!(Gdx.app instanceof HeadlessApplication)) new HeadlessApplication(new ApplicationAdapter() {});
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Files files = spy(Gdx.files);
        doAnswer(call -> new HeadlessFileHandle(new File("assets", call.<String>getArgument(0)), Files.FileType.Internal))
                .when(files).internal(anyString());
        Gdx.files = files;
    }

    @Test
    public void createShowsTheLoadingScreenWhichLoadsTheAssets() {
        MainGame game = new MainGame(mock(PlatformServices.class));
        game.create();
        assertTrue(game.getScreenManager().getCurrentFrame() instanceof LoadingScreen);
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        for (int i = 0; i < 500 && !assets.isFinished(); i++) game.render();
        assertTrue(assets.isFinished());
    }
}
