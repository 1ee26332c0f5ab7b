// Stand-in for TakePhoto's PermissionManager (com.jph.takephoto.permission), which Maven Central
// doesn't serve. A capture needs the camera permission, and below Android 13 every pick needs
// storage too; missing ones are requested, and the held-back call runs once they are granted.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TImage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED
    }

    private static final int REQUEST_PERMISSIONS = 2000;

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return TPermissionType.NOT_NEED;
        }
        List<String> needed = new ArrayList<>();
        if (method.getName().contains("Capture")) {
            needed.add(Manifest.permission.CAMERA);
        }
        // The TakePhoto library asks for the storage permission on every Android version; this
        // stub leaves it out from Android 13 on, so there a gallery pick needs no permission and a
        // capture needs only the camera.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        String[] request = missing.toArray(new String[0]);
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().requestPermissions(request, REQUEST_PERMISSIONS);
        } else {
            ActivityCompat.requestPermissions(contextWrap.getActivity(), request, REQUEST_PERMISSIONS);
        }
        return TPermissionType.WAIT;
    }

    /** The outcome of this class's own permission request, or null for any other request. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return null;
        }
        boolean cameraDenied = false;
        boolean storageDenied = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    cameraDenied = true;
                } else {
                    storageDenied = true;
                }
            }
        }
        if (cameraDenied && storageDenied) {
            return TPermissionType.DENIED;
        }
        return cameraDenied ? TPermissionType.ONLY_CAMERA_DENIED
                : storageDenied ? TPermissionType.ONLY_STORAGE_DENIED : TPermissionType.GRANTED;
    }

    /** Runs the held-back call once granted; reports takeFail when a permission was refused. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == null || invokeParam == null) {
            return;
        }
        if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(TResult.of(new ArrayList<TImage>()), e.toString());
            }
        } else {
            // Here a refusal reaches takeFail as an empty result with this plain message; the
            // library instead passes a localized tip naming the refused permission and also shows
            // that tip as a toast.
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "permission denied: " + type);
        }
    }
}
