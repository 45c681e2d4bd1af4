/*
 * Shows the media of a chosen album in a four-column grid, with an album switcher that opens a
 * drop-down popup and an entry for taking a photo. It shares the activity-scoped
 * MediaSourceViewModel with the host. It observes the album list and selectedSource, loads each
 * album through loadMedia, and sends checked items back through selectedSource. The popup helpers
 * and onMediaListLoaded use albumPopup, which initView creates. A camera result arrives through
 * takePictureLauncher in onActivityResult, and the saved file is then handed to a media scanner.
 */
package com.android.media.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.base.BaseFragment;
import com.android.media.databinding.FragmentMediaSourceListBinding;
import com.android.media.picture.adapter.MediaSourceListAdapter;
import com.android.media.picture.model.MediaSourceViewModel;
import com.android.media.picture.model.SingleMediaScanner;
import com.android.media.picture.model.entity.Album;
import com.android.media.picture.model.entity.MediaSource;
import com.google.android.material.appbar.MaterialToolbar;
import com.xt3011.gameapp.R;

import java.util.List;

import browser.BrowserCallback;

import logging.Logger;

import app.picker.AlbumListPopupWindow;
import app.picker.CaptureActionRunnable;
import app.picker.MediaSourceListClickListener;
import app.picker.MediaSourceListConsumer;
import app.picker.MediaSourceListObserver;

import callback.MediaSourceListener;
import callback.PageIndicatorCallback;

import selection.TakePictureResult;

import viewmodel.ViewModelFactory;

