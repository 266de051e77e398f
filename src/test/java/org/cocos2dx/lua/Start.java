package org.cocos2dx.lua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as a device would and prints its log (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // Robolectric's android.util.Log output goes nowhere unless sent to the console here.
        ShadowLog.stream = System.out;
        Device.launch();
    }
}
