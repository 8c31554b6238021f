/*
 * Loads and holds a game profile together with the static game data it is checked against. The
 * constructor first parses every encrypted data file under data/ with the static assetKey, then
 * restores the player from an encrypted preferences entry with the static cryptoKey, or builds a
 * new player if there is none. A restored save passes through an ordered chain of migrations keyed
 * on versionCode. Afterwards the level fields in the artifact, orb, epic artifact and pet tables
 * are copied from the player. update is driven every frame: it autosaves through write,
 * toEncryptedJson and saveProfile, and posts periodic events on the EventBus.
 */
package app.codes;

import app.battle.state.ChapterSlot;
import app.battle.state.OrbSlots;
import app.server.ServerConfig;
import app.data.RewardData;
import app.device.DeviceInfo;
import app.game.MainGame;
import app.rules.ProgressRules;
import app.core.EventBus;
import app.core.ServiceLocator;
import app.sprites.AnimationIndex;
import app.util.Base64DesCodec;
import app.util.DrawableUtils;
import app.util.SecureInt;
import app.util.StringUtils;
import app.util.XorCipher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.inject.Singleton;

@Singleton
public class ProfileManager implements Json.Serializable {
   /**
    * These three names match the string literals used in the methods, so renaming the preferences
    * file or its keys means changing both.
    */
   static final String PREFS_NAME = "dragon_profile.dat";
   static final String PROFILE_KEY = "profile";
   static final String USER_KEY = "user";
   /**
    * Key for the profile save in preferences, used by the constructor, toEncryptedJson and
    * saveAndExit; it is static, so it is set through setCryptoKey before any instance is built.
    */
   static String cryptoKey;
   /**
    * Key for the data files read by loadConfigs and the lazy getters; static, and read during
    * construction, so setAssetKey runs before the constructor.
    */
   static String assetKey;
   public app.data.PassiveSkillConfig passiveSkills;
   public app.data.SceneDecoratorConfig sceneDecorators;
   public app.data.SpawnWaveConfig spawnWaves;
   public app.data.MonsterGenerateTemplate monsterTemplates;
   public app.data.HeroConfig heroes;
   public app.data.HeroSkillConfig heroSkills;
   public app.data.AchievementData pets;
   public app.ui.dialog.UnitTable badges;
   public app.data.MonsterConfig monsters;
   public app.data.BulletConfig bullets;
   public AnimationIndex spriteRes;
   public app.data.FrameAnimationConfig frameAnimations;
   public app.data.SkeletonResConfig skeletonRes;
   public app.data.GameDataConfig gameConfig;
   public app.data.GemNameConfig gemNames;
   public app.data.TriggerConfig triggers;
   public app.data.NanaSkillConfig nanaSkills;
   public app.data.GemConfig gemConfig;
   public app.data.RageSkillConfig rageSkills;
   public app.data.MirrorHeroConfig mirrorHeroes;
   public app.data.MissionWaveConfig missionWaves;
   public app.data.EpicArtifactsConfig epicArtifacts;
   public app.data.GemAttributeConfig gemAttributes;
   public app.data.TemplateEventConfig templateEvents;
   public app.data.ColorDragonConfig colorDragons;
   public RewardData twoPunchSkills;
   public app.data.ConversationConfig conversations;
   public app.data.BattleBuffConfig battleBuffs;
   public app.data.LandEnergyConfig landEnergy;
   public app.data.SwordmanExtendSkillConfig swordmanExtendSkills;
   private app.data.SkillDataSet swordman;
   public app.data.ResConfig res;
   private app.data.SwordmanSkillConfig swordmanSkills;
   public app.data.Item orbs;
   public app.data.DressConfig dresses;
   public app.data.Drop items;
   /**
    * Replaced by a new empty map each time loadConfigs runs.
    */
   public IntMap<app.data.ConfigData> entriesById;
   public app.data.BossConfig bosses;
   public int language;
   public app.data.OrderInfo stores;
   public int instructionState;
   public app.data.ArtifactSoulConfig artifactSouls;
   public boolean activated;
   public app.data.ArtifactWandConfig artifactWands;
   public app.data.ArtifactContractConfig artifactContracts;
   public app.data.ArtifactHeroSkillConfig artifactHeroSkills;
   public app.data.BombPackageConfig bombPackages;
   public app.data.ChapterTable chapters;
   public app.data.GoddessConfig petLevels;
   public String realName;
   public app.data.EventData orbSkills;
   public String realId;
   public app.data.OrbSkillSlotConfig orbSkillSlots;
   /**
    * Defaults to 1 for new profiles and for saves that lack the inputType key.
    */
   public int inputType = 1;
   public app.sprites.SpriteIndex decorators;
   public String transferCode;
   public app.data.BuffConfig fighterBuffs;
   public app.data.ArtifactConfig artifacts;
   public app.data.FlyDragonConfig flyDragons;
   public app.data.MagicBubbleConfig magicBubbles;
   /**
    * saveTimer and pushTimer add up update's frame deltas and are reset when they pass their
    * thresholds.
    */
   private float saveTimer;
   public app.data.AchievementConfig achievements;
   private float pushTimer;
   public app.data.AttackSkillConfig attackSkills;
   /**
    * Starts at 406, and the constructor copies it into versionCode, so a new profile begins at the
    * latest migration level; loadFromJson then replaces it with the saved initVc, or with 0 if
    * that key is missing.
    */
   public int initVc = 406;
   /**
    * Reconciled in loadFromJson against the copy kept by GamePrefs; the larger value wins.
    */
   public int totalCount = 0;
   public int versionCode;
   public Json json;
   public JsonReader jsonReader;
   public app.battle.state.PlayerData player;
   public String initUuid;
   public String initChannel;

