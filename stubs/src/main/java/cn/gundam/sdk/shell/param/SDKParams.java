package cn.gundam.sdk.shell.param;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UC 9game SDK's {@code cn.gundam.sdk.shell.param.SDKParams} (a vendor SDK, not on Maven Central):
 * the named values handed to the SDK's calls.
 */
public class SDKParams {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
