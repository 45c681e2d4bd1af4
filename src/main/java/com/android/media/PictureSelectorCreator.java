/*
 * Collects picker options in one Bundle through chained setters and launches the picker from it.
 * Building a creator registers it with PictureSelectorDispatcher and replaces any earlier one, so
 * results posted there reach this instance and go on to the callback from setOnResultCallback.
 * start reads the mode from the Bundle. NORMAL shows PictureSelectorDialog, whose permission and
 * URI hooks rewrite the same Bundle to GRID or CROP before launching PictureSelectorActivity; any
 * other mode launches the activity directly. Options must be set before the launch, because the
 * activity receives the Bundle's entries as they stand at that moment.
 */
package com.android.media;

import static com.android.media.PictureSelector.CROP;
import static com.android.media.PictureSelector.EXTRA_SELECTOR_MODE;
import static com.android.media.PictureSelector.GRID;
import static com.android.media.PictureSelector.NORMAL;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.basis.helper.ApplicationWrapper;
import com.android.media.picture.model.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Set;

import mime.MimeTypes;

public class PictureSelectorCreator implements OnPictureResultCallback {
    /**
     * Evaluated once when the class loads, so getAppContext must return a context by then or
     * getPackageName fails. Every key below is qualified by the app's package name, so a package
     * com.example.app gives com.example.app.MaxSelectable.
     */
    private static final String EXTRA_PREFIX = ApplicationWrapper.getAppContext().getPackageName();

    public static final String EXTRA_MIME_TYPE = EXTRA_PREFIX + ".MimeTypes";
    public static final String EXTRA_SHOW_SINGLE_MEDIA_TYPE = EXTRA_PREFIX + ".ShowSingleMediaType";
    public static final String EXTRA_MEDIA_TYPE_EXCLUSIVE = EXTRA_PREFIX + ".MediaTypeExclusive";
    public static final String EXTRA_SINGLE_SELECT = EXTRA_PREFIX + ".SingleSelect";
    public static final String EXTRA_MAX_SELECTABLE = EXTRA_PREFIX + ".MaxSelectable";
    public static final String EXTRA_MAX_IMAGE_SELECTABLE = EXTRA_PREFIX + ".MaxImageSelectable";
    public static final String EXTRA_MAX_VIDEO_SELECTABLE = EXTRA_PREFIX + ".MaxVideoSelectable";
    public static final String EXTRA_SHOW_CAPTURE = EXTRA_PREFIX + ".ShowCapture";
    public static final String EXTRA_TAKE_PICTURE_CAPTURE_STRATEGY = EXTRA_PREFIX + ".CaptureStrategy";

    public static final String EXTRA_CROP_ENABLE = EXTRA_PREFIX + ".CropEnable";
    public static final String EXTRA_CROP_INPUT_URI = EXTRA_PREFIX + ".CropInputUri";
    public static final String EXTRA_CROP_OUTPUT_URI = EXTRA_PREFIX + ".CropOutputUri";

    public static final String EXTRA_CROP_TYPE_CODE = EXTRA_PREFIX + ".CropTypeCode";
    public static final String EXTRA_COMPRESSION_FORMAT_NAME = EXTRA_PREFIX + ".CompressionFormat";
    public static final String EXTRA_COMPRESSION_QUALITY = EXTRA_PREFIX + ".CompressionQuality";

    public static final String EXTRA_MAX_BITMAP_SIZE = EXTRA_PREFIX + ".MaxBitmapSize";
    public static final String EXTRA_MAX_SCALE_MULTIPLIER = EXTRA_PREFIX + ".MaxScaleMultiplier";
    public static final String EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION = EXTRA_PREFIX + ".ImageToCropBoundsAnimDuration";

