/*
 * Binds a Comment to a reply row. The constructor maps nine views, clears their binding tags and
 * forces a first bind. setItem marks a dirty bit and requests a rebind. executeBindings then
 * snapshots and clears the bits under the lock and writes the avatar, nickname and like icon, and
 * sets the count view's visibility from the support count.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import adapter.BindingUtils;
import util.DimensionUtils;

import app.model2.Comment;

public class ItemGameCommentReplyBindingImpl extends ItemGameCommentReplyBinding {

    /**
     * Gives the time, like, content and reply views fixed slots 5 to 8; slots 0 to 4 come from the
     * layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Pending-work bits: 0x1 from setItem and 0x2 from invalidateAll, read and cleared only under
     * this object's lock.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.game_comment_time, 5);
        viewIdMap.put(R.id.game_comment_like, 6);
        viewIdMap.put(R.id.game_comment_content, 7);
        viewIdMap.put(R.id.game_comment_reply, 8);
    }

    /**
     * Constructor.
     *
     * @param root The root view.
     * @param bindingComponent Binding component.
     */
    public ItemGameCommentReplyBindingImpl(@NonNull View root
            , @Nullable DataBindingComponent bindingComponent) {
        // Requests nine slots, indices 0 to 8, which cover every cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9
                , null, viewIdMap));
    }

    private ItemGameCommentReplyBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slot 0 is the root ConstraintLayout itself, exposed as rootLayout rather than only
        // cleared as in the other rows.
        super(bindingComponent, root, (ShapeableImageView) bindings[1]
                , (ConstraintLayout) bindings[0], (ExpandableTextView) bindings[7]
                , (LinearLayout) bindings[6], (MaterialTextView) bindings[4]
                , (AppCompatImageView) bindings[3], (MaterialTextView) bindings[2]
                , (MaterialButton) bindings[8], (MaterialTextView) bindings[5]);
        this.dirtyFlags = 0xffffffffffffffffL;
        avatar.setTag(null);
        // Tags are cleared on the root and on the four views that are bound; the time, content,
        // like and button views keep whatever the layout gave them.
        rootLayout.setTag(null);
        replyCountText.setTag(null);
        likeIcon.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing in one locked step keeps a concurrent setItem from being lost
        // between the read and the reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Comment item = this.item;

        // Zero defaults make a null item produce the unliked icon and a hidden count view.
        int dataLiked = 0;
        int showSupport = 0;
        boolean supportVisible = false;

        // 评论者头像
        String image = null;
        // 点赞icon
        Drawable likedIcon = null;
        // 回复者昵称
        String name = null;

        long dirtyFlag2 = dirtyFlags & 0x3L;
        if (dirtyFlag2 != 0) {
            if (item != null) {
                dataLiked = item.getIsLike();
                image = item.getAvatar();
                showSupport = item.getSupport();
                name = item.getNickname();
            }

            // Only 1 means liked; for example 1 selects icon_game_comment_like_sel and 0 or 2
            // select icon_game_comment_like_opt.
            boolean isLiked = dataLiked == 1;

            // The count view's visibility follows getSupport(), not a reply total; for example a
            // support count of 2 shows it and 0 hides it.
            supportVisible = showSupport > 0;

            if (dirtyFlag2 != 0) {
                dirtyFlags |= isLiked ? 0x8L : 0x4L;
            }

            likedIcon = isLiked ? AppCompatResources.getDrawable(likeIcon.getContext(),
                    R.drawable.icon_game_comment_like_sel) : AppCompatResources.getDrawable(likeIcon
                    .getContext(), R.drawable.icon_game_comment_like_opt);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // 评论发布者头像
            BindingUtils.loadImage(avatar, image, AppCompatResources.getDrawable(avatar
                            .getContext(), R.drawable.svg_image_placeholder)
                    , DimensionUtils.dimenPx(avatar, R.dimen.x68)
                    , DimensionUtils.dimenPx(avatar, R.dimen.x68));

            // INVISIBLE rather than GONE keeps the hidden view's space so the row layout does not
            // shift between items.
            replyCountText.setVisibility(supportVisible ? View.VISIBLE : View.INVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(likeIcon, likedIcon);
            TextViewBindingAdapter.setText(nameText, name);
        }
    }

    @Override
    public final void setItem(@Nullable Comment item) {
        // The field is written before the dirty bit so the next bind pass sees the new reply.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Property id 1 matches the id that setVariable routes to setItem.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while either bit is set, including bits added during a running bind.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the flags to exactly 0x2, which executeBindings handles like a new item.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 1, casting the value to Comment; other ids return false with no effect.
        if (1 == variableId) {
            setItem((Comment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
