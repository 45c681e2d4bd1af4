/*
 * Binds a Comment to a comment-content row. The constructor finds the row's views, clears their
 * binding tags and forces a first bind. setItem records the new comment in a dirty bit and
 * requests a rebind. executeBindings then takes and clears the pending bits under the lock and
 * writes the avatar, nickname and like icon from the comment. dirtyFlags is shared between these
 * methods and is only read or written inside synchronized blocks.
 */
package com.xt3011.gameapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.widget.expandtext.ExpandableTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import adapter.BindingUtils;
import util.DimensionUtils;

import app.model2.Comment;

public class ItemGameCommentContentBindingImpl extends ItemGameCommentContentBinding {

    /**
     * Maps layout view IDs to fixed slots in the bindings array, so the constructor can cast slot
     * 4 to timeText, slot 5 to likeLayout and so on; slots 0 to 3 are not listed and come from the
     * layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Bit set of pending work: 0x1 marks a new item from setItem and 0x2 marks a full
     * invalidation; executeBindings acts when either bit is set.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.game_comment_detail_time, 4);
        viewIdMap.put(R.id.game_comment_detail_like, 5);
        viewIdMap.put(R.id.game_comment_like_count, 6);
        viewIdMap.put(R.id.game_comment_detail_text, 7);
        viewIdMap.put(R.id.game_comment_detail_space, 8);
        viewIdMap.put(R.id.game_comment_detail_second_title, 9);
    }

    /**
     * Constructor.
     *
     * @param root The root view.
     * @param bindingComponent Bind component.
     */
    public ItemGameCommentContentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated layout and fills an array of 10 views, one slot for each
        // index used by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ItemGameCommentContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout: a view of another type in any slot throws
        // ClassCastException here, before any field is set.
        super(bindingComponent, root, (ShapeableImageView) bindings[1]
                , (LinearLayout) bindings[5], (MaterialTextView) bindings[2], (ExpandableTextView)
                        bindings[7], (MaterialTextView) bindings[4], (MaterialTextView) bindings[6]
                , (AppCompatImageView) bindings[3]);
        this.dirtyFlags = 0xffffffffffffffffL;
        // Clears the binding tags on the views that were located by tag, since they have served
        // their purpose once mapBindings has run.
        avatar.setTag(null);
        nameText.setTag(null);
        likeIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a setItem that arrives during
        // binding sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Comment item = this.item;

        int dataLiked ;
        // 评论发布者头像
        String image = null;
        // 点赞icon
        Drawable likedIcon = null;
        // 发布者昵称
        String name = null;

        // Masking with 0x3 combines both causes; for example flags 0x2 after invalidateAll give
        // 0x2 and still recompute every value.
        long dirtyFlag2 = dirtyFlags & 0x3L;
        if (dirtyFlag2 != 0) {
            if (item != null) {
                dataLiked = item.getIsLike();
                image = item.getAvatar();
                name = item.getNickname();
            } else {
                // With a null item the row falls back to the unliked icon, a null avatar URL and a
                // null name.
                dataLiked = 0;
            }

            // Only the value 1 counts as liked; 0, 2 or any other value shows the unliked icon.
            boolean isLiked = dataLiked == 1;
            if (dirtyFlag2 != 0) {
                dirtyFlags |= isLiked ? 0x8L : 0x4L;
            }

            // The drawable is loaded through the icon view's own context so it resolves against
            // that view's theme.
            likedIcon = isLiked ? AppCompatResources.getDrawable(likeIcon.getContext(),
                    R.drawable.icon_game_comment_like_sel) : AppCompatResources.getDrawable(likeIcon
                    .getContext(), R.drawable.icon_game_comment_like_opt);
        }

        // All three views are rewritten together whenever either dirty bit was set, so no view
        // keeps data from a previous comment.
        if ((dirtyFlags & 0x3L) != 0) {
            // 评论发布者头像
            BindingUtils.loadImage(avatar, image, AppCompatResources.getDrawable(avatar
                            .getContext(), R.drawable.svg_image_placeholder)
                    , DimensionUtils.dimenPx(avatar, R.dimen.x68)
                    , DimensionUtils.dimenPx(avatar, R.dimen.x68));
            TextViewBindingAdapter.setText(nameText, name);

            ImageViewBindingAdapter.setImageDrawable(likeIcon, likedIcon);
        }
    }

    @Override
    public final void setItem(@Nullable Comment item) {
        // The field is written before the lock is taken, and the dirty bit is set afterwards, so
        // executeBindings always sees the new item once the bit is visible.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, the same id that setVariable accepts for the item.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any remaining bit, including one set during a running bind, reports work as pending.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; both bit 0x1 and bit 0x2 lead to the same full
            // rebind.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever forces a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted and its value is cast to Comment; any other id leaves the binding
        // unchanged and returns false, while a non-Comment value for id 1 throws
        // ClassCastException.
        if (1 == variableId) {
            setItem((Comment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
