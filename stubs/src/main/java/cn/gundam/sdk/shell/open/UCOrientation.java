package cn.gundam.sdk.shell.open;

/**
 * Stand-in for the UC 9game SDK's {@code cn.gundam.sdk.shell.open.UCOrientation} (a vendor SDK, not on Maven
 * Central): the screen orientation of the SDK's own screens.
 */
public enum UCOrientation {
    LANDSCAPE
}
