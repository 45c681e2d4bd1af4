/*
 * Holds the picker's configuration and state shared by the grid and preview screens: selection
 * limits, single-select and capture flags, the MediaSelection and LiveData for the album list and
 * the last toggled item. loadMedia packs an album and display options into a bundle and restarts
 * media loader 2, whose results reach the consumer through ConfirmCallbackWrapper. onCleared
 * destroys album loader 1 and media loader 2 when they exist, so neither outlives the model.
 */
package com.android.media.picture.model;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.ConfirmCallbackWrapper;
import com.android.media.picture.model.entity.Album;
import com.android.media.picture.model.entity.MediaSource;
import com.android.media.picture.model.repository.AlbumRepository;

import java.util.List;

import media.picture.loader.MediaLoaderConfig;

import selection.MediaSelection;

public class MediaSourceViewModel extends BaseViewModel {

    /**
     * Must be assigned before loadMedia, which otherwise returns without calling the consumer.
     */
    public MediaLoaderConfig mediaLoader;
    public int maxSelectCount;
    /**
     * Limits for images and for videos, used when maxSelectCount is not positive.
     */
    public int maxImageSelectable, maxVideoSelectable;
    public int minSelectCount;
    public int selectedCount;
    public AlbumRepository albumRepository;
    /**
     * showPreview: a picked or taken picture goes to the crop screen first (the crop option);
     * captureAllowed: the grid may show the camera tile.
     */
    public boolean showPreview, captureAllowed;

    /**
     * Starts as single-select; toggleSelection clears earlier picks while this is true.
     */
    public boolean singleSelect = true;
    /**
     * The same instance is read and changed by the preview fragment through the activity-scoped
     * model.
     */
    public final MediaSelection selection = new MediaSelection();
    public final MutableLiveData<List<Album>> albums = new MutableLiveData<>();
    /**
     * Set by toggleSelection each time an item is checked or unchecked.
     */
    public final MutableLiveData<MediaSource> selectedSource = new MutableLiveData<>();

    public MediaSourceViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
    }

    public final void loadMedia(
            @NonNull Context context,
            @Nullable Album album,
            boolean enableCapture,
            Consumer<List<MediaSource>> consumer
    ) {
        final MediaLoaderConfig mediaLoader = this.mediaLoader;
        if (mediaLoader == null) return;
        // Capture is offered only when both the caller and captureAllowed permit it.
        enableCapture = enableCapture && captureAllowed;
        final ConfirmCallbackWrapper callback = new ConfirmCallbackWrapper(consumer);

        // For the all-media album with capture on, the passed album's own count grows by one on
        // every call: 20 becomes 21, and a second call makes it 22.
        if (null != album && Album.allAlbumId.equals(album.bucketId)) {
            if (enableCapture) {
                ++album.count;
            }
        }

        final Bundle bundle = new Bundle();
        bundle.putParcelable("album", album);
        bundle.putBoolean("enable_capture", enableCapture);
        bundle.putBoolean("only_show_image", mediaLoader.enableCapture);
        bundle.putBoolean("only_show_gif", mediaLoader.onlyImage);
        bundle.putBoolean("only_show_video", mediaLoader.onlyVideo);

        final MediaLoaderConfig.MediaLoaderCallbacks callbacks =
                new MediaLoaderConfig.MediaLoaderCallbacks(context, callback);
        // restartLoader drops the running load under id 2 and starts a new one with this bundle;
        // onCleared destroys the same id.
        mediaLoader.loaderManager.restartLoader(2, bundle, callbacks);
    }

    @Override
    public final void onCleared() {
        final AlbumRepository albumRepository = this.albumRepository;
        if (null != albumRepository) {
            final LoaderManager loaderManager = albumRepository.loaderManager;
            // Album loading runs under id 1 in the repository's LoaderManager, separate from the
            // media loader's id 2.
            final Loader<Object> loader = loaderManager.getLoader(1);
            if (null != loader) loaderManager.destroyLoader(1);
        }
        final MediaLoaderConfig mediaLoader = this.mediaLoader;
        if (null != mediaLoader) {
            final LoaderManager loaderManager = mediaLoader.loaderManager;
            final Loader<Object> loader = loaderManager.getLoader(2);
            if (null != loader) loaderManager.destroyLoader(2);
        }
        // Called after both loaders are gone, so the base cleanup runs last.
        super.onCleared();
    }
}
