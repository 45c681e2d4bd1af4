/*
 * Shows a promotional image dialog built from an "app_activity" parcelable in the arguments,
 * dismissing itself when there is no image URL. The image is loaded through the image loader with
 * this dialog as its request listener; both the failure and success callbacks hide the loading
 * view, restyle the close button and attach the image click, and success also reveals the "don't
 * alert" button and plays a bounce animation. Clicks are routed to AppActivityClickListener with
 * action codes 0 (close), 1 (not-alert button) and 2 (image). Dialog width is fixed at 80% of the
 * shorter screen side and reapplied on resume and on rotation, and the dismiss listener receives
 * the activity data.
 */
package com.xt3011.gameapp.card;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Consumer;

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
import com.module.platform.data.model.SummerDayActivity;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogAppActivityBinding;

import app.card.AppActivityClickListener;
import app.image.ImageLoader;

/**
 * APP活动弹窗
 */
public class AppActivityDialog extends BaseDialogFragment<DialogAppActivityBinding> implements RequestListener {

    // 关闭按钮的点击
    public static final int ACTION_CLOSE = 0;
    // 横竖屏切换的参照大小
    public int dialogWidth;
    /**
     * Called from onDismiss with activityData, which may be null when the arguments held no
     * parcelable.
     */
    public Consumer<SummerDayActivity> dismissListener;
    public SummerDayActivity activityData;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_app_activity;
    }

    @Override
	public void initData() {
        // Missing arguments fall back to an empty bundle, so the lookup returns null instead of
        // throwing.
        Bundle bundle = FormatUtils.defaultIfNull(this.getArguments(), Bundle.EMPTY);
        activityData = bundle.getParcelable("app_activity");
        if (null != activityData && !TextHelper.isBlank(activityData.getImageUrl())) {
            // 等待尺寸确定后再去加载图片
            binding.imageView.post(() -> ImageLoader.getInstance().loadImage(binding.imageView, activityData.getImageUrl(), this));
        } else {
            // Without activity data or an image URL there is nothing to show, so the dialog
            // closes; state-loss is allowed because this runs during setup.
            dismissAllowingStateLoss();
        }
    }

    @Override
	public void initView() {
		// The loading view observes this dialog's lifecycle so it follows the dialog's lifecycle
		// changes.
		getLifecycle().addObserver(binding.loadingView);

        binding.closeButton.setOnClickListener(new AppActivityClickListener(this, ACTION_CLOSE));
        // The shorter screen side is used so the width is the same in portrait and landscape, e.g.
        // a 1080×2340 screen gives 1080 × 0.8 = 864 px.
        dialogWidth = FormatUtils.multiply(Math.min(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight()), 0.8F).intValue();
        binding.notAlertButton.setOnClickListener(new AppActivityClickListener(this, 1));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the width after rotation so the dialog keeps the size computed in initView.
        setDialogWidthAndHeight(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogWidthAndHeight(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        // Clears any load for the image view before the base class tears down the view binding.
        ImageLoader.getInstance().clearIfInLayout(binding.imageView);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (null != dismissListener) {
            // Notifies the listener before the base dismiss handling runs.
            dismissListener.accept(activityData);
        }
        super.onDismiss(dialog);
    }

    // RequestListener
	@Override
	final public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Callbacks can arrive after the view has gone, so each view is touched only while the
        // binding exists and that view is attached.
        if (null != binding && binding.loadingView.isAttachedToWindow()) {
            binding.loadingView.stopLoading();
            binding.loadingView.setVisibility(View.GONE);
        }
        if (null != binding && binding.closeButton.isAttachedToWindow()) {
            // 设置关闭按钮的样式
            binding.closeButton.setImageResource(R.drawable.svg_close_bold);
            // Pill-shaped background tinted black at 30% alpha, with 10 elevation, behind the
            // close icon.
            MaterialShapeDrawable background = new MaterialShapeDrawable(ViewHelper.pillShapeAppearance());
            background.setTint(ColorUtils.withAlpha(.3F, Color.BLACK));
            background.setElevation(10.0F);
            binding.closeButton.setBackgroundDrawable(background);
        }
        this.bindImageClick();
        // Returning false lets Glide carry on with its normal handling of the target.
        return false;
	}

	@Override
	final public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (null != binding && binding.loadingView.isAttachedToWindow()) {
            binding.loadingView.stopLoading();
            binding.loadingView.setVisibility(View.GONE);
        }
        if (null != binding && binding.closeButton.isAttachedToWindow()) {
            // 设置关闭按钮的样式
            binding.closeButton.setImageResource(R.drawable.svg_close_bold);
            MaterialShapeDrawable background = new MaterialShapeDrawable(ViewHelper.pillShapeAppearance());
            background.setTint(ColorUtils.withAlpha(.3F, Color.BLACK));
            background.setElevation(10.0F);
            binding.closeButton.setBackgroundDrawable(background);
        }
        // The "don't alert" button appears only after a successful load, never on failure.
        if (null != binding && binding.notAlertButton.isAttachedToWindow()) {
            binding.notAlertButton.setVisibility(View.VISIBLE);
        }
        // 图片已加载完毕，显示弹窗
        if (null != binding && binding.imageView.isAttachedToWindow()) {
            // Keyframes 0.5→1→0.7→1→0.9→1 give a bounce that damps toward full size on both axes.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.imageView, "scaleX", 0.5f, 1f, 0.7f, 1f, 0.9f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.imageView, "scaleY", 0.5f, 1f, 0.7f, 1f, 0.9f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
        }
        this.bindImageClick();
        // Returning false lets Glide set the loaded resource on the image view itself.
        return false;
	}

    public final void bindImageClick() {
        // The image click is bound only while the image view is attached; a late callback after
        // detachment leaves it unbound.
        if (null != binding && binding.imageView.isAttachedToWindow()) {
            AppCompatImageView imageView = binding.imageView;
            // Action code 2 marks an image click, debounced so repeated taps are not all
            // delivered.
            ViewHelper.setDebouncedClickListener(new AppActivityClickListener(this, 2), imageView);
        }
    }
}
