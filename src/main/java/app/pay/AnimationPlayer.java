package app.pay;

import app.core.EventBus;
import app.codes.GameConfig;
import app.core.ServiceLocator;
import com.badlogic.gdx.Gdx;
import com.privodex.game.core.Localization;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The game's static helpers. Texts: localized texts by key, texts with arguments, and numbers for labels. Tips and
 * toasts for the HUD, fit scales, a click debounce and the coin offers.
 */
public class AnimationPlayer {

    private static final String[] UNITS = {"K", "M", "B", "T", "P", "E"};

    /** The EventBus code of a message for the player (a String the HUD shows). */
    public static final int MESSAGE_EVENT = 1031;
    /** Coins one coin offer gives (PopupManager.showMoneyNotEnough, BuyCoinAction). */
    private static final long COIN_OFFER = 1000;
    /** Silver coins one silver coin offer gives (PopupManager.showSilverCoinTip, BuySilverCoinAction). */
    private static final long SILVER_COIN_OFFER = 100;
    /** Clicks closer together than this are ignored (isClickAllowed). */
    private static final long CLICK_INTERVAL_MS = 500;

    private static long lastClickTime;

    public static String getText(String key) {
        return ServiceLocator.get().getInstance(Localization.class).get(key);
    }

    public static String format(String key, Object... args) {
        return ServiceLocator.get().getInstance(Localization.class).format(key, args);
    }

    /**
     * Numbers below 1000 as plain digits; larger ones in thousands, millions, ... with at most two decimals, cut
     * rather than rounded: 1500 gives "1.5K", 12345 gives "12.34K", 2500000 gives "2.5M".
     */
    public static String formatNumber(long number) {
        double value = number;
        int unit = -1;
        while (Math.abs(value) >= 1000 && unit < UNITS.length - 1) {
            value /= 1000;
            unit++;
        }
        if (unit < 0) {
            return Long.toString(number);
        }
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value) + UNITS[unit];
    }

    /** A tip for the player: the HUD shows the messages posted on the EventBus under MESSAGE_EVENT. */
    public static void showTip(String tip) {
        ServiceLocator.get().getInstance(EventBus.class).post(MESSAGE_EVENT, tip);
    }

    /** A short message for the player, shown by the HUD as showTip's are. */
    public static void showToast(String message) {
        ServiceLocator.get().getInstance(EventBus.class).post(MESSAGE_EVENT, message);
    }

    public static long getCoinCost() {
        return COIN_OFFER;
    }

    public static long getSilverCoinCost() {
        return SILVER_COIN_OFFER;
    }

    /** The scale that fits a srcWidth x srcHeight picture into width x height, keeping its aspect. */
    public static float scale(float width, float height, float srcWidth, float srcHeight) {
        return Math.min(width / srcWidth, height / srcHeight);
    }

    /** False for a click that comes too soon after the last allowed one (a double tap). */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Whether the game may go online: the server time checks (PlayerState2, TimeCheckRunnable) need it. */
    public static boolean isEnabled() {
        return !GameConfig.forceOffline;
    }

    /** Runs a task on the GL thread (onGlThread) or on a thread of its own (a network request). */
    public static void submit(Runnable task, boolean onGlThread) {
        if (onGlThread) {
            Gdx.app.postRunnable(task);
        } else {
            new Thread(task).start();
        }
    }
}
