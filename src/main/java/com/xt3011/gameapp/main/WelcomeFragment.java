/*
 * Runs the splash screen. It checks three runtime permissions, shows a 3-second ad image with a
 * skip countdown once they are held, and then hands control to the host activity through
 * Refreshable. Without the permissions, initData shows the privacy dialog. Closing it leads to the
 * permission-denied dialog and then a delayed system request, and onGranted, onDenied and onResume
 * react to the outcome. The requested flag keeps these paths from starting a second ad load when
 * more than one of them sees the permissions granted. The ad result arrives through
 * WelcomeViewModel.adLiveData, and success, failure, skip and tap all end in navigateToMain.
 */
package com.xt3011.gameapp.main;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.basis.arch.model.ViewModelHelper;
import com.android.basis.base.BaseDialogFragment;
import com.android.basis.base.BaseFragment;
import com.android.basis.countdown.LifecycleCountDownTimer;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.DeviceUtils;
import com.android.basis.helper.PermissionHelper;
import com.android.basis.helper.StringUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.PermissionDeniedAlertDialog;
import com.xt3011.gameapp.common.PrivacyPolicyAlertDialog;
import com.xt3011.gameapp.databinding.FragmentWelcomeBinding;
import com.xt3011.gameapp.main.viewmodel.WelcomeViewModel;

