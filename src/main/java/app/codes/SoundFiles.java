/*
 * Sound-effect keys kept as string constants, plus the static collections built from them. The
 * string value, not the constant name, is what counts. MusicPlayer.playSfx looks the value up in
 * SOUND_MAP; when there is no entry, it prints a "not defined" message and plays nothing. A new
 * constant therefore only sounds once SOUND_MAP holds an entry for its exact string.
 */
package app.codes;

import com.badlogic.gdx.utils.Array;

import app.audio.SoundSpec;

import java.util.HashMap;

public class SoundFiles {

    /**
     * The keys below have no directory part; MusicPlayer loads each sound from its SoundSpec's
     * getPath, not from the key itself.
     */
    public static final String SOUND_DIR = "sounds/";
    public static final String POINT_SOUND = "point_s.mp3";
    /**
     * MusicPlayer.playClick plays this key, and playClickNull plays CLICK_NULL.
     */
    public static final String CLICK = "sfx_click.mp3";
    public static final String CLICK_NULL = "sfx_click_null.mp3";
    public static final String CAST_WATSON = "sfx_cast_watson.mp3";

    public static final String DIAMOND = "sfx_diamond.mp3";
    public static final String COLLECT_GEM = "sfx_collect_gem.mp3";
    public static final String SYNTHESIZE_GEMS = "sfx_synthesize_gems.mp3";
    public static final String PURCHASE_COIN = "sfx_purchase_coin.mp3";
    public static final String PURCHASE_DIAMOND = "sfx_purchase_diamond.mp3";
    public static final String GAIN_ORB = "sfx_gain_orb.mp3";
    public static final String FILL_LAND_ENERGY = "sfx_fill_land_energy.mp3";
    public static final String RAIN_DROP = "sfx_rain_drop.mp3";
    public static final String SUMMON_MONSTER = "sfx_summon_monster.mp3";
    public static final String DRAGON_FLEE = "sfx_dragon_flee.mp3";

    public static final String EGG_INCUBATE = "sfx_egg_incubate.mp3";
    public static final String EGG_CRACKING = "sfx_egg_cracking.mp3";
    public static final String WIN = "sfx_win.mp3";
    public static final String FAIL = "sfx_fail.mp3";
    public static final String CAST_DROP_EVIL = "sfx_cast_drop_evil.mp3";

    public static final String HERO_DEAD ="sfx_hero_dead.mp3";

    public static final String SWORDMAN_SOUL_ATTACK="sfx_swordman_soul_attack.mp3";
    public static final String SWORDMAN_STRIKE="sfx_swordman_strike.mp3";
    public static final String SWORD_WHIRL_WIND="sfx_sword_whirl_wind.mp3";
    public static final String SOUL_SPURT="sfx_soul_spurt.mp3";


    public static final String RECYCLE_ORB = "sfx_recycle_orb.mp3";
    public static final String LAUNCH_ORB = "sfx_launch_orb.mp3";

    public static final String UPGRADE_EPIC_ARTIFACT = "sfx_upgrade_epic_artifact.mp3";
    public static final String UPGRADE_ARTIFACT = "sfx_upgrade_artifact.mp3";

    public static final String HERO_LEVELUP = "sfx_hero_levelup.mp3";
    public static final String LEVELUP_DRAGON = "sfx_levelup_dragon.mp3";

    public static final String SWORDMAN_RESCUE = "sfx_swordman_rescue.mp3";
    public static final String SWORDMAN_SPURT = "sfx_swordman_spurt.mp3";

    /**
     * A key must match its SOUND_MAP entry character for character. Some keys have the sfx_ prefix
     * and some, such as SWORDMAN_TWOPUNCH_STORM below, do not, so copy a value rather than
     * rebuilding it from the constant's name.
     */
    public static final String SWORDMAN_REFRACTION = "sfx_swordman_refraction.mp3";
    public static final String SWORDMAN_CHARGE1 = "sfx_swordman_charge1.mp3";
    public static final String SWORDMAN_CHARGE2 = "sfx_swordman_charge2.mp3";
    public static final String SWORDMAN_DIE = "sfx_swordman_die.mp3";
    public static final String SWORDMAN_TWOPUNCH_STORM = "swordman_twopunch_storm.mp3";

