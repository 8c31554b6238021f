package cn.gundam.sdk.shell.even;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the UC 9game SDK's {@code cn.gundam.sdk.shell.even.Subscribe} (a vendor SDK, not on Maven Central):
 * marks a receiver method as the handler of the SDK event with this number.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int event();
}
