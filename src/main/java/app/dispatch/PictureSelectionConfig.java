/*
 * Collects picture-selector options into a Bundle and starts the selector either as a dialog or as
 * a standalone activity. Construction writes the mime-type names and the selector mode, then makes
 * this object the only listener in the shared ListenerRegistry. Results broadcast there therefore
 * reach the newest config and are forwarded to its resultListener. start() reads the stored mode:
 * 0 shows PictureSelectorDialog and wires a ConsumerDispatcher that turns a picked Uri into a crop
 * launch, while any other mode launches PictureSelectorActivity with the same Bundle. Set
 * resultListener before start(), because the dialog takes it at that moment.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.basis.helper.AppUtils;
import com.android.media.PictureSelectorActivity;
import com.android.media.PictureSelectorDialog;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import mime.MimeTypes;

public final class PictureSelectionConfig implements ResultListener {
    /**
     * Bundle keys, each prefixed with the application package name in the static initializer, for
     * example the package name followed by .CropInputUri.
     */
    public static final String mimeTypeKey;
    public static final String showSingleMediaTypeKey;
    public static final String mediaTypeExclusiveKey;
    public static final String singleSelectKey;
    public static final String maxSelectableKey;
    public static final String maxImageSelectableKey;
    public static final String maxVideoSelectableKey;
    public static final String showCaptureKey;
    public static final String captureStrategyKey;
    public static final String cropEnableKey;
    public static final String cropInputUriKey;
    public static final String cropOutputUriKey;
    public static final String cropTypeCodeKey;
    public static final String compressionFormatKey;
    public static final String compressionQualityKey;
    public static final String maxBitmapSizeKey;
    public static final String maxScaleMultiplierKey;
    public static final String imageToCropBoundsAnimDurationKey;
    public static final String dimmedLayerColorKey;
    public static final String circleDimmedLayerKey;
    public static final String showCropFrameKey;
    public static final String cropFrameColorKey;
    public static final String cropFrameStrokeWidthKey;
    public static final String freeStyleCropKey;
    public static final String showCropGridKey;
    public static final String cropGridRowCountKey;
    public static final String cropGridColumnCountKey;
    public static final String cropGridColorKey;
    public static final String cropGridCornerColorKey;
    public static final String cropGridStrokeWidthKey;
    /**
     * The names PictureSelectorActivity reads: the same keys as mimeTypeKey, showSingleMediaTypeKey
     * and showCaptureKey, plus the countable flag (no caller sets it, so its default applies).
     */
    public static final String mimeTypesKey;
    public static final String singleMediaTypeKey;
    public static final String captureEnableKey;
    public static final String countableKey;

    /**
     * Receives forwarded results. It may stay null, in which case onResult drops them.
     */
    public ResultListener resultListener;
    public final FragmentActivity activity;
    /**
     * Shared with both launch paths and changed by the action-0 consumer, so it does not stay as
     * the constructor left it.
     */
    public final Bundle arguments;

    static {
        // Runs once at class load, so the keys stay fixed for the process and need the application
        // context to exist at that point.
        String packageName = AppUtils.getContext().getPackageName();
        mimeTypeKey = packageName + ".MimeType";
        showSingleMediaTypeKey = packageName + ".ShowSingleMediaType";
        mediaTypeExclusiveKey = packageName + ".MediaTypeExclusive";
        singleSelectKey = packageName + ".SingleSelect";
        maxSelectableKey = packageName + ".MaxSelectable";
        maxImageSelectableKey = packageName + ".MaxImageSelectable";
        maxVideoSelectableKey = packageName + ".MaxVideoSelectable";
        showCaptureKey = packageName + ".ShowCapture";
        captureStrategyKey = packageName + ".CaptureStrategy";
        cropEnableKey = packageName + ".CropEnable";
        cropInputUriKey = packageName + ".CropInputUri";
        cropOutputUriKey = packageName + ".CropOutputUri";
        cropTypeCodeKey = packageName + ".CropTypeCode";
        compressionFormatKey = packageName + ".CompressionFormat";
        compressionQualityKey = packageName + ".CompressionQuality";
        maxBitmapSizeKey = packageName + ".MaxBitmapSize";
        maxScaleMultiplierKey = packageName + ".MaxScaleMultiplier";
        imageToCropBoundsAnimDurationKey = packageName + ".ImageToCropBoundsAnimDuration";
        dimmedLayerColorKey = packageName + ".DimmedLayerColor";
        circleDimmedLayerKey = packageName + ".CircleDimmedLayer";
        showCropFrameKey = packageName + ".ShowCropFrame";
        cropFrameColorKey = packageName + ".CropFrameColor";
        cropFrameStrokeWidthKey = packageName + ".CropFrameStrokeWidth";
        freeStyleCropKey = packageName + ".FreeStyleCrop";
        showCropGridKey = packageName + ".ShowCropGrid";
        cropGridRowCountKey = packageName + ".CropGridRowCount";
        cropGridColumnCountKey = packageName + ".CropGridColumnCount";
        cropGridColorKey = packageName + ".CropGridColor";
        cropGridCornerColorKey = packageName + ".CropGridCornerColor";
        cropGridStrokeWidthKey = packageName + ".CropGridStrokeWidth";
        mimeTypesKey = mimeTypeKey;
        singleMediaTypeKey = showSingleMediaTypeKey;
        captureEnableKey = showCaptureKey;
        countableKey = packageName + ".Countable";
    }

    public PictureSelectionConfig(@NonNull FragmentActivity activity, int selectorMode, Set<MimeTypes> mimeTypes) {
        this.activity = activity;
        arguments = new Bundle();
        setMimeTypes(mimeTypes);
        // The mode key is a plain literal, not package-prefixed. start() and the crop consumer
        // read and write it under the same literal.
        arguments.putInt("selector_mode", selectorMode);
        // Only the newest config receives selector results
        CopyOnWriteArraySet<ResultListener> listeners = ListenerRegistry.getInstance().listeners;
        // Clearing first means an older config's resultListener stops receiving results once a new
        // config is built.
        listeners.clear();
        listeners.add(this);
    }

    public static void launchPictureSelector(Bundle arguments) {
        Context applicationContext = AppUtils.getContext();
        Intent intent = new Intent(applicationContext, PictureSelectorActivity.class);
        // Required because the activity is started from the application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every entry in the Bundle becomes an intent extra, so the activity sees the same options
        // the dialog would.
        intent.putExtras(arguments);
        applicationContext.startActivity(intent);
    }

    @Override
    public final void onResult(int requestCode, @NonNull Bundle arguments) {
        ResultListener resultListener = this.resultListener;
        // A result that arrives before resultListener is set is discarded, not queued.
        if (resultListener != null) {
            resultListener.onResult(requestCode, arguments);
        }
    }

    public final void setMimeTypes(@NonNull Set<MimeTypes> mimeTypes) {
        ArrayList<String> mimeTypesList = new ArrayList<>();
        // Stores enum names, so the reader must map them back by name. An empty set stores an
        // empty list, and each call replaces the previous list.
        for (MimeTypes mimeType : mimeTypes) {
            String name = mimeType.name();
            mimeTypesList.add(name);
        }
        arguments.putStringArrayList(mimeTypeKey, mimeTypesList);
    }

    public final void start() {
        Bundle arguments = this.arguments;
        int selectorMode = arguments.getInt("selector_mode");
        // Mode 0 means the dialog. Every other value, including the 2 written by the crop path,
        // launches the activity.
        if (selectorMode == 0) {
            PictureSelectorDialog dialog = new PictureSelectorDialog();
            dialog.showDialog(this.activity.getSupportFragmentManager(), "PictureSelectorDialog", arguments);
            // resultListener is read at this point, so changing it after start() does not reach
            // this dialog.
            dialog.listener = resultListener;
            dialog.onPermissionGranted = new androidx.activity.SharedRunnable(this, 7);
            // Action 0 in ConsumerDispatcher: a picked Uri relaunches the selector in crop mode
            // with this Bundle.
            dialog.uriConsumer = new ConsumerDispatcher(this, 0);
        } else {
            launchPictureSelector(arguments);
        }
    }
}
