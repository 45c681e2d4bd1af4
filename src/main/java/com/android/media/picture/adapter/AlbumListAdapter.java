/*
 * Lists albums with a rounded cover, the name, the item count in parentheses and a check icon
 * marking the chosen album. The selected flag on each Album decides the icon: onBindItem and
 * onViewAttachedToWindow show it from the flag, onViewDetachedFromWindow hides it.
 * notifyDataChanged rewrites the flags across the whole list and redraws every row.
 */
package com.android.media.picture.adapter;

import inflater.BindingInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.media.databinding.ItemMediaAlbumBinding;
import com.android.media.picture.model.entity.Album;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;

public class AlbumListAdapter extends QuickListAdapter {

    public AlbumListAdapter() {
        // Row changes are diffed with Album's own diff callback.
        super(Album.diffCallback);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row shares one view type, the layout id itself, which comes back as resId in
        // createBinding.
        return R.layout.item_media_album;
    }

    @Override
    public final ViewDataBinding createBinding(int resId, ViewGroup root) {
        return (ItemMediaAlbumBinding) BindingInflater.inflate(resId, root);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
        final ItemMediaAlbumBinding binding = ((ItemMediaAlbumBinding) holder.binding);
        // mAlbum is the variable set by setAlbum in onBindItem; before the first bind it is null
        // and the row is left alone.
        final Album data = binding.mAlbum;
        if (null == data) return;
        binding.checkIcon.setVisibility(data.selected ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks exactly the given album as the selected one and redraws the rows.
     */
    public final void notifyDataChanged(Album selectedAlbum) {
        // Compares by identity, so an album not taken from this list, or null, leaves every row
        // unselected.
        for (Object item : getCurrentList()) {
            ((Album) item).selected = item == selectedAlbum;
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull QuickViewHolder holder) {
        final ItemMediaAlbumBinding binding = ((ItemMediaAlbumBinding) holder.binding);
        // Hidden on detach; the next attach or bind shows it again from the album's flag.
        binding.checkIcon.setVisibility(View.GONE);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object payload) {
        final ItemMediaAlbumBinding itemBinding = (ItemMediaAlbumBinding) binding;
        final Album album = (Album) payload;

        final Context context = itemBinding.getRoot().getContext();
        final String albumName = album.getDisplayName(context);
        itemBinding.nameText.setText(albumName);

        // For a count of 12 the text reads "(12)".
        final String albumCount = String.format("(%s)", album.count);
        itemBinding.countText.setText(albumCount);

        final int visible = !album.selected ? View.GONE : View.VISIBLE;
        itemBinding.checkIcon.setVisibility(visible);

        final ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(10)
                .build();
        itemBinding.coverImage.setShapeAppearanceModel(shapeAppearanceModel);

        // Stores the album in the binding, where onViewAttachedToWindow reads it back as mAlbum.
        itemBinding.setAlbum(album);
    }
}
