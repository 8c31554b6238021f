/*
 * Starts one game on the headless backend with small data tables written before startGame loads
 * them. Each test then starts a stage through the main menu with start, and run renders frames
 * until the round is no longer active. The stage number picks the chapter_waveN table: stage 1 has
 * a weak monster in each of three lanes, stage 2 a boss, stage 3 one tough monster that neither
 * moves nor hits, and stage 4 a monster of power 100000. The game, the player and PlayerState2 are
 * shared by all tests, so a test that changes the save restores it, or leaves the change only
 * where start does not depend on it.
 */
package app.ui.dialog;

import static app.testing.GameFixture.click;
import static app.testing.GameFixture.frames;
import static app.testing.GameFixture.table;
import static org.junit.Assert.*;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;

import app.battle.state.PlayerData;
import app.battle.state.PlayerState2;
import app.codes.AppComponent;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.PlatformServices;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.MagicBubbleConfig;
import app.ecs.Entity;
import app.event.BattleEvent;
import app.game.MainGame;
import app.shop.ui.PetMenu;
import app.testing.GameFixture;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.mappers.Gauges;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of a battle started from the start-game dialog: the line pets and the swordman clear three lanes, a boss
 * comes with its slow-motion intro, the orb charges on a long press and launches on a fling, and the pet bar revives a
 * fallen pet, buys its next level and uses a held card; an overwhelming monster wins the stage. The player keeps pet 20 on lines 1 and 3.
 */
public class BattleJobsTest {

