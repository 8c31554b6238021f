package cn.gundam.sdk.shell.exception;

/**
 * Stand-in for the UC 9game SDK's {@code cn.gundam.sdk.shell.exception.AliNotInitException} (a vendor SDK, not on
 * Maven Central): an SDK call was made before the SDK was initialised.
 */
public class AliNotInitException extends Exception {
}
