/*
 * Starts the whole game once on a headless backend with a mocked PlatformServices. It checks the
 * frames shown after start and how the back key leads to exit. The game is built in @BeforeClass
 * and shared by both tests, so they see one state; @AfterClass removes the save the run wrote.
 */
package app.game;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import app.codes.Achievements;
import app.codes.PlatformServices;
import app.codes.ProfileManager;
import app.pay.AnimationPlayer;
import app.testing.GameFixture;
import app.ui.dialog.ConfirmDialog;
import b.f.a.a.screens.GameStage;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The start on the headless backend (GL a mock that reports shaders compiled; internal files from assets/), behind the
 * keys: one program, started once, as the game keeps its services in static holders.
 */
public class MainGameTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    /**
     * A Mockito mock, so that exitGame can be verified after the exit dialog is confirmed.
     */
    private static final PlatformServices platform = mock(PlatformServices.class);
    private static MainGame game;

    @BeforeClass
    public static void start() throws Exception {
        // The headless backend is started first, given the temporary folder, since startGame needs
        // it running.
        GameFixture.startHeadless(folder.getRoot());
        game = GameFixture.startGame(platform);
    }

    @AfterClass
    public static void clearSave() {
        ProfileManager.clearSave();
    }

    @Test
    public void startGoesFromLoadingThroughTheIntroToTheGameFrameWithItsHud() {
        assertTrue(game.getScreenManager().getCurrentFrame() instanceof GameStage);
        assertSame(game.getScreen(), game.getScreenManager().getCurrentFrame());
        assertTrue(game.getHud().hasParent());
        assertTrue(game.getMainMenu().mainMenu.hasParent()); // the menu between battles, with its start button
        assertTrue(Achievements.isUnlocked(256)); // the first start
    }

    @Test
    public void backKeyOnTheGameFrameOffersTheExitDialogWhoseConfirmQuits() {
        // verify(Gdx.app) needs Gdx.app to be a spy. The previous application is kept and put back
        // in finally, so later tests do not see the spy.
        Application app = GameFixture.spyApp();
        try {
            game.getScreen().getInputMultiplexer().keyUp(Input.Keys.BACK);
            Dialog dialog = GameFixture.find(game.getScreen().getRoot(), ConfirmDialog.class);
            assertNotNull(dialog);
            // Toggling the button whose text equals the localized OK text fires its change
            // listener, as a tap would.
            for (Actor button : dialog.getButtonTable().getChildren()) {
                if (((TextButton) button).getText().toString().equals(AnimationPlayer.getText("text_ok"))) ((TextButton) button).toggle();
            }
            // Confirming must both end the libGDX application and tell the platform to exit.
            verify(Gdx.app).exit();
            verify(platform).exitGame();
        } finally {
            Gdx.app = app;
        }
    }
}