   /**
    * Order matters: loadConfigs must finish before the save is read, because the new-profile
    * branch and the sync loops below write into the parsed tables (artifacts, orbs, epicArtifacts,
    * pets).
    */
   public ProfileManager() {
      this.versionCode = this.initVc;
      this.json = new Json();
      this.jsonReader = new JsonReader();
      this.loadConfigs();
      Preferences prefs = Gdx.app.getPreferences("dragon_profile.dat");
      String profileData = prefs.getString("profile", null);
      if (profileData != null) {
         try {
            // loadFromJson may set several fields (language, versionCode, keys) before it throws;
            // those values stay even though player is reset to null in the handler.
            this.loadFromJson(Base64DesCodec.desDecryptHex(profileData, cryptoKey));
         } catch (Exception e) {
            // a save that does not decrypt or parse: start a new profile
            e.printStackTrace();
            this.player = null;
         }
      }

      // Reached with player null either when no save exists or after a failed load, so both cases
      // get the same starting profile.
      if (this.player == null) {
         this.player = new app.battle.state.PlayerData();
         this.player.orbSlots = new OrbSlots();
         this.player.eventLog = new app.battle.state.PlayerEventLog();
         this.player.heroData = new app.battle.state.HeroData();
         this.player.bind(this);
         this.player.introTimer = GameConfig.skipIntro ? 0.0F : 43200.0F;
         this.player.addResource(800L, 3);
         this.player.freshProfile = true;
         if (GameConfig.debugMode) {
            this.player.nickname = "测试号011";
            this.player.accountCode = "ssstt3";
         }

         // pad the team slots up to three entries
         for(; this.player.teamSlots.size < 3; this.player.teamSlots.add(0)) {
         }

         // Setting index 0 relies on the padding loop above having made teamSlots at least three
         // long; from an empty list the slots go to [0,0,0] and then to [1,0,0].
         this.player.orbLevels.put(1, new SecureInt(1));
         this.player.teamSlots.set(0, 1);
         this.player.currentWave = 0;
         this.player.currentChapter = 1;
         this.player.currentStage = 0;
         this.player.unlockStage(1, 1);
         if (GameConfig.useOgg) {
            this.player.artifactLevels.put(14, new SecureInt(1));
            this.player.ownedArtifacts.add(14);
            // The config entry's level is set here directly, and the artifact loop below then sets
            // it again from player.getArtifactLevel, which reads the entry just put into
            // artifactLevels.
            this.artifacts.get(14).level = 1;
         }

         // Fields from the save format that a new profile has no value for are filled here:
         // initUuid and initChannel come from the device and the build channel.
         this.player.setProgress(1, 1, 0);
         this.player.initDefaults();
         this.player.setCounter(10, 0);
         this.initUuid = DeviceInfo.getUuid();
         this.initChannel = GameConfig.CHANNEL_ID;
      } else {
         // A restored player is bound here after loadFromJson has run all migrations, so migration
         // code works on a player that is not yet bound.
         this.player.bind(this);
      }

      // The four loops that follow push the player's stored levels into the shared config entries,
      // so UI and battle code can read a level straight from a table entry without consulting the
      // player.
      this.bindPetStates();
      Iterator entries = this.artifacts.getEntries().values().iterator();

      app.data.ArtifactConfig.ArtifactData artifact;
      while(entries.hasNext()) {
         artifact = (app.data.ArtifactConfig.ArtifactData)entries.next();
         artifact.level = this.player.getArtifactLevel(artifact.id);
      }

      entries = this.orbs.getEntries().values().iterator();

      while(entries.hasNext()) {
         app.data.Item.ItemData itemData = (app.data.Item.ItemData)entries.next();
         // Orb, epic artifact and pet entries hold their level in a mutable holder updated with
         // setValue; artifact entries use a plain int field.
         itemData.level.setValue(this.player.getOrbLevel(itemData.id));
      }

      entries = this.epicArtifacts.getEntries().values().iterator();

      while(entries.hasNext()) {
         app.data.EpicArtifactsConfig.EpicArtifactData epicData = (app.data.EpicArtifactsConfig.EpicArtifactData)entries.next();
         epicData.level.setValue(this.player.getEpicArtifactLevel(epicData.id));
      }

      this.player.eventLog.bind(this);
      // Called last, after every table and the player are in place, so its adjustments are not
      // overwritten by the sync loops.
      DebugFlags.apply(this);
   }

