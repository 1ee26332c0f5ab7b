// Stand-in for TakePhoto's TakePhoto interface (com.jph.takephoto.app), which Maven Central
// doesn't serve; TakePhotoImpl does the work.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * Declares only single gallery and camera picks, unlike the library's TakePhoto, which also offers
 * onPickMultiple and onPickFromDocuments.
 */
public interface TakePhoto {

    /** Picks an image from the gallery. */
    void onPickFromGallery();

    /** Picks an image from the gallery and crops it into outPutUri. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Takes a photo into outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Takes a photo and crops it into outPutUri. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Compresses what is taken from now on; showCompressDialog shows a spinner meanwhile. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
