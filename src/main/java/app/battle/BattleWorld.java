package app.battle;

import app.battle.event.HomingHitEvent;
import app.battle.skill.PooledEffectFactory;
import app.battle.skill.SwordmanSkill;
import app.battle.state.PlayerState2;
import app.codes.AppComponent;
import app.codes.Assets;
import app.codes.DebugFlags;
import app.codes.EffectFactory;
import app.codes.GameAssets;
import app.codes.ProfileManager;
import app.codes.SkeletonCache;
import app.core.ServiceLocator;
import app.data.AchievementData;
import app.data.ConfigData;
import app.data.HeroConfig;
import app.data.MonsterConfig;
import app.data.ResConfig;
import app.ecs.Entity;
import app.ecs.Stage2;
import app.entity.ChildLayout;
import app.entity.Gauge;
import app.entity.Health;
import app.entity.Position;
import app.entity.StateStack;
import app.event.BattleEvent;
import app.helper.BattleHelper;
import app.hero.HeroEntity3;
import app.loader.ConfigLoader;
import app.orb.ColorFadeSystem;
import app.orb.CooldownSystem;
import app.orb.OrbLauncher;
import app.orb.RenderSystem;
import app.orb.TweenSystem;
import app.render.AnimationSystem;
import app.render.AttachSystem;
import app.render.BodySyncSystem;
import app.render.ChildEntityDisposeSystem;
import app.render.ChildLayoutSystem;
import app.render.EnterEffectSystem;
import app.render.EventBus;
import app.render.ExitEffectSystem;
import app.render.HealthBarSystem;
import app.render.LifetimeSystem;
import app.render.MovementSystem;
import app.render.OscillateSystem;
import app.render.ParticleRenderSystem;
import app.render.ParticleUpdateSystem;
import app.render.PhysicsDebugRenderSystem;
import app.render.PhysicsStepSystem;
import app.render.PlaytimeSystem;
import app.render.SensorSystem;
import app.render.ShapeDebugRenderSystem;
import app.render.ShapeRenderSystem;
import app.render.SpriteSystem;
import app.render.SubEntityDisposeSystem;
import app.render.VelocitySystem;
import b.f.a.a.match.MatchState;
import b.f.a.a.replay.PlaybackController;
import battle.component.AnimationPlayer;
import battle.component.ChargeComponent;
import battle.component.Combatant;
import battle.component.ItemBuffer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.privodex.game.core.GameContext;
import com.privodex.game.core.Mappers;
import com.privodex.game.core.Updatable;
import engine.EntitySystem;

/**
 * The battle's world: a Stage2 with every system, the listeners of its events, the player's units and the monsters
 * of a chapter's waves, and the run of a battle from its start (BattleEvent 20 or 3) to its end: won when every wave
 * is cleared and its drops are collected, lost when the hero dies or the round time (PlayerState2.getRoundTicks,
 * seconds) runs out.
 * <p>
 * Monsters, the boss included, are the group gp_monster (Assets.monsters, monsterList, entities, targets, players);
 * the hero and the line units gp_player (Assets.defaultTargets, enemies, combatantList), the swordman the tag
 * tg_swordman; spells in flight gp_spell (Assets.pendingEffects); uncollected drops gp_drop.
 */
public class BattleWorld {

    public static final String PLAYERS = "gp_player";
    public static final String MONSTERS = "gp_monster";
    static final String SWORDMAN = "tg_swordman";
    static final float HERO_X = 160f;
    static final float LINE_X = 300f;
    static final float SPAWN_X = 1250f;

    public final Stage2 stage;
    /** The draw systems; the frame gives them its camera and draws them in its scene. */
    public final Array<Updatable> renderers = new Array<>();
    final WaveSpawner spawner = new WaveSpawner(this);
    private final PlayerState2 state;
    private float second;

