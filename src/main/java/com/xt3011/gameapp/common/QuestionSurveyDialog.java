/*
 * Shows a survey image named by the "question_survey_image" argument, and dismisses at once if
 * that value is blank. A loading view runs until one of the RequestListener callbacks fires.
 * Success and failure both stop the loader, restyle the close button and make the image clickable,
 * and success adds a bounce animation. The width is fixed once in initView from the shorter screen
 * side and reapplied on resume and on configuration change. dismissCallback runs after the view is
 * destroyed.
 */
package com.xt3011.gameapp.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.SharedBiRunnable;

import com.android.basis.base.BaseDialogFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.android.basis.helper.ViewHelper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogQuestionSurveyBinding;

import app.ui.callback.QuestionSurveyClickListener;
import app.image.ImageLoader;

/**
 * 问卷调查弹窗<br/>
 *     根据传输的图片地址进行加载
 */
public class QuestionSurveyDialog extends BaseDialogFragment<DialogQuestionSurveyBinding>
        implements RequestListener {

    public static final int INITIAL_SIZE = 0;

    /**
     * Zero until initView computes it. onResume and onConfigurationChanged reuse the stored value
     * instead of measuring again.
     */
    public int dialogWidth = INITIAL_SIZE;
    public Runnable dismissCallback;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_question_survey;
    }

    @Override
    public void initData() {
        final Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        final String imageUrl = bundle.getString("question_survey_image", "");
        // Without an image URL there is nothing to show, so the dialog closes before any loading
        // starts.
        if(StringUtils.isBlank(imageUrl)) dismissAllowingStateLoss();
        else {
            binding.loadingView.startLoading();
            binding.loadingView.setVisibility(View.VISIBLE);
            // Posted to the image view's queue, so the work runs on a later main-thread pass
            // rather than inside initData.
            binding.imageView.post(new SharedBiRunnable(13, this, imageUrl));
        }
    }

    @Override
    public void initView() {
        // Using the shorter side keeps the width the same in both orientations. For example, on a
        // 1080 by 2400 screen, 1080 × 0.82 = 885.6, which intValue truncates to 885.
        Number _width = FormatUtils.multiply(
                Math.min(
                        DensityUtil.getScreenWidth(),
                        DensityUtil.getScreenHeight()
                ), 0.82f
        );
        dialogWidth = _width.intValue();
        binding.closeButton.setOnClickListener(new QuestionSurveyClickListener(
                this, 0
        ));
    }

    @Override
    public void onConfigurationChanged(
            @NonNull final Configuration newConfig
    ) {
        super.onConfigurationChanged(newConfig);
        // Reuses the width computed in initView, so rotation does not change it.
        setDialogWidthAndHeight(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        // Clears the image request before the view goes away. The callback runs after super, so it
        // sees the view already torn down.
        ImageLoader.getInstance().clearIfInLayout(binding.imageView);
        super.onDestroyView();
        if(null != dismissCallback) dismissCallback.run();
    }

    @Override
    public boolean onLoadFailed(
            @Nullable GlideException e,
            Object model, Target target, boolean isFirstResource
    ) {
        // Both guards skip the view updates if the binding or the views are gone by the time the
        // load fails.
        if(null != binding && binding.loadingView.isAttachedToWindow()) {
            binding.loadingView.stopLoading();
            binding.loadingView.setVisibility(View.GONE);
        }
        if(null != binding && binding.closeButton.isAttachedToWindow()) {
            binding.closeButton.setImageResource(R.drawable.svg_close_bold);
            // The close button gets a pill-shaped backdrop, black at 30% alpha with elevation 10,
            // so it stays visible whether or not an image loaded.
            final MaterialShapeDrawable background = new MaterialShapeDrawable(ViewHelper.pillShapeAppearance());
            @ColorInt int backwardColor = ColorUtils.withAlpha(0.3f, Color.BLACK);
            background.setTint(backwardColor);
            background.setElevation(10f);
            binding.closeButton.setBackgroundDrawable(background);
        }
        showCloseButton();
        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(
            Object resource, Object model,
            Target target, DataSource dataSource,
            boolean isFirstResource
    ) {
        // The cast assumes the request loads a Drawable. The value itself is not used further
        // here.
        final Drawable drawable = (Drawable) resource;
        if(null != binding && binding.loadingView.isAttachedToWindow()) {
            binding.loadingView.stopLoading();
            binding.loadingView.setVisibility(View.GONE);
        }
        if(null != binding && binding.closeButton.isAttachedToWindow()) {
            binding.closeButton.setImageResource(R.drawable.svg_close_bold);
            final MaterialShapeDrawable background = new MaterialShapeDrawable(ViewHelper.pillShapeAppearance());
            @ColorInt int backwardColor = ColorUtils.withAlpha(0.3f, Color.BLACK);
            background.setTint(backwardColor);
            background.setElevation(10f);
            binding.closeButton.setBackgroundDrawable(background);
        }

        if(null != binding && binding.imageView.isAttachedToWindow()) {
            // Both axes run the same keyframes 0.5, 1, 0.7, 1, 0.9, 1, which make a bounce that
            // settles at full size. AccelerateInterpolator spans the whole sequence.
            ObjectAnimator animOx = ObjectAnimator.ofFloat(
                    binding.imageView,
                    "scaleX",
                    0.5f, 1f, 0.7f, 1f, 0.9f, 1f
            );
            ObjectAnimator animOy = ObjectAnimator.ofFloat(
                    binding.imageView,
                    "scaleY",
                    0.5f, 1f, 0.7f, 1f, 0.9f, 1f
            );

            AnimatorSet animSet = new AnimatorSet();
            animSet.setInterpolator(new AccelerateInterpolator());
            animSet.playTogether(animOx, animOy);
            animSet.start();
        }

        showCloseButton();
        // Returning false lets Glide set the loaded drawable on the target itself.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setDialogWidthAndHeight(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The image's click listener is attached only once loading ends, whether it succeeded or
     * failed. It uses code 1 of the listener class that the close button uses with code 0.
     */
    public void showCloseButton() {
        if(null != binding && binding.imageView.isAttachedToWindow())
            ViewHelper.setDebouncedClickListener(new QuestionSurveyClickListener(
                    this, 1
            ), binding.imageView);
    }
}
