// Stand-in for the Yixia VCamera SDK's UtilityAdapter (com.yixia.videoeditor.adapter), a vendor
// SDK with no Maven coordinates, whose native FFmpeg isn't here. FFmpegRun joins the input files
// of "-i a" or "-i concat:a|b|..." byte for byte into the output file (the last argument) without
// re-encoding or cutting; the filter parser has no work, so it reports 100 (done).
package com.yixia.videoeditor.adapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UtilityAdapter {

    public static boolean initFilterParser() {
        return true;
    }

    public static void freeFilterParser() {
    }

    /** Progress of the filter work in percent, -1 for failure. */
    public static int FilterParserAction(String settings, int action) {
        return 100;
    }

    /** Returns 0 when the output was written. */
    public static int FFmpegRun(String tag, String cmd) {
        String[] args = cmd.trim().split("\\s+");
        int in = java.util.Arrays.asList(args).indexOf("-i");
        // At least one word must lie between the input and the output, so "-i a.v b.mp4" passes
        // and "-i b.mp4" gives -1; the tag and every other option are ignored, unlike FFmpeg.
        if (in < 0 || in + 1 >= args.length - 1) {
            return -1;
        }
        String input = args[in + 1];
        String[] inputs = input.startsWith("concat:") ? input.substring(7).split("\\|") : new String[]{input};
        File output = new File(args[args.length - 1]);
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(output)) {
            for (String path : inputs) {
                try (InputStream is = new FileInputStream(path)) {
                    for (int n; (n = is.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return 0;
        } catch (IOException e) {
            output.delete();
            return -1;
        }
    }
}
