// Stand-in for the Yixia VCamera SDK's VCamera (com.yixia.camera), a vendor SDK with no Maven
// coordinates: where recordings are kept.
package com.yixia.camera;

import android.content.Context;

public class VCamera {

    private static String videoCachePath;
    private static boolean debugMode;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Does nothing, and no SDK is set up.
     */
    public static void initialize(Context context) {
    }
}
