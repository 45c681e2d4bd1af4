/*
 * Shows a full-screen, swipeable preview of the media list passed in the fragment arguments and
 * lets the user check or uncheck the item on screen. initData reads the list and start index,
 * takes the view model from the host activity so the selection is shared with the rest of the
 * picker, submits the list and then jumps to the index. initView wires the adapter and the page
 * callback into the pager. updateCheckState reports page count and position to the parent and
 * syncs the check control with the shared selection, and toggleSelection applies the
 * single-select, limit and conflict rules before changing it.
 */
package com.android.media.picture;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.viewpager2.widget.ViewPager2;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.media.databinding.FragmentMediaSourcePreviewBinding;
import com.android.media.picture.adapter.MediaPreviewAdapter;
import com.android.media.picture.model.MediaSourceViewModel;
import com.android.media.picture.model.entity.MediaSource;
import com.xt3011.gameapp.R;

import java.util.ArrayList;
import java.util.List;

import app.picker.ItemClickListener;
import app.picker.ListResultConsumer;

import callback.PreviewCallback;

import selection.MediaSelection;

import viewmodel.ViewModelFactory;

public class MediaSourcePreviewFragment extends BaseFragment<FragmentMediaSourcePreviewBinding> {

    /**
     * Start page used when the arguments carry no index, so the preview opens on the first item.
     */
    public static final int DEFAULT_INDEX = 0;
    public PreviewCallback listener;
    public MediaSourceViewModel viewModel;
    public final MediaPreviewAdapter adapter = new MediaPreviewAdapter();
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback();

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_media_source_preview;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The preview is a child of the picker host fragment. listener stays null unless that host
        // implements PreviewCallback, so every use must check for null.
        if (getParentFragment() instanceof PreviewCallback)
            listener = ((PreviewCallback) getParentFragment());
    }

    @Override
    public final void initData() {
        // With no arguments every read below comes from an empty bundle, so dataSet is null and
        // the index falls back to DEFAULT_INDEX.
        final Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        final ArrayList<MediaSource> dataSet = arguments.getParcelableArrayList("media_source_list");
        final int currentIndex = arguments.getInt("current_media_source_index", DEFAULT_INDEX);

        // 监听页面切换
        final ListResultConsumer onPageChanged = new ListResultConsumer(this, dataSet, 1);
        // onPageSelected calls consumer without a null check, so this assignment has to be in
        // place before the pager reports its first page.
        pageChangeCallback.consumer = onPageChanged;

        // 使用宿主Activity作为ViewModelStoreOwner
        viewModel = ViewModelFactory.get(requireActivity(), MediaSourceViewModel.class);

        // 列表提交后定位到当前项
        final Runnable submitListCallback = () -> moveToPosition(this, currentIndex);

        // 提交列表
        adapter.submitItems(dataSet, false, submitListCallback);
    }

    @Override
    public final void initView() {
        setOnHandleBackPressed(new androidx.activity.SharedRunnable(this, 10));
        binding.getRoot().setBackgroundColor(Color.BLACK);
        binding.pager.setAdapter(adapter);
        // Keeps one page bound on each side of the visible one, so the neighbours' images are
        // already loading before a swipe.
        binding.pager.setOffscreenPageLimit(1);
        // Registered here and unregistered in onDestroyView, so the callback lives exactly as long
        // as the view.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Jumps without a scroll animation; initData passes this as the commit callback to
     * submitItems, so the pager already has the items when it moves.
     */
    public static void moveToPosition(MediaSourcePreviewFragment source, int position) {
        source.binding.pager.setCurrentItem(position, false);
    }

    /**
     * The item is looked up in the adapter's current list, not in dataSet, which only supplies the
     * count for the parent's page indicator.
     */
    public static void updateCheckState(
            MediaSourcePreviewFragment source,
            List<MediaSource> dataSet,
            Integer position
    ) {
        final int itemCount = dataSet.size();
        // Unboxing here means a null position throws before anything is updated.
        final int actualPosition = position;

        if (null != source.listener)
            source.listener.updatePageIndicator(itemCount, actualPosition);

        final MediaSourceViewModel viewModel = source.viewModel;
        final MediaSelection selection = viewModel.selection;
        final List<MediaSource> itemSet = source.adapter.getCurrentList();
        final MediaSource currentItem;
        // Bounds check on the upper end only: with three items, position 2 passes (3 - 1 >= 2) and
        // position 3 gives no item, so the method returns without touching the check control.
        if (null != itemSet && !itemSet.isEmpty() && itemSet.size() - 1 >= actualPosition) {
            currentItem = itemSet.get(actualPosition);
        } else {
            currentItem = null;
        }
        if (null == currentItem) return;

        // 初始化选中源
        boolean isChecked = selection.selectedSources.contains(currentItem);
        source.binding.mediaCheck.setChecked(isChecked);
        source.binding.mediaCheck.setCheckedNumber(selection.getCheckedNumber(currentItem));
        // A new listener is attached on every page change so the click always refers to the item
        // now on screen.
        source.binding.mediaCheck.setOnClickListener(new ItemClickListener(source, selection, 0, currentItem));
    }

    /**
     * Applies the selection rules for the item on screen, updates the check control and the shared
     * selection, and publishes the item through selectedSource.
     */
    public static void toggleSelection(
            MediaSourcePreviewFragment source,
            MediaSelection selection,
            MediaSource currentItem
    ) {
        boolean isChecked = selection.selectedSources.contains(currentItem);
        // 单选模式
        if (source.viewModel.singleSelect) {
            // In single-select mode every earlier pick is cleared first and neither the limit nor
            // the conflict check runs.
            final List<MediaSource> selectedItems = new ArrayList<>(selection.selectedSources);
            if (selectedItems.size() > 0) selection.selectedSources.clear();
        } else {
            // 已达最大选择值
            final boolean isOverLimit = !isChecked && selection.selectedSources.size() == selection.getMaxCount();
            if (isOverLimit) {
                final String message = String.format(source.getString(R.string.media_select_over_count),
                        source.viewModel.maxSelectCount);
                source.showSnackBar(message);
                return;
            }

            // 选择项与已选母体有冲突
            final boolean isConflict = !isChecked && selection.hasConflict(currentItem);
            if (isConflict) {
                source.showSnackBar(source.getString(R.string.media_type_conflict_error));
                return;
            }
        }

        // The branch follows the control's selected state, not isChecked from the selection.
        if (source.binding.mediaCheck.isSelected()) {
            source.binding.mediaCheck.setChecked(false);
            selection.remove(currentItem);
        } else {
            source.binding.mediaCheck.setChecked(true);
            selection.add(currentItem);
        }
        // Refreshed after the add or remove because the item's number in the selection depends on
        // that change.
        source.binding.mediaCheck.setCheckedNumber(selection.getCheckedNumber(currentItem));
        // Publishes the toggled item so observers of the shared view model can react.
        source.viewModel.selectedSource.setValue(currentItem);
    }

    /**
     * Forwards each selected page position to whatever consumer initData installed.
     */
    public static final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

        public Consumer<Integer> consumer;

        @Override
        public final void onPageSelected(int position) {
            consumer.accept(position);
        }
    }

    @Override
    public final void onDestroyView() {
        // Unregistered before super tears the view down, so the pager holds no reference to the
        // callback afterwards.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroyView();
    }
}