    /**
     * Holds the encrypted tables for the whole class and is deleted afterwards.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static MainGame game;
    static PlayerState2 state;
    static AppComponent app;

    @BeforeClass
    public static void startTheGame() throws Exception {
        // startHeadless writes the fixture tables. The table calls below replace or add files in
        // the same folder before startGame reads them.
        GameFixture.startHeadless(folder.getRoot());
        table("res.json", "[{id:1,sprite_name:unit,spine_res_id:1,width:100,height:100}]");
        table("monster.json", "[{id:1,sounds:[],pool_values:[],pool_weights:[]},{id:2,sounds:[],pool_values:[],pool_weights:[]}]");
        // At level 2, monster 1 has power 0 and move_speed 0, so stage 3's target stands still and
        // does no harm while the orb and pet-bar tests act on it. Monster 2, with power 100000, is
        // stage 4's.
        table("monster_level.json", "[{id:1,level:1,power:1,move_speed:10,frame_delay:1000},{id:1,level:2,power:0,move_speed:0,frame_delay:1000},"
                + "{id:2,level:1,power:100000,move_speed:10,frame_delay:100}]");
        // min_drop equals max_drop, so the boss always drops 3. The boss test only checks that
        // coins rose.
        table("boss.json", "[{id:9,power:1,frame_delay:1000,min_drop:3,max_drop:3,sounds:[],pool_values:[],pool_weights:[],hit_times:[],hit_ids:[]}]");
        table("pet.json", "[{id:20,name_key:pet_name_color,collectable:true,sounds:[],pool_values:[],pool_weights:[]}]");
        // Level-1 health 50, level-2 health 80 and level-3 health 90 are the max values the
        // pet-bar test reads after each upgrade. Level 3 has no price, so it is the top level.
        table("pet_level.json", "[{id:20,level:1,asset_id:1,health:50,power:20,frame_delay:200,price:5},"
                + "{id:20,level:2,asset_id:1,health:80,power:20,frame_delay:200,price:5},{id:20,level:3,asset_id:1,health:90,power:20,frame_delay:200}]");
        table("swordman.json", "[{level:1,power:20,frame_delay:300,slot:1}]");
        table("attack_skill.json", "[{id:0}]");
        table("items.json", "[{code:1001,kind:1}]");
        table("magic_bubble.json", "[{mode:0,line_costs:[1],rates:[10],last_lines:[0],card_ids:[],card_weights:[]}]");
        table("chapter_wave1.json", "[{wave:1,monster:1,lane:1,hp:30,skeleton:unit},{wave:1,monster:1,lane:2,hp:30,skeleton:unit},"
                + "{wave:1,monster:1,lane:3,hp:30,skeleton:unit}]");
        table("chapter_wave2.json", "[{wave:1,monster:9,lane:2,hp:10,skeleton:unit,boss:true}]");
        // 1000 hp lets the orb hit lower health without killing the monster, so the test can
        // compare against 1000.
        table("chapter_wave3.json", "[{wave:1,monster:1,level:2,lane:2,hp:1000,skeleton:unit}]");
        table("chapter_wave4.json", "[{wave:1,monster:2,level:1,lane:2,hp:1000000,skeleton:unit}]");
        game = GameFixture.startGame(mock(PlatformServices.class));
        PlayerData player = game.getProfileManager().player;
        player.addCard(20);
        player.heroSlot1 = player.heroSlot3 = 20;
        state = ServiceLocator.get().getInstance(PlayerState2.class);
        app = ServiceLocator.get().getInstance(AppComponent.class);
    }

    @AfterClass
    public static void tearDown() {
        ProfileManager.clearSave();
    }

    @Test
    public void theLinePetsAndTheSwordmanClearTheThreeLanesWhileTheHeroStandsStill() {
        // Feature 16 is added only for the start and cleared right after, so later tests start
        // without it.
        game.getProfileManager().player.unlockedFeatures.add(16);
        start(1);
        game.getProfileManager().player.unlockedFeatures.clear();
        assertEquals(2, state.emptyLine);
        assertNotNull(Assets.tagged.get("tg_swordman"));
        // Locking the hero leaves the three lanes to the line pets and the swordman.
        Assets.combatants.get(DebugFlags.hero).locked = true;
        run();
        assertTrue(state.finished);
    }

    @Test
    public void aBossComesInSlowMotionAndTheSavedFastModeComesBackAfterItsIntro() {
        // The saved fast mode is on. The speed button shows checked from the start, but the time
        // scale stays at 0.2 during the boss intro and becomes 1.6 only after the round.
        game.getProfileManager().player.fastMode = true;
        long coins = game.getProfileManager().player.getCoins();
        start(2);
        assertTrue(game.getScreen().controls.speedButton.isChecked());
        assertEquals(0.2f, app.getTimeScale(), 0f);
        assertTrue(Assets.combatants.get(Assets.monsters.get(0)).hasEquip());
        run();
        assertTrue(state.finished);
        assertTrue(game.getProfileManager().player.getCoins() > coins);
        // The result dialog's info label reads "1" after a win. The lost stage-4 round shows "0".
        assertEquals("1", GameFixture.find(game.getScreen().getRoot(), ResultDialog.class).infoLabel.getText().toString());
        assertEquals(1.6f, app.getTimeScale(), 0f);
        game.getScreen().controls.speedButton.setChecked(false);
        // Unchecking the speed button takes the time scale back to 1.
        assertEquals(1f, app.getTimeScale(), 0f);
    }

    @Test
    public void aBossModeRoundWithEveryLineHeldAfterARoundWithAnEmptyLineHasNoEmptyLine() {
        PlayerData player = game.getProfileManager().player;
        // Index 0 is the only entry in the magic_bubble table.
        MagicBubbleConfig.MagicBubble bubble = game.getProfileManager().magicBubbles.get(0);
        player.unlockedFeatures.add(16);
        start(1);
        player.unlockedFeatures.clear();
        assertEquals(2, state.emptyLine);
        player.heroSlot2 = 20;
        bubble.boss = true;
        try {
            start(1);
            assertEquals(0, state.emptyLine);
        } finally {
            player.heroSlot2 = 0;
            bubble.boss = false;
        }
    }

    @Test
    public void aStageWithAnOverwhelmingMonsterIsLostBeforeTheRoundIsUp() {
        start(4);
        run();
        assertTrue(state.dead);
        // The player dies while roundTime is still below the round's tick count, and the round is
        // not marked finished.
        assertTrue(state.roundTime < state.getRoundTicks());
        assertFalse(state.finished);
        assertEquals("0", GameFixture.find(game.getScreen().getRoot(), ResultDialog.class).infoLabel.getText().toString());
    }

    @Test
    public void aLongPressChargesTheOrbAndAFlingLaunchesItOnTheHerosLane() throws Exception {
        start(3);
        Assets.combatants.get(DebugFlags.hero).locked = true;
        Entity monster = Assets.monsters.get(0);
        InputProcessor input = game.getScreen().getInputMultiplexer();
        // The real Input is saved so it can be put back before the frames that follow the gesture.
        Input original = Gdx.input;
        Gdx.input = mock(Input.class);
        // Event times are in nanoseconds: the first two calls read 0 and every later call reads
        // 100 ms. This gives the second drag a measurable duration.
        doReturn(0L, 0L, 100_000_000L).when(Gdx.input).getCurrentEventTime();
        input.touchDown(640, 300, 0, 0);
        // The press is held for 1.5 s of wall time between touchDown and touchUp.
        Thread.sleep(1500);
        input.touchUp(640, 300, 0, 0);
        frames(90);
        // After 90 frames, the hero's gauge is full at 1.
        assertEquals(1f, Gauges.get(DebugFlags.hero).value, 0f);
        // Dragging from y 500 to y 200 moves up the screen, because screen y grows downward. Two
        // frames later the monster's health is below its 1000.
        input.touchDown(640, 500, 0, 0);
        input.touchUp(640, 200, 0, 0);
        Gdx.input = original;
        frames(2);
        assertTrue(Mappers.Healths.get(monster).current < 1000);
        // Dispatches battle event 11 and renders a frame before the next test, as the pet-bar test
        // also does.
        app.dispatcher.dispatch(BattleEvent.create(11));
        frames(1);
    }

    @Test
    public void thePetBarRevivesAFallenPetBuysItsNextLevelAndUsesAHeldCard() {
        PlayerData player = game.getProfileManager().player;
        // Coins are added to pay for the revive and the level. One item 20 is the held card used
        // from slot 0.
        player.addCoins(100, 0);
        player.addItem(20, 1);
        start(3);
        BattleEvent hit = BattleEvent.create(4);
        // A 50-point hit on the line-one pet equals its level-1 health of 50. The pet falls and
        // DebugFlags.lineOneHero becomes null.
        hit.init(null, DebugFlags.lineOneHero, 50, 1);
        app.dispatcher.dispatch(hit);
        assertNull(DebugFlags.lineOneHero);
        PetMenu menu = game.getScreen().getHud().getPetMenu();
        menu.refresh();
        long coins = player.getCoins();
        // The first tap on card 1 revives the pet for 10 coins, at its level-1 max health of 50.
        click(card(menu, 1));
        assertEquals(coins - 10, player.getCoins());
        assertEquals(50f, Mappers.Healths.get(DebugFlags.lineOneHero).max, 0f);
        menu.refresh();
        // Tapping card 1 again buys level 2. The line-three pet then shows 80 max health.
        click(card(menu, 1));
        assertEquals(2, player.getPetLevel(20));
        assertEquals(80f, Mappers.Healths.get(DebugFlags.lineThreeHero).max, 0f);
        // The held card in slot 0 uses up pet 20's fragment and raises the pet to level 3 (health
        // 90).
        click(card(menu, 0));
        assertEquals(0, player.getFragmentCount(20));
        assertEquals(3, player.getPetLevel(20));
        assertEquals(90f, Mappers.Healths.get(DebugFlags.lineOneHero).max, 0f);
        app.dispatcher.dispatch(BattleEvent.create(11));
        frames(1);
    }

    /** Starts the player's stage from the main menu through the start-game dialog and runs the first frame. */
    static void start(int stage) {
        // toArray works on a copy, so removing actors inside the loop does not disturb the
        // iteration. Dialogs from an earlier test, such as a ResultDialog, are cleared so find
        // locates the new StartGameDialog.
        for (Actor actor : game.getScreen().getActors().toArray()) {
            if (actor instanceof BaseDialog) {
                actor.remove();
            }
        }
        // currentChapter selects which chapter_waveN table the round loads.
        game.getProfileManager().player.currentChapter = stage;
        game.getMainMenu().showMainMenu(); // as between battles
        click(game.getMainMenu().mainMenu.actionButton);
        click(GameFixture.find(game.getScreen().getRoot(), StartGameDialog.class).startButton);
        // The start button must have begun the round before any frame is rendered.
        assertTrue(state.active);
        frames(1);
    }

    static void run() {
        // The 5000-frame cap makes a round that never ends fail the assertion instead of hanging
        // the run.
        for (int i = 0; i < 5000 && state.active; i++) {
            game.render();
        }
        assertFalse(state.active);
    }

    /** The button of the pet bar's card slotId: a line's card (1 to 3) or the held card (0, the only collectable one). */
    static Actor card(Group group, int slotId) {
        // Depth first, returning the first slot with that id. If none matches, the result is null.
        for (Actor actor : group.getChildren()) {
            if (actor instanceof PetMenu.PetMenuSlot && ((PetMenu.PetMenuSlot) actor).slotId == slotId) {
                return ((PetMenu.PetMenuSlot) actor).button;
            }
            Actor found = actor instanceof Group ? card((Group) actor, slotId) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