   /**
    * Each migrateToN sets versionCode to N, so the chain in loadFromJson runs each step at most
    * once per load and skips the steps the save has already passed.
    */
   private void migrateTo403() {
      this.versionCode = 403;
      if (this.player.isCleared(16)) {
         this.player.setProgress(24, 1, 0);
      }
   }

   private void migrateTo404() {
      this.versionCode = 404;
   }

   private void migrateTo405() {
      this.versionCode = 405;
      // Any one of the three conditions is enough; premium is only ever set to true here, never
      // cleared.
      if (this.player.purchased || this.player.vipLevel.getValue() >= 9 || this.player.hasArtifact(14)) {
         this.player.premium = true;
      }
   }

   private void migrateTo406() {
      this.versionCode = 406;
   }

   /**
    * Static and acts only on stored data: a live instance keeps its in-memory profile, and its
    * next save writes that profile back to preferences.
    */
   public static void clearSave() {
      Preferences prefs = Gdx.app.getPreferences("dragon_profile.dat");
      prefs.clear();
      prefs.flush();
      GamePrefs.clearAll();
   }

   public static void setCryptoKey(String key) {
      cryptoKey = key;
   }

   /**
    * Besides storing the key, this sets MainGame.sharedText by running XorCipher.decrypt on a
    * fixed string with the same key, so the shared text depends on the key passed in here.
    */
   public static void setAssetKey(String key) {
      assetKey = key;
      MainGame.sharedText = (new XorCipher()).decrypt("ITE+BSwoBXMvKwgkMiBXBygpPCEgOGB1LUw+LSAtdnYFKTIhBjh2Ry4AFlA1H1tTOy8YKA8+eVUaFAlUMDtmbR0PO1sGL1lOXkEBTAwwU3IhGRwpCCMaTSYQEhpWJB5FBAhWEwtZDVJaFigqDS9MWQhMEgYvLF0FWAsdNAMHW3AnS1IRNh90TVkOGDUmO0MEITA7OyxRbQJVNUlMV1tBZ0crHDcpIwQNDQIeUyQkAnY4CDVREitCR1gSTkxRW0JaAUohBlAKZWMiEQ5QLjFTZVwpMCcgOHR2", key);
   }

   /**
    * getPlatformCode and setPlatformCode only forward to the sign key held by ServerConfig;
    * nothing is stored in this class.
    */
   public static String getPlatformCode() {
      return ServerConfig.getSignKey();
   }

