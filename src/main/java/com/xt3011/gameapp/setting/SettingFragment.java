/*
 * Runs the main settings list. It shows the size of the external cache directory and a switch
 * backed by the "installation_complete_delete_app" preference, and it routes clicks on five rows
 * to SettingClickListener with indices 0 to 4. initData registers the two loading views with the
 * lifecycle, observes the view model's messageResult and upgradeResult, and starts a VersionTask
 * that delivers into messageResult. The static updateVersionInfo and handleUpgradeResult apply
 * lookup results to the cache row. clearCache runs a Flowable over the cache directory off the
 * main thread and reports through SettingResultConsumer.
 */
package com.xt3011.gameapp.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.alert.MsgAlertDialog;
import com.android.basis.base.BaseDialogFragment;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.DeviceUtils;
import com.android.basis.helper.BackgroundTask;
import com.android.basis.helper.SettingsStore;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.model.AppVersionUpgrade;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.VersionUpgradeDialog;
import com.xt3011.gameapp.databinding.DialogVersionUpgradeBinding;
import com.xt3011.gameapp.databinding.FragmentSettingBinding;
import com.xt3011.gameapp.setting.viewmodel.SettingViewModel;

import executor.BackgroundExecutor;

import app.executor.SchedulerProvider;

import app.viewmodel.ViewModelFactory;

import app.resource.Resource;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.io.File;

import app.recommend.ScreenRouter;

import release.callback.ResultCallback;

import app.request.ResultMapper;
import app.request.VersionTask;

import setting.ui.SettingChangeObserver;
import setting.ui.SettingClickListener;
import setting.ui.SettingResultConsumer;

import app.gamedetail.FragmentEventRouter;

public class SettingFragment extends BaseFragment<FragmentSettingBinding> {

    /**
     * Used as index 0 for both SettingClickListener and SettingChangeObserver.
     */
    public static final int defaultValue = 0;
    /**
     * Set in onAttach only when the host context implements ResultCallback; stays null otherwise.
     */
    public ResultCallback activityCallback;
    public SettingViewModel viewModel;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    public final void initView() {
        // The size is measured each time the view is initialised, so it reflects the directory at
        // that moment.
        refreshCacheSize();
        //  获取安装完成后删除安装包的设置.
        final boolean isRemoveNotify = SettingsStore.getInstance()
                .getBoolean("installation_complete_delete_app", true);
        binding.notificationSwitch.setChecked(isRemoveNotify);
        binding.notificationSwitch.setOnCheckedChangeListener(new ScreenRouter(15));
        // All five rows share SettingClickListener, and the integer picks the action: defaultValue
        // stands for 0, then cache, account, about and logout take 1 to 4.
        binding.updateLayout.setOnClickListener(new SettingClickListener(this, defaultValue));
        binding.cacheLayout.setOnClickListener(new SettingClickListener(this, 1));
        binding.accountLayout.setOnClickListener(new SettingClickListener(this, 2));
        binding.aboutLayout.setOnClickListener(new SettingClickListener(this, 3));
        binding.logoutLayout.setOnClickListener(new SettingClickListener(this,4));
    }

    @Override
    public final void initData() {
        setOnHandleBackPressed();

        {
            // The loading views are lifecycle observers, so they receive this fragment's lifecycle
            // events from here on.
            getLifecycle().addObserver(binding.accountLoading);
            getLifecycle().addObserver(binding.cacheLoading);
        }

        this.viewModel = ViewModelFactory.obtain(this, SettingViewModel.class);
        // Both observers are registered before the version request below is started.
        this.viewModel.messageResult.observe(this, new SettingChangeObserver(this, defaultValue));
        this.viewModel.upgradeResult.observe(this, new SettingChangeObserver(this, 1));
        final LifecycleOwner lifecycleOwner = this.viewModel.getLifecycleOwner();
        // The request runs under the view model's lifecycle owner rather than the fragment's, and
        // posts into messageResult.
        new VersionTask(lifecycleOwner).execute(this.viewModel.messageResult);
    }

    /**
     * Moves the cache row through the three states of a version lookup. While loading, the row is
     * unclickable and its text is hidden behind the loader. On failure, only the installed version
     * is shown. On success, the latest version is added when it is newer than the installed one.
     */
    public static void updateVersionInfo(SettingFragment fragment, Resource<String> resource) {
        final String versionName = DeviceUtils.getVersionName(fragment.requireContext());
        final View childLayout = fragment.binding.cacheLayout;
        switch (resource.status) {
            // versionName is read from the installed package, so the failure text still shows the
            // current version.
            case FAILED: {
                childLayout.setClickable(true);
                final String errorText = String.format("当前版本：v%s", versionName);
                fragment.binding.cacheText.setText(errorText);
                fragment.binding.cacheText.setVisibility(View.VISIBLE);
                fragment.binding.cacheLoading.setVisibility(View.GONE);
                fragment.binding.cacheLoading.stopLoading();
            } break;
            case LOADING: {
                childLayout.setClickable(false);
                fragment.binding.cacheText.setVisibility(View.INVISIBLE);
                fragment.binding.cacheLoading.setVisibility(View.VISIBLE);
                fragment.binding.cacheLoading.startLoading();
            } break;
            case SUCCEED: {
                String latestVersion = resource.data;
                // A null or blank result becomes "", which splits into one empty segment; parsing
                // it fails, so it is compared as text and sorts before any non-empty segment, and
                // no newer version is shown.
                if (!TextHelper.isNotBlank(latestVersion))
                    latestVersion = "";
                // Clicks are enabled again in both finished states, so the row can be tapped once
                // the lookup ends.
                childLayout.setClickable(true);
                fragment.binding.cacheText.setVisibility(View.VISIBLE);
                fragment.binding.cacheLoading.setVisibility(View.GONE);
                fragment.binding.cacheLoading.stopLoading();
                String showText;
                // Versions are compared segment by segment, numerically where both segments are numbers.
                if (0 < compareVersion(latestVersion, versionName)) {
                    //  存在新版本.
                    showText = String.format("当前版本：v%s\t最新版本：v%s", versionName, latestVersion);
                } else {
                    // Equal or older remote versions fall here: with installed "1.2" and latest
                    // "1.2.0", compareVersion returns 0.
                    showText = String.format("当前版本：v%s", versionName);
                }
                fragment.binding.cacheText.setText(showText);
            } break;
        }
    }

