/*
 * Binds a grid of media items in which one kind of item opens the camera and every other item is a
 * thumbnail with a check control. Selection state lives in a SelectionProvider, which is either
 * supplied by the caller or created lazily on first use, and each bind reads whether an item is
 * selected and its check number from it. Tapping the check control enforces single-select or the
 * multi-select limit and type rules, toggles the item in the provider, animates the thumbnail and
 * notifies the checked-click listener. Attach and detach callbacks reset and restore the tint and
 * check state so recycled views do not carry another item's look.
 */
package com.android.media.picture.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ListAdapter;

import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.databinding.ViewDataBindingHelper;
import com.android.basis.helper.ViewHelper;
import com.android.media.R;
import com.android.media.databinding.ItemMediaCameraBinding;
import com.android.media.databinding.ItemMediaSourceBinding;
import com.android.media.picture.listener.OnCheckedClickListener;
import com.android.media.picture.listener.OnMediaClickListener;
import com.android.media.picture.model.SelectionProvider;
import com.android.media.picture.model.entity.MediaSource;

import java.util.List;

import app.picker.ItemClickListener;
import app.snackbar.CustomSnackBar;
import callback.MediaSourceListener;

public class MediaSourceListAdapter extends ListAdapter<MediaSource, QuickViewHolder<MediaSource, ?>> {

    private static final int VIEW_TYPE_CAPTURE = 1;
    private static final int VIEW_TYPE_MEDIA_SOURCE = 2;

    /**
     * When true, checking an item first clears the one already checked instead of applying the
     * limit and type checks.
     */
    public final boolean isSingleSelect;

    @Nullable
    private SelectionProvider selectionProvider;

    @Nullable
    public OnMediaClickListener onMediaClickListener;

    @Nullable
    public OnCheckedClickListener onCheckedClickListener;

    @Nullable
    public Runnable onTakePictureListener;

    /**
     * The grid screen; a thumbnail click opens its preview from the tapped item.
     */
    @Nullable
    public MediaSourceListener listener;

    public MediaSourceListAdapter(boolean isSingleSelect) {
        super(MediaSource.diffCallback);

        this.isSingleSelect = isSingleSelect;
    }

    public void setDataChange(List<MediaSource> list) {
        // Submitting null first and then the new list in the commit callback makes the adapter
        // treat every item as newly inserted rather than diffing against the old list.
        clear(() -> super.submitList(list));
    }

    public void clear(Runnable commitCallback) {
        super.submitList(null, commitCallback);
    }

    public void refresh(MediaSource source) {
        // Every position whose mediaId matches is rebound, not only the first one found.
        for (int i = 0; i < getCurrentList().size(); i++) {
            MediaSource mediaSource = getCurrentList().get(i);
            if (source.mediaId == mediaSource.mediaId) {
                super.notifyItemChanged(i);
            }
        }
    }

    public void setSelectionProvider(@NonNull SelectionProvider selectionProvider) {
        this.selectionProvider = selectionProvider;
    }

    /**
     * Creates a default provider when none was set and stores it, so every later call shares the
     * same selection state.
     */
    private @NonNull
    SelectionProvider getSelectionProvider() {
        SelectionProvider provider = selectionProvider;
        if (provider == null) {
            provider = new SelectionProvider();
        }

        selectionProvider = provider;
        return provider;
    }

    public void setOnMediaClickListener(@NonNull OnMediaClickListener listener) {
        this.onMediaClickListener = listener;
    }

    public void setOnTakePictureListener(@NonNull Runnable runnable) {
        this.onTakePictureListener = runnable;
    }

    public void setOnCheckedClickListener(@NonNull OnCheckedClickListener listener) {
        this.onCheckedClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        MediaSource source = getItem(position);
        // A capture item gets the camera layout; every other item gets the thumbnail layout.
        return source.isCapture() ? VIEW_TYPE_CAPTURE : VIEW_TYPE_MEDIA_SOURCE;
    }

