package cn.uc.gamesdk;

import android.app.Activity;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UC 9game SDK's {@code cn.uc.gamesdk.UCGameSdk} (sign-in and billing; a vendor SDK, not on Maven
 * Central). It has no account and takes no money. Each call answers at once, as an SDK event sent to the
 * registered receivers' {@link Subscribe} methods: init reports success (event 1); login reports no one logged in
 * (no login event); pay answers unpaid (event 8, the pay screen was left); exit ends (event 15, exit confirmed).
 * Only a test's own call answers otherwise: {@link #send(int, Object)} sends an event the SDK's own screens would
 * send (2 login, 16 logout, 5 account switch).
 */
public class UCGameSdk {

    private static final UCGameSdk SDK = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        send(1, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
    }

    public void pay(Activity activity, SDKParams params) {
        send(8, "");
    }

    public void exit(Activity activity, SDKParams params) {
        send(15, "");
    }

    /**
     * Sends an event to every registered receiver method subscribed to it, with data as its argument when the
     * method takes one. Tests call it for the events the SDK's own screens send.
     */
    public void send(int event, Object data) {
        for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
            for (Class<?> type = receiver.getClass(); type != SDKEventReceiver.class; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe == null || subscribe.event() != event) continue;
                    method.setAccessible(true);
                    try {
                        if (method.getParameterTypes().length == 0) {
                            method.invoke(receiver);
                        } else {
                            method.invoke(receiver, data);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