    public BattleWorld() {
        stage = new Stage2();
        EventBus bus = stage.addSystem(new EventBus());
        stage.addSystem(new PlaytimeSystem());
        stage.addSystem(new SpriteSystem());
        stage.addSystem(new CombatSystem());
        stage.addSystem(new BuffSystem());
        stage.addSystem(new CooldownSystem());
        stage.addSystem(new OrbLauncher());
        stage.addSystem(new MovementSystem());
        stage.addSystem(new VelocitySystem());
        stage.addSystem(new PhysicsStepSystem());
        stage.addSystem(new BodySyncSystem());
        stage.addSystem(new SensorSystem());
        stage.addSystem(new AttachSystem());
        stage.addSystem(new ChildLayoutSystem());
        stage.addSystem(new OscillateSystem());
        stage.addSystem(new AnimationSystem());
        stage.addSystem(new TweenSystem());
        stage.addSystem(new ColorFadeSystem());
        stage.addSystem(new EnterEffectSystem());
        stage.addSystem(new ExitEffectSystem());
        stage.addSystem(new ParticleUpdateSystem());
        stage.addSystem(new LifetimeSystem());
        stage.addSystem(new ChildEntityDisposeSystem());
        stage.addSystem(new SubEntityDisposeSystem());
        draw(new RenderSystem());
        draw(new SpriteDrawSystem());
        draw(new HealthBarSystem());
        draw(new ParticleRenderSystem());
        draw(new LabelDrawSystem());
        draw(new ShapeRenderSystem());
        draw(new ShapeDebugRenderSystem());
        draw(new PhysicsDebugRenderSystem());
        bus.register(BattleEvent.class, new BattleEventHandler(this));
        bus.register(HomingHitEvent.class, new HomingHitHandler());

        Assets.monsters = Assets.monsterList = Assets.entities = Assets.targets = Assets.players = stage.groupManager.getEntities(MONSTERS);
        Assets.defaultTargets = Assets.enemies = Assets.combatantList = stage.groupManager.getEntities(PLAYERS);
        Assets.pendingEffects = stage.groupManager.getEntities("gp_spell");
        AppComponent app = ServiceLocator.get().getInstance(AppComponent.class);
        app.stage = stage;
        app.dispatcher = bus;
        state = ServiceLocator.get().getInstance(PlayerState2.class);
        stage.initialize();
    }

    private <T extends EntitySystem & Updatable> void draw(T system) {
        system.setPassive(true);
        stage.addSystem(system);
        renderers.add(system);
    }

    /** Gives the draw systems the frame's camera. */
    public void setContext(GameContext context) {
        for (Updatable renderer : renderers) {
            renderer.setContext(context);
        }
    }

    /**
     * Starts chapter chapterId (its wave data data/chapter_wave{chapterId}.json, loaded now if it is not yet) in a
     * game mode (0 the chapters, 1 the vestige): the stage definition magic_bubble.json holds at that mode index, the
     * hero, the line units and the swordman (on the line no pet holds, PlayerState2.emptyLine) come out and the first
     * wave begins; the back key may quit it and the orb may charge until it ends.
     */
    public void start(int chapterId, int mode) {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        ConfigData waves = profile.entriesById.get(chapterId);
        if (waves == null) {
            GameAssets assets = ServiceLocator.get().getInstance(GameAssets.class);
            ConfigLoader.WaveLoadParams params = new ConfigLoader.WaveLoadParams();
            params.chapterId = chapterId;
            assets.load(String.format("data/chapter_wave%d.json", chapterId), ConfigData.class, params);
            assets.finishLoading();
            waves = profile.entriesById.get(chapterId);
        }
        clear();
        profile.player.gameMode = mode;
        state.start(profile.magicBubbles.get(mode), 1);
        spawnHero(profile);
        for (int line = 1; line <= 3; line++) {
            revive(line, state.getLineSlot(line));
        }
        if (state.emptyLine != 0) {
            spawnSwordman(profile, state.emptyLine);
        }
        state.canQuit = state.enabled = true;
        second = 0;
        spawner.begin(waves, 1);
        ServiceLocator.get().getInstance(PlaybackController.class).onStart();
    }

    /** One frame: the battle clock (at AppComponent's time scale), then every system. */
    public void update(float delta) {
        float dt = delta * ServiceLocator.get().getInstance(AppComponent.class).getTimeScale();
        if (state.active) {
            state.update(stage, dt);
            second += dt;
            if (second >= 1f) {
                second -= 1f;
                state.tickSession();
            }
            state.updateLines();
            spawner.update(dt);
        }
        stage.delta = dt;
        ServiceLocator.get().getInstance(PlaybackController.class).update();
        stage.process();
        if (state.active) {
            checkEnd();
        }
    }

    public boolean isRunning() {
        return state.active;
    }

