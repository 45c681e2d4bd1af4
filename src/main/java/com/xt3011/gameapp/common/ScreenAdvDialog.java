/*
 * Shows a full-screen advertisement image passed in the "screen_adv" argument, with a loading
 * indicator and a close button. initData dismisses at once when there is no advert or its image is
 * blank. Otherwise it posts an image load through ImageLoader, with this dialog as the Glide
 * listener. Whichever callback fires, success or failure, stops the loader, restyles the close
 * button and calls showAdvertisement so the image becomes clickable; on success it also fits the
 * image to its own aspect ratio and plays a bounce animation. onDestroyView clears the image view
 * and then runs dismissCallback.
 */
package com.xt3011.gameapp.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;

import app.image.ImageLoader;
import app.listener2.DispatchClickListener;

import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.module.platform.data.model.ScreenAdv;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogScreenAdvBinding;

/**
 * 开屏广告弹窗
 * <p>
 * 显示一张广告大图，支持点击，带关闭按钮。
 */
public class ScreenAdvDialog extends BaseDialogFragment<DialogScreenAdvBinding>
        implements RequestListener<Drawable> {

    public static final int defaultValue = 0;

    /** 屏幕宽高比 */
    public double screenRatio;
    /** 开屏广告参数 */
    public ScreenAdv screenAdv;
    /** 视图销毁后执行的回调任务 */
    public Runnable dismissCallback;

    /**
     * 设置广告图的点击事件：在图片加载失败或加载成功后被调用
     *
     * @param screenAdv 开屏广告参数
     */
    public final void showAdvertisement(ScreenAdv screenAdv) {
        // Both checks guard against a load callback arriving after the view was torn down; with no
        // binding or a detached image the click listener is simply not installed.
        if (binding != null && binding.imageView.isAttachedToWindow()) {
            ViewHelper.setDebouncedClickListener(new DispatchClickListener(5, this, screenAdv), binding.imageView);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_screen_adv;
    }

    @Override
    public final void initData() {
        // Missing arguments fall back to an empty bundle, so the lookup below yields null and the
        // dialog dismisses instead of failing.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        screenAdv = bundle.getParcelable("screen_adv");
        if (screenAdv == null || TextHelper.isBlank(screenAdv.getImage())) {
            dismissAllowingStateLoss();
            return;
        }
        binding.loadingView.startLoading();
        binding.loadingView.setVisibility(View.VISIBLE);
        // Posting defers the load until the image view's queue runs it, after initData has
        // returned; the result then arrives in onLoadFailed or onResourceReady.
        binding.imageView.post(
                () -> ImageLoader.getInstance().loadAdv(
                        binding.imageView, screenAdv.getImage(),
                        ScreenAdvDialog.this)
        );
    }

    @Override
    public final void initView() {
        getLifecycle().addObserver(binding.loadingView);
        binding.closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        // Screen width over height, e.g. 1080 by 2400 gives 0.45; onResourceReady multiplies both
        // image sides by it.
        this.screenRatio = FormatUtils.divide(
                DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight()
        ).doubleValue();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The dim behind the dialog is set to 0.3 each time it resumes and again after every
        // configuration change below.
        setDimAmount(0.3f);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setDimAmount(0.3f);
    }

    @Override
    public final void onDestroyView() {
        // The load is cleared before the parent tears the view down, so a late Glide result is not
        // delivered into this image view.
        ImageLoader.getInstance().clearIfInLayout(binding.imageView);
        super.onDestroyView();
        // Runs after super.onDestroyView, so the caller sees the view already gone; it fires on
        // every view destruction, not only after the close button.
        if (dismissCallback != null)
            dismissCallback.run();
    }

    @Override
    public final boolean onLoadFailed(
            @Nullable GlideException exception, Object model,
            Target<Drawable> target, boolean isFirstResource
    ) {
        // Each view is checked on its own because any of them may already be detached when Glide
        // reports back.
        if (binding != null && binding.loadingView.isAttachedToWindow()) {
            binding.loadingView.stopLoading();
            binding.loadingView.setVisibility(View.GONE);
        }
        if (binding != null && binding.closeButton.isAttachedToWindow()) {
            // Failure and success style the close button the same way: bold close icon on a
            // pill-shaped background tinted black at 30% alpha with elevation 10.
            binding.closeButton.setImageResource(R.drawable.svg_close_bold);
            MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(ViewHelper.pillShapeAppearance());
            shapeDrawable.setTint(ColorUtils.withAlpha(0.3f, Color.BLACK));
            shapeDrawable.setElevation(10f);
            binding.closeButton.setBackgroundDrawable(shapeDrawable);
        }
        // The advert stays clickable even when its image failed to load.
        showAdvertisement(screenAdv);
        // Returning false lets Glide continue its normal failure handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(
            Drawable resource, Object model,
            Target<Drawable> target, DataSource dataSource, boolean isFirstResource
    ) {
        if (binding != null && binding.loadingView.isAttachedToWindow()) {
            binding.loadingView.stopLoading();
            binding.loadingView.setVisibility(View.GONE);
        }
        if (binding != null && binding.closeButton.isAttachedToWindow()) {
            binding.closeButton.setImageResource(R.drawable.svg_close_bold);
            MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(ViewHelper.pillShapeAppearance());
            shapeDrawable.setTint(ColorUtils.withAlpha(0.3f, Color.BLACK));
            shapeDrawable.setElevation(10f);
            binding.closeButton.setBackgroundDrawable(shapeDrawable);
        }

        // Sides start at 1 so a drawable reporting no intrinsic size (-1 or 0) leaves them at 1,
        // which the check below treats as unknown and skips resizing.
        int imageWidth = 1, imageHeight = 1;
        if (resource != null && resource.getIntrinsicWidth() > 0)
            imageWidth = resource.getIntrinsicWidth();
        if (resource != null && resource.getIntrinsicHeight() > 0)
            imageHeight = resource.getIntrinsicHeight();

        if (binding != null && binding.getRoot().isAttachedToWindow()) {
            if (imageWidth > 1 && imageHeight > 1) {
                double newWidth = FormatUtils.multiplyAsDouble(imageWidth, screenRatio);
                double newHeight = FormatUtils.multiplyAsDouble(imageHeight, screenRatio);
                // screenRatio cancels out, so the result is the image's own width over height: a
                // 600 by 800 image gives 0.75 and the ratio string "w,0.75:1".
                double targetRatio = FormatUtils.divide(newWidth, newHeight).doubleValue();
                // 按图片宽高比设置广告图的尺寸约束
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning keeps every other constraint in rootLayout; only the image's ratio is
                // replaced, and the "w," prefix makes ConstraintLayout derive the width from the
                // height.
                constraintSet.clone(binding.rootLayout);
                // For the example above this produces "w,0.5625:1".
                constraintSet.setDimensionRatio(binding.imageView.getId(),
                        String.format("w,%s:1", targetRatio));
                constraintSet.applyTo(binding.rootLayout);
            }
        }
        // 图片缩放动画效果
        if (binding != null && binding.imageView.isAttachedToWindow()) {
            // Both axes pass through 0.5, 1, 0.7, 1, 0.9, 1, so the image bounces in with
            // shrinking overshoots; the interpolator set on the AnimatorSet applies to both
            // animators.
            ObjectAnimator animX = ObjectAnimator.ofFloat(binding.imageView,
                    "scaleX", 0.5f, 1f, 0.7f, 1f, 0.9f, 1f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(binding.imageView,
                    "scaleY", 0.5f, 1f, 0.7f, 1f, 0.9f, 1f);
            AnimatorSet animSetXy = new AnimatorSet();
            animSetXy.setInterpolator(new AccelerateInterpolator());
            animSetXy.playTogether(animX, animY);
            animSetXy.start();
        }
        showAdvertisement(screenAdv);
        // Returning false lets Glide still deliver the drawable to the image view target.
        return false;
    }
}