   /**
    * Reads the save by hand rather than through the empty read(Json, JsonValue), so every key here
    * must match the spelling used in write, including "actived", "tc" and "initUUID".
    */
   private void loadFromJson(String jsonStr) {
      JsonValue root = this.jsonReader.parse(jsonStr);
      this.player = (app.battle.state.PlayerData)this.json.readValue(app.battle.state.PlayerData.class, root.get("user"));
      // This reads versionCode before initVc is overwritten below, so a save with no versionCode
      // defaults to 406 and skips every migration.
      this.versionCode = root.getInt("versionCode", this.initVc);
      this.language = root.getInt("language", 0);
      this.activated = root.getBoolean("actived", false);
      this.initUuid = root.getString("initUUID", null);
      this.initChannel = root.getString("initChannel", null);
      this.instructionState = root.getInt("instructionState", 0);
      this.inputType = root.getInt("inputType", 1);
      this.totalCount = root.getInt("tc", this.totalCount);
      this.transferCode = root.getString("transferCode", null);
      // Unlike the other keys this falls back to 0, not to the field's current value.
      this.initVc = root.getInt("initVc", 0);
      this.realName = root.getString("realName", "");
      this.realId = root.getString("realId", "");
      // realId was set two lines above, so the date lookup uses the saved identity.
      this.recordRegistrationDate();
      // GamePrefs keeps its own count, and this reconciles the two. Example: save 3 and GamePrefs
      // 5 gives 5; both 3 deletes the GamePrefs copy; save 5 and GamePrefs 3 keeps 5 and leaves
      // GamePrefs as it is.
      int prefsCount = GamePrefs.getTc();
      if (prefsCount > this.totalCount) {
         this.totalCount = prefsCount;
      } else if (prefsCount == this.totalCount) {
         GamePrefs.removeTc();
      }

      // Pushes the saved states into Achievements and GuideState before the migrations run,
      // because migrateTo301 and migrateTo305 unlock achievements on top of that state.
      Achievements.setState(this.instructionState);
      GuideState.setState(root.getInt("guideState", 0));
      // upgrade saves written by older versions step by step
      if (this.versionCode < 22) {
         // Steps run in ascending order and each one sees the data left by the previous step.
         // Example: a save at 305 runs migrateTo307, 308 and 309, the bumps to 311 and 312, then
         // 400, 403, 404, 405 and 406, and ends at 406.
         this.migrateTo22();
      }

      if (this.versionCode < 200) {
         this.migrateTo200();
      }

      if (this.versionCode < 201) {
         this.migrateTo201();
      }

      if (this.versionCode < 203) {
         this.migrateTo203();
      }

      if (this.versionCode < 204) {
         this.migrateTo204();
      }

      if (this.versionCode < 301) {
         this.migrateTo301();
      }

      if (this.versionCode < 303) {
         this.migrateTo303();
      }

      if (this.versionCode < 304) {
         this.migrateTo304();
      }

      if (this.versionCode < 305) {
         this.migrateTo305();
      }

      if (this.versionCode < 307) {
         this.migrateTo307();
      }

      if (this.versionCode < 308) {
         this.migrateTo308();
      }

      if (this.versionCode < 309) {
         this.migrateTo309();
      }

      // The steps to 311 and 312 only move the version number; the saved data is not changed.
      if (this.versionCode < 311) {
         this.versionCode = 311;
      }

      if (this.versionCode < 312) {
         this.versionCode = 312;
      }

      if (this.versionCode < 400) {
         this.migrateTo400();
      }

      if (this.versionCode < 403) {
         this.migrateTo403();
      }

      if (this.versionCode < 404) {
         this.migrateTo404();
      }

      if (this.versionCode < 405) {
         this.migrateTo405();
      }

      // After this step versionCode is 406, the same value as the default initVc field.
      if (this.versionCode < 406) {
         this.migrateTo406();
      }

   }

