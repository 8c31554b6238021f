package app.battle.state;

/**
 * A new version of the game the server offers.
 */
public class VersionInfo {

    public String url;
    public String versionName;
    public int versionCode;
    /** False when the update is forced. */
    public boolean optional;
    /** The package size in bytes. */
    public long size;
    /** 1 download the package, 2 go to the store. */
    public int updateType;
    public String md5;
}
