package app.ui.dialog;

import static org.junit.Assert.*;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import app.battle.state.PlayerState2;
import app.client.core.ui.Frame;
import app.codes.PlatformServices;
import app.codes.ProfileManager;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.game.MainGame;
import app.testing.GameFixture;
import app.testing.HeadlessAssets;
import app.util.Base64DesCodec;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A battle from the game's start: the loading screen is tapped, the game frame comes (1024, as the intro posts it), the
 * start-game dialog's button starts the player's stage and the frames run until the battle is over, with the result
 * on the game frame. Stage 1 holds one weak monster, stage 2 an overwhelming one.
 */
public class StartGameBattleTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static Files files;
    static MainGame game;

    static void table(String name, String json) throws Exception {
        java.nio.file.Files.write(new File(folder.getRoot(), "data/" + name).toPath(),
                Base64DesCodec.desEncryptHex(json, GameFixture.DATA_KEY).getBytes(StandardCharsets.UTF_8));
    }

    @BeforeClass
    public static void startTheGame() throws Exception {
        files = GameFixture.startHeadless(folder.getRoot());
        HeadlessAssets.start();
        // The strings bundle is found by its base name, which no file has: it is taken from assets/.
        doReturn(new HeadlessFileHandle(new File("assets/i18n/strings"), Files.FileType.Internal)).when(Gdx.files).internal("i18n/strings");
        table("res.json", "[{id:1,sprite_name:unit,spine_res_id:1,width:100,height:100}]");
        table("monster.json", "[{id:1,min_drop:2,max_drop:2,sounds:[],pool_values:[],pool_weights:[]},"
                + "{id:2,sounds:[],pool_values:[],pool_weights:[]}]");
        table("monster_level.json", "[{id:1,level:1,power:1,move_speed:0,frame_delay:1000},"
                + "{id:2,level:1,power:100000,move_speed:10,frame_delay:100}]");
        table("items.json", "[{code:1001,kind:1}]");
        table("magic_bubble.json", "[{mode:0,line_costs:[1],rates:[10],last_lines:[0],card_ids:[],card_weights:[]}]");
        table("chapter_wave1.json", "[{wave:1,monster:1,level:1,lane:2,hp:10,skeleton:unit}]");
        table("chapter_wave2.json", "[{wave:1,monster:2,level:1,lane:2,hp:1000000,skeleton:unit}]");
        ProfileManager.clearSave();
        game = new MainGame(mock(PlatformServices.class));
        game.create();
        Frame loading = game.getScreenManager().getCurrentFrame();
        for (int i = 0; i < 1000 && !game.initialized; i++) {
            game.render();
            touch(loading.getRoot(), InputEvent.Type.touchDown);
        }
        assertTrue(game.initialized);
        ServiceLocator.get().getInstance(EventBus.class).post(1024, null);
        for (int i = 0; i < 1000 && game.getScreenManager().getCurrentFrame() != game.getScreen(); i++) {
            game.render();
        }
        assertSame(game.getScreen(), game.getScreenManager().getCurrentFrame());
        assertNotNull(game.getWorld());
    }

    @AfterClass
    public static void tearDown() {
        ProfileManager.clearSave();
        Gdx.files = files;
    }

    @Test
    public void aStageWithOneWeakMonsterIsWonAndItsDropsAreInTheSave() {
        long coins = game.getProfileManager().player.getCoins();
        PlayerState2 state = fight(1);
        assertTrue(state.finished);
        assertFalse(state.dead);
        assertTrue(game.getProfileManager().player.getCoins() > coins);
        assertEquals("1", result().infoLabel.getText().toString());
    }

    @Test
    public void aStageWithAnOverwhelmingMonsterIsLost() {
        PlayerState2 state = fight(2);
        assertTrue(state.dead);
        // by the monster, before the round's time was up
        assertTrue(state.roundTime < state.getRoundTicks());
        assertFalse(state.finished);
        assertEquals("0", result().infoLabel.getText().toString());
    }

    /** Starts stage from the main menu through the start-game dialog and runs the frames until the battle is over. */
    static PlayerState2 fight(int stage) {
        for (Actor actor : game.getScreen().getActors().toArray()) {
            if (actor instanceof ResultDialog) {
                actor.remove();
            }
        }
        game.getProfileManager().player.currentStage = stage;
        MainMenu menu = find(game.getScreen(), MainMenu.class);
        touch(menu.actionButton, InputEvent.Type.touchDown);
        touch(menu.actionButton, InputEvent.Type.touchUp);
        StartGameDialog dialog = find(game.getScreen(), StartGameDialog.class);
        touch(dialog.startButton, InputEvent.Type.touchDown);
        touch(dialog.startButton, InputEvent.Type.touchUp);
        PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
        assertTrue(state.active);
        for (int i = 0; i < 5000 && state.active; i++) {
            game.render();
        }
        assertFalse(state.active);
        return state;
    }

    static <T extends BaseDialog> T find(Stage frame, Class<T> type) {
        for (Actor actor : frame.getActors()) {
            if (type.isInstance(actor) && actor.isVisible()) {
                return type.cast(actor);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the game frame");
    }

    static ResultDialog result() {
        for (Actor actor : game.getScreen().getActors()) {
            if (actor instanceof ResultDialog) {
                return (ResultDialog) actor;
            }
        }
        throw new AssertionError("no result dialog on the game frame");
    }

    /** A touch at the actor's centre, fired on it as its stage would. */
    static void touch(Actor actor, InputEvent.Type type) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setStage(actor.getStage());
        event.setStageX(at.x);
        event.setStageY(at.y);
        event.setPointer(0);
        actor.fire(event);
    }
}
