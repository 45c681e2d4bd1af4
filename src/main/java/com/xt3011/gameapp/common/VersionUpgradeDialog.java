/*
 * Presents an app-update dialog built from an AppVersionUpgrade in the fragment arguments and
 * prepares a DownloadRecord for the update package. initData decides whether the update is forced,
 * which makes the dialog non-cancelable and drives updateButtonsLayout. It also fills in the
 * version title and the HTML release notes and picks the download folder and file name. initView
 * hands this fragment to VersionUpgradeClickListener for the two click targets. The record kept in
 * downloadTask is cancelled when the view is destroyed, the layout is reapplied on resume, and the
 * width is reset on start and on configuration changes.
 */
package com.xt3011.gameapp.common;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;

import download.core.DownloadRecord;
import app.ui.callback.VersionUpgradeClickListener;

import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.DeviceUtils;
import com.android.basis.helper.FileUtils;
import com.android.basis.helper.FormatUtils;
import com.module.platform.data.model.AppVersionUpgrade;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogVersionUpgradeBinding;

import java.io.File;

public class VersionUpgradeDialog extends BaseDialogFragment<DialogVersionUpgradeBinding> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in initData and read again in onResume, so the button layout matches the forced state
     * each time the dialog resumes.
     */
    public boolean forceUpgrade;

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_version_upgrade;
    }

    /**
     * Built at the end of initData and cancelled in onDestroyView.
     */
    public DownloadRecord downloadTask;

    @Override
    public final void initData() {
        final Bundle extras = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        final AppVersionUpgrade versionInfo = extras.getParcelable("version_info");
        // Only a value of exactly 1 forces the upgrade; any other value lets the user dismiss the
        // dialog.
        forceUpgrade = versionInfo.isUpgradeAvailable() == 1;
        super.setCancelable(!forceUpgrade);
        updateButtonsLayout(forceUpgrade);
        String version = versionInfo.getVersion();
        SpannableString builder = new SpannableString(String.format("发现新版本：v%s", version));
        // The prefix and the version get different sizes: for version "2.1" the text is 10
        // characters long, so indices 0-7 keep full size and 7-10 are drawn at 75%.
        builder.setSpan(new RelativeSizeSpan(1.0f), 0, builder.length() - version.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.75f), builder.length() - version.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The binding holds the title view (version_upgrade_title) as noteView and the content view
        // as titleView.
        binding.noteView.setText(builder);
        final String contents = versionInfo.getContents();
        // Android N and later use the flags overload; older releases use the single-argument form.
        binding.titleView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(contents, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(contents));
        // Prefers a lowercase downloads folder under the app's external files directory and falls
        // back to the external cache directory when that yields null.
        File dir = FileUtils.ensureDirectory(
                requireContext().getExternalFilesDir(null),
                Environment.DIRECTORY_DOWNLOADS.toLowerCase()
        );
        if (dir == null) {
            dir = requireContext().getExternalCacheDir();
        }
        final String versionName = DeviceUtils.getVersionName(requireContext());
        // The file name is the app label, then the version name DeviceUtils reports for this
        // context, then .apk.
        final String fileName = getString(requireContext().getApplicationInfo().labelRes) + versionName + ".apk";
        final DownloadRecord.Builder recordBuilder = new DownloadRecord.Builder(versionInfo.getHref(), dir.getAbsolutePath(), fileName);
        // Progress is reported at most every 100 ms.
        recordBuilder.callbackInterval = 100;
        downloadTask = recordBuilder.build();
    }

    /**
     * Rebuilds the constraints from the current root layout: the confirm button is centered under
     * the content view, and the version and size views are hidden. A forced upgrade hides the
     * message view and pins the progress bar's bottom to the confirm button. Otherwise the message
     * view sits below the confirm button and the progress bar aligns to its bottom. The progress
     * bar is hidden after the constraints are applied.
     */
    public final void updateButtonsLayout(boolean forceUpgrade) {
        ConstraintSet constraint = new ConstraintSet();
        constraint.clone(binding.rootLayout);
        constraint.setVisibility(binding.confirmButton.getId(), View.VISIBLE);
        constraint.connect(binding.confirmButton.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraint.connect(binding.confirmButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraint.connect(binding.confirmButton.getId(), ConstraintSet.TOP, binding.titleView.getId(), ConstraintSet.BOTTOM);
        constraint.setVisibility(binding.messageView.getId(), forceUpgrade ? View.GONE : View.VISIBLE);
        constraint.setVisibility(binding.versionView.getId(), View.GONE);
        constraint.setVisibility(binding.sizeView.getId(), View.GONE);
        if (forceUpgrade) {
            binding.messageView.setVisibility(View.GONE);
            constraint.connect(binding.progressBar.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraint.connect(binding.progressBar.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraint.connect(binding.progressBar.getId(), ConstraintSet.BOTTOM, binding.confirmButton.getId(), ConstraintSet.BOTTOM);
        } else {
            binding.messageView.setVisibility(View.VISIBLE);
            constraint.connect(binding.messageView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraint.connect(binding.messageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraint.connect(binding.messageView.getId(), ConstraintSet.TOP, binding.confirmButton.getId(), ConstraintSet.BOTTOM);
            constraint.connect(binding.progressBar.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraint.connect(binding.progressBar.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraint.connect(binding.progressBar.getId(), ConstraintSet.BOTTOM, binding.messageView.getId(), ConstraintSet.BOTTOM);
        }
        constraint.applyTo(binding.rootLayout);
        binding.progressBar.hide();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Width is 75% of the screen width and height is -2 (wrap content); a 1080 px wide screen
        // gives 810 px.
        setDialogWidthAndHeight(FormatUtils.multiply(DensityUtil.getScreenWidth(), 0.75f).intValue(), -2);
    }

    @Override
    public final void initView() {
        // Progress runs in percent, 0-100, and the bar starts hidden.
        binding.progressBar.setMax(100);
        binding.progressBar.hide();
        binding.messageView.setOnClickListener(new VersionUpgradeClickListener(this, 0));
        binding.confirmButton.setOnClickListener(new VersionUpgradeClickListener(this, 1));
    }

    @Override
    public final void onDestroyView() {
        // Ends the download together with the dialog's view.
        downloadTask.cancel();
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        setDialogWidthAndHeight(FormatUtils.multiply(DensityUtil.getScreenWidth(), 0.75f).intValue(), -2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateButtonsLayout(forceUpgrade);
    }

}
