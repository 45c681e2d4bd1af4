/*
 * Entry point and shared constants for picking pictures. The static with overloads build a
 * PictureSelectorCreator that holds the launch options. The result helpers read the lists returned
 * in a result Bundle under the EXTRA_PICTURE_RESULT_* keys. The mode values tell the creator
 * either to show a dialog first (NORMAL) or to open the picker activity directly in grid or crop
 * form. getCropOutputUri supplies a default crop destination when the caller gives none.
 */
package com.android.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentActivity;

import com.android.basis.helper.ApplicationWrapper;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import mime.MimeTypes;

public final class PictureSelector {
    public static final String EXTRA_PICTURE_RESULT_URI = "picture_result_uri";
    public static final String EXTRA_PICTURE_RESULT_PATH = "picture_result_path";

    public static final String EXTRA_PICTURE_CROP_RESULT_URI = "picture_crop_result_uri";
    public static final String EXTRA_PICTURE_CROP_RESULT_PATH = "picture_crop_result_path";

    public static final String EXTRA_TAKE_PICTURE_URI = "take_picture_uri";
    public static final String EXTRA_TAKE_PICTURE_PATH = "take_picture_path";

    public static final String EXTRA_SELECTOR_MODE = "selector_mode";
    public static final int TAKE_PICTURE_RESULT_CODE = 0x01;
    public static final int PICTURE_SELECTOR_RESULT_CODE = 0x02;
    public static final int PICTURE_CROP_RESULT_CODE = 0x03;

    /**
     * Source-only annotation, so lint checks the mode ints that callers pass; at run time a mode
     * is a plain int stored under EXTRA_SELECTOR_MODE.
     */
    @IntDef({NORMAL, GRID, CROP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    public static final int NORMAL = 0;
    public static final int GRID = 1;
    public static final int CROP = 2;

    public static PictureSelectorCreator with(FragmentActivity activity) {
        return new PictureSelectorCreator(activity);
    }

    public static PictureSelectorCreator with(FragmentActivity activity, @Mode int mode) {
        return new PictureSelectorCreator(activity, mode);
    }

    public static PictureSelectorCreator with(FragmentActivity activity, @Mode int mode, Set<MimeTypes> mimeTypeSet) {
        return new PictureSelectorCreator(activity, mode, mimeTypeSet);
    }

    public static boolean hasCameraFeature() {
        return hasCameraFeature(ApplicationWrapper.getAppContext());
    }

    public static boolean hasCameraFeature(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        // FEATURE_CAMERA_ANY is true when the device has any camera, whether front, back or
        // external.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static List<Uri> obtainUriResult(Bundle extras) {
        ArrayList<Uri> uris = extras.getParcelableArrayList(EXTRA_PICTURE_RESULT_URI);
        // Returns a copy, so callers may change the list without touching the Bundle; when the key
        // is absent the fallback is the immutable empty list, on which add throws.
        return uris != null ? new ArrayList<>(uris) : Collections.emptyList();
    }

    public static List<String> obtainPathResult(Bundle extras) {
        ArrayList<String> paths = extras.getStringArrayList(EXTRA_PICTURE_RESULT_PATH);
        return paths != null ? new ArrayList<>(paths) : Collections.emptyList();
    }

    static Uri getCropOutputUri(Context context) {
        return getCropOutputUri(context, null);
    }

    static Uri getCropOutputUri(Context context, Uri outputUri) {
        Uri uri = outputUri;
        // Uri.EMPTY is compared by reference to the shared constant. A null or empty output gets a
        // file named from the current time, such as IMG_ followed by eight date digits, an
        // underscore, six time digits and .jpg, in the app's external files directory. Two calls
        // in the same second yield the same name.
        if (uri == null || uri == Uri.EMPTY) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String outputImageName = String.format("IMG_%s.jpg", dateFormat.format(new Date()));
            uri = Uri.fromFile(new File(context.getExternalFilesDir(null), outputImageName));
        }
        return uri;
    }
}
