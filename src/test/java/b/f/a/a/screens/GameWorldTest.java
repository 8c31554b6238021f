package b.f.a.a.screens;

import static app.testing.GameFixture.frames;
import static app.testing.GameFixture.table;
import static org.junit.Assert.*;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import app.battle.state.PlayerData;
import app.codes.PlatformServices;
import app.codes.ProfileManager;
import app.game.MainGame;
import app.testing.GameFixture;
import app.ui.dialog.EggInfoDialog;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What the world frame shows under the game frame, from the game's start: the save's chapter as scenery and the
 * roaming pet dragon, touched through the game frame's input as a 1280x720 window passes it on.
 */
public class GameWorldTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static MainGame game;
    static GameWorld world;

    @BeforeClass
    public static void startTheGame() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        // Chapter 1 is the fixture's decorated forest; 2 plain desert ground; 3 has no scenery art.
        table("chapter.json",
                "[{id:1,type:1,atlas_path:pack/scene_forest.atlas,tile_region:ground,background_color:336633,decorator_key:forest,wrap_width:1280},"
                        + "{id:2,type:1,atlas_path:pack/scene_desert.atlas,tile_region:ground,background_color:cc9944},"
                        + "{id:3,type:1,background_color:000000}]");
        doReturn(1280).when(Gdx.graphics).getWidth();
        doReturn(720).when(Gdx.graphics).getHeight();
        game = GameFixture.startGame(mock(PlatformServices.class));
        world = game.getWorld();
        frames(1);
    }

    @AfterClass
    public static void clearSave() {
        ProfileManager.clearSave();
    }

    /** The colour of the backdrop the scenery shows first. */
    static Color backdrop(Group scenery) {
        return scenery.getChildren().first().getColor();
    }

    @Test
    public void theSceneryShowsTheSavesChapterAndStaysInViewWhileTheCameraPans() {
        ProfileManager profile = game.getProfileManager();
        assertTrue(world.decorated.isVisible());
        assertFalse(world.plain.isVisible() || world.lights.isVisible());
        assertSame(profile.chapters.get(1), world.decorated.getPage());
        assertEquals(Color.valueOf("336633"), backdrop(world.decorated));
        world.getCamera().pan(100, 1);
        frames(1);
        assertEquals(100, world.scenery.getX(), 0.01f);
        assertEquals(-100, world.decorated.getChildren().get(5).getX(), 0.01f); // the first ground tile
        world.getCamera().pan(0, 1);

        PlayerData player = profile.player;
        player.setProgress(2, 1, 0);
        frames(1);
        assertTrue(world.plain.isVisible());
        assertFalse(world.decorated.isVisible() || world.lights.isVisible());
        assertEquals(Color.valueOf("cc9944"), backdrop(world.plain));

        player.setProgress(3, 1, 0);
        frames(1);
        assertTrue(world.lights.isVisible());
        assertFalse(world.decorated.isVisible() || world.plain.isVisible());
        player.setProgress(1, 1, 0);
    }

    @Test
    public void thePetWandersATapOpensItsPageAndDroppedOnTheNestItGoesIn() {
        Actor pet = world.dragon;
        float x = pet.getX(), y = pet.getY();
        frames(60);
        assertTrue(pet.isVisible());
        assertNotEquals(x + "," + y, pet.getX() + "," + pet.getY());

        InputMultiplexer input = game.getScreen().getInputMultiplexer();
        pet.setPosition(1000, 300); // flying in view, clear of the HUD and the main menu
        input.touchDown(1040, 720 - 337, 0, 0);
        input.touchUp(1040, 720 - 337, 0, 0);
        EggInfoDialog page = null;
        for (Actor actor : game.getScreen().getActors()) {
            if (actor instanceof EggInfoDialog) page = (EggInfoDialog) actor;
        }
        assertNotNull(page);
        page.remove();

        // Dragged by its middle to the nest's middle (100, 610) and let go: it flies there and goes in.
        pet.setPosition(1000, 300);
        input.touchDown(1040, 720 - 337, 0, 0);
        input.touchDragged(400, 720 - 450, 0);
        input.touchDragged(100, 720 - 610, 0);
        input.touchUp(100, 720 - 610, 0, 0);
        frames(30);
        assertTrue(pet.isVisible());
        assertTrue(pet.getX() < 1000 && pet.getY() > 300);
        frames(300);
        assertFalse(pet.isVisible());
    }
}