    public static final String EXTRA_DIMMED_LAYER_COLOR = EXTRA_PREFIX + ".DimmedLayerColor";
    public static final String EXTRA_CIRCLE_DIMMED_LAYER = EXTRA_PREFIX + ".CircleDimmedLayer";
    public static final String EXTRA_SHOW_CROP_FRAME = EXTRA_PREFIX + ".ShowCropFrame";
    public static final String EXTRA_CROP_FRAME_COLOR = EXTRA_PREFIX + ".CropFrameColor";
    public static final String EXTRA_CROP_FRAME_STROKE_WIDTH = EXTRA_PREFIX + ".CropFrameStrokeWidth";
    public static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";
    public static final String EXTRA_SHOW_CROP_GRID = EXTRA_PREFIX + ".ShowCropGrid";
    public static final String EXTRA_CROP_GRID_ROW_COUNT = EXTRA_PREFIX + ".CropGridRowCount";
    public static final String EXTRA_CROP_GRID_COLUMN_COUNT = EXTRA_PREFIX + ".CropGridColumnCount";
    public static final String EXTRA_CROP_GRID_COLOR = EXTRA_PREFIX + ".CropGridColor";
    public static final String EXTRA_CROP_GRID_CORNER_COLOR = EXTRA_PREFIX + ".CropGridCornerColor";
    public static final String EXTRA_CROP_GRID_STROKE_WIDTH = EXTRA_PREFIX + ".CropGridStrokeWidth";

    /**
     * Used only to reach its FragmentManager for the dialog; launches go through the application
     * context instead.
     */
    private final FragmentActivity activity;
    /**
     * The one options Bundle shared by the setters, the dialog and the lambdas in start, so
     * changes made by those lambdas stay on this creator.
     */
    private final Bundle bundle;
    /**
     * May stay null, in which case onResult drops results.
     */
    private OnPictureResultCallback onResultCallback;

    /**
     * Defaults to NORMAL mode and every MIME type from MimeTypes.ofAll().
     */
    public PictureSelectorCreator(FragmentActivity activity) {
        this(activity, NORMAL);
    }

    public PictureSelectorCreator(FragmentActivity activity, int mode) {
        this(activity, mode, MimeTypes.ofAll());
    }

    public PictureSelectorCreator(FragmentActivity activity, int mode, Set<MimeTypes> mimeTypeSet) {
        this.activity = activity;
        this.bundle = new Bundle();
        // Runs first so EXTRA_MIME_TYPE is present even when no setter is called.
        setMimeTypeSet(mimeTypeSet);
        bundle.putInt(EXTRA_SELECTOR_MODE, mode);

        // register clears the dispatcher's set, so the most recently built creator is the only one
        // that receives dispatcher results.
        PictureSelectorDispatcher.getDefault().register(this);
    }

    private FragmentManager getSupportFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    public PictureSelectorCreator setMimeTypeSet(Set<MimeTypes> mimeTypes) {
        // Stores enum constant names rather than the enums; the list follows the set's iteration
        // order, and a null set throws here.
        ArrayList<String> mimeTypeSet = new ArrayList<>();
        for (MimeTypes mimeType : mimeTypes) {
            mimeTypeSet.add(mimeType.name());
        }
        bundle.putStringArrayList(EXTRA_MIME_TYPE, mimeTypeSet);
        return this;
    }

    public PictureSelectorCreator showSingleMediaType(boolean showSingleMediaType) {
        bundle.putBoolean(EXTRA_SHOW_SINGLE_MEDIA_TYPE, showSingleMediaType);
        return this;
    }

    public PictureSelectorCreator setMediaTypeExclusive(boolean mediaTypeExclusive) {
        bundle.putBoolean(EXTRA_MEDIA_TYPE_EXCLUSIVE, mediaTypeExclusive);
        return this;
    }

    public PictureSelectorCreator isSingleSelect(boolean isSingleSelect) {
        bundle.putBoolean(EXTRA_SINGLE_SELECT, isSingleSelect);
        return this;
    }

    public PictureSelectorCreator maxSelectable(int maxSelectable) {
        bundle.putInt(EXTRA_MAX_SELECTABLE, maxSelectable);
        return this;
    }

