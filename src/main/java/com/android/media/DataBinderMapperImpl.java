/*
 * Maps this module's layout resource ids and root view tags to their generated binding classes, so
 * that the data binding runtime can build the right binding for an inflated layout. layoutIds
 * turns an R.layout id into a local index from 1 to 10. getDataBinder switches on that index and
 * checks the root view's tag string before constructing a binding. getLayoutId does the reverse
 * lookup, from tag to R.layout id, through InnerLayoutIdLookup. collectDependencies returns the
 * mappers of the base adapters library and of the basis module, and convertBrIdToString reads
 * variable names from InnerBrLookup.
 */
package com.android.media;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.media.databinding.ActivityPictureSelectorBindingImpl;
import com.android.media.databinding.DialogPictureSelectorBindingImpl;
import com.android.media.databinding.FragmentMediaSourceBindingImpl;
import com.android.media.databinding.FragmentMediaSourceListBindingImpl;
import com.android.media.databinding.FragmentMediaSourcePreviewBindingImpl;
import com.android.media.databinding.FragmentPictureCropBindingImpl;
import com.android.media.databinding.ItemMediaAlbumBindingImpl;
import com.android.media.databinding.ItemMediaCameraBindingImpl;
import com.android.media.databinding.ItemMediaPreviewBindingImpl;
import com.android.media.databinding.ItemMediaSourceBindingImpl;
import com.xt3011.gameapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values are the local index that the switch in getDataBinder uses.
     * SparseIntArray.get returns 0 for a missing key, so 0 means "not a layout of this mapper" and
     * the indexes must start at 1.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(10);

    static {
        // Each index here must match a case in getDataBinder and a tag in InnerLayoutIdLookup, so
        // adding a layout needs all three entries.
        layoutIds.put(R.layout.activity_picture_selector, 1);
        layoutIds.put(R.layout.dialog_picture_selector, 2);
        layoutIds.put(R.layout.fragment_media_source, 3);
        layoutIds.put(R.layout.fragment_media_source_list, 4);
        layoutIds.put(R.layout.fragment_media_source_preview, 5);
        layoutIds.put(R.layout.fragment_picture_crop, 6);
        layoutIds.put(R.layout.item_media_album, 7);
        layoutIds.put(R.layout.item_media_camera, 8);
        layoutIds.put(R.layout.item_media_preview, 9);
        layoutIds.put(R.layout.item_media_source, 10);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // New mapper instances are created on every call, and the capacity of 2 fits the two
        // entries added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.android.basis.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.item_media_album gives 7, while an id from another module gives 0,
        // skips the whole block and ends at return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the root view's tag is used to confirm the layout, so a root without a tag
            // fails at once for any known layout.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only the "_0" tag variant is accepted. Any other tag on a known layout
                    // throws here instead of returning null, and the same holds in every case
                    // below.
                    if ("layout/activity_picture_selector_0".equals(tag)) {
                        return new ActivityPictureSelectorBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_picture_selector is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/dialog_picture_selector_0".equals(tag)) {
                        return new DialogPictureSelectorBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for dialog_picture_selector is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_media_source_0".equals(tag)) {
                        return new FragmentMediaSourceBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_source is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_media_source_list_0".equals(tag)) {
                        return new FragmentMediaSourceListBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_source_list is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/fragment_media_source_preview_0".equals(tag)) {
                        return new FragmentMediaSourcePreviewBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_source_preview is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/fragment_picture_crop_0".equals(tag)) {
                        return new FragmentPictureCropBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_picture_crop is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/item_media_album_0".equals(tag)) {
                        return new ItemMediaAlbumBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for item_media_album is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/item_media_camera_0".equals(tag)) {
                        return new ItemMediaCameraBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for item_media_camera is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/item_media_preview_0".equals(tag)) {
                        return new ItemMediaPreviewBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for item_media_preview is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/item_media_source_0".equals(tag)) {
                        return new ItemMediaSourceBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for item_media_source is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids that are not in layoutIds.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup is made.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // For a known layout it only checks that the first view carries a tag. No case builds a
        // binding, so this overload returns null for every input that does not throw.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // 0 is the not-found value, the same convention that layoutIds follows.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed when found. For example, "layout/item_media_source_0" gives
        // R.layout.item_media_source, and an unknown tag gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get yields null for a missing key, so any id other than 0 or 1 returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Binding variable ids mapped to their names: 0 is "_all" and 1 is "data".
     */
    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
        }
    }

    /**
     * The inverse of the tag checks in getDataBinder: each tag string maps to the layout id whose
     * case expects that tag.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

        static {
            sKeys.put("layout/activity_picture_selector_0", R.layout.activity_picture_selector);
            sKeys.put("layout/dialog_picture_selector_0", R.layout.dialog_picture_selector);
            sKeys.put("layout/fragment_media_source_0", R.layout.fragment_media_source);
            sKeys.put("layout/fragment_media_source_list_0", R.layout.fragment_media_source_list);
            sKeys.put("layout/fragment_media_source_preview_0", R.layout.fragment_media_source_preview);
            sKeys.put("layout/fragment_picture_crop_0", R.layout.fragment_picture_crop);
            sKeys.put("layout/item_media_album_0", R.layout.item_media_album);
            sKeys.put("layout/item_media_camera_0", R.layout.item_media_camera);
            sKeys.put("layout/item_media_preview_0", R.layout.item_media_preview);
            sKeys.put("layout/item_media_source_0", R.layout.item_media_source);
        }
    }
}
