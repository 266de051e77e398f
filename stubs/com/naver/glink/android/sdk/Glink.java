// Stand-in for the Naver cafe SDK's writing screens: there is none here; it keeps the last file
// it was asked to write with.
package com.naver.glink.android.sdk;

import android.app.Activity;

public class Glink {

    public static String lastWrite;

    public static void startImageWrite(Activity activity, String imagePath) {
        lastWrite = imagePath;
    }

    public static void startVideoWrite(Activity activity, String videoPath) {
        lastWrite = videoPath;
    }
}
