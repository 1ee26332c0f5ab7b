// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto.app), which Maven Central doesn't
// serve. A gallery pick goes through the system's ACTION_PICK intent for images and a capture
// through MediaStore.ACTION_IMAGE_CAPTURE into the given Uri. The picked or taken file is cropped
// to the options' aspect ratio (centred) into the output Uri when a crop was asked for, then
// compressed when compression is on, and handed back as a TResult.
package com.jph.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImage;
import com.jph.takephoto.compress.CompressImageImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.uitl.TUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK_FROM_GALLERY = 1005;
    private static final int RC_PICK_FROM_CAPTURE = 1006;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private TakePhotoOptions takePhotoOptions;
    private Uri outPutUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
            showCompressDialog = savedInstanceState.getBoolean("showCompressDialog");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("compressConfig", compressConfig);
        outState.putBoolean("showCompressDialog", showCompressDialog);
    }

    @Override
    public void onPickFromGallery() {
        onPickFromGalleryWithCrop(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        startActivityForResult(intent, RC_PICK_FROM_CAPTURE);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // Only stored in this stub, so the own-gallery and image-correction settings have no
        // effect, unlike the library, which reads them when it picks.
        this.takePhotoOptions = options;
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().startActivityForResult(intent, requestCode);
        } else {
            contextWrap.getActivity().startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        boolean fromCamera = requestCode == RC_PICK_FROM_CAPTURE;
        TImage image = TImage.of(null, fromCamera ? TImage.FromType.CAMERA : TImage.FromType.OTHER);
        try {
            String path = fromCamera ? savedPhoto(data) : pickedFile(data);
            // This stub crops in-process to a centred rectangle of the aspect ratio, unlike the
            // library, which starts a crop screen: its own when withOwnCrop is set, otherwise the
            // system crop intent.
            if (cropOptions != null && outPutUri != null) {
                crop(path, outPutUri.getPath(), cropOptions);
                path = outPutUri.getPath();
            }
            image.setOriginalPath(path);
        } catch (IOException e) {
            listener.takeFail(TResult.of(image), e.getMessage());
            return;
        }
        if (compressConfig == null) {
            listener.takeSuccess(TResult.of(image));
            return;
        }
        final ProgressDialog dialog = showCompressDialog ? TUtils.showProgressDialog(contextWrap.getActivity(), null) : null;
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        CompressImageImpl.of(contextWrap.getActivity(), compressConfig, images, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                dismiss(dialog);
                listener.takeSuccess(TResult.of(images));
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                dismiss(dialog);
                listener.takeFail(TResult.of(images), msg);
            }
        }).compress();
    }

    private void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The file the camera wrote to outPutUri (or its thumbnail, if that is all it returned). */
    private String savedPhoto(Intent data) throws IOException {
        File file = new File(outPutUri.getPath());
        Object thumbnail = data == null ? null : data.getExtras() == null ? null : data.getExtras().get("data");
        if (file.length() == 0 && thumbnail instanceof Bitmap) {
            writeJpeg((Bitmap) thumbnail, file.getPath());
        }
        if (file.length() == 0) {
            throw new IOException("no photo was taken");
        }
        return file.getPath();
    }

    /** The picked image as a file: its own for a file Uri, otherwise a copy in the cache directory. */
    private String pickedFile(Intent data) throws IOException {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            throw new IOException("no image was picked");
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Activity activity = contextWrap.getActivity();
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try (InputStream is = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = is.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    private static void crop(String source, String target, CropOptions options) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int x = options.getAspectX();
        int y = options.getAspectY();
        if (x > 0 && y > 0) {
            if ((long) width * y > (long) height * x) {
                width = Math.max(1, (int) ((long) height * x / y));
            } else {
                height = Math.max(1, (int) ((long) width * y / x));
            }
        }
        writeJpeg(Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                width, height), target);
    }

    private static void writeJpeg(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