    public PictureSelectorCreator maxSelectable(int maxImageSelectable, int maxVideoSelectable) {
        // Writes -1 as the overall limit, which overrides any value from maxSelectable(int), and
        // keeps separate image and video limits. Calling maxSelectable(int) afterwards replaces
        // the -1 but leaves these two keys set.
        bundle.putInt(EXTRA_MAX_SELECTABLE, -1);
        bundle.putInt(EXTRA_MAX_IMAGE_SELECTABLE, maxImageSelectable);
        bundle.putInt(EXTRA_MAX_VIDEO_SELECTABLE, maxVideoSelectable);
        return this;
    }

    public PictureSelectorCreator setCapture(boolean showCapture) {
        bundle.putBoolean(EXTRA_SHOW_CAPTURE, showCapture);
        return this;
    }

    public PictureSelectorCreator setCaptureStrategy(boolean isPublic, String authority) {
        return setCaptureStrategy(isPublic, authority, null);
    }

    public PictureSelectorCreator setCaptureStrategy(boolean isPublic, String authority, String directory) {
        // Packed into a parcelable CaptureStrategy; the two-argument overload passes a null
        // directory.
        bundle.putParcelable(EXTRA_TAKE_PICTURE_CAPTURE_STRATEGY, new CaptureStrategy(isPublic, authority, directory));
        return this;
    }

    public PictureSelectorCreator setCrop(boolean showCrop) {
        bundle.putBoolean(EXTRA_CROP_ENABLE, showCrop);
        return this;
    }

    public PictureSelectorCreator setCropUri(Uri inputUri, Uri outputUri) {
        // The output URI is resolved now, not at start, so a null or Uri.EMPTY output becomes a
        // timestamped file named at the time of this call.
        Context context = ApplicationWrapper.getAppContext();
        bundle.putParcelable(EXTRA_CROP_INPUT_URI, inputUri);
        bundle.putParcelable(EXTRA_CROP_OUTPUT_URI, PictureSelector.getCropOutputUri(context, outputUri));
        return this;
    }

    // #start region crop option

    /**
     * Compression format for bitmap
     */
    public PictureSelectorCreator setCompressionFormatName(Bitmap.CompressFormat format) {
        // Stores the enum name, for example JPEG for CompressFormat.JPEG; a null format throws on
        // name().
        bundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        return this;
    }

    /**
     * Compression quality.
     */
    public PictureSelectorCreator setCompressionQuality(int quality) {
        bundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        return this;
    }

    /**
     * Maximum bitmap size for crop image processing.
     */
    public PictureSelectorCreator setMaxBitmapSize(int size) {
        bundle.putInt(EXTRA_MAX_BITMAP_SIZE, size);
        return this;
    }

    /**
     * Max scale multiplier that will be used when scaling bitmap.
     */
    public PictureSelectorCreator setMaxScaleMultiplier(float multiplier) {
        bundle.putFloat(EXTRA_MAX_SCALE_MULTIPLIER, multiplier);
        return this;
    }

    /**
     * Animation duration that will be used when bitmap is shrinking/expanding.
     *
     * @param duration In milliseconds
     */
    public PictureSelectorCreator setImageToCropBoundsAnimDuration(int duration) {
        bundle.putInt(EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION, duration);
        return this;
    }
    // #end region crop option

    // #start region ui
    public PictureSelectorCreator setDimmedLayerColor(int color) {
        bundle.putInt(EXTRA_DIMMED_LAYER_COLOR, color);
        return this;
    }