    @NonNull
    @Override
    public QuickViewHolder<MediaSource, ?> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_CAPTURE) {
            return new QuickViewHolder<>(ViewDataBindingHelper.inflate(R.layout.item_media_camera, viewGroup));
        }

        return new QuickViewHolder<>(ViewDataBindingHelper.inflate(R.layout.item_media_source, viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == VIEW_TYPE_CAPTURE) {
            // A holder whose binding does not match its view type is left unbound.
            if (!(viewHolder.binding instanceof ItemMediaCameraBinding)) {
                return;
            }

            ViewHelper.setSingleClick(viewHolder.itemView, v -> {
                // The item is looked up at tap time using the position captured when this row was
                // bound.
                MediaSource source = getItem(position);
                if (source.isCapture() && onTakePictureListener != null) {
                    onTakePictureListener.run();
                }
            });
        } else if (viewHolder.getItemViewType() == VIEW_TYPE_MEDIA_SOURCE) {
            if (!(viewHolder.binding instanceof ItemMediaSourceBinding)) {
                return;
            }

            ItemMediaSourceBinding mediaSourceBinding = (ItemMediaSourceBinding) viewHolder.binding;
            MediaSource mediaSource = getItem(position);
            setMediaSourceCheck(mediaSourceBinding, mediaSource);
            setMediaSourceClick(mediaSourceBinding, mediaSource);
            mediaSourceBinding.setMediaSource(mediaSource);
        }
    }

    private void setMediaSourceCheck(@NonNull ItemMediaSourceBinding binding,
                                     @NonNull MediaSource mediaSource) {
        SelectionProvider selectionProvider = getSelectionProvider();
        boolean isSelect = selectionProvider.isSelected(mediaSource);

        binding.checkView.setChecked(isSelect);
        binding.checkView.setSingleSelect(isSingleSelect);
        setMediaSourceThumbnailForeground(binding.thumbnail, isSelect);
        binding.checkView.setCheckedNumber(selectionProvider.checkNumberOf(mediaSource));
        binding.checkView.setOnClickListener(v -> {
            if (isSingleSelect) {
                // In single-select mode the currently checked item is removed first and its row
                // rebound, and the uncheck listener gets that row's position, which is -1 only
                // when the item is not in the current list and then no notification is sent.
                if (!selectionProvider.getCurrentList().isEmpty()) {
                    int position = findPositionBySource(selectionProvider.getCurrentList().get(0));
                    selectionProvider.clear();
                    if (position != -1) {
                        notifyItemChanged(position);
                        if (onCheckedClickListener != null) {
                            onCheckedClickListener.onUncheckClick(position);
                        }
                    }
                }
            } else {
                // Both checks apply only when adding an item, so unchecking an item is always
                // allowed even at the limit or with a type conflict.
                if (!selectionProvider.isSelected(mediaSource) && selectionProvider.checkMaxSelectableLimit()) {
                    int maxSelectable = selectionProvider.getCurrentMaxSelectable();
                    CustomSnackBar.makeSnackBarForView(v, String.format(v.getContext().getString(R.string.media_select_over_count),
                            maxSelectable)).show();
                    return;
                } else if (!selectionProvider.isSelected(mediaSource) && selectionProvider.typeConflict(mediaSource)) {
                    CustomSnackBar.makeSnackBarForView(v, v.getContext().getString(R.string.media_type_conflict_error)).show();
                    return;
                }
            }

            // The toggle direction comes from the check view's selected state, and the provider is
            // updated to match.
            if (binding.checkView.isSelected()) {
                selectAnimator(binding.thumbnail, false);
                binding.checkView.setChecked(false);
                selectionProvider.remove(mediaSource);
            } else {
                selectAnimator(binding.thumbnail, true);
                binding.checkView.setChecked(true);
                selectionProvider.add(mediaSource);
            }

            // The check number is read back after the change so the badge shows this item's new
            // place in the selection.
            binding.checkView.setCheckedNumber(selectionProvider.checkNumberOf(mediaSource));
            if (onCheckedClickListener != null) {
                onCheckedClickListener.onCheckedClick(mediaSource);
            }
        });
    }

    private void setMediaSourceClick(@NonNull ItemMediaSourceBinding binding,
                                     @NonNull MediaSource source) {
        // The click names the thumbnail after the media path (for a shared-element transition)
        // and opens the preview at this item.
        ViewHelper.setSingleClick(binding.thumbnail, new ItemClickListener(this, binding, 2, source));
    }

    /**
     * Restores the tint and check state from the selection provider, since detaching cleared them.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull QuickViewHolder<MediaSource, ?> quickViewHolder) {
        if (quickViewHolder.getItemViewType() == VIEW_TYPE_MEDIA_SOURCE) {
            if (!(quickViewHolder.binding instanceof ItemMediaSourceBinding)) {
                return;
            }

            ItemMediaSourceBinding binding = (ItemMediaSourceBinding) quickViewHolder.binding;
            MediaSource source = binding.mMediaSource;
            // The item comes from the binding, set by setMediaSource during bind, and a holder
            // with no item yet is shown unselected.
            boolean selected = source != null && getSelectionProvider().isSelected(source);
            setMediaSourceThumbnailForeground(binding.thumbnail, selected);
            binding.checkView.setChecked(selected);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull QuickViewHolder<MediaSource, ?> quickViewHolder) {
        if (quickViewHolder.getItemViewType() == VIEW_TYPE_MEDIA_SOURCE) {
            if (!(quickViewHolder.binding instanceof ItemMediaSourceBinding)) {
                return;
            }

            ItemMediaSourceBinding binding = (ItemMediaSourceBinding) quickViewHolder.binding;
            setMediaSourceThumbnailForeground(binding.thumbnail, false);
            // Any running scale animation is stopped and the scale reset, since a selected
            // thumbnail is left enlarged to 1.2 by selectAnimator.
            binding.thumbnail.clearAnimation();
            binding.thumbnail.setScaleX(1.0F);
            binding.thumbnail.setScaleY(1.0F);
            binding.checkView.setChecked(false);
        }
    }

    /**
     * A linear search by mediaId that returns -1 when no item in the current list matches.
     */
    private int findPositionBySource(MediaSource mediaSource) {
        for (int i = 0; i < getCurrentList().size(); i++) {
            MediaSource source = getCurrentList().get(i);
            if (mediaSource.mediaId == source.mediaId) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Checking scales the thumbnail from 1.0 to 1.2 and unchecking from 1.2 back to 1.0 on both
     * axes over 450 ms; the tint changes at once, not with the scale.
     */
    public void selectAnimator(@NonNull AppCompatImageView imageView, boolean selected) {
        setMediaSourceThumbnailForeground(imageView, selected);
        AnimatorSet animatorSet = new AnimatorSet();
        float fromScale = selected ? 1.0F : 1.2F;
        float toScale = selected ? 1.2F : 1.0F;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", fromScale, toScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", fromScale, toScale);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(450);
        animatorSet.start();
    }

    public void setMediaSourceThumbnailForeground(@NonNull View thumbnailView, boolean isSelect) {
        // View foregrounds are only available from API 23, so on older devices no selection tint
        // is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int color = ContextCompat.getColor(thumbnailView.getContext(), R.color.media_select_foreground_color);
            thumbnailView.setForeground(new ColorDrawable(isSelect ? color : Color.TRANSPARENT));
        }
    }
}
