// Stand-in for the Yixia VCamera SDK's StringUtils (com.yixia.camera.util), a vendor SDK with no
// Maven coordinates.
package com.yixia.camera.util;

public class StringUtils {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