   /**
    * Each table is read as a file, decrypted with assetKey, then parsed with the shared json and
    * jsonReader; a failure in any one of them propagates out of the constructor.
    */
   private void loadConfigs() {
      this.entriesById = new IntMap();
      this.items = app.data.Drop.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/items.json"), assetKey), this.json, this.jsonReader);
      this.bosses = app.data.BossConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/boss.json"), assetKey), this.json, this.jsonReader);
      this.orbs = app.data.Item.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/orbs.json"), assetKey), this.json, this.jsonReader);
      this.petLevels = app.data.GoddessConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/goddess.json"), assetKey), this.json, this.jsonReader);
      this.bombPackages = app.data.BombPackageConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/bomb_pkgs.json"), assetKey), this.json, this.jsonReader);
      // Three tables have per-build variants: useOgg picks store_android, artifact_tv and
      // chapter_tv; otherwise the store file depends on useAudio and the artifact and chapter
      // files are the plain ones.
      if (GameConfig.useOgg) {
         this.stores = app.data.OrderInfo.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/store_android.json"), assetKey), this.json, this.jsonReader);
         this.artifacts = app.data.ArtifactConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/artifact_tv.json"), assetKey), this.json, this.jsonReader);
         this.chapters = app.data.ChapterTable.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/chapter_tv.json"), assetKey), this.json, this.jsonReader);
      } else {
         if (GameConfig.useAudio) {
            this.stores = app.data.OrderInfo.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/store_android.json"), assetKey), this.json, this.jsonReader);
         } else {
            this.stores = app.data.OrderInfo.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/store.json"), assetKey), this.json, this.jsonReader);
         }

         this.artifacts = app.data.ArtifactConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/artifact.json"), assetKey), this.json, this.jsonReader);
         this.chapters = app.data.ChapterTable.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/chapter.json"), assetKey), this.json, this.jsonReader);
      }

      this.artifactSouls = app.data.ArtifactSoulConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/artifact_soul.json"), assetKey), this.json, this.jsonReader);
      this.artifactWands = app.data.ArtifactWandConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/artifact_wand.json"), assetKey), this.json, this.jsonReader);
      this.artifactContracts = app.data.ArtifactContractConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/artifact_contract.json"), assetKey), this.json, this.jsonReader);
      this.artifactHeroSkills = app.data.ArtifactHeroSkillConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/artifact_hero_skill.json"), assetKey), this.json, this.jsonReader);
      this.attackSkills = app.data.AttackSkillConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/attack_skill.json"), assetKey), this.json, this.jsonReader);
      this.orbSkillSlots = app.data.OrbSkillSlotConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/orb_skill_slot.json"), assetKey), this.json, this.jsonReader);
      this.flyDragons = app.data.FlyDragonConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/fly_dragon.json"), assetKey), this.json, this.jsonReader);
      this.magicBubbles = app.data.MagicBubbleConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/magic_bubble.json"), assetKey), this.json, this.jsonReader);
      this.achievements = app.data.AchievementConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/achievement.json"), assetKey), this.json, this.jsonReader);
      this.passiveSkills = app.data.PassiveSkillConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/passive_skill.json"), assetKey), this.json, this.jsonReader);
      this.sceneDecorators = app.data.SceneDecoratorConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/scene_decorator.json"), assetKey), this.json, this.jsonReader);
      this.spawnWaves = app.data.SpawnWaveConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/spawn_wave_config.json"), assetKey), this.json, this.jsonReader);
      this.monsterTemplates = app.data.MonsterGenerateTemplate.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/monster_generate_template.json"), assetKey), this.json, this.jsonReader);
      this.badges = app.ui.dialog.UnitTable.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/badge.json"), assetKey), this.json, this.jsonReader);
      this.res = app.data.ResConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/res.json"), assetKey), this.json, this.jsonReader);
      this.heroes = app.data.HeroConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/hero.json"), assetKey), this.json, this.jsonReader);
      this.heroSkills = app.data.HeroSkillConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/hero_skill.json"), assetKey), this.json, this.jsonReader);
      // Pets and monsters each combine two files: a base table and a level table, passed to parse
      // in that order.
      this.pets = app.data.AchievementData.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/pet.json"), assetKey), Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/pet_level.json"), assetKey), this.json, this.jsonReader);
      this.monsters = app.data.MonsterConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/monster.json"), assetKey), Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/monster_level.json"), assetKey), this.json, this.jsonReader);
      this.bullets = app.data.BulletConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/bullet.json"), assetKey), this.json, this.jsonReader);
      this.frameAnimations = app.data.FrameAnimationConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/frame_animation.json"), assetKey), this.json, this.jsonReader);
      this.skeletonRes = app.data.SkeletonResConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/skeleton_res.json"), assetKey), this.json, this.jsonReader);
      this.gameConfig = app.data.GameDataConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/game_config.json"), assetKey), this.json, this.jsonReader);
      this.orbSkills = app.data.EventData.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/orb_skills.json"), assetKey), this.json, this.jsonReader);
      this.spriteRes = AnimationIndex.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/sprite_res.json"), assetKey), this.json, this.jsonReader);
      this.decorators = app.sprites.SpriteIndex.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/decorator.json"), assetKey), this.json, this.jsonReader);
      this.fighterBuffs = app.data.BuffConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/fighter_buff.json"), assetKey), this.json, this.jsonReader);
      this.mirrorHeroes = app.data.MirrorHeroConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/mirror_hero.json"), assetKey), this.json, this.jsonReader);
      this.missionWaves = app.data.MissionWaveConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/mission_wave.json"), assetKey), this.json, this.jsonReader);
      this.gemAttributes = app.data.GemAttributeConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/gem_attribute.json"), assetKey), this.json, this.jsonReader);
      this.templateEvents = app.data.TemplateEventConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/template_event.json"), assetKey), this.json, this.jsonReader);
      this.colorDragons = app.data.ColorDragonConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/color_dragon.json"), assetKey), this.json, this.jsonReader);
      this.epicArtifacts = app.data.EpicArtifactsConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/epic_artifacts.json"), assetKey), this.json, this.jsonReader);
      this.nanaSkills = app.data.NanaSkillConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/nana_skill.json"), assetKey), this.json, this.jsonReader);
      this.gemConfig = app.data.GemConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/gem_config.json"), assetKey), this.json, this.jsonReader);
      this.rageSkills = app.data.RageSkillConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/rage_skill.json"), assetKey), this.json, this.jsonReader);
      this.triggers = app.data.TriggerConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/trigger.json"), assetKey), this.json, this.jsonReader);
      this.gemNames = app.data.GemNameConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/gem_name.json"), assetKey), this.json, this.jsonReader);
      this.conversations = app.data.ConversationConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/conversation.json"), assetKey), this.json, this.jsonReader);
      this.swordmanExtendSkills = app.data.SwordmanExtendSkillConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/swordman_extend_skill.json"), assetKey), this.json, this.jsonReader);
      this.dresses = app.data.DressConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/dress.json"), assetKey), this.json, this.jsonReader);
      this.twoPunchSkills = RewardData.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/two_punch_skill.json"), assetKey), this.json, this.jsonReader);
      this.battleBuffs = app.data.BattleBuffConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/battle_buff.json"), assetKey), this.json, this.jsonReader);
      // The swordman and swordman_skill tables are not loaded here; getSwordman and
      // getSwordmanSkills parse them on first use.
      this.landEnergy = app.data.LandEnergyConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/land_energy.json"), assetKey), this.json, this.jsonReader);
   }

   private void migrateTo200() {
      // Makes sure orb 1 exists with level 1, keeping the player's map and the orbs table entry in
      // step.
      if (!this.player.hasOrb(1)) {
         this.player.orbLevels.put(1, new SecureInt(1));
         this.orbs.get(1).level.setValue(1);
      }

      this.versionCode = 200;
   }

   private void migrateTo201() {
      // Only players without product 1 get introTimer set, and never when the build skips the
      // intro.
      if (!this.player.hasProduct(1) && !GameConfig.skipIntro) {
         this.player.introTimer = 43200.0F;
      }

      this.versionCode = 201;
   }

   private void migrateTo203() {
      // Same rule as migrateTo201, but only for players whose introTimer is exactly 0.
      if (this.player.introTimer == 0.0F && !this.player.hasProduct(1) && !GameConfig.skipIntro) {
         this.player.introTimer = 43200.0F;
      }

      this.versionCode = 203;
   }

   private void migrateTo204() {
      this.player.migrationFlag = true;
      this.versionCode = 204;
   }

   private void migrateTo22() {
      // Appends three zeros whatever the current size, unlike the new-profile path, which pads
      // only up to three.
      this.player.teamSlots.addAll(new int[]{0, 0, 0});
      this.versionCode = 22;
   }

   private void migrateTo301() {
      // Writes the player's current chapter, stage and wave back through setProgress unchanged.
      this.player.setProgress(this.player.getChapter(), this.player.getStage(), this.player.getWave());
      this.versionCode = 301;
      // Achievements 256 and 64 are unlocked together when ProgressRules.isAdvanced holds for the
      // migrated player.
      if (ProgressRules.isAdvanced(this.player)) {
         Achievements.unlock(256);
         Achievements.unlock(64);
      }

      // Marks the intro done for players whose timer had already run to 0.
      if (this.player.introTimer == 0.0F && !this.player.introDone) {
         this.player.introDone = true;
      }

   }

   private void migrateTo303() {
      this.versionCode = 303;
      // The level is clamped to the last index of maxEnergyByLevel. Example: a table of 10 entries
      // and player level 12 reads index 9.
      int maxEnergy = this.gameConfig.maxEnergyByLevel[Math.min(this.player.getLevel(), this.gameConfig.maxEnergyByLevel.length - 1)];
      // Energy becomes energyLevel * 20, capped at that maximum. Example: energyLevel 3 and a cap
      // of 50 gives min(50, 60) = 50.
      this.player.energy.setValue(Math.min(maxEnergy, this.player.energyLevel * 20));
      if (this.player.hasArtifact(14)) {
         this.player.boostTimer = 0.0F;
      }

   }

   private void migrateTo304() {
      this.versionCode = 304;
      // Time is advanced before the checks below, so hasTimedEffects and boostTimer are read after
      // that advance.
      this.player.advanceTime(3600);
      // With timed effects present, each one has remaining set to 0 and boostTimer is left alone;
      // only when there are none is boostTimer looked at.
      if (this.player.hasTimedEffects()) {
         Iterator effects = this.player.timedEffects.values().iterator();

         while(effects.hasNext()) {
            app.battle.state.PlayerTimedEffect timedBuff = (app.battle.state.PlayerTimedEffect)effects.next();
            timedBuff.remaining = 0;
         }
      } else if (this.player.boostTimer > 0.0F || this.player.boostTimer == -1.0F) {
         this.player.boostTimer = 356400.0F;
      }

   }

   private void migrateTo305() {
      this.versionCode = 305;
      this.player.recordValue = this.player.getRecord(6, 0);
      // The threshold is strictly greater than 1000, so a record of exactly 1000 does not unlock
      // achievement 512.
      if (this.player.recordValue > 1000) {
         Achievements.unlock(512);
         // Copies the new achievement state back into instructionState so the field matches
         // Achievements after the unlock.
         this.instructionState = Achievements.getState();
      }

   }

   private void migrateTo307() {
      this.versionCode = 307;
      // storedPoints is capped at 70000; lower values pass through unchanged.
      this.player.storedPoints = Math.min(this.player.storedPoints, 70000);
      // Only a positive cooldown is capped. Example: 5000 becomes 3600, 1200 stays 1200, and 0 or
      // a negative value is left untouched.
      if (this.player.cooldown > 0) {
         this.player.cooldown = Math.min(3600, this.player.cooldown);
      }

   }

   private void migrateTo308() {
      this.versionCode = 308;
      this.player.dailyCount = 0;
   }

   private void migrateTo309() {
      this.versionCode = 309;
      // Reward 12 is queued only when it exists in rewards and has not been claimed yet.
      if (this.player.rewards.containsKey(12)) {
         if (!this.player.hasClaimed(12)) {
            this.player.pendingRewards.add(12);
         }
      }

   }

   private void migrateTo400() {
      this.versionCode = 400;
      // Any earlier hero data is thrown away and replaced with a fresh HeroData at level 1.
      this.player.heroData = new app.battle.state.HeroData();
      this.player.heroData.setLevel(1);
      ChapterSlot slot = this.player.getChapterSlot(23);
      // The size check keeps set(3, 0) in range; a missing slot 23, or one with fewer than four
      // values, is left as it is.
      if (slot != null && slot.values.size >= 4) {
         slot.values.set(3, 0);
      }

   }

   /**
    * Serializes through write(Json) and then encrypts with cryptoKey; this produces the string
    * that saveProfile stores and that the constructor decrypts.
    */
   public String toEncryptedJson() {
      String raw = this.json.toJson(this);
      return Base64DesCodec.desEncryptHex(raw, cryptoKey);
   }

   /**
    * Parsed on the first call and cached in the field; later calls return the same object.
    */
   public app.data.SkillDataSet getSwordman() {
      if (this.swordman == null) {
         this.swordman = app.data.SkillDataSet.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/swordman.json"), assetKey), this.json, this.jsonReader);
      }

      return this.swordman;
   }

   /**
    * Also cached, and the levels are copied from heroData.asLevels only on that first parse, so
    * later level changes are not picked up by this method.
    */
   public app.data.SwordmanSkillConfig getSwordmanSkills() {
      if (this.swordmanSkills == null) {
         this.swordmanSkills = app.data.SwordmanSkillConfig.parse(Base64DesCodec.desDecryptHex(DrawableUtils.readFile("data/swordman_skill.json"), assetKey), this.json, this.jsonReader);
         Iterator entries = this.swordmanSkills.getEntries().values().iterator();

         while(entries.hasNext()) {
            app.data.SwordmanSkillConfig.SkillSlot data = (app.data.SwordmanSkillConfig.SkillSlot)entries.next();
            SecureInt level = (SecureInt)this.player.heroData.asLevels.get(data.id);
            // A skill with no entry in asLevels gets level -1.
            data.level.setValue(level == null ? -1 : level.getValue());
         }
      }

      return this.swordmanSkills;
   }

   /**
    * Public so the pet table levels can be synced again from the player after the constructor's
    * first pass.
    */
   public void bindPetStates() {
      Iterator entries = this.pets.getEntries().values().iterator();

      while(entries.hasNext()) {
         app.data.AchievementData.CardData pet = (app.data.AchievementData.CardData)entries.next();
         pet.level.setValue(this.player.getPetLevel(pet.id));
      }

   }

   public void recordRegistrationDate() {
      // Does nothing when realId is blank, and stores a date only once per realId; a later call
      // keeps the first stored value.
      if (!StringUtils.isBlank(this.realId)) {
         String regDate = GamePrefs.getDate(this.realId);
         if (regDate == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // Stores today's date as eight digits, year then month then day, using the default
            // time zone.
            GamePrefs.setDate(this.realId, sdf.format(new Date()));
         }
      }

   }

   public boolean hasTransferCode() {
      // Checks for blank rather than null, so an empty or whitespace-only code counts as no code,
      // matching what write omits.
      return !StringUtils.isBlank(this.transferCode);
   }

   public void saveProfile() {
      // The profile is written only when GameConfig.vibrationEnabled is true; otherwise the call
      // does nothing.
      if (GameConfig.vibrationEnabled) {
         String encrypted = this.toEncryptedJson();
         Preferences prefs = Gdx.app.getPreferences("dragon_profile.dat");
         prefs.putString("profile", encrypted).flush();
      }

   }

   @Override
   public void write(Json json) {
      // guideState and instructionState are taken from GuideState and Achievements, not from
      // fields, so the live state is saved.
      json.writeValue("realName", this.realName);
      json.writeValue("realId", this.realId);
      json.writeValue("user", this.player);
      json.writeValue("language", this.language);
      json.writeValue("guideState", GuideState.getState());
      json.writeValue("versionCode", this.versionCode);
      json.writeValue("actived", this.activated);
      json.writeValue("instructionState", Achievements.getState());
      json.writeValue("initUUID", this.initUuid);
      json.writeValue("initChannel", this.initChannel);
      json.writeValue("inputType", this.inputType);
      json.writeValue("tc", this.totalCount);
      json.writeValue("initVc", this.initVc);
      // transferCode is left out when blank, and loadFromJson then reads it back as null.
      if (!StringUtils.isBlank(this.transferCode)) {
         json.writeValue("transferCode", this.transferCode, String.class);
      }

   }

   /**
    * Empty on purpose for this flow: loading goes through loadFromJson, which json.readValue never
    * calls for this type.
    */
   @Override
   public void read(Json json, JsonValue jsonData) {
   }

   public static String getCryptoKey() {
      return cryptoKey;
   }

   public static void setPlatformCode(String code) {
      ServerConfig.setSignKey(code);
   }

   public static String getAssetKey() {
      return assetKey;
   }

   public void update(float delta) {
      this.saveTimer += delta;
      // The player is advanced every frame, before the timers are checked, so the autosave below
      // captures this frame's state.
      this.player.update(delta);
      this.pushTimer += delta;
      // every 30 seconds: add play time and autosave
      if (this.saveTimer > 30.0F) {
         this.saveTimer = 0.0F;
         // The stored play time grows by a fixed 30000 per tick, however far saveTimer went past
         // 30. Example: a tick reached at 30.4 still adds 30000 and resets the timer to 0,
         // dropping the 0.4.
         if (!StringUtils.isBlank(this.realId)) {
            long time = GamePrefs.getTime(this.realId);
            GamePrefs.setTime(this.realId, time + 30000L);
         }
         // The save time is stamped before saveProfile serializes, so it is part of the data
         // written.
         this.player.setSaveTime(TimeUtils.millis());
         this.saveProfile();
      }

      // every 240 seconds: post the periodic events
      if (this.pushTimer > 240.0F) {
         this.pushTimer = 0.0F;
         // Event 2003 is posted on every 240-unit tick; event 1060 is added only when the player
         // has a notice.
         ServiceLocator.get().getInstance(EventBus.class).post(2003, null);
         if (this.player.hasNotice()) {
            ServiceLocator.get().getInstance(EventBus.class).post(1060, null);
         }
      }

   }

   /**
    * Encrypts whatever JSON string the caller passes, not this profile, stores it under the
    * profile key, then exits the application.
    */
   public void saveAndExit(String jsonStr) {
      String encrypted = Base64DesCodec.desEncryptHex(jsonStr, cryptoKey);
      Preferences prefs = Gdx.app.getPreferences("dragon_profile.dat");
      prefs.putString("profile", encrypted).flush();
      Gdx.app.exit();
   }

   /**
    * Gives the same JSON that toEncryptedJson encrypts, left in plain text.
    */
   public String toPlainJson() {
      return this.json.toJson(this);
   }
}
