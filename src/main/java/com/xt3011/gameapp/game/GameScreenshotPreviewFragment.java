/*
 * Shows one screenshot loaded from a URL passed in the fragment arguments. initData starts the
 * loading indicator and issues an image request into photoView, with the fragment itself
 * registered as the request listener. Whether the load succeeds or fails, both listener callbacks
 * stop and hide the loading view. photoView is reset on pause and when the view is destroyed.
 */
package com.xt3011.gameapp.game;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentGameScreenshotPreviewBinding;

import app.ui.ViewClickDispatcher;

public class GameScreenshotPreviewFragment extends BaseFragment<FragmentGameScreenshotPreviewBinding> implements RequestListener<Drawable> {

    public static final int ZERO_CONST = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_game_screenshot_preview;
    }

    @Override
    public final void initData() {

        Bundle bundleArguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // If the argument is missing this is null; the request then shows the fallback drawable.
        String screenshotUrl = bundleArguments.getString("game_screenshot_url");

        // Started before the request so it is visible until one of the listener callbacks below
        // stops it.
        this.binding.loadingView.startLoading();
        // The same placeholder icon is used while loading, on error and for a null URL. RESOURCE
        // caching stores only the decoded result, not the original download.
        ImageLoader.getInstance().asDrawableRequest(requireContext())
                .load(screenshotUrl)
                .addListener(this)
                .error(R.drawable.icon_image_placeholder)
                .fallback(R.drawable.icon_image_placeholder)
                .placeholder(R.drawable.icon_image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(this.binding.photoView);
    }

    @Override
    public final void initView() {

        setOnHandleBackPressed();
        this.binding.getRoot().setBackgroundColor(Color.TRANSPARENT);

        // Tying loadingView to the fragment lifecycle lets it receive lifecycle events without
        // manual forwarding.
        getLifecycle().addObserver(this.binding.loadingView);
        this.binding.photoView.setOnClickListener(new ViewClickDispatcher(this, 20));
    }

    @Override
    public final void onDestroyView() {
        // Guarded because the binding may already be cleared or the view detached at this point.
        if (this.binding != null && this.binding.photoView.isAttachedToWindow())
            this.binding.photoView.reset();
        super.onDestroyView();
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // May arrive after the view is gone, so the binding and attachment are checked before
        // touching the indicator.
        if (this.binding != null && this.binding.loadingView.isAttachedToWindow()) {
            this.binding.loadingView.stopLoading();
            this.binding.loadingView.setVisibility(View.GONE);
        }
        // Returning false lets the library still apply the error drawable to photoView.
        return false;
    }

    @Override
    public final void onPause() {
        // Resets photoView each time the page is paused, for example when the user swipes away.
        if (this.binding != null && this.binding.photoView.isAttachedToWindow())
            this.binding.photoView.reset();
        super.onPause();
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (this.binding != null && this.binding.loadingView.isAttachedToWindow()) {
            this.binding.loadingView.stopLoading();
            this.binding.loadingView.setVisibility(View.GONE);
        }
        // Returning false lets the library set the drawable on photoView as usual.
        return false;
    }
}