    private void checkEnd() {
        Entity hero = DebugFlags.hero;
        if (hero == null || hero.id == -1 || (state.getRoundTicks() > 0 && state.roundTime > state.getRoundTicks())) {
            end(false);
        } else if (spawner.isDone() && Assets.monsters.size() == 0 && stage.groupManager.getEntities("gp_drop").size() == 0) {
            if (state.stageIndex < spawner.getData().waveCount()) {
                state.stageIndex++;
                spawner.begin(spawner.getData(), state.stageIndex);
            } else {
                end(true);
            }
        }
    }

    /** The battle is over: won or lost, the fight stops and what is left of it goes. */
    public void end(boolean won) {
        state.endFight();
        state.finished = won;
        state.dead = !won;
        state.canQuit = state.enabled = false;
        spawner.stop();
        clear();
        ServiceLocator.get().getInstance(PlaybackController.class).onStop();
    }

    private void clear() {
        for (int i = Assets.monsters.size() - 1; i >= 0; i--) {
            Assets.monsters.get(i).destroy();
        }
        for (int i = Assets.defaultTargets.size() - 1; i >= 0; i--) {
            Assets.defaultTargets.get(i).destroy();
        }
        if (Assets.tagged.get(SWORDMAN) != null) {
            Assets.tagged.get(SWORDMAN).destroy();
        }
        stage.check();
    }

    boolean isMonster(Entity entity) {
        Combatant combatant = Assets.combatants.getSafe(entity);
        return combatant != null && (combatant.hasMonster() || combatant.hasEquip());
    }

    /**
     * A unit died. A monster drops MathUtils.random(minDrop, maxDrop) coins (drop 1001), each collected into the
     * save by RewardCollect; a line unit leaves its line empty; the hero's death ends the battle at the next check.
     */
    void kill(Entity unit) {
        Position position = Mappers.Positions.get(unit);
        if (isMonster(unit)) {
            Combatant combatant = Assets.combatants.get(unit);
            ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
            int drops = MathUtils.random(combatant.minDrop, combatant.maxDrop);
            for (int i = 0; i < drops; i++) {
                EffectFactory.spawnDrop(stage, position.x, position.y, profile.items.get(1001), false);
            }
        } else if (unit == DebugFlags.lineOneHero) {
            DebugFlags.lineOneHero = null;
        } else if (unit == DebugFlags.lineTwoHero) {
            DebugFlags.lineTwoHero = null;
        } else if (unit == DebugFlags.lineThreeHero) {
            DebugFlags.lineThreeHero = null;
        }
        unit.destroy();
    }

    /** The hero stands at the base on the middle line; it is the unit the player controls (the orb charges on it). */
    private void spawnHero(ProfileManager profile) {
        HeroConfig.Entry config = profile.heroes.get(profile.player.getHeroId());
        Entity hero = unit(profile.res.getAsset(config.assetId), HERO_X, 2, config.health);
        HeroEntity3 stats = stage.getComponent(HeroEntity3.class);
        stats.base.attack = config.attack;
        Combatant combatant = stage.getComponent(Combatant.class);
        combatant.side = 2;
        combatant.frameDelay = 1000;
        hero.add(stats).add(combatant).add(stage.getComponent(ChargeComponent.class)).add(stage.getComponent(ItemBuffer.class))
                .add(stage.getComponent(Gauge.class));
        stage.groupManager.add(hero, PLAYERS);
        DebugFlags.hero = hero;
        DebugFlags.selected = hero;
    }

    /** The pet of a line slot (0: the line stays empty), with its card's stats. */
    private Entity spawnLine(ProfileManager profile, int line, int slot) {
        if (slot == 0) {
            return null;
        }
        AchievementData.CardRef ref = profile.pets.get(slot).levels.get(profile.player.getPetLevel(slot));
        Entity unit = unit(profile.res.getAsset(ref.assetId), LINE_X, line, ref.health);
        Combatant combatant = stage.getComponent(Combatant.class);
        combatant.side = line;
        combatant.loadCard(ref);
        combatant.applyCardStats();
        unit.add(combatant);
        stage.groupManager.add(unit, PLAYERS);
        return unit;
    }

