package b.f.a.a.screens;

import app.battle.BattleWorld;
import app.battle.state.PlayerState2;
import app.client.core.ui.Frame;
import app.codes.AppComponent;
import app.codes.GameAssets;
import app.codes.PopupManager;
import app.codes.ProfileManager;
import app.codes.SkeletonCache;
import app.core.ServiceLocator;
import app.data.ChapterTable;
import app.ecs.Entity;
import app.entity.Position;
import app.game.MainGame;
import app.game.ui.effects.LightSweepBackground;
import app.game.ui.effects.ParallaxBackground;
import app.game.ui.effects.ScrollingBackground;
import app.orb.OrbController;
import app.shop.ui.DragonActor;
import app.ui.ActorGroup;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.privodex.game.core.GameContext;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.PanCamera;
import com.privodex.game.core.Updatable;

/**
 * The world frame of the game: the scenery, the roaming pet and the battle, under the game frame's HUD. It owns the
 * BattleWorld, runs it each act and draws its renderers with this frame's camera; the game frame's input goes on to it
 * (its actors, then the orb gestures). When a battle ends, the menu between battles comes with the result (1 won, 0
 * lost).
 */
public class GameWorld extends Frame implements GameContext {

    final MainGame game;
    final BattleWorld battle;
    final OrbController orbs;
    final PetArea petArea = new PetArea();
    /** Whether the battle ran at the last frame. */
    private boolean ran;
    /** The roaming pet dragon. */
    final DragonActor dragon;
    /** The scenery under the battle: one of the three backgrounds, chosen by the chapter shown. */
    final Group scenery = new Group();
    final ParallaxBackground decorated;
    final ScrollingBackground plain;
    final LightSweepBackground lights;
    /** The chapter whose scenery is shown. */
    ChapterTable.ChapterConfig chapter;

    public GameWorld(MainGame game) {
        this.game = game;
        getViewport().setCamera(new PanCamera());
        getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        ServiceLocator.get().getInstance(AppComponent.class).scene = this;
        battle = new BattleWorld();
        ServiceLocator.get().getInstance(SkeletonCache.class).initRenderer();
        battle.setContext(this);
        decorated = new ParallaxBackground(this);
        plain = new ScrollingBackground(this);
        lights = new LightSweepBackground(this);
        scenery.addActor(decorated);
        scenery.addActor(plain);
        scenery.addActor(lights);
        addActor(scenery);
        ActorGroup layer = new ActorGroup();
        for (Updatable renderer : battle.renderers) {
            layer.add(renderer);
        }
        addActor(layer);
        dragon = new DragonActor(this, ServiceLocator.get().getInstance(GameAssets.class).spriteBatchPool);
        addActor(dragon);
        dragon.setActive(true);
        orbs = new OrbController(battle.stage);
        getScreen().getInputMultiplexer().addProcessor(this);
        getScreen().getInputMultiplexer().addProcessor(orbs.detector);
    }

    @Override
    public void act(float delta) {
        boolean running = battle.isRunning();
        if (running && !ran) {
            // A battle has begun: at the speed the player chose (the fast mode is kept in the save).
            getScreen().controls.speedButton.setChecked(game.getProfileManager().player.fastMode);
        }
        battle.update(delta);
        showChapter();
        super.act(delta);
        ran = battle.isRunning();
        if (running && !battle.isRunning()) {
            PopupManager popups = game.getMainMenu();
            popups.showMainMenu();
            popups.showResult(ServiceLocator.get().getInstance(PlayerState2.class).finished ? 1 : 0);
        }
    }

    /**
     * Shows the scenery of the save's current chapter once it changed: the parallax one when the chapter has
     * decorators, else its ground tiles when it has a tile region, else the light sweep. The scenery stays in view
     * while the camera pans: its ground moves with the world, its far layers less.
     */
    void showChapter() {
        ProfileManager profile = game.getProfileManager();
        ChapterTable.ChapterConfig current = profile.chapters.get(profile.player.getChapter());
        if (current != chapter) {
            chapter = current;
            decorated.setVisible(current.decoratorKey != null);
            plain.setVisible(current.decoratorKey == null && current.tileRegion != null);
            lights.setVisible(!decorated.isVisible() && !plain.isVisible());
            if (decorated.isVisible()) {
                decorated.setPage(current);
            } else if (plain.isVisible()) {
                plain.applyTheme(current);
            }
        }
        float pan = getCamera().position.x - getCamera().viewportWidth / 2;
        scenery.setX(pan);
        if (decorated.isVisible()) {
            decorated.scroll(-pan);
        }
        plain.setOffset(-pan);
    }

    @Override
    public PanCamera getCamera() {
        return (PanCamera) super.getCamera();
    }

    /** The game frame whose HUD is over this world. */
    public GameStage getScreen() {
        return game.getScreen();
    }

    public PetArea getPetArea() {
        return petArea;
    }

    /**
     * The pet's nest at the top left of the world (a pet dropped on it stays there) and its spots beside the units of
     * the battle lines.
     */
    public static class PetArea {

        private final Rectangle bounds = new Rectangle(40, 560, 120, 100);
        private boolean occupied;

        public Rectangle getBounds() {
            return bounds;
        }

        public void setOccupied(boolean occupied) {
            this.occupied = occupied;
        }

        /** The spot above the living unit of line mode (1 to 3); none while the pet is in its nest or the line is empty. */
        public boolean findSpot(Vector2 out, int mode) {
            Entity unit = ServiceLocator.get().getInstance(PlayerState2.class).getLineHero(mode);
            if (occupied || unit == null || unit.id == -1) {
                return false;
            }
            Position position = Mappers.Positions.get(unit);
            out.set(position.x, position.y + 80);
            return true;
        }
    }
}