    /**
     * Reacts to the upgrade check. The row is unclickable while loading. A failure shows the error
     * message in a snackbar. Success opens the upgrade dialog only when the returned info is
     * present and has a non-blank href.
     */
    public static void handleUpgradeResult(SettingFragment fragment, Resource<AppVersionUpgrade> versionUpgradeResource) {
        final View upgradeLayout = fragment.binding.cacheLayout;
        switch (versionUpgradeResource.status) {
            case FAILED: {
                upgradeLayout.setClickable(true);
                // error is only read in the failed state, and its message is shown unchanged.
                fragment.showSnackBar(versionUpgradeResource.error.getMsg());
            } break;
            case LOADING: {
                upgradeLayout.setClickable(false);
            } break;
            case SUCCEED: {
                upgradeLayout.setClickable(true);
                final AppVersionUpgrade versionInfo = versionUpgradeResource.data;
                // A missing result or a blank href means no upgrade is offered, and the row simply
                // becomes clickable again.
                if (null != versionInfo && TextHelper.isNotBlank(versionInfo.getHref())) {
                    BaseDialogFragment<DialogVersionUpgradeBinding> upgradeDialog = new VersionUpgradeDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("version_info", versionInfo);
                    // The dialog is added to the child fragment manager, tagged with its class
                    // name, and receives the upgrade info under "version_info".
                    upgradeDialog.showDialog(fragment.getChildFragmentManager(), "com.xt3011.gameapp.common.VersionUpgradeDialog", bundle);
                }
            } break;
        }
    }

    /**
     * Dismisses the confirming dialog, then switches the size row to its loading state before the
     * background work starts.
     */
    public static void clearCache(SettingFragment fragment, MsgAlertDialog alertDialog) {
        alertDialog.dismissAllowingStateLoss();
        fragment.binding.accountText.setVisibility(View.GONE);
        fragment.binding.accountLoading.setVisibility(View.VISIBLE);
        fragment.binding.accountLoading.startLoading();
        final File parentFile = fragment.requireContext().getExternalCacheDir();
        // ERROR backpressure signals an error when the emitter outpaces requests. Both subscribeOn
        // and the first observeOn use the provider's scheduler. Results reach the consumers on the
        // main thread and are disposed with the fragment's lifecycle: consumer 0 gets each item
        // and consumer 1 gets an error.
        final Flowable<Boolean> resultFlowable = Flowable.create(new FragmentEventRouter(parentFile, 27), BackpressureStrategy.ERROR);
        ((FlowableSubscribeProxy<Object>) resultFlowable.subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .map(new ResultMapper(0x15))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment))))
                .subscribe(new SettingResultConsumer(fragment, 0), new SettingResultConsumer(fragment, 1));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts that do not implement ResultCallback leave activityCallback null.
        if (context instanceof ResultCallback)
            this.activityCallback = (ResultCallback) context;
    }

    /**
     * Shows the size text, hides the loader, then sets the text to the byte count returned by a
     * BackgroundTask over the external cache directory, formatted by Formatter.formatFileSize, so
     * 1536 bytes shows roughly 1.5 kB.
     */
    public final void refreshCacheSize() {
        binding.accountLoading.setVisibility(View.GONE);
        binding.accountLoading.stopLoading();
        binding.accountText.setVisibility(View.VISIBLE);
        final Context context= requireContext();
        // getExternalCacheDir returns null when external storage is unavailable, and that value is
        // passed to the task as it is.
        final File parentFile = requireContext().getExternalCacheDir();
        final long cacheSize = (Long) BackgroundExecutor.getInstance()
                .execute(new BackgroundTask(parentFile, 0));
        final String newCacheSize = Formatter.formatFileSize(context, cacheSize);
        binding.accountText.setText(newCacheSize);
    }

    /**
     * Compares two dotted version strings and returns a negative, zero or positive value in the
     * manner of compareTo.
     */
    private static int compareVersion(String a, String b) {
        final String[] x = a.split("\\.");
        final String[] y = b.split("\\.");
        // Missing trailing segments count as "0", so "1.2" and "1.2.0" compare equal.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            final String p = i < x.length ? x[i].trim() : "0";
            final String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                // Numeric segments compare by value, so "1.10" against "1.9" gives a positive
                // result even though "10" sorts before "9" as text.
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                // If either segment is not a number, the pair is compared as text: "1.0a" against
                // "1.0" compares "0a" with "0" and is positive.
                c = p.compareTo(q);
            }
            // The first differing segment decides the result, and later segments are not read.
            if (c != 0) return c;
        }
        return 0;
    }
}