    public static final String PURCHASE_SWORD_SKILL = "sfx_purchase_sword_skill.mp3";

    public static final String PARK_SUMMON = "sfx_park_summon.mp3";
    public static final String PARK_SKILL = "sfx_park_skill.mp3";

    public static final String LAUNCH_BULLET_EXPLOSION = "sfx_launch_bullet_explosion.mp3";
    public static final String EXPLOSION = "sfx_explosion.mp3";
    public static final String EXPLODE_SHORT = "sfx_explode_short.mp3";
    public static final String FIREBALL_BOMB = "sfx_fireball_bomb.mp3";
    public static final String LAUNCH_BULLET_CURE = "sfx_launch_bullet_cure.mp3";
    public static final String LAUNCH_FIRE_WORLD = "sfx_launch_fire_world.mp3";
    public static final String PURCHASE_EGG = "sfx_purchase_egg.mp3";
    public static final String ELECTRIC = "sfx_electric.mp3";

    public static final String HIT_BOMB = "sfx_hit_bomb.mp3";
    public static final String HEALING = "sfx_healing.mp3";
    public static final String PRESTIGE = "sfx_prestige.mp3";
    public static final String DECISION8 = "decision8.mp3";
    public static final String HERO_ATTACK = "sfx_hero_attack.mp3";
    public static final String GOLD_WICKED_STRIKE = "sfx_gold_wicked_strike.mp3";
    public static final String MAGIC_ARROW = "sfx_magic_arrow.mp3";
    /**
     * LightningSkill plays this key on every strike.
     */
    public static final String HIT_LIGHTNING = "hit_lightning.mp3";
    public static final String FIRE_BURNING = "sfx_fire_burning.mp3";
    public static final String SNOW_BALL = "sfx_snow_ball.mp3";


    public static final String SWORD_ATTACK1 = "sfx_sword_attack1.mp3";
    public static final String SWORD_ATTACK2 = "sfx_sword_attack2.mp3";
    public static final String SWORD_ATTACK3 = "sfx_sword_attack3.mp3";
    public static final String SWORD_ATTACK4 = "sfx_sword_attack4.mp3";

    /**
     * HERO_B1's key is sfx_b1.mp3, without the hero_ part its neighbours have. SFX_B4 and SFX_B5
     * further down follow that shorter pattern and are keys distinct from HERO_B4 and HERO_B5.
     */
    public static final String HERO_B1 = "sfx_b1.mp3";
    public static final String HERO_B2 = "sfx_hero_b2.mp3";
    public static final String HERO_B3 = "sfx_hero_b3.mp3";
    public static final String HERO_B4 = "sfx_hero_b4.mp3";
    public static final String HERO_B5 = "sfx_hero_b5.mp3";

    public static final String GODDESS_CHANT_BOMB = "sfx_goddess_chant_bomb.mp3";
    public static final String GODDESS_ATTACK = "sfx_goddess_attack.mp3";

    public static final String GOLDEN_BUBBLE = "sfx_golden_bubble.mp3";

    public static final String MAGIC_CHARGE1 = "magic-charge1.mp3";
    public static final String MAGIC_FLAME2 = "magic-flame2.mp3";
    public static final String MAGIC_CURE1 = "magic-cure1.mp3";
    public static final String MAGIC_SLOWDOWN = "magic_slowdown.mp3";
    public static final String MAGIC_SHIELD = "sfx_magic_shield.mp3";
    public static final String MAGIC_ELECTRON2 = "magic-electron2.mp3";

    public static final String TS_BILLY = "sfx_ts_billy.mp3";

