/*
 * Configures a TakePhoto instance and starts a photo pick from the camera or the gallery, with
 * optional square cropping. pickPhoto prepares a timestamped jpg under the external storage temp
 * folder as the output URI, applies compression and image correction, then picks one of four
 * TakePhoto calls from takePicture and cropEnabled.
 */
package com.taltatec.sq.activity.photo;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

public class TakePhotoHelper {

    private TakePhoto takePhoto;

    /**
     * 是否允许裁剪，默认允许
     */
    private boolean cropEnabled;

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public TakePhotoHelper(TakePhoto takePhoto) {
        this.takePhoto = takePhoto;
        // Cropping is on unless setCropEnabled(false) is called before pickPhoto.
        cropEnabled = true;
    }

    public void pickPhoto(boolean takePicture) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        applyCompression(takePhoto);
        applyTakePhotoOptions(takePhoto);

        if (takePicture) {
            if (cropEnabled) {
                takePhoto.onPickFromCaptureWithCrop(imageUri, buildCropOptions());
            } else {
                takePhoto.onPickFromCapture(imageUri);
            }
        } else {
            if (cropEnabled) {
                takePhoto.onPickFromGalleryWithCrop(imageUri, buildCropOptions());
            } else {
                // Gallery picking without crop does not use the prepared URI.
                takePhoto.onPickFromGallery();
            }
        }
    }

    private void applyTakePhotoOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void applyCompression(TakePhoto takePhoto) {
        // Compression aims for at most 800 by 800 pixels and 100 KB; enableReserveRaw keeps the
        // original file.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxHeight(800).setMaxWidth(800).setMaxSize(100 * 1024).create());
        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, true);
    }

    private CropOptions buildCropOptions() {
        CropOptions.Builder cropOptionsBuilder = new CropOptions.Builder();
        // A 100 by 100 aspect gives a square crop, and the library's own crop screen is turned
        // off.
        cropOptionsBuilder.setAspectX(100).setAspectY(100);
        cropOptionsBuilder.setWithOwnCrop(false);
        return cropOptionsBuilder.create();
    }
}
