/*
 * Central table of static values shared across the game: action keys, product ids, state names,
 * display labels, numeric tuning values, atlas paths, colours and preloaded lookup tables. The
 * collections are built while the class initializes, from small helper subclasses in this package
 * that each fill themselves in an instance initializer, so they are complete before any caller
 * reads them. Nearly every field is a final reference, but the arrays, collections and GlyphLayout
 * they point to can still be changed by callers. ICON_SIZE and BASE_WIDTH are plain static fields.
 */
package app.codes;

import app.util.IntWeightedPool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntIntMap;

import java.util.HashSet;

/**
 * 游戏内多处使用的常量
 */
public class GameConstants {

	public static final int          SLOT_LIMIT             = 8;
	public static final String       DRAGON_SILVER_ID       = "dragon_silver";
	public static final float PRICE_1000 = 1000f;
    public static final int CD_120 = 120;
	public static final String       ADD_GEM_ACTION         = "add_gem";       // 增加宝石
    public static final float ANGLE_180 = 180;
	public static final int          BAR_MAX                = 15;
	public static final String       ADD_GEM_EXTRA_ACTION   = "add_gem_extra";
	public static final float SPEED = 8F;
	public static final String       ADD_BADGE_ACTION       = "add_badge";
    public static final float OFFSET_Y = -56f;
    public static final float SIZE_10 = 10f;

    public static final String       UNLOCK_SWORDMAN_ACTION = "unlockSwordman";
	/**
	 * Eight display labels indexed 0 to 7; unlike LABELS_B, index 0 holds a real label.
	 */
	public static final String[]     LABELS_A               = {"2.0钻石", "服务端下发", "成就", "内购", "捡取", "打野", "卖宝石", "彩壳龙蛋"};
    public static final float DURATION_356400 = 356400f;
	public static final String       PRODUCT_PREFIX         = "*#520";
	/**
	 * Eighteen labels whose index 0 is blank, so the named entries run from index 1 to 17.
	 */
	public static final String[]     LABELS_B               = {"", "复活龙", "兑换金币", "升级圣物", "加速孵化", "升级绝世神器", "合成宝石", "双倍灵矿", "购买龙", "幻蝶龙技能", "进入遗迹", "解锁技能槽", "解锁超级龙珠", "购买无尽时间", "勇气回收", "购买勇气权杖", "购买金圣龙碎片", "升级彩壳龙"};
	public static final String       ADD_CUSTOM_GEM_ACTION  = "add_custom_gem";
	public static final String       GEM_LABEL              = "钻石";
	/**
	 * 43200 is 12 × 3600.
	 */
	public static final float HALF_DAY_SECONDS = 43200f;

	public static final String        PRODUCT_CODE_38              = "#52038";
	public static final float    RANGE = 10f;
	public static final int CAP_58 = 58;
	public static final String       COIN_LABEL               = "金币";
	public static final float RATE = 10f;
	public static final float LIMIT = 20000f;
	public static final float SCALE = 3f;
	public static final String       PEARL_LABEL              = "龙珠";
	public static final String RESTORE_ACTION="restore";
    public static final float CHANCE = 0.1f;
    public static final float MIN_VALUE = -100f;
    public static final int PENALTY = -10;
    public static final int CAP_180 = 180;
    public static final int PERCENT_MAX = 100;
    public static final float MULTIPLIER = 2f;
    public static final float RATIO = 0.01f;
    public static final float FACTOR_2 = 2f;

