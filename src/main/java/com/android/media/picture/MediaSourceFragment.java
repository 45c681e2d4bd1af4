/*
 * Hosts the media picker screen: a child container that first holds the list fragment and can
 * stack a preview fragment on top, plus a bottom bar with an apply button, a preview/back toggle
 * and a page counter. Selection state lives in a MediaSourceViewModel taken at activity scope, so
 * the list, the preview and this host share one selection. When the primary child changes,
 * onFragmentChanged switches the bar between list and preview mode and calls updateButtons.
 * updateButtons derives labels, enabled state and backgrounds from the selection count. The
 * preview opens through toggleFragmentVisibility and closes by popping the child back stack.
 */
package com.android.media.picture;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.FragmentNavigator;
import com.android.media.databinding.FragmentMediaSourceBinding;
import com.android.media.picture.model.MediaSourceViewModel;
import com.android.media.picture.model.entity.MediaSource;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;

import java.util.ArrayList;
import java.util.List;

import browser.BrowserCallback;

import app.picker.FragmentResultConsumer;
import app.picker.MediaSourceClickListener;
import picker.MediaSourceObserver;

import callback.PageIndicatorCallback;
import callback.PreviewCallback;

import selection.MediaSelection;

import viewmodel.ViewModelFactory;

public class MediaSourceFragment
    extends BaseFragment<FragmentMediaSourceBinding> implements PreviewCallback, PageIndicatorCallback {
    /**
     * Created in initView over the child fragment manager; onPreviewToggle and updateButtons read
     * it, so they need initView to have run.
     */
    public FragmentNavigator navigator;
    public BrowserCallback listener;
    public MediaSourceViewModel viewModel;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_media_source;
    }

    @Override
    public final void initData() {
        // Scoped to requireActivity() so that this host and the list fragment get the same view
        // model instance.
        viewModel = ViewModelFactory.getViewModel(requireActivity(), MediaSourceViewModel.class);
        viewModel.selectedSource.observe(this, new MediaSourceObserver(this, 0));
    }

    @Override
    public final void initView() {
        int systemColor = ContextCompat.getColor(requireContext(), R.color.media_color_primary);
        setAppearanceLightStatusBars(true);
        setNavigationBarColor(systemColor);

        navigator = new FragmentNavigator(getChildFragmentManager(), getLifecycle());
        navigator.setResumedListener(new FragmentResultConsumer(systemColor, 0, this));
        // When the list fragment already exists in the child manager under its tag, it gets this
        // host as its page-indicator listener.
        Fragment fragment = navigator.fragmentManager.findFragmentByTag(getString(R.string.media_source_list_tag));
        if (fragment instanceof MediaSourceListFragment) {
            ((MediaSourceListFragment) fragment).fragmentListener = this;
        }

        // Both buttons start with the dimmed background; updateButtons switches to full opacity
        // once something is selected.
        binding.applyText.setBackground(createButtonBackground(false));
        binding.applyText.setOnClickListener(new MediaSourceClickListener(this, 0));
        binding.selectButton.setBackground(createButtonBackground(false));
        binding.selectButton.setOnClickListener(new MediaSourceClickListener(this, 1));
    }

    public static final int INITIAL_INDEX = 0;

    // Called whenever the primary child fragment changes.
    public static void onFragmentChanged(
        MediaSourceFragment fragment, int systemColor, Fragment currentPrimaryFragment) {
        // List mode hides the counter and unselects the toggle under the preview label; preview
        // mode shows the counter and selects it under the back label. onPreviewToggle reads that
        // selected state to choose a direction.
        if (currentPrimaryFragment instanceof MediaSourceListFragment) {
            fragment.binding.sizeText.setVisibility(View.GONE);
            fragment.binding.selectButton.setSelected(false);
            fragment.binding.selectButton.setText(fragment.getString(R.string.media_button_preview));
            fragment.setStatusBarColor(systemColor);
        } else {
            fragment.binding.sizeText.setVisibility(View.VISIBLE);
            fragment.binding.selectButton.setSelected(true);
            fragment.binding.selectButton.setText(fragment.getString(R.string.media_button_back));
            // In preview mode a runnable is posted on the root view to run 100 ms later.
            fragment.binding.getRoot().postDelayed(new androidx.activity.SharedRunnable(fragment, 9), 100L);
        }
        fragment.updateButtons();
    }

    // Leaves the preview when it is shown, otherwise opens it with the current selection.
    public static void onPreviewToggle(MediaSourceFragment fragment) {
        // Selected means the preview is on top, so popping the child back stack returns to the
        // list.
        if (fragment.binding.selectButton.isSelected()) {
            fragment.navigator.fragmentManager.popBackStack();
        } else {
            MediaSelection selection = fragment.viewModel.selection;
            // The preview gets a copy of the current selection; with nothing selected no preview
            // is opened.
            List<MediaSource> temps = new ArrayList<>(selection.selectedSources);
            if (!temps.isEmpty()) {
                fragment.toggleFragmentVisibility(INITIAL_INDEX, temps);
            }
        }
    }

    /**
     * position is the index in sources where the preview starts. The same tag string is used for
     * the add, for the back-stack name and in updateButtons' lookup, so all three must stay equal.
     */
    public final void toggleFragmentVisibility(int position, List<MediaSource> sources) {
        Bundle arguments = new Bundle();
        arguments.putInt("current_media_source_index", position);
        arguments.putParcelableArrayList("media_source_list",
            new ArrayList<>(sources));
        navigator.addFragment(R.id.media_source_container,
                MediaSourcePreviewFragment.class, arguments, "com.android.media.picture.MediaSourcePreviewFragment")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack("com.android.media.picture.MediaSourcePreviewFragment")
            .setReorderingAllowed(true)
            .commit();
    }

    public final void updateButtons() {
        int count = viewModel.selection.selectedSources.size();
        int maxCount = viewModel.selection.getMaxCount();

        String applyText = getString(R.string.media_button_apply);
        // With 2 of a maximum 9 selected, the label L becomes "L(2/9)". With 0 selected, the plain
        // label is restored without the counter.
        applyText += "(%s/%s)";
        if (count > 0) {
            applyText = String.format(applyText, count, maxCount);
        } else {
            applyText = getString(R.string.media_button_apply);
        }
        binding.applyText.setText(applyText);
        binding.applyText.setEnabled(count > 0);
        binding.applyText.setBackground(createButtonBackground(count > 0));

        Fragment previewFragment =
            navigator.fragmentManager.findFragmentByTag("com.android.media.picture.MediaSourcePreviewFragment");
        // The toggle stays enabled while a preview exists, even with no selection, so the user can
        // go back; its background still dims at a count of zero.
        binding.selectButton.setEnabled(previewFragment != null || count > 0);
        binding.selectButton.setBackground(createButtonBackground(count > 0));
    }

    @NonNull
    public final MaterialShapeDrawable createButtonBackground(boolean isEnabled) {
        // The tint is the theme's colorAccent, and the corners are 4 dp, converted to pixels for
        // this context.
        int themeColor = ColorUtils.getThemeColor(requireContext(), com.airbnb.lottie.R.attr.colorAccent);
        ShapeAppearanceModel appearanceModel =
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(DensityUtil.dpToPx(requireContext(), 4))
                .setAllCorners(new RoundedCornerTreatment())
                .build();
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(appearanceModel);
        drawable.initializeElevationOverlay(requireContext());
        // Enabled draws at full alpha 255; disabled draws at (int) (255 * 0.8) = 204.
        drawable.setAlpha(isEnabled ? 255 : (int) (255 * 0.8f));
        drawable.setTint(themeColor);
        return drawable;
    }

    @Override
    public final void updatePageIndicator(int max, int index) {
        // index is zero-based but shown one-based: index 0 of 5 reads "1/5".
        binding.sizeText.setText(String.format("%s/%s", index + 1, max));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener stays null unless the host activity implements BrowserCallback.
        if (context instanceof BrowserCallback) {
            listener = (BrowserCallback) context;
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.bottomContainer);
        // In landscape the toggle gets a start margin equal to the status bar height, and in
        // portrait none; it is re-anchored to the parent's start, top and bottom on the cloned
        // constraints.
        int margin = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? 0 :
            DensityUtil.getStatusBarHeight(requireContext());
        constraintSet.connect(binding.selectButton.getId(), ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.START, margin);
        constraintSet.connect(binding.selectButton.getId(), ConstraintSet.TOP,
            ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(binding.selectButton.getId(), ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(binding.bottomContainer);
    }
}