    /**
     * Circle dimmed layer.
     *
     * @param isCircle - true, if it should be circular, false - otherwise.
     */
    public PictureSelectorCreator setCircleDimmedLayer(boolean isCircle) {
        bundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, isCircle);
        return this;
    }

    public PictureSelectorCreator setShowCropFrame(boolean isVisible) {
        bundle.putBoolean(EXTRA_SHOW_CROP_FRAME, isVisible);
        return this;
    }

    public PictureSelectorCreator setCropFrameColor(@ColorInt int color) {
        bundle.putInt(EXTRA_CROP_FRAME_COLOR, color);
        return this;
    }

    /**
     * The stride of the crop frame.
     */
    public PictureSelectorCreator setCropFrameStrokeWidth(int width) {
        bundle.putInt(EXTRA_CROP_FRAME_STROKE_WIDTH, width);
        return this;
    }

    /**
     * Whether to display the grid of the crop frame.
     *
     * @param showGrid - true, to display the grid, false otherwise.
     */
    public PictureSelectorCreator setShowCropGrid(boolean showGrid) {
        bundle.putBoolean(EXTRA_SHOW_CROP_GRID, showGrid);
        return this;
    }

    /**
     * Crop the number of lattice lines of the frame.
     */
    public PictureSelectorCreator setCropGridRowCount(int rowCount) {
        bundle.putInt(EXTRA_CROP_GRID_ROW_COUNT, rowCount);
        return this;
    }

    /**
     * Crop the number of grid columns of the frame.
     */
    public PictureSelectorCreator setCropGridColumnCount(int columnCount) {
        bundle.putInt(EXTRA_CROP_GRID_COLUMN_COUNT, columnCount);
        return this;
    }

    public PictureSelectorCreator setCropGridColor(@ColorInt int color) {
        bundle.putInt(EXTRA_CROP_GRID_COLOR, color);
        return this;
    }

    /**
     * Crop the color of the four corners of the box.
     */
    public PictureSelectorCreator setCropGridCornerColor(@ColorInt int color) {
        bundle.putInt(EXTRA_CROP_GRID_CORNER_COLOR, color);
        return this;
    }

    /**
     * The stride of the crop frame lattice.
     */
    public PictureSelectorCreator setCropGridStrokeWidth(int width) {
        bundle.putInt(EXTRA_CROP_GRID_STROKE_WIDTH, width);
        return this;
    }
    // #end region

    public PictureSelectorCreator setOnResultCallback(OnPictureResultCallback onResultCallback) {
        this.onResultCallback = onResultCallback;
        return this;
    }

    public void start() {
        // getInt returns 0 for a missing key, and 0 equals NORMAL, but the constructor always sets
        // this key. After a dialog hook has run, the stored mode is GRID or CROP, so a second
        // start on this creator skips the dialog.
        if (bundle.getInt(EXTRA_SELECTOR_MODE) == NORMAL) {
            PictureSelectorDialog fragment = new PictureSelectorDialog();
            fragment.showDialog(getSupportFragmentManager(), "PictureSelectorDialog", bundle);
            // The dialog gets the caller's callback, not this creator, and gets null if none was
            // set.
            fragment.listener = this.onResultCallback;
            // When permission is granted, switches the shared Bundle to GRID and opens the
            // activity.
            fragment.onPermissionGranted = () -> {
                bundle.putInt(EXTRA_SELECTOR_MODE, GRID);
                startActivity(bundle);
            };
            // For a given input URI, stores it as the crop input, switches to CROP with crop type
            // code 1 and opens the activity. The crop output stays whatever setCropUri stored, if
            // anything.
            fragment.uriConsumer = (inputUri) -> {
                bundle.putParcelable(EXTRA_CROP_INPUT_URI, inputUri);
                bundle.putInt(EXTRA_SELECTOR_MODE, CROP);
                bundle.putInt(EXTRA_CROP_TYPE_CODE, 1);
                startActivity(bundle);
            };
        } else {
            startActivity(bundle);
        }
    }

    private void startActivity(Bundle bundle) {
        Context context = ApplicationWrapper.getAppContext();
        // The launch uses the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is required or startActivity throws.
        Intent intent = new Intent(context, PictureSelectorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // putExtras copies the entries present now; later changes to the Bundle do not reach this
        // intent.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onResult(int resultCode, Bundle extras) {
        // Reads the field once, so the null check and the call see the same callback even if
        // setOnResultCallback runs in between.
        OnPictureResultCallback callback = this.onResultCallback;
        if (callback != null) {
            callback.onResult(resultCode, extras);
        }
    }
}
