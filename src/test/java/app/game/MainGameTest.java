package app.game;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import app.codes.Achievements;
import app.codes.GameAssets;
import app.codes.PlatformServices;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.pay.AnimationPlayer;
import app.testing.GameFixture;
import app.testing.HeadlessAssets;
import app.ui.dialog.ConfirmDialog;
import b.f.a.a.screens.GameStage;
import b.f.a.a.screens.IntroScreen;
import b.f.a.a.screens.LoadingScreen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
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
    private static final PlatformServices platform = mock(PlatformServices.class);
    private static MainGame game;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        HeadlessAssets.start();
        ProfileManager.clearSave();
        Achievements.setState(0);
        game = startToTheGameFrame();
    }

    @AfterClass
    public static void clearSave() {
        ProfileManager.clearSave();
    }

    private static void frames(MainGame game, int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    /** Clicks the first actor under root that carries a listener of the named class. */
    private static void click(Group root, String listenerClass) {
        for (Actor actor : root.getChildren()) {
            for (EventListener listener : actor.getListeners()) {
                if (listener.getClass().getSimpleName().equals(listenerClass)) {
                    ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
                    return;
                }
            }
            if (actor instanceof Group) click((Group) actor, listenerClass);
        }
    }

    /** From create(): the loading screen loads, a key shows the intro, skipping it reaches the game frame. */
    private static MainGame startToTheGameFrame() {
        MainGame game = new MainGame(platform);
        game.create();
        assertTrue(game.getScreenManager().getCurrentFrame() instanceof LoadingScreen);
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        for (int i = 0; i < 500 && !assets.isFinished(); i++) game.render();
        assertTrue(assets.isFinished());
        frames(game, 60); // the progress bar fades out, then a key starts
        game.getScreenManager().getCurrentFrame().keyDown(Input.Keys.ENTER); // as a tap does (touches need a screen size)
        frames(game, 120);
        assertTrue(game.getScreenManager().getCurrentFrame() instanceof IntroScreen);
        assertTrue(game.initialized);
        click(game.getScreenManager().getCurrentFrame().getRoot(), "SkipClickListener");
        frames(game, 120);
        return game;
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
        Application app = Gdx.app;
        Gdx.app = spy(app);
        doNothing().when(Gdx.app).exit();
        try {
            game.getScreen().getInputMultiplexer().keyUp(Input.Keys.BACK);
            Dialog dialog = find(game.getScreen().getRoot(), ConfirmDialog.class);
            assertNotNull(dialog);
            for (Actor button : dialog.getButtonTable().getChildren()) {
                if (((TextButton) button).getText().toString().equals(AnimationPlayer.getText("text_ok"))) ((TextButton) button).toggle();
            }
            verify(Gdx.app).exit();
            verify(platform).exitGame();
        } finally {
            Gdx.app = app;
        }
    }

    private static <T> T find(Group root, Class<T> type) {
        for (Actor actor : root.getChildren()) {
            if (type.isInstance(actor)) return type.cast(actor);
            if (actor instanceof Group) {
                T found = find((Group) actor, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
