package app.game;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import app.codes.GameAssets;
import app.codes.PlatformServices;
import app.core.ServiceLocator;
import app.testing.HeadlessAssets;
import b.f.a.a.screens.LoadingScreen;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start on the headless backend (GL a mock that reports shaders compiled; internal files from assets/). */
public class MainGameTest {

    @BeforeClass
    public static void headless() {
        HeadlessAssets.start();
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
