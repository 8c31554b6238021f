package app.ui.dialog;

import static app.testing.GameFixture.click;
import static app.testing.GameFixture.table;
import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import app.battle.state.PlayerState2;
import app.codes.PlatformServices;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.game.MainGame;
import app.testing.GameFixture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A battle from the game's start (GameFixture.startGame): the start-game dialog's button starts the player's stage and
 * the frames run until the battle is over, with the result on the game frame. Stage 1 holds one weak monster, stage 2
 * an overwhelming one.
 */
public class StartGameBattleTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static MainGame game;

    @BeforeClass
    public static void startTheGame() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        table("res.json", "[{id:1,sprite_name:unit,spine_res_id:1,width:100,height:100}]");
        table("monster.json", "[{id:1,min_drop:2,max_drop:2,sounds:[],pool_values:[],pool_weights:[]},"
                + "{id:2,sounds:[],pool_values:[],pool_weights:[]}]");
        table("monster_level.json", "[{id:1,level:1,power:1,move_speed:0,frame_delay:1000},"
                + "{id:2,level:1,power:100000,move_speed:10,frame_delay:100}]");
        table("items.json", "[{code:1001,kind:1}]");
        table("magic_bubble.json", "[{mode:0,line_costs:[1],rates:[10],last_lines:[0],card_ids:[],card_weights:[]}]");
        table("chapter_wave1.json", "[{wave:1,monster:1,level:1,lane:2,hp:10,skeleton:unit}]");
        table("chapter_wave2.json", "[{wave:1,monster:2,level:1,lane:2,hp:1000000,skeleton:unit}]");
        game = GameFixture.startGame(mock(PlatformServices.class));
        assertSame(game.getScreen(), game.getScreenManager().getCurrentFrame());
        assertNotNull(game.getWorld());
    }

    @AfterClass
    public static void tearDown() {
        ProfileManager.clearSave();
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
        game.getProfileManager().player.currentChapter = stage;
        MainMenu menu = find(game.getScreen(), MainMenu.class);
        click(menu.actionButton);
        StartGameDialog dialog = find(game.getScreen(), StartGameDialog.class);
        click(dialog.startButton);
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
}