    public static final float TIME_0_5 = 0.5f;
    public static final float HALF = 0.5f;
    public static final float TIME_0_1 = 0.1f;
    public static final float TIME_1_5 = 1.5f;
    public static final float DELAY_1_5 = 1.5f;
    public static final float DELAY_0_5 = 0.5f;
    public static final float FACTOR_3 = 3f;
    public static final float FACTOR_10 = 10f;
    public static final String PRODUCT_CODE_37 = "#52037";
    public static final String PRODUCT_DIAMONDS_100 = "diamonds_100";
    public static final String PRODUCT_DIAMONDS_600 = "diamonds_600";
    public static final String PRODUCT_DIAMONDS_4000 = "diamonds_4000";
    public static final String SCREENSHOT_FILE = "dragon_screenshot.jpg";
    public static final String PRODUCT_DIAMONDS_10000 = "diamonds_10000";
    public static final int CAP_6 = 6;
    public static final int ID_273 = 273;
    public static final String TIME_URL = "http://server.example:8080/app/dragon/getCurrTime";
    public static final String PRODUCT_DIAMONDS_50 = "diamonds_50";
    public static final int ID_319 = 319;
    public static final int NONE = 0;
    public static final String PRODUCT_DIAMONDS_200 = "diamonds_200";
    public static final int ID_98 = 98;
    /**
     * A final constant fixed at false, so it cannot be switched on at run time.
     */
    public static final boolean DEBUG_FLAG = false;
    public static final String PRODUCT_DIAMONDS_500 = "diamonds_500";
    public static final int ID_133 = 133;
    public static final int VALUE_240 = 240;
    public static final String PRODUCT_DIAMONDS_1000 = "diamonds_1000";
    public static final int ID_64 = 64;
    public static final int VALUE_23 = 23;
    public static final String PRODUCT_FOREIGN_DIAMONDS_600 = "foreign_diamonds_600";
    public static final int ID_54 = 54;
    public static final int SKILL_ID_19 = 19;
    public static final String PRODUCT_FOREIGN_DIAMONDS_4000 = "foreign_diamonds_4000";
    public static final int ID_120 = 120;
    public static final int SKILL_ID_20 = 20;
    public static final String GIFTBOX_ID = "giftbox2";
    public static final int ID_106 = 106;
    public static final int SKILL_ID_21 = 21;
    public static final String DRAGON_GOLDEN_ID = "dragon_golden";
    public static final int ID_80 = 80;
    public static final int SKILL_ID_22 = 22;
    public static final String DRAGON_NANA_ID = "dragon_nana";
    /**
     * Format for String.format with a string and then an int; for example, ("abc", 3) gives
     * lzqy_abc_3.apk.
     */
    public static final String APK_NAME_FORMAT = "lzqy_%s_%d.apk";
	public static final String       REMOVE_AD_ACTION         = "remove_ad";
	public static final int ID_75 = 75;
	public static final String       EMPTY_STATE              = "empty";
	public static final String       DRAGON_COLOR_ID          = "dragon_color";

    public static final int ID_215 = 215;
    public static final String MOVE_STATE = "move";
    public static final String WEEK_PROMOTE_ACTION = "week_promote";
    public static final int ID_158 = 158;
    public static final int ID_4 = 4;
    public static final String SKILL_STATE = "skill";
    public static final String FOREIGN_WEEK_PROMOTE_ACTION = "foreign_week_promote";
	/**
	 * Not final, so any code may reassign it at run time, and every later reader sees the new
	 * value.
	 */
	public static       float             ICON_SIZE                = 80;
	public static final String IDLE_STATE = "idle";
	public static final String       MALL_GEM_ACTION          = "mall_gem";
	/**
	 * Also reassignable, unlike almost all of its neighbours.
	 */
	public static       float             BASE_WIDTH               = 690;
	/** Round length in seconds, normal and VIP. */
	public static final RoundTime roundTime = new RoundTime(300);
	public static final RoundTime vipRoundTime = new RoundTime(360);

	/**
	 * Immutable holder for a second count; the constructor is package-private, so new instances
	 * come only from this package.
	 */
	public static class RoundTime {
		private final int seconds;

		RoundTime(int seconds) {
			this.seconds = seconds;
		}

		/**
		 * Returns the stored count: 300 for roundTime and 360 for vipRoundTime.
		 */
		public int value() {
			return seconds;
		}
	}

	public static final String PAIN_STATE = "pain";
	public static final String DRESS_MAN_ID = "dress_man";
	public static final float POS_1220 = 1220f;
	public static final String       LVUP_STATE               = "lvup";
	public static final String       COIN_DRESS_ID            = "coin_dress";
	public static final float POS_600 = 600f;
	public static final String ATTACK_CRI_STATE = "attack_cri";
	public static final String FOREIGN_GIFTBOX_ID = "foreign_giftbox2";
	public static final float POS_40 = 40f;
	public static final String       GEM_SPIRIT_X4_ID     = "gem_spirit_x4";
	public static final float POS_1240 = 1240f;
	public static final String       GEM_SPIRIT_X8_ID         = "gem_spirit_x8";
	public static final float POS_80 = 80f;
	public static final String       RENAME_ACTION      = "rename";
	public static final float POS_180 = 180f;
	public static final String       GOLDEN_FRAGMENT_ID       = "golden_fragment";
	public static final float POS_1120 = 1120f;
	public static final String       COURAGE_BOX_ID           = "courage_box";
	public static final float POS_1020 = 1020f;
	public static final String       COURAGE_WAND_ID          = "courage_wand";
	public static final float EDGE_1020 = 1020f;
	public static final String       ADD_COURAGE_CD_ACTION = "add_couragecd";
	public static final float POS_1200 = 1200f;
	public static final String CLEAR_LOCK_VERIFY_ACTION="clearLockVerify";
	public static final float POS_1100 = 1100f;
	/**
	 * One shared set: a contains check runs in constant time on average, and anything added to it
	 * is seen by every user.
	 */
	public static final HashSet<String> CHANNEL_SET = new ChannelSet();

