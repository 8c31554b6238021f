/*
 * Process-wide settings kept as static fields: switches that other classes read and flip at
 * runtime, compile-time constants, and server URLs whose host comes from system properties.
 * MusicPlayer reads useOgg in its constructor, so useOgg must be set before that player is
 * created.
 */
package app.codes;

public class GameConfig {

    public static boolean showTutorial = true;
    public static boolean debugMode;
    public static boolean testMode;
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static boolean vibrationEnabled = true;

    /**
     * A static final boolean like this is a compile-time constant that Java inlines into every
     * class that reads it, so changing it means recompiling those classes too.
     */
    public static final boolean SHOW_FPS = false;

    public static final boolean RELEASE_BUILD = true;


    public static final boolean LOG_NETWORK = false;

    public static final boolean PROFILE_ENABLED = false;

    public static boolean adsEnabled = true;
    public static boolean forceOffline;
    public static boolean cheatMode;
    public static boolean skipIntro;

    public static final boolean DEBUG_FLAG = false;

    public static final String GAME_NAME = "dragon";
    /**
     * This is a String.format template whose placeholders take, in order, four string values (path
     * segment, versionCode, versionName, channelId) and then two integers for tc and hl. Passing a
     * non-integer for a %d throws IllegalFormatConversionException.
     */
    public static String SERVER_URL = System.getProperty("dragon.host.game", "http://www.game-server.example:8083") + "/api/dragon/%s?versionCode=%s&versionName=%s&channelId=%s&tc=%d&hl=%d&et=1";

    /*
     * Every server host is a setting: the system properties dragon.host.game, dragon.host.time, dragon.host.pay and
     * dragon.host.share replace the default scheme://host:port (runs and tests point them at the local stand-in).
     */
    public static String TIME_URL = System.getProperty("dragon.host.time", "http://time.game-server.example:8080") + "/api/getCurrTime";
    /**
     * Like the other hosts, this is read once when the class initializes, so setting the property
     * afterwards has no effect. Unlike the others, no path is appended here.
     */
    public static String PAY_NOTIFY_HOST = System.getProperty("dragon.host.pay", "http://pay.example:8080");
    public static String SHARE_URL = System.getProperty("dragon.host.share", "http://share.example") + "/ms/lzqy.shtml";

    public static final boolean CHECK_UPDATE = false;
    public static final boolean USE_CACHE = true;
    public static final boolean ENABLE_LOG = false;

    public static final int VERSION_CODE = 406;
    public static final String VERSION_NAME = "4.3";
    public static String CHANNEL_ID = "default";
    public static final int MAX_RETRY = 99;
    public static int retryLimit = 10;
    // use ogg instead of mp3 audio files.
    public static boolean useOgg;
    public static boolean useAudio;
    public static boolean useNetwork;
    public static boolean useTouch;
    /** Coop battles: two spawn sources take turns (PlayerState2). */
    public static boolean coopMode;

    public static boolean showHud = true;
    public static boolean showDebugOverlay;
    public static boolean showFps = true;
    public static boolean autoSave;

    public static boolean showTips = true;
    public static boolean showEffects = true;
    public static boolean lowPower;

    public static boolean enableShake = true;
    public static boolean enableBlur = true;
    public static boolean enableGlow = true;
    public static boolean enableParticles = true;
}
