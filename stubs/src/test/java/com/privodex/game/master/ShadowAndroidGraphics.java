package com.privodex.game.master;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's GPU under Robolectric: libGDX's {@code AndroidGraphics.checkGL20()} asks EGL whether
 * OpenGL ES 2.0 is there, which Robolectric cannot answer; this shadow answers yes, so AndroidLauncher starts.
 * Use it with {@code @Config(shadows = ShadowAndroidGraphics.class,
 * instrumentedPackages = "com.badlogic.gdx.backends.android")}. The GL thread never renders under Robolectric.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
