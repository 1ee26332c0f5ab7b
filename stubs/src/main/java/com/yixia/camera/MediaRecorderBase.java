// Stand-in for the Yixia VCamera SDK's MediaRecorderBase (com.yixia.camera), a vendor SDK with no
// Maven coordinates. There is no camera: a recorder writes each part it records as a file in the
// recording's output directory and times it from start to stop; switching cameras and the flash
// are kept as state.
package com.yixia.camera;

import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.io.IOException;

public abstract class MediaRecorderBase {

    /** Size of the recorded video, in pixels. */
    public static int SMALL_VIDEO_WIDTH = 480;
    public static int SMALL_VIDEO_HEIGHT = 360;

    protected MediaObject mediaObject;
    protected SurfaceHolder surfaceHolder;
    private MediaObject.MediaPart recordingPart;
    private boolean frontCamera;
    private boolean flashOn;
    private boolean prepared;

    /** Starts a recording whose parts go to path/key. */
    public MediaObject setOutputDirectory(String key, String path) {
        mediaObject = new MediaObject(key, path);
        return mediaObject;
    }

    /**
     * The holder is only kept and nothing is drawn into it, so no camera preview appears.
     */
    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public void prepare() {
        prepared = true;
    }

    public MediaObject.MediaPart startRecord() {
        if (mediaObject == null || recordingPart != null) {
            return recordingPart;
        }
        recordingPart = mediaObject.buildMediaPart();
        try {
            // The part's file is created empty, and no video data is ever written to it.
            new File(recordingPart.mediaPath).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return recordingPart;
    }

    public void stopRecord() {
        MediaObject.MediaPart part = recordingPart;
        if (part != null) {
            part.endTime = SystemClock.uptimeMillis();
            part.duration = (int) (part.endTime - part.startTime);
            part.recording = false;
            recordingPart = null;
        }
    }

    public void release() {
        stopRecord();
        prepared = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        flashOn = false;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /** Turns the flash on or off; the front camera has none. Returns whether it is on. */
    public boolean toggleFlashMode() {
        flashOn = !frontCamera && !flashOn;
        return flashOn;
    }
}
