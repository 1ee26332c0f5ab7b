// Stand-in for the Yixia VCamera SDK's MediaObject (com.yixia.camera.model), a vendor SDK with no
// Maven coordinates: one recording, made of the parts recorded between each start and stop.
package com.yixia.camera.model;

import android.os.SystemClock;

import java.io.File;
import java.util.LinkedList;

public class MediaObject {

    private final File outputDirectory;
    private final LinkedList<MediaPart> mediaParts = new LinkedList<>();

    public MediaObject(String key, String path) {
        outputDirectory = new File(path, key);
        outputDirectory.mkdirs();
    }

    /** Milliseconds recorded, the part being recorded included. */
    public int getDuration() {
        int duration = 0;
        for (MediaPart part : mediaParts) {
            duration += part.getDuration();
        }
        return duration;
    }

    public LinkedList<MediaPart> getMedaParts() {
        return mediaParts;
    }

    public LinkedList<MediaPart> getMediaParts() {
        return mediaParts;
    }

    public MediaPart getPart(int index) {
        return index >= 0 && index < mediaParts.size() ? mediaParts.get(index) : null;
    }

    /** Starts a new part, whose file is created in the output directory. */
    public MediaPart buildMediaPart() {
        MediaPart part = new MediaPart();
        // Indexes follow the last part, so after part 1 of parts 0, 1 and 2 is removed, the next
        // part gets 3 and the file 3.v.
        part.index = mediaParts.isEmpty() ? 0 : mediaParts.getLast().index + 1;
        part.mediaPath = new File(outputDirectory, part.index + ".v").getAbsolutePath();
        part.startTime = SystemClock.uptimeMillis();
        part.recording = true;
        mediaParts.add(part);
        return part;
    }

    public void removePart(MediaPart part, boolean deleteFile) {
        mediaParts.remove(part);
        if (deleteFile && part != null && part.mediaPath != null) {
            new File(part.mediaPath).delete();
        }
    }

    public static class MediaPart {

        public int index;
        public String mediaPath;
        public int duration;
        public long startTime;
        public long endTime;
        public volatile boolean recording;

        /** Milliseconds; a part still recording counts up to now. */
        public int getDuration() {
            return recording ? (int) (SystemClock.uptimeMillis() - startTime) : duration;
        }
    }
}
