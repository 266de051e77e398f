package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a start under Robolectric: the package gets a signing certificate, as the
 * installer of a signed APK would give it, and the launcher's intent starts the app.
 */
public final class Device {

    /**
     * Hex text of the signature bytes that the package is given.
     */
    private static final String CERTIFICATE = "3082010a0282010100c0ffee";

    public static ActivityController<Splash2Activity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so the start already sees a signed package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(CERTIFICATE)};
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Splash2Activity> controller = Robolectric.buildActivity(Splash2Activity.class, launcher).setup();
        // Idles the main looper so work posted during start, such as init callbacks, has run
        // before tests look.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
