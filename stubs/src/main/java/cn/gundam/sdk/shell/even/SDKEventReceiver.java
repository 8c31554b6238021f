package cn.gundam.sdk.shell.even;

/**
 * Stand-in for the UC 9game SDK's {@code cn.gundam.sdk.shell.even.SDKEventReceiver} (a vendor SDK, not on Maven
 * Central): the base of a receiver whose {@link Subscribe} methods, private ones too, get the SDK's events.
 */
public class SDKEventReceiver {
}