    public static final String KINGKONG_A1 = "sfx_kingkong_a1.mp3";
    public static final String SWORDMAN_PRE_JUMP = "sfx_swordman_pre_jump.mp3";
    public static final String SWORD_STRIKE_GROUND = "sfx_sword_strike_ground.mp3";
    public static final String SWORDMAN_SKILL1 = "sfx_swordman_skill1.mp3";
    public static final String SWORDMAN_TITANS = "sfx_swordman_titans.mp3";
    public static final String SWORDMAN_MULTI_CUT = "sfx_swordman_multi_cut.mp3";
    public static final String SCORPION_CRI = "sfx_scorpion_cri.mp3";
    public static final String LAUNCH_MISSILE_STANLEY2 = "launch_missile_stanley2.mp3";
    public static final String LAUNCH_LIGHTNING_STORM = "launch_lightning_storm.mp3";
    public static final String LAUNCH_BULLET_STORM = "launch_bullet_storm.mp3";
    public static final String STRANGE_WAVE = "strange_wave.mp3";


    public static final String UNLOCK_SUPER_ORB = "sfx_unlock_super_orb.mp3";

    /**
     * MONSTER_A1, MONSTER_A2, MONSTER_D1, PET_A1 and PET_A2 are listed in PRELOAD_SOUNDS;
     * MONSTER_D2 to MONSTER_D5 are not.
     */
    public static final String MONSTER_A1 = "sfx_monster_a1.mp3";
    public static final String MONSTER_A2 = "sfx_monster_a2.mp3";
    public static final String MONSTER_D1 = "sfx_monster_d1.mp3";
    public static final String MONSTER_D2 = "sfx_monster_d2.mp3";
    public static final String MONSTER_D3 = "sfx_monster_d3.mp3";
    public static final String MONSTER_D4 = "sfx_monster_d4.mp3";
    public static final String MONSTER_D5 = "sfx_monster_d5.mp3";
    public static final String PET_A1 = "sfx_pet_a1.mp3";
    public static final String PET_A2 = "sfx_pet_a2.mp3";

    public static final String MONSTER_BUFF_CURE = "sfx_monster_buff_cure.mp3";
    public static final String MONSTER_BUFF_DMG = "sfx_monster_buff_dmg.mp3";
    public static final String MONSTER_HIT = "sfx_monster_hit.mp3";

    public static final String DECISION4 = "decision4.mp3";
    public static final String BLADE_CUT = "sfx_blade_cut.mp3";
    public static final String BEAT_COIN = "sfx_beat_coin.mp3";
    public static final String CHANGE_SCENE = "sfx_change_scene.mp3";
    public static final String HIT_P13_A = "hit_p13_a.mp3";
    public static final String CURE_WAVE = "sfx_cure_wave.mp3";
    public static final String GOLD_WICK_SHOUT = "sfx_gold_wick_shout.mp3";
    public static final String FORGE_DRAGONBALL = "sfx_forge_dragonball.mp3";
    public static final String LAVABEAST_A1 = "sfx_lavabeast_a1.mp3";
    public static final String TWO_PUNCH_LIGHTNING = "sfx_two_punch_lightning.mp3";
    public static final String TWO_PUNCH_START = "sfx_two_punch_start.mp3";
    public static final String TWO_PUNCH_START2 = "sfx_two_punch_start2.mp3";
    public static final String TWO_PUNCH_OK = "sfx_two_punch_ok.mp3";
    public static final String TWO_PUNCH_SHIELD = "sfx_two_punch_shield.mp3";
    public static final String LAUNCH_GODDESS_FIREBOMB = "sfx_launch_goddess_firebomb.mp3";
    public static final String MAGIC_REDUCE_DMG = "sfx_magic_reduce_dmg.mp3";
    public static final String SEND_FARMING = "sfx_send_farming.mp3";
    public static final String BOSS_DEAD = "sfx_boss_dead.mp3";
    public static final String COPY_DEFENDER = "sfx_copy_defender.mp3";
    public static final String CLONE_HERO = "sfx_clone_hero.mp3";
    public static final String GRIFFIN_ATTACK = "sfx_griffin_attack.mp3";
    public static final String DROP_DRAGON_HIT = "sfx_drop_dragon_hit.mp3";
    public static final String OPEN_BOSSCHEST = "sfx_open_bosschest.mp3";
    public static final String APPRAISALING = "sfx_appraisaling.mp3";
    public static final String APPRAISAL_OK = "sfx_appraisal_ok.mp3";
    public static final String CLICK_EGG = "sfx_click_egg.mp3";
    /**
     * All four SWIPE_BOSS keys are listed in PRELOAD_SOUNDS.
     */
    public static final String SWIPE_BOSS1 = "swipe_boss1.mp3";
    public static final String SWIPE_BOSS2 = "swipe_boss2.mp3";
    public static final String SWIPE_BOSS3 = "swipe_boss3.mp3";
    public static final String SWIPE_BOSS4 = "swipe_boss4.mp3";
    public static final String SHOOT_SKY = "sfx_shoot_sky.mp3";
    public static final String CORRECT_ANSWER2 = "crrect_answer2.mp3";
    public static final String DROP_SWORD_HIT = "sfx_drop_sword_hit.mp3";
    public static final String AURA2 = "aura2.mp3";
    public static final String TWINE_SPACE = "sfx_twine_space.mp3";