public class MediaSourceListFragment extends BaseFragment<FragmentMediaSourceListBinding>
    implements MediaSourceListener, ActivityResultCallback<ActivityResult> {

    public AlbumListPopupWindow albumPopup;
    public MediaSourceListAdapter adapter;
    public MediaSourceViewModel viewModel;

    public TakePictureResult cameraHelper;
    public BrowserCallback activityListener;
    public PageIndicatorCallback fragmentListener;
    /**
     * Registered during construction, since the Activity Result API requires registration before
     * the fragment is created; this fragment serves as its own callback.
     */
    public final ActivityResultLauncher<Intent> takePictureLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this);

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_media_source_list;
    }

    @Override
    public final void initData() {
        viewModel = ViewModelFactory.getViewModel(requireActivity(), MediaSourceViewModel.class);
        viewModel.albums.observe(this, new MediaSourceListObserver(this, 0));
        viewModel.selectedSource.observe(this, new MediaSourceListObserver(this, 1));

        // A four-column grid; with the item animator removed, item changes redraw without change
        // animations.
        binding.list.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // The adapter gets the single-select flag, reads check state from the shared selection,
        // and reports check clicks back to this fragment.
        adapter = new MediaSourceListAdapter(viewModel.singleSelect);
        binding.list.setAdapter(adapter);
        binding.list.setItemAnimator(null);
        adapter.setSelectionProvider(viewModel.selection);
        adapter.setOnCheckedClickListener(this);
        adapter.listener = this;

        cameraHelper = new TakePictureResult(requireContext());
        adapter.setOnTakePictureListener(new CaptureActionRunnable(this, 0));
    }

    // Called when the album list has been loaded; selects and loads the first album.
    public static void onMediaListLoaded(MediaSourceListFragment fragment, List<Album> albums) {
        // Logs the whole album list at error level.
        Logger.error(albums.toString());
        AlbumListPopupWindow albumPopup = fragment.albumPopup;
        // A cache size equal to the album count keeps every album row cached in the popup.
        albumPopup.recyclerView.setItemViewCacheSize(albums.size());
        if (!albums.isEmpty()) {
            // The first album is marked selected before the list reaches the popup adapter, so the
            // popup shows it as current. An empty list hides the switcher and loads no media.
            albums.get(0).selected = true;
        }
        albumPopup.adapter.replaceItems(albums);
        if (!albums.isEmpty()) {
            Album firstAlbum = albums.get(0);
            fragment.binding.albumSwitch.setVisibility(View.VISIBLE);
            fragment.viewModel.loadMedia(fragment.requireContext(), firstAlbum, true,
                new MediaSourceListConsumer(fragment, 2));

            // When the first entry is null, the title falls back to the all-albums label.
            String albumName = firstAlbum != null ? firstAlbum.getDisplayName(
                fragment.requireContext()) : fragment.getString(R.string.album_name_all);
            fragment.binding.albumTitle.setText(albumName);
        } else {
            fragment.binding.albumSwitch.setVisibility(View.GONE);
        }
    }

    public static final int INITIAL_INDEX = 0;

    public static void showAlbumPopup(MediaSourceListFragment fragment) {
        // binding can be null once the view is gone, and the grid must be attached for its size to
        // be measured; the popup takes the grid's exact width and height and drops from the
        // toolbar.
        if (fragment.binding != null &&
            fragment.binding.list.isAttachedToWindow()) {
            int popupWidth = fragment.binding.list.getWidth();
            int popupHeight = fragment.binding.list.getHeight();
            AlbumListPopupWindow albumPopup = fragment.albumPopup;
            MaterialToolbar parentView = fragment.binding.toolbar;
            albumPopup.setWidth(popupWidth);
            albumPopup.setHeight(popupHeight);
            albumPopup.showAsDropDown(parentView);
            albumPopup.slideContainer(true);
        }
    }

    public static void onAlbumSelected(MediaSourceListFragment fragment, Album album) {
        // A null album is ignored, leaving the title and the grid unchanged.
        if (album == null) {
            return;
        }
        fragment.binding.albumTitle.setText(album.getDisplayName(fragment.requireContext()));
        fragment.viewModel.loadMedia(fragment.requireContext(), album, true,
            new MediaSourceListConsumer(fragment, 1));
    }

    @Override
    public final void initView() {
        setOnHandleBackPressed();
        binding.toolbar.setNavigationOnClickListener(new MediaSourceListClickListener(this, 0));
        binding.albumSwitch.setOnClickListener(new MediaSourceListClickListener(this, 1));
        albumPopup = new AlbumListPopupWindow(requireContext());
        albumPopup.albumSelectListener = new MediaSourceListConsumer(this, 0);
        // On dismiss, the arrow turns to a full 360 degrees (its resting orientation) and the
        // switch is unselected, so the next toggle opens the popup again.
        albumPopup.setOnDismissListener(() -> {
            binding.albumWindowArrow.animate().rotation(360).start();
            binding.albumSwitch.setSelected(false);
        });
    }

    public static void toggleAlbumPopup(MediaSourceListFragment fragment) {
        // The switch's selected state tracks whether the popup is open. Opening posts a runnable
        // to the grid's queue, and closing asks the popup to slide its container out.
        if (!fragment.binding.albumSwitch.isSelected()) {
            fragment.binding.albumSwitch.setSelected(true);
            fragment.binding.albumWindowArrow.animate().rotation(180).start();
            fragment.binding.list.post(new CaptureActionRunnable(fragment, 2));
        } else {
            fragment.binding.albumSwitch.setSelected(false);
            fragment.albumPopup.slideContainer(false);
        }
    }

    public final void refreshThumbnail(int position) {
        RecyclerView.LayoutManager layoutManager = binding.list.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // findViewByPosition returns null for items that are not laid out, and then nothing is
        // refreshed.
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView != null) {
            View thumbnail = itemView.findViewById(R.id.media_thumbnail);
            if (thumbnail instanceof AppCompatImageView) {
                adapter.setMediaSourceThumbnailForeground(thumbnail, false);
            }
        }
    }

    @Override
    public final void onActivityResult(@NonNull ActivityResult result) {
        // Results other than RESULT_OK are ignored; an OK result with no saved path shows a
        // failure message instead of scanning.
        if (result.getResultCode() == Activity.RESULT_OK) {
            String imagePath = cameraHelper.path;
            if (imagePath == null || imagePath.isEmpty()) {
                showSnackBar(getString(R.string.media_take_picture_failure));
                return;
            }
            new SingleMediaScanner(requireContext(), cameraHelper.path, new CaptureActionRunnable(this, 1));
        }
    }

    /**
     * A toggled item is handed to the shared view model, so the host's buttons and this grid's
     * row refresh.
     */
    @Override
    public final void onCheckedClick(MediaSource mediaSource) {
        viewModel.selectedSource.setValue(mediaSource);
    }

    /**
     * In single-select mode the earlier pick at this position was cleared.
     */
    @Override
    public final void onUncheckClick(int position) {
        refreshThumbnail(position);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener stays null unless the host activity implements BrowserCallback.
        if (context instanceof BrowserCallback) {
            activityListener = (BrowserCallback) context;
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup is dismissed because its width and height were taken from the grid's size
        // before the change.
        albumPopup.dismiss();
    }
}
