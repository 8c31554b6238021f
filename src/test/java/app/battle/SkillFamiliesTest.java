/*
 * Builds a headless battle with one 1000-health monster at x 700 in lane 2 and the hero locked.
 * Each skill family is then checked by spawning its spell or pushing its ScriptedAction onto a
 * unit's StateStack, and stepping BattleWorld in 0.02 s updates through run. The assertions read
 * health, positions, group sizes and ids (-1 once deleted), so each test fixes the exact damage,
 * movement or lifetime that family must produce. The helpers spawn, unit, at, push and health
 * create and read the entities.
 */
package app.battle;

import static app.testing.GameFixture.table;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import app.actions.ScriptedAction;
import app.battle.skill.CannonShot;
import app.battle.skill.EnemyAdvance;
import app.battle.skill.PooledEffectFactory;
import app.battle.skill.SkillEffect;
import app.battle.skill.StrikeAction;
import app.battle.skill.SwordmanSkill;
import app.battle.state.PlayerState;
import app.battle.state.PlayerState2;
import app.codes.AppComponent;
import app.codes.ArrowAction;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.EffectFactory;
import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.core.ServiceLocator;
import app.data.ConfigData;
import app.ecs.Entity;
import app.ecs.utils.EntityArray;
import app.entity.StateStack;
import app.helper.BattleHelper;
import app.render.AttachSystem;
import app.sprites.SpriteIndex;
import app.testing.GameFixture;
import b.f.a.a.screens.GameWorld;
import battle.component.Combatant;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.PanCamera;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The skill families on the battle's Stage2, their actions run on the units' StateStacks: what the targets take. */
public class SkillFamiliesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    BattleWorld world;
    Entity monster;

    @Before
    public void setUp() throws Exception {
        GameFixture.startHeadless(folder.getRoot());
        // min_drop and max_drop are 0, so kills leave no drops.
        table("monster.json", "[{id:1,min_drop:0,max_drop:0,sounds:[],pool_values:[],pool_weights:[]}]");
        table("monster_level.json", "[{id:1,level:1,power:5,move_speed:0,frame_delay:1000}]");
        table("res.json", "[{id:1,sprite_name:unit,spine_res_id:1,width:100,height:100}]");
        table("magic_bubble.json", "[{mode:0,line_costs:[1],rates:[10],last_lines:[0],card_ids:[],card_weights:[]}]");
        // The tests pick bullet rows by spawnSpell's sixth argument: 1 for the ricochet, 17 for
        // the chain, 6 for the slow and 8 for the barrier. Row 2 is what a tier-2 ricochet from
        // row 1 becomes.
        table("bullet.json", "[{id:1,speed:600,scale:1,mode:15,width:40},{id:2,speed:600,scale:1,mode:0,width:40},"
                + "{id:6,speed:600,scale:1,mode:6,radius:50,width:40},"
                + "{id:8,speed:600,scale:1,mode:8,radius:50,width:100,height:100},{id:17,speed:600,scale:1,mode:17,width:40}]");
        ProfileManager.clearSave();
        ProfileManager profile = new ProfileManager();
        ServiceLocator.get().register(ProfileManager.class, profile);
        // Entry 0 is one monster in lane 2 with 1000 health, the base for every health assertion.
        profile.entriesById.put(0, ConfigData.parse("[{wave:1,monster:1,lane:2,hp:1000}]", profile.json, profile.jsonReader));
        DebugFlags.noEffects = true;
        world = new BattleWorld();
        world.start(0, 0);
        Assets.combatants.get(DebugFlags.hero).locked = true;
        // One update spawns the monster, which at() then moves to x 700 on lane 2's y.
        world.update(0.01f);
        monster = at(Assets.monsters.get(0), 700, BattleHelper.laneY(2));
    }

    @After
    public void tearDown() {
        ProfileManager.clearSave();
    }

    @Test
    public void aSpellHitsTheFirstMonsterItReachesAndARicochetGoesOnAsTheSpellOfItsTier() {
        // The spell starts 100 px short of the monster on its lane's y; 215 is also the y the
        // cannon test skips.
        Entity spell = EffectFactory.spawnSpell(world.stage, 600, 215, "spell", 40, 1, 30, 1);
        ((SkillEffect) Mappers.Actions2.get(spell).peekState()).tier = 2;
        run(0.3f);
        // 1000 - 30: the monster is hit exactly once.
        assertEquals(970f, health(monster), 0f);
        // The spell is deleted on impact; the single entity left in gp_spell is its ricochet.
        assertEquals(-1, spell.id);
        EntityArray<Entity> spells = world.stage.groupManager.getEntities("gp_spell");
        assertEquals(1, spells.size());
        assertEquals(2, ((SkillEffect) Mappers.Actions2.get(spells.get(0)).peekState()).config.id);
    }

    @Test
    public void aChainStrikeHitsItsMonsterOnceAndItsChaserGoesOnToTheNext() {
        // A second monster 200 px further along the same lane, for the chaser to reach.
        Entity next = at(spawn(), 900, BattleHelper.laneY(2));
        EffectFactory.spawnSpell(world.stage, 600, 215, "spell", 40, 17, 30, 1);
        run(1f);
        // Each monster loses 450 exactly once, going from 1000 to 550.
        assertEquals(550f, health(monster), 0f);
        assertEquals(550f, health(next), 0f);
    }

    @Test
    public void aSlowAppliesWithItsIconIsRefreshedByTheNextHitAndExpires() {
        Combatant combatant = Assets.combatants.get(monster);
        combatant.moveSpeed = 1; // 60 px a second
        EffectFactory.spawnSpell(world.stage, 600, 215, "spell", 40, 6, 30, 1);
        run(0.5f);
        // The slow shows as a resist bonus of -500 while it lasts.
        assertEquals(-500f, combatant.resistBonus, 0f);
        // The slow's icon is the first child in the monster's ChildLayout, read through
        // Mappers.Cooldowns.
        Entity icon = Mappers.Cooldowns.get(monster).children.get(0);
        float x = Mappers.Positions.get(monster).x;
        EffectFactory.spawnSpell(world.stage, 600, 215, "spell", 40, 6, 30, 1);
        // A second slow during the first keeps the bonus at -500 rather than adding to it, and
        // keeps a single icon.
        run(2f);
        assertEquals(-500f, combatant.resistBonus, 0f);
        // Over 2 s, at 30 px a second, the monster moves 60 px.
        assertEquals(x - 60f, Mappers.Positions.get(monster).x, 2f); // at half its speed
        assertEquals(1, Mappers.Cooldowns.get(monster).children.size);
        // 0.8 s more runs out the refreshed slow: the bonus is back to 0 and the icon is deleted
        // (id -1).
        run(0.8f);
        assertEquals(0f, combatant.resistBonus, 0f);
        assertEquals(-1, icon.id);
    }

    @Test
    public void aBarrierShieldsTheAlliesItPassesForItsShareOfThePower() {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        profile.decorators = SpriteIndex.parse("[{id:1,sprite_name:protective,width:220,height:220,alpha:1,rotate:0,additive:false,"
                + "shine:false}]", profile.json, profile.jsonReader);
        // The spy replaces the registered GameAssets, so getGoldenFont returns a plain BitmapFont
        // made in memory.
        GameAssets assets = spy(ServiceLocator.get().getInstance(GameAssets.class));
        doReturn(new BitmapFont()).when(assets).getGoldenFont(); // for the shield's number
        ServiceLocator.get().register(GameAssets.class, assets);
        Entity hero = DebugFlags.hero;
        // Cast at the hero's position and on the hero's side.
        EffectFactory.spawnSpell(world.stage, Mappers.Positions.get(hero).x, Mappers.Positions.get(hero).y, "spell", 40, 8, 30,
                Assets.combatants.get(hero).side);
        run(0.04f);
        EntityArray<Entity> attached = world.stage.getSystem(AttachSystem.class).getEntities();
        // The barrier is the newest entity in AttachSystem's list.
        Entity barrier = attached.get(attached.size() - 1);
        assertSame(hero, Mappers.Attachments.get(barrier).target);
        // The barrier's shield health is 15.
        assertEquals(15f, Mappers.Healths.get(barrier).max, 0f);
    }

    @Test
    public void arrowsHitTheMonsterTheyFlyAt() {
        // The monster is set as DebugFlags.fallbackTarget, the one the arrows are expected to hit.
        DebugFlags.fallbackTarget = monster;
        ArrowAction archer = PooledEffectFactory.obtainPooled(ArrowAction.class);
        archer.startX = archer.targetX = 300;
        archer.startY = archer.targetY = 400;
        archer.angle = 25;
        // Three arrows take 75 in all, from 1000 to 925.
        archer.arrowCount = 3;
        Entity entity = EffectFactory.create(world.stage, 300, 400, "archer", 60, 60, 34);
        // The archer gets a new StateStack from the stage, with the ArrowAction pushed on top.
        push(entity.add(world.stage.getComponent(StateStack.class)), archer);
        run(2f);
        assertEquals(925f, health(monster), 0f);
    }

    @Test
    public void theCannonFiresABallAnIntervalThatBurstsOnTheMonstersWhereItLands() {
        // Adds five monsters at x 700 with y from 135 to 335 in steps of 40, skipping 215 where
        // the first one stands, making a column of six.
        for (float y = 135; y <= 335; y += 40) {
            if (y != 215) at(spawn(), 700, y);
        }
        CannonShot cannon = PooledEffectFactory.obtainPooled(CannonShot.class);
        // The burst damage must total 80 to 160 in steps of 40 across the column, that is two to
        // four hits of 40.
        cannon.lifeTime = 1.2f;
        cannon.fireInterval = 0.5f;
        cannon.projectileType = 40;
        Assets.combatants.get(DebugFlags.hero).timer = 10000;
        push(DebugFlags.hero, cannon);
        run(2.4f);
        float lost = 0;
        for (int i = 0; i < Assets.monsters.size(); i++) {
            lost += 1000 - health(Assets.monsters.get(i));
        }
        assertTrue(lost >= 80 && lost <= 160 && lost % 40 == 0);
        // Once the cannon is done, the hero is unlocked again and no spell entity is left.
        assertFalse(Assets.combatants.get(DebugFlags.hero).locked);
        assertEquals(0, world.stage.groupManager.getEntities("gp_spell").size());
    }

    @Test
    public void anAdvancingEnemyChargesToTheBaseWithTheCameraAndTheBattleIsLost() {
        // A 1280-wide camera at its home x of 640, handed to the game through the mocked scene.
        PanCamera camera = new PanCamera();
        camera.viewportWidth = 1280;
        camera.position.x = 640;
        GameWorld scene = mock(GameWorld.class);
        when(scene.getCamera()).thenReturn(camera);
        ServiceLocator.get().getInstance(AppComponent.class).scene = scene;
        ServiceLocator.get().getInstance(PlayerState.class).stageIndex = 1;
        push(monster, PooledEffectFactory.obtainPooled(EnemyAdvance.class));
        run(2.4f);
        assertTrue(world.isRunning());
        // After 2.4 s the camera has panned part way left but has not yet reached -300.
        assertTrue(camera.position.x < 640 && camera.position.x > -300);
        run(1.5f);
        assertFalse(world.isRunning());
        assertTrue(ServiceLocator.get().getInstance(PlayerState2.class).dead);
        // At 3.9 s in all the battle has stopped with the player dead. The camera sits at -300,
        // which PanCamera.pan reaches with a 1280 viewport and an offset of -940 (640 - 940).
        assertEquals(-300f, camera.position.x, 0.01f);
    }

    @Test
    public void theSwordmanWalksUpToTheNearestMonsterAndStrikesIt() {
        Entity swordman = unit(300, 2, 10);
        Combatant combatant = Assets.combatants.get(swordman);
        combatant.frameDelay = 200;
        combatant.modifiers.add(1, 100);
        SwordmanSkill skill = PooledEffectFactory.obtainPooled(SwordmanSkill.class);
        // A range of 1280, the world width, puts the monster 400 px away within reach.
        skill.range = 1280;
        push(swordman, skill);
        run(3f);
        // It stops at 590 (700 - 60 - 50), within 5 px.
        assertEquals(700 - 60 - 50, Mappers.Positions.get(swordman).x, 5f);
        // One strike takes about 10, the attack given to unit().
        assertEquals(990f, health(monster), 1f);
        assertTrue(skill.readyCount() > 0);
    }

    @Test
    public void aPooledStrikeHitsTheMonstersNearItsPointAndGoesBackToItsPool() {
        Entity far = at(spawn(), 1000, 215);
        // A strike at (650, 215) with 300 as its third argument: the monster at 700 is 50 px away
        // and is hit, while the one at 1000 is 350 px away and is not.
        StrikeAction strike = PooledEffectFactory.createStrikeAction(650, 215, 300, Assets.monsters);
        // The monster loses this unit's attack of 25, going from 1000 to 975.
        push(unit(300, 2, 25), strike);
        run(0.5f);
        assertEquals(975f, health(monster), 0f);
        assertEquals(1000f, health(far), 0f);
        // Obtaining again returns the very same object, which shows the strike went back to its
        // pool.
        assertSame(strike, PooledEffectFactory.createStrikeAction(0, 0, 0, null));
    }

    /**
     * Spawns another 1000-health monster in lane 2 through BattleWorld and returns it as the
     * newest entry in Assets.monsters.
     */
    Entity spawn() {
        ConfigData.Spawn spawn = new ConfigData.Spawn();
        spawn.monster = 1;
        spawn.level = 1;
        spawn.lane = 2;
        spawn.hp = 1000;
        world.spawnMonster(spawn);
        return Assets.monsters.get(Assets.monsters.size() - 1);
    }

    /**
     * A bare unit at x on the lane's y. Its Combatant side is the lane number, its attack value is
     * set, and it gets an empty StateStack; both components come from the stage.
     */
    Entity unit(float x, int lane, long attack) {
        Entity unit = EffectFactory.create(world.stage, x, BattleHelper.laneY(lane), null, "idle", 100, 100);
        Combatant combatant = world.stage.getComponent(Combatant.class);
        combatant.side = lane;
        combatant.damageCalc.setValue(attack);
        return unit.add(combatant).add(world.stage.getComponent(StateStack.class));
    }

    /**
     * Moves an existing entity's Position and returns the entity for chaining.
     */
    static Entity at(Entity entity, float x, float y) {
        Mappers.Positions.get(entity).x = x;
        Mappers.Positions.get(entity).y = y;
        return entity;
    }

    static void push(Entity entity, ScriptedAction action) {
        Mappers.Actions2.get(entity).push(action);
    }

    static float health(Entity entity) {
        return Mappers.Healths.get(entity).current;
    }

    /**
     * Steps in fixed 0.02 s updates. The 0.001 margin keeps float drift from adding a step, so 0.5
     * s gives exactly 25 updates.
     */
    void run(float seconds) {
        for (float t = 0; t < seconds - 0.001f; t += 0.02f) {
            world.update(0.02f);
        }
    }
}
