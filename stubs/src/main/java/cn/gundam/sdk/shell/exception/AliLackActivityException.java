package cn.gundam.sdk.shell.exception;

/**
 * Stand-in for the UC 9game SDK's {@code cn.gundam.sdk.shell.exception.AliLackActivityException} (a vendor SDK, not
 * on Maven Central): an SDK call was made without an Activity.
 */
public class AliLackActivityException extends Exception {
}