    public static final String MIZU02 = "mizu02.mp3";
    public static final String A_MP3 = "a.mp3";
    public static final String KICK = "sfx_kick.mp3";
    public static final String SFX_CLAW = "sfx_claw.mp3";
    public static final String SFX_CLAW_END = "sfx_claw_end.mp3";

    public static final String SWORD_SLASH6 = "sword-slash6.mp3";
    public static final String BAT_FLAP = "sfx_bat_flap.mp3";
    public static final String SFX_B4 = "sfx_b4.mp3";
    public static final String SFX_B5 = "sfx_b5.mp3";
    public static final String REVIVE_PET = "sfx_revive_pet.mp3";
    public static final String BARLONG_SUMMON = "sfx_barlong_summon.mp3";
    public static final String SILVER_EXPLODE = "sfx_silver_explode.mp3";
    public static final String LAUNCH_DEEP_DMG = "sfx_launch_deep_dmg.mp3";
    public static final String REINCARNATION_START = "sfx_reincarnation_start.mp3";
    public static final String UPGRADE_TWO_PUNCH_SKILL = "sfx_upgrade_two_punch_skill.mp3";
    public static final String RAGE_XO1 = "sfx_rage_xo1.mp3";
    public static final String RAGE_XO2 = "sfx_rage_xo2.mp3";
    public static final String GEAR_BOUNCE = "sfx_gear_bounce.mp3";
    public static final String BOUNCE_MONSTER = "sfx_bounce_monster.mp3";

    /**
     * The field is declared as a HashMap but built as a SoundMap, so its entries come from that
     * class. The reference is final, but the map itself can still change at runtime.
     */
    public static final HashMap<String, SoundSpec> SOUND_MAP = new SoundMap();

    /**
     * Both are typed as libGDX Array<String> and created from subclasses, so those subclasses
     * decide what they hold. The references are final, but the arrays are not.
     */
    public static final Array<String> SOUND_LIST = new SwipeSoundList();
    public static final Array<String> SOUND_LIST_2 = new SwordSoundList();

    /**
     * MusicPlayer.playSfx does not play a key whose asset is not yet loaded the first time it is
     * asked for, so keys that must sound at once need loading beforehand. This array is not final,
     * so the reference can be replaced as well as its elements.
     */
    public static String[] PRELOAD_SOUNDS = {POINT_SOUND, HERO_LEVELUP, FIRE_BURNING, LAUNCH_BULLET_CURE, EXPLOSION, EGG_INCUBATE, EGG_CRACKING, CLICK_NULL, DIAMOND, PURCHASE_COIN, PURCHASE_DIAMOND, CAST_WATSON, CLICK, TS_BILLY,
            PRESTIGE, MONSTER_A1, MONSTER_A2, MONSTER_D1, PET_A1, PET_A2, DRAGON_FLEE, WIN, FAIL,HERO_ATTACK,PURCHASE_EGG,LEVELUP_DRAGON,MONSTER_HIT,RECYCLE_ORB,LAUNCH_MISSILE_STANLEY2,SWIPE_BOSS1,SWIPE_BOSS2,SWIPE_BOSS3,SWIPE_BOSS4,CORRECT_ANSWER2,A_MP3,BOSS_DEAD};
}