import app.gamedetail.RouteConfigProvider;
import app.image.ImageLoader;
import app.listener2.DispatchClickListener;
import app.model2.BannerItem;
import app.navigation.Refreshable;
import app.resource.Resource;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class WelcomeFragment
        extends BaseFragment<FragmentWelcomeBinding>
        implements PermissionHelper.PermissionListener, RequestListener<Drawable> {

    public WelcomeViewModel viewModel;

    /**
     * Dialogs that showPermissionDeniedDialog closes before opening its own; initData adds the
     * privacy dialog here.
     */
    public final CopyOnWriteArraySet<BaseDialogFragment<?>> dialogs = new CopyOnWriteArraySet<>();

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is created; the result goes to a RouteConfigProvider built with 25, not
     * to this fragment.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new RouteConfigProvider(25)
    );

    /**
     * Checked as a group in initData and onResume, and launched as a group by
     * requestPermissionsDelayed; the ad loads only when all three are held.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Set in onAttach only when the host activity implements Refreshable; when it is null,
     * navigateToMain only removes the permission listener.
     */
    public Refreshable listener;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_welcome;
    }

    @Override
    public void initData() {
        // Registered here and removed in navigateToMain, so PermissionHelper calls onGranted and
        // onDenied while the splash is running.
        PermissionHelper.InstanceHolder.INSTANCE.addListener(this);
        viewModel = ViewModelHelper.createViewModel(this, WelcomeViewModel.class);
        viewModel.adLiveData.observe(this, this::handleAdResult);

        if (PermissionHelper.hasPermissionsVarargs(
                requireContext(),
                PERMISSIONS)) {
            // The permissions are already held, so requested is set before loading to keep
            // onResume and onGranted from starting a second load.
            requested = true;
            viewModel.loadAd();
        } else {
            requested = false;
            PrivacyPolicyAlertDialog dialog = new PrivacyPolicyAlertDialog();
            dialog.showDialog(getChildFragmentManager(), dialog.getClass().getSimpleName(), null);
            // Closing the privacy dialog leads straight to the permission-denied dialog; the
            // dialog is kept in dialogs so that step can dismiss it.
            dialog.onCloseCallback = this::showPermissionDeniedDialog;
            dialogs.add(dialog);
        }
    }

    @Override
    public void initView() {
        // Moves the skip button below the status bar, because the screen switches to full screen
        // once the ad image is ready.
        int offset = DensityUtil.getStatusBarHeight(requireContext());
        View next = binding.next;
        if (next.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) next.getLayoutParams();
            layoutParams.topMargin = offset;
            next.setLayoutParams(layoutParams);
        }

        binding.next.setOnClickListener(v -> {
            if (binding != null) {
                binding.adv.clearAnimation();
            }
            navigateToMain();
        });
    }

    /**
     * Reached from the countdown end, the skip button and a tap on the ad. The splash is left
     * once: the countdown goes on after a skip or a tap and must not start the main screen again.
     */
    public void navigateToMain() {
        PermissionHelper.InstanceHolder.INSTANCE.removeListener(this);
        if (listener != null) {
            listener.refresh();
            // Clearing the listener after refresh makes later calls do nothing, for example the
            // countdown finishing after the user has already skipped.
            listener = null;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Refreshable) {
            listener = (Refreshable) context;
        }
    }

    /**
     * Only SUCCEED and FAILED are acted on, and other statuses change nothing. A success with no
     * item or with a blank image leaves the splash at once, without showing an ad.
     */
    public void handleAdResult(Resource<BannerItem> resource) {
        switch (resource.status) {
            case SUCCEED:
                BannerItem value = resource.data;
                String picture = value != null
                        ? value.getImage() : "";
                if (value != null && !StringUtils.isBlank(picture)) {
                    // A 3000 ms countdown: each tick updates the skip label, and the finish leaves
                    // the splash. The timer starts before the image loads, so the splash ends even
                    // if the image never arrives.
                    LifecycleCountDownTimer timer = new LifecycleCountDownTimer(this, 3000L);
                    timer.tickListener = this::updateCountdown;
                    timer.finishRunnable = this::navigateToMain;
                    timer.start();
                    // Posted so the ad view has been laid out before loadImage reads its width and
                    // height for the override size.
                    binding.adv.post(() -> loadImage(picture));
                    binding.next.setVisibility(View.VISIBLE);
                    // A tap leaves the splash and opens the ad's target (game or web page).
                    binding.adv.setOnClickListener(v -> {
                        onClicked();
                        new DispatchClickListener(15, this, value).onClick(v);
                    });
                } else {
                    navigateToMain();
                }
                break;

            case FAILED:
                navigateToMain();
                break;
        }
    }

    private void updateCountdown(Long millis) {
        if (binding != null && binding.countDownTimer.isAttachedToWindow()) {
            // Shows whole seconds by integer division, so a tick at 2400 ms shows 2.
            binding.countDownTimer.setText(String.format(
                    "跳过%ss", millis / 1000));
        }
    }

    private void loadImage(String picture) {
        // The post can run after the view is gone, so the load is skipped when binding is null or
        // the ad view is detached.
        if (binding != null && binding.adv.isAttachedToWindow()) {
            // The image is decoded at the view's own size in RGB_565 at quality 80, and only the
            // transformed result is disk-cached.
            int width = binding.adv.getWidth();
            int height = binding.adv.getHeight();
            ImageLoader.with(requireContext())
                    .load(picture)
                    .centerCrop()
                    .listener(this)
                    .encodeQuality(80)
                    .override(width, height)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.adv);
        }
    }

    private void requestPermissionsDelayed() {
        // Launches all PERMISSIONS through permissionLauncher 500 ms later, from the root view's
        // message queue.
        binding.getRoot().postDelayed(() -> permissionLauncher.launch(PERMISSIONS), 500L);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
        // Returning false lets Glide apply its normal failure handling to the view; the countdown
        // is already running, so the splash still ends.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource,
                                   Object model,
                                   Target<Drawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        // Full screen and a transparent status bar are applied only once an image is ready, so a
        // failed load keeps the normal bars.
        DeviceUtils.setFullScreen(requireActivity(), true);
        setStatusBarColor(Color.TRANSPARENT);
        // Returning false lets Glide set the drawable on the ad view itself.
        return false;
    }

    /**
     * True once an ad load has started; onDenied clears it so that a later grant can start one.
     */
    public boolean requested;

    @Override
    public void onResume() {
        super.onResume();
        // Picks up permissions granted while the fragment was paused, for example through the
        // system request or settings, and loads the ad once.
        if (!requested && PermissionHelper.hasPermissionsVarargs(
                requireContext(),
                PERMISSIONS)) {
            requested = true;
            viewModel.loadAd();
        }
    }

    @Override
    public void onGranted() {
        if (!requested) {
            requested = true;
            viewModel.loadAd();
        }
    }

    @Override
    public void onDenied(@NonNull List<String> deniedPermissions) {
        FragmentActivity activity = requireActivity();
        Iterator<String> iterator = deniedPermissions.iterator();
        // Only the first denied permission decides whether the system may still ask again
        if (!iterator.hasNext()
                || !ActivityCompat.shouldShowRequestPermissionRationale(activity, iterator.next())) {
            // requested is cleared so a grant coming from this request lets onGranted load the ad;
            // the callback dismisses the dialog it receives and falls back to the denied dialog.
            requested = false;
            PermissionHelper.InstanceHolder.INSTANCE.requestPermissions(
                    requireActivity(),
                    getString(R.string.permissions_denied_description),
                    deniedPermissions,
                    result -> {
                        result.dismissAllowingStateLoss();
                        showPermissionDeniedDialog();
                    });
        } else {
            // The system can still ask for the permission, so the denied dialog is shown; its
            // button requests the permissions again.
            showPermissionDeniedDialog();
        }
    }

    public void showPermissionDeniedDialog() {
        // Closes the privacy dialog first so the two dialogs do not stack.
        for (BaseDialogFragment<?> fragment : dialogs) {
            fragment.dismissAllowingStateLoss();
        }
        PermissionDeniedAlertDialog dialog = new PermissionDeniedAlertDialog();
        dialog.showDialog(getChildFragmentManager(), dialog.getClass().getSimpleName(), null);
        // Its button closes it and requests every permission again after 500 ms, so the user stays
        // in this loop until the permissions are granted.
        dialog.callback = () -> {
            dialog.dismissAllowingStateLoss();
            requestPermissionsDelayed();
        };
    }

    /**
     * Takes the same steps as the skip button: stop any ad animation, then leave the splash.
     */
    private void onClicked() {
        if (binding != null) {
            binding.adv.clearAnimation();
        }
        navigateToMain();
    }

    @Override
    public void onDestroyView() {
        // Cancels any image request still aimed at the ad view.
        ImageLoader.clearIfInLayout(binding.adv);
        super.onDestroyView();
    }

}