    /**
     * The swordman (SwordmanSkill; his sword at player.weaponLevel) takes the line no pet holds: he walks to the
     * nearest monster and strikes it; the monsters pass him.
     */
    private void spawnSwordman(ProfileManager profile, int line) {
        Entity swordman = EffectFactory.create(stage, LINE_X, BattleHelper.laneY(line), "swordman", "idle", 100, 100);
        Assets.animations.get(swordman).layer = BattleHelper.layerFor(line);
        Combatant combatant = stage.getComponent(Combatant.class);
        combatant.side = line;
        ServiceLocator.get().getInstance(MatchState.class).prepare();
        combatant.loadWeapon(profile.getSwordman().get(profile.player.weaponLevel.getValue()));
        SwordmanSkill skill = PooledEffectFactory.obtainPooled(SwordmanSkill.class);
        skill.range = SPAWN_X;
        StateStack actions = stage.getComponent(StateStack.class);
        swordman.add(combatant).add(actions);
        actions.push(skill);
        ServiceLocator.get().getInstance(SkeletonCache.class).attachSkeleton(stage, swordman);
        stage.tagManager.register(SWORDMAN, swordman);
    }

    /** The pet petId takes the line: at the start, and when a fallen pet comes back (BattleEvent 25, a revive paid on the pet bar). */
    void revive(int line, int petId) {
        Entity unit = spawnLine(ServiceLocator.get().getInstance(ProfileManager.class), line, petId);
        if (line == 1) {
            DebugFlags.lineOneHero = unit;
        } else if (line == 2) {
            DebugFlags.lineTwoHero = unit;
        } else {
            DebugFlags.lineThreeHero = unit;
        }
    }

    /** The units of pet petId on the lines take the level of its card the player holds now (a card bought or used). */
    void levelUp(int petId) {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        profile.bindPetStates();
        AchievementData.CardRef ref = profile.pets.get(petId).getRef();
        for (int line = 1; line <= 3; line++) {
            Entity unit = state.getLineHero(line);
            if (unit != null && state.getLineSlot(line) == petId) {
                Combatant combatant = Assets.combatants.get(unit);
                combatant.loadCard(ref);
                combatant.applyCardStats();
                Health health = Mappers.Healths.get(unit);
                health.current += ref.health - health.max;
                health.max = ref.health;
            }
        }
    }

    /** Brings the next monster of the wave onto its line at the right edge. */
    void spawnMonster(ConfigData.Spawn spawn) {
        ProfileManager profile = ServiceLocator.get().getInstance(ProfileManager.class);
        Entity monster = EffectFactory.create(stage, SPAWN_X, BattleHelper.laneY(spawn.lane), spawn.skeleton, "move", 120, 120);
        AnimationPlayer player = Assets.animations.get(monster);
        player.facingLeft = true;
        player.layer = monsterLayer(spawn.lane);
        Combatant combatant = stage.getComponent(Combatant.class);
        combatant.side = spawn.lane;
        if (spawn.boss) {
            // A boss (its equip in boss.json) comes in slow motion with its music, until the intro is over (BattleEvent 54).
            combatant.loadEquip(profile.bosses.get(spawn.monster), true);
            state.startIntro();
        } else {
            for (MonsterConfig.MonsterRef level : profile.monsters.get(spawn.monster).refs) {
                if (level.level == spawn.level) {
                    combatant.loadMonster(level);
                }
            }
        }
        Health health = stage.getComponent(Health.class);
        health.max = health.current = spawn.hp;
        monster.add(combatant).add(health).add(stage.getComponent(StateStack.class)).add(stage.getComponent(ChildLayout.class));
        if (spawn.skeleton != null) {
            ServiceLocator.get().getInstance(SkeletonCache.class).attachSkeleton(stage, monster);
        }
        stage.groupManager.add(monster, MONSTERS);
    }

    private Entity unit(ResConfig.AssetDef asset, float x, int line, float hp) {
        Entity unit = EffectFactory.create(stage, x, BattleHelper.laneY(line), asset == null ? null : asset.spriteName, "idle",
                asset == null ? 100 : asset.width, asset == null ? 100 : asset.height);
        Assets.animations.get(unit).layer = BattleHelper.layerFor(line);
        Health health = stage.getComponent(Health.class);
        health.max = health.current = hp;
        unit.add(health).add(stage.getComponent(StateStack.class)).add(stage.getComponent(ChildLayout.class));
        if (asset != null) {
            ServiceLocator.get().getInstance(SkeletonCache.class).attachSkeleton(stage, unit);
        }
        return unit;
    }

    private static AnimationPlayer.Layer monsterLayer(int line) {
        switch (line) {
            case 1:
                return AnimationPlayer.Layer.FIGHTLINE_TOP_MONSTER;
            case 2:
                return AnimationPlayer.Layer.FIGHTLINE_MIDDLE_MONSTER;
            default:
                return AnimationPlayer.Layer.FIGHTLINE_BOTTOM_MONSTER;
        }
    }
}
