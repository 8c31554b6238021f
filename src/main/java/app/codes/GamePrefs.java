/*
 * Reads and writes the game's persistent settings and counters in one libGDX Preferences store:
 * sound and music switches and volumes, language, an encrypted flag, counters, a user id, saved
 * data, per-key times and dates, per-product payment totals and a comma-joined list of obapp ids.
 * Every method fetches the store by the same name, and every writer flushes at once, so each
 * change is persisted on its own and callers need no separate save step. Getters supply defaults
 * for keys never written, so a fresh install reads sound and music on at full volume.
 */
package app.codes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class GamePrefs {

    /**
     * These strings are the keys stored on disk; changing one leaves earlier saved values under
     * the old key, and readers fall back to their defaults.
     */
    private static final String SOUND_EFFECT_ON_KEY = "sound_effect_on";
    private static final String MUSIC_ON_KEY = "music_on";
    private static final String SOUND_VOLUME_KEY = "sound_volume2";
    private static final String MUSIC_VOLUME_KEY = "music_volume2";
    private static final String LANGUAGE_KEY = "language";
    private static final String ENCRYPTED_KEY = "encrypted";
    private static final String TC_KEY = "tc";
    private static final String NIGHTMARE_PC_KEY = "nightmare_pc";
    private static final String OBAPPS_KEY = "obapps";
    private static final String NOTE_TEXT_KEY = "noteText";
    private static final String COUNT1_KEY = "count1";
    private static final String UID_KEY = "uid";
    private static final String PLAY_TIME_KEY = "play_time";
    private static final String OLD_DATA_KEY = "old_data";
    private static final String PREFS_NAME = "dragon-prefreences";

    /**
     * Only records the flag; nothing in this class encrypts the stored values.
     */
    public static void setEncrypted(boolean encrypted) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putBoolean(ENCRYPTED_KEY, encrypted);
        p.flush();
    }

    public static void setMusicOn(boolean on) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putBoolean(MUSIC_ON_KEY, on);
        p.flush();
    }

    public static void setSoundEffectOn(boolean on) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putBoolean(SOUND_EFFECT_ON_KEY, on);
        p.flush();
    }

    public static void removeTc() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.remove(TC_KEY);
        p.flush();
    }

    /**
     * Returns -1 when never set or after removeCount1, so callers can tell a missing value from
     * zero.
     */
    public static int getCount1() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getInteger(COUNT1_KEY, -1);
    }

    /**
     * Null when nothing was saved; setOldData replaces the previous string as a whole.
     */
    public static String getOldData() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getString(OLD_DATA_KEY, null);
    }

    public static void setOldData(String data) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putString(OLD_DATA_KEY, data);
        p.flush();
    }

    /**
     * Kept under the note text key (InstallAfterHideTask keeps the downloaded package's name here
     * before the install starts).
     */
    public static void save(String text) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putString(NOTE_TEXT_KEY, text);
        p.flush();
    }

    public static int getLanguage() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getInteger(LANGUAGE_KEY, 0);
    }

    public static float getMusicVolume() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getFloat(MUSIC_VOLUME_KEY, 1f);
    }

    public static int getNightmarePc() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getInteger(NIGHTMARE_PC_KEY, 0);
    }

    /**
     * Splits on commas only, so an id that contains a comma comes back as two ids; a blank stored
     * value yields null rather than an empty list.
     */
    public static List<String> getObappList() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        String str = p.getString(OBAPPS_KEY, null);
        if (StringUtils.isBlank(str))
            return null;
        String[] strs = str.split(",");
        List<String> t = new ArrayList<String>();
        for (int i = 0; i < strs.length; i++) {
            t.add(strs[i]);
        }
        return t;
    }

    public static float getSoundVolume() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getFloat(SOUND_VOLUME_KEY, 1f);
    }

    /**
     * Returns -1 when unset, which is also the state after removeTc.
     */
    public static int getTc() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getInteger(TC_KEY, -1);
    }

    public static boolean isEncrypted() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getBoolean(ENCRYPTED_KEY, false);
    }

    public static boolean isMusicOn() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        // Music and sound effects default to on, while isEncrypted defaults to false.
        return p.getBoolean(MUSIC_ON_KEY, true);
    }

    public static boolean isSoundEffectOn() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getBoolean(SOUND_EFFECT_ON_KEY, true);
    }

    public static String getDate(String key) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        // Stored under key + "_date", so it never collides with setTime on the same key. Null when
        // never written, like getUid and getOldData.
        return p.getString(key + "_date", null);
    }

    public static long getTime(String key) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        // The key is used without a suffix, so it shares the store with the fixed keys above and
        // must not equal any of them; unset keys read 0.
        return p.getLong(key, 0L);
    }

    /**
     * Overwrites any earlier uid; getUid returns null until this has been called.
     */
    public static void setUid(String uid) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putString(UID_KEY, uid);
        p.flush();
    }

    public static void setMusicVolume(float volume) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        // Volumes are stored as given with no clamping; both volume getters default to 1.
        p.putFloat(MUSIC_VOLUME_KEY, volume);
        p.flush();
    }

    public static void setSoundVolume(float volume) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putFloat(SOUND_VOLUME_KEY, volume);
        p.flush();
    }

    public static void setNightmarePc(int pc) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putInteger(NIGHTMARE_PC_KEY, pc);
        p.flush();
    }

    public static void setTcValue(int tc) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putInteger(TC_KEY, tc);
        p.flush();
    }

    public static String getUid() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getString(UID_KEY, null);
    }

    public static void clearObapps() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.remove(OBAPPS_KEY);
        p.flush();
    }

    /**
     * Writes the same key as setTcValue, so the two calls have the same effect.
     */
    public static void setTc(int tc) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putInteger(TC_KEY, tc);
        p.flush();
    }

    public static void setLanguage(int lang) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putInteger(LANGUAGE_KEY, lang);
        p.flush();
    }

    /**
     * Payment totals live under the pid plus a period suffix, so the week, month and day values
     * for one pid never collide; unset totals read 0.
     */
    public static float getWeekPayment(String pid) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getFloat(pid + "_week_payment", 0);
    }

    public static void setWeekPayment(String pid, float val) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        // Overwrites the stored total rather than adding to it, so callers must accumulate before
        // calling.
        p.putFloat(pid + "_week_payment", val);
        p.flush();
    }

    /**
     * Removes every key, including the uid, volumes and obapp list, so all getters return their
     * defaults afterwards.
     */
    public static void clearAll() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.clear();
        p.flush();
    }

    public static void removeCount1() {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.remove(COUNT1_KEY);
        p.flush();
    }

    public static float getMonthPayment(String pid) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getFloat(pid + "_month_payment", 0);
    }

    /**
     * Joins the ids with commas in the collection's iteration order; cx places a separator before
     * every id but the first, so {a, b} is stored as a,b and an empty collection stores an empty
     * string.
     */
    public static void setObappList(Collection<String> obapps) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        StringBuffer sb = new StringBuffer();
        Iterator<String> iter = obapps.iterator();
        int cx = 0;
        while (iter.hasNext()) {
            if (cx != 0) {
                sb.append(",");
            }
            sb.append(iter.next());
            cx++;
        }
        p.putString(OBAPPS_KEY, sb.toString()).flush();
    }

    public static float getDayPayment(String pid) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        return p.getFloat(pid + "_day_payment", 0);
    }

    public static void setMonthPayment(String pid, float val) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putFloat(pid + "_month_payment", val);
        p.flush();
    }

    /**
     * Merges ids into the stored list: adding 'b,c' to a stored 'a,b' gives the set {a, b, c}.
     * Because a HashSet is written back, duplicates are dropped and the stored order may change.
     */
    public static void addObapp(String obappId) {
        String[] strs = obappId.split(",");
        List<String> obl = getObappList();

        HashSet<String> set = new HashSet<String>();
        if (obl != null) {
            set.addAll(obl);
        }
        for (int i = 0; i < strs.length; i++) {
            String sid = strs[i];
            if (!set.contains(sid)) {
                set.add(sid);
            }
        }
        setObappList(set);
    }

    public static void setDate(String key, String date) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putString(key + "_date", date);
        p.flush();
    }

    public static void setTime(String key, long timeInMillis) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putLong(key, timeInMillis);
        p.flush();
    }

    public static void setDayPayment(String pid, float val) {
        Preferences p = Gdx.app.getPreferences(PREFS_NAME);
        p.putFloat(pid + "_day_payment", val);
        p.flush();
    }
}
