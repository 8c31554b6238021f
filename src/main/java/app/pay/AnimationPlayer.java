package app.pay;

import app.core.ServiceLocator;
import com.privodex.game.core.Localization;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The game's static helpers. Texts: localized texts by key, texts with arguments, and numbers for labels.
 */
public class AnimationPlayer {

    private static final String[] UNITS = {"K", "M", "B", "T", "P", "E"};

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
}
