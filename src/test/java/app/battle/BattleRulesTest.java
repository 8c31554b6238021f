/*
 * Starts a headless battle from one-row data tables and drives BattleWorld.update with small
 * deltas. Damage is dealt by dispatching BattleEvents through the stage's EventBus, so it goes
 * through the real handlers. The first test checks health, death, the drop count and that
 * collected coins reach both the run's PlayerState and the saved profile. The second forces a
 * critical hit and checks that the damage scales with PlayerState2.speed.
 */
package app.battle;

import static app.testing.GameFixture.table;
import static org.junit.Assert.*;

import app.battle.state.PlayerState;
import app.battle.state.PlayerState2;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.ConfigData;
import app.ecs.Entity;
import app.entity.Health;
import app.event.BattleEvent;
import app.render.EventBus;
import app.testing.GameFixture;
import com.privodex.game.core.Mappers;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The damage, crit and drop rules through the battle's real handlers on its Stage2. */
public class BattleRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    BattleWorld world;
    ProfileManager profile;

    @Before
    public void setUp() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        // min_drop and max_drop are both 2, which is why the first test expects exactly two
        // gp_drop entities.
        table("monster.json", "[{id:1,min_drop:2,max_drop:2,sounds:[],pool_values:[],pool_weights:[]}]");
        table("monster_level.json", "[{id:1,level:1,power:5,move_speed:0,frame_delay:1000}]");
        table("res.json", "[{id:1,sprite_name:unit,spine_res_id:1,width:100,height:100}]");
        table("items.json", "[{code:1001,kind:1}]");
        table("magic_bubble.json", "[{mode:0,line_costs:[1],rates:[10],last_lines:[0],card_ids:[],card_weights:[]}]");
        ProfileManager.clearSave();
        profile = new ProfileManager();
        ServiceLocator.get().register(ProfileManager.class, profile);
        profile.player.silent = true;
        // Entry 0 puts monster 1 in lane 2 with 100 health, the value the health assertions count
        // down from.
        profile.entriesById.put(0, ConfigData.parse("[{wave:1,monster:1,lane:2,hp:100}]", profile.json, profile.jsonReader));
        DebugFlags.noEffects = true;
        world = new BattleWorld();
        world.start(0, 0);
    }

    /**
     * Clears the save so that no coins carry over into the next test.
     */
    @After
    public void tearDown() {
        ProfileManager.clearSave();
    }

    @Test
    public void aHitTakesHealthAndAKilledMonsterDropsCoinsThatGoIntoTheSave() {
        // The hero is locked here, unlike in the crit test where the hero's own attack lowers
        // health, so only hit() changes the monster's health.
        Assets.combatants.get(DebugFlags.hero).locked = true;
        // One short update spawns the wave's monster into Assets.monsters.
        world.update(0.01f);
        Entity monster = Assets.monsters.get(0);
        hit(monster, 40);
        // 100 - 40 = 60.
        assertEquals(60f, Mappers.Healths.get(monster).current, 0f);
        long coins = profile.player.getCoins();
        PlayerState run = ServiceLocator.get().getInstance(PlayerState.class);
        long before = run.coinTotal;
        hit(monster, 60);
        // check() applies the pending deletion, after which the dead monster's id reads -1.
        world.stage.check();
        assertEquals(-1, monster.id);
        assertEquals(2, world.stage.groupManager.getEntities("gp_drop").size());
        // Twenty updates of 0.1 s give the two drops 2 s to be picked up.
        for (int i = 0; i < 20; i++) {
            world.update(0.1f);
        }
        long total = run.coinTotal - before;
        // Each drop is worth 10 to 30 coins, so the total from two drops must lie between 20 and
        // 60.
        assertTrue(total >= 2 * 10 && total <= 2 * 30);
        // The same coins must also show in the profile's own total.
        assertEquals(coins + total, profile.player.getCoins());
    }

    @Test
    public void theHerosCriticalHitMultipliesItsDamageBySpeed() {
        // A crit rate of 1 makes every hero hit critical.
        Assets.heroStats.get(DebugFlags.hero).critRate = 1f;
        world.update(0.01f);
        Health health = Mappers.Healths.get(Assets.monsters.get(0));
        // The second update lets the hero's hit land. With 10 base damage, a crit takes 10 ×
        // speed; for example, speed 2 leaves 80.
        world.update(0.01f);
        PlayerState2 state = ServiceLocator.get().getInstance(PlayerState2.class);
        assertEquals(100f - 10 * state.speed(), health.current, 0.001f);
    }

    /**
     * Deals amount to victim with no attacker by sending a BattleEvent built from create(4) and
     * init through the stage's EventBus.
     */
    void hit(Entity victim, long amount) {
        BattleEvent event = BattleEvent.create(4);
        event.init(null, victim, amount, 1);
        world.stage.getSystem(EventBus.class).dispatch(event);
    }
}
