/*
 * Download listener that a VersionUpgradeClickListener attaches to the version dialog's download
 * task. onCompleted switches the dialog's layout to its download state. onProgress fills the
 * progress bar, speed and size text. onTaskEnd installs the file or reports the failure. The two
 * UI methods read the dialog's binding and do nothing once it is null.
 */
package app.ui.callback;

import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.snackbar.CustomSnackBar;

import app.download.listener.DefaultDownloadListener;

import com.android.basis.helper.AppUtils;
import com.android.basis.helper.DeviceUtils;
import com.android.basis.helper.FormatUtils;
import com.google.android.material.transition.MaterialFade;
import com.xt3011.gameapp.common.VersionUpgradeDialog;

import java.math.RoundingMode;

import download.core.DownloadCause;
import download.core.DownloadRecord;
import download.track.SpeedMeter;

/**
 * Follows the update download of the version dialog: shows the progress bar when the task starts,
 * the speed and sizes while it runs, and installs the APK when it completes (a cancel, as the dialog's
 * view goes, says nothing).
 */
public final class VersionUpgradeCallback extends DefaultDownloadListener {
    /**
     * Supplies the binding, forceUpgrade flag, context and view. It is held for as long as this
     * listener is registered.
     */
    public final VersionUpgradeDialog dialog;

    public VersionUpgradeCallback(VersionUpgradeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onTaskEnd(@NonNull DownloadRecord item, @NonNull DownloadCause cause, @NonNull SpeedMeter speedMeter) {
        // Logs the downloaded file's path, or a not-found message when the record has no file,
        // before deciding what to do.
        Log.e("com.xt3011.gameapp.common.VersionUpgradeDialog", item.getFile() != null ? item.getFile().getAbsolutePath() : "更新安装包未找到!");
        // Installs only when the cause is COMPLETED and a file exists. A COMPLETED cause with a
        // null file falls through to the failure branch.
        if (cause == DownloadCause.COMPLETED && item.getFile() != null) {
            DeviceUtils.installApk(AppUtils.getContext(), item.getFile());
        } else if (cause != DownloadCause.CANCELED) {
            Log.e("com.xt3011.gameapp.common.VersionUpgradeDialog", "找不到下载的文件");
            CustomSnackBar.makeSnackBarForView(this.dialog.getView(), "更新失败!").setDuration(CustomSnackBar.LENGTH_SHORT).addCallback(null).show();
        }
    }

    @Override
    public final void onCompleted(@NonNull DownloadRecord info) {
        VersionUpgradeDialog dialog = this.dialog;
        // Guards against the view having been destroyed, since binding is dereferenced below.
        if (dialog.binding == null) return;
        // The fade targets only these four views, so the rest of the root layout is not animated
        // by it.
        Transition transition = new MaterialFade();
        transition.addTarget(dialog.binding.confirmButton);
        transition.addTarget(dialog.binding.messageView);
        transition.addTarget(dialog.binding.versionView);
        transition.addTarget(dialog.binding.sizeView);
        // Version and size views become visible to show speed and byte counts. The confirm button
        // is hidden so it cannot be pressed again during the download.
        dialog.binding.versionView.setVisibility(View.VISIBLE);
        dialog.binding.sizeView.setVisibility(View.VISIBLE);
        dialog.binding.confirmButton.setVisibility(View.INVISIBLE);
        // With a forced upgrade the message is removed from layout (GONE). Otherwise it stays
        // INVISIBLE and keeps its space.
        dialog.binding.messageView.setVisibility(dialog.forceUpgrade ? View.GONE : View.INVISIBLE);
        TransitionManager.beginDelayedTransition(dialog.binding.rootLayout, transition);
        dialog.binding.progressBar.show();
    }

    @Override
    public final void onProgress(@NonNull DownloadRecord record, long loadedSize, @NonNull SpeedMeter speedMeter) {
        VersionUpgradeDialog dialog = this.dialog;
        if (dialog.binding == null) return;
        // Falls back to 0 when the record has no info yet, and both the ratio and the total size
        // text use that value.
        long totalSize = record.getInfo() != null ? record.getInfo().getTotalLength() : 0;
        // Percent is loaded/total × 100, rounded UP to two decimals, then truncated by intValue.
        // For example, 1,000,000 of 3,000,000 gives 0.3333…, then 33.333…, then 33.34, and the bar
        // is set to 33.
        Number progress = FormatUtils.setScale(FormatUtils.multiplyAsDouble(FormatUtils.divide(loadedSize, totalSize), 100), 2, RoundingMode.UP);
        dialog.binding.progressBar.setProgress(progress.intValue());
        // The version view is reused during the download to show the current speed text from the
        // SpeedMeter.
        dialog.binding.versionView.setText(speedMeter.formatSpeed());
        String formatByteLength1 = Formatter.formatFileSize(dialog.requireContext(), loadedSize);
        String formatByteLength2 = Formatter.formatFileSize(dialog.requireContext(), totalSize);
        // Both sizes use Android's Formatter with the dialog's context and are joined as
        // loaded/total.
        dialog.binding.sizeView.setText(String.format("%s/%s", formatByteLength1, formatByteLength2));
    }
}
