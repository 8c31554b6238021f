package cn.gundam.sdk.shell.open;

/**
 * Stand-in for the UC 9game SDK's {@code cn.gundam.sdk.shell.open.ParamInfo} (a vendor SDK, not on Maven Central):
 * the game's id and screen orientation handed to the SDK's init.
 */
public class ParamInfo {

    private int gameId;
    private UCOrientation orientation;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
