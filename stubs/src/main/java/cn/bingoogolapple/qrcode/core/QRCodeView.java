// Stand-in for BGA-QRCode's QRCodeView (cn.bingoogolapple.qrcode.core), which Maven Central
// doesn't serve. There is no camera: a plain dark view. Starting to spot opens the "camera", which
// fails (onScanQRCodeOpenCameraError) unless the system property bga.qrcode.scan holds the text
// of a scanned code; then onScanQRCodeSuccess gets that text. The delegate hears on the main
// thread.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the camera and reports the next code it sees. */
    public void startSpot() {
        spotting = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (!spotting || delegate == null) {
                    return;
                }
                spotting = false;
                String scanned = System.getProperty("bga.qrcode.scan");
                if (scanned == null) {
                    delegate.onScanQRCodeOpenCameraError();
                } else {
                    delegate.onScanQRCodeSuccess(scanned);
                }
            }
        });
    }

    public void stopCamera() {
        // Only clears the flags in this stub, unlike BGA-QRCode, which also stops the preview and
        // releases the camera.
        spotting = false;
        flashlightOn = false;
    }

    public void openFlashlight() {
        // Only sets a flag in this stub; BGA-QRCode turns on the camera's torch here.
        flashlightOn = true;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }
}