    /**
     * Eight atlas paths at indexes 0 to 7; an index of 8 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] SCENE_ATLAS_PATHS = {
            "pack/scene_forest.atlas",
            "pack/scene_desert.atlas",
            "pack/scene_lava.atlas",
            "pack/scene_snow.atlas",
            "pack/scene_sky.atlas",
            "pack/scene_castle.atlas",
            "pack/scene_sea.atlas",
            "pack/scene_magic.atlas"
    };

    /**
     * Seven thumbnail names; indexes 0 and 1 give the same one.
     */
    public static final String[] ORB_THUMB_NAMES = {
            "orb_green_thumb",
            "orb_green_thumb",
            "orb_water_thumb",
            "orb_fire_thumb",
            "orb_earth_thumb",
            "orb_thunder_thumb",
            "orb_golden_thumb",
    };

    /**
     * Thirteen ids that cover 1 to 13 once each, in a fixed unsorted order, so a position differs
     * from its id; for example, index 1 holds 3.
     */
    public static final int[] SKILL_IDS = new int[]{
            1, 3, 2, 6, 5, 7, 8, 9, 4, 10, 11, 12, 13
    };
    public static final Array<String> ATTACK_ANIMATIONS = new AttackAnimNames();
    /**
     * ORB_IDS and ORB_ID_LIST both hold 19, 20 and 21 but are separate objects, so changing one
     * leaves the other as it was.
     */
    public static final IntArray ORB_IDS = new SkillIdList();
    /**
     * Seven labels, all real, indexed 0 to 6.
     */
    public static final String[] LABELS_C = {"2.0金币", "服务器下发", "钻石兑换", "章节过关奖励", "捡取", "打野", "离线收益"};
    /**
     * Eight labels with a blank index 0, like LABELS_B.
     */
    public static final String[] LABELS_D = {"", "升级龙", "召唤龙", "祭品召唤龙", "合成宝石", "升级英雄", "购买龙", "蜕变回收"};
    /**
     * Five labels indexed 0 to 4.
     */
    public static final String[] LABELS_E = {"2.0龙珠", "服务端下发", "蜕变奖励", "捡取", "转生奖励" };
	/**
	 * Eight labels with a blank index 0, so the named entries run from index 1 to 7.
	 */
	public static final String[] LABELS_F = {"", "升级圣物", "购买圣物", "升级法球", "熔炼超级龙珠", "升级绝世神器", "购买龙", "转生回收"};
	/**
	 * Five colours by index: white at 0, then four parsed from hex strings by Color.valueOf while
	 * the class loads.
	 */
	public static final Color[] RARITY_COLORS = new Color[]{
			Color.WHITE,
			Color.valueOf("ed8b53"),
			Color.valueOf("56c1f1"),
			Color.valueOf("bf87da"),
			Color.valueOf("bf1f1f")
	};
    /**
     * Each pool is one shared instance, filled when GameConstants loads; its contents come from
     * the matching TierWeights class.
     */
    public static final IntWeightedPool TIER_WEIGHTS_A = new TierWeightsA();
    public static final IntWeightedPool TIER_WEIGHTS_B = new TierWeightsB();
    public static final IntWeightedPool TIER_WEIGHTS_D = new TierWeightsD();
	public static final IntWeightedPool TIER_WEIGHTS_E = new TierWeightsE();
	/**
	 * Several keys map to 0 here; see ItemIdMap for how a lookup with a default of 0 behaves.
	 */
	public static final IntIntMap       ITEM_ID_MAP          = new ItemIdMap();
	public static final IntWeightedPool TIER_WEIGHTS_C       = new TierWeightsC();
	public static final IntWeightedPool DEFAULT_WEIGHTS      = new DefaultWeightTable();
	public static final IntArray        ORB_ID_LIST          = new OrbIdList();
	public static final IntArray ITEM_ID_LIST      = new ItemIdList();
	public static final Array<String>   CLOUD_LIGHTING_NAMES = new CloudLightingNames();
	/**
	 * One GlyphLayout shared by all callers: each setText replaces the previous layout, so read
	 * its width and height before another caller reuses it.
	 */
	public static final GlyphLayout     TEXT_LAYOUT          = new GlyphLayout();
    /**
     * Ten factors falling from 1.0 at index 0 to 0.02 at index 9; an index of 10 or more throws.
     */
    public static final float[] FALLOFF_A =
            {1.0f, 0.6f, 0.4f, 0.3f, 0.2f, 0.1f,
                    0.08f, 0.06f, 0.04f, 0.02f};

    /**
     * Also ten factors, falling more slowly at first (0.8 at index 1) and ending at 0.005.
     */
    public static final float[] FALLOFF_B =
            {1.0f, 0.8f, 0.4f, 0.2f, 0.1f,
                    0.08f, 0.04f, 0.02f, 0.01f, 0.005f};
    public static final Color SHADOW_COLOR = Color.valueOf("474745");
}
