// Stand-in for TakePhoto's TFileUtils (com.jph.takephoto.uitl), which Maven Central doesn't serve.
package com.jph.takephoto.uitl;

import java.io.File;

public class TFileUtils {

    public static boolean delete(String path) {
        return path != null && !path.isEmpty() && new File(path).delete();
    }
}
