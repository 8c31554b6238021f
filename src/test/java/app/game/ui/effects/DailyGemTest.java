package app.game.ui.effects;

import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import app.battle.state.PlayerData;
import app.codes.Achievements;
import app.codes.GameAssets;
import app.codes.GameConfig;
import app.codes.PlatformServices;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.game.MainGame;
import app.pay.AnimationPlayer;
import app.server.ServerConfig;
import app.testing.GameFixture;
import app.testing.HeadlessAssets;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import stub.server.GameServerStub;

/**
 * The daily gem from the HUD top bar's hero button, on the started program (behind the keys), against the server
 * stand-in.
 */
public class DailyGemTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static GameServerStub server;
    static MainGame game;
    static GameScreen bar;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        HeadlessAssets.start();
        ServerConfig.setSignKey("signkey8");
        ServerConfig.setCipherKey("cipher");
        server = new GameServerStub().start(0);
        GameConfig.SERVER_URL = GameConfig.SERVER_URL.replaceFirst("^http://[^/]+", server.getUrl());
        ProfileManager.clearSave();
        Achievements.setState(0);
        game = new MainGame(mock(PlatformServices.class));
        game.create();
        GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
        for (int i = 0; i < 500 && !assets.isFinished(); i++) game.render();
        frames(60);
        game.getScreenManager().getCurrentFrame().keyDown(Input.Keys.ENTER);
        frames(120);
        click(find(game.getScreenManager().getCurrentFrame().getRoot(), "SkipClickListener"));
        frames(120);
        bar = game.getHud().getStatusBar();
    }

    @AfterClass
    public static void stop() {
        server.stop();
        ProfileManager.clearSave();
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    static Actor find(Group root, String listenerClass) {
        for (Actor actor : root.getChildren()) {
            for (EventListener listener : actor.getListeners()) {
                if (listener.getClass().getSimpleName().equals(listenerClass)) return actor;
            }
            Actor found = actor instanceof Group ? find((Group) actor, listenerClass) : null;
            if (found != null) return found;
        }
        return null;
    }

    static void click(Actor actor) {
        InputEvent event = new InputEvent();
        event.setListenerActor(actor);
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener && !listener.getClass().getName().startsWith("com.badlogic")) {
                ((ClickListener) listener).clicked(event, 0, 0);
            }
        }
    }

    static boolean hudShows(String key) {
        return shows(game.getHud(), AnimationPlayer.getText(key));
    }

    static boolean shows(Group root, String text) {
        for (Actor actor : root.getChildren()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return true;
            if (actor instanceof Group && shows((Group) actor, text)) return true;
        }
        return false;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theHeroButtonClaimsOneGemPerServerDay() throws Exception {
        PlayerData player = game.getProfileManager().player;
        player.dailyGemUnlocked = true;
        int gems = player.gemBag.count.getValue();
        click(bar.heroActor);
        await(() -> hudShows("tip_daily_gem"));
        assertEquals(gems + 1, player.gemBag.count.getValue());
        assertNotEquals(0, player.lastDailyGemDay);

        // A save that forgot the claim (an older one restored) asks again: the server refuses the second gem of the day.
        player.lastDailyGemDay = 0;
        click(bar.heroActor);
        await(() -> hudShows("tip_daily_gem_claimed"));
        assertEquals(gems + 1, player.gemBag.count.getValue());
    }
}
