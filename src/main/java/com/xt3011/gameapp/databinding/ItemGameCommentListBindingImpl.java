/*
 * Binds a GameCommentList entry to a comment-list row. The constructor maps ten views, clears
 * their binding tags and forces a first bind. setComment marks a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits under the lock and derives the avatar,
 * nickname, like icon, like-count visibility, reply visibility and reply text from the entry.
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
import com.module.platform.data.model.GameCommentList;
import com.xt3011.gameapp.R;

import adapter.BindingUtils;
import util.DimensionUtils;

public class ItemGameCommentListBindingImpl extends ItemGameCommentListBinding {

    /**
     * Assigns fixed array slots to the time, like and content views; the other slots, 0 to 6, come
     * from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Pending-work bits shared by setComment (0x1) and invalidateAll (0x2), guarded by this
     * object's lock.
     */
    public long dirtyFlags;

    @NonNull
    public final MaterialTextView replyText;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.game_comment_time, 7);
        viewIdMap.put(R.id.game_comment_like, 8);
        viewIdMap.put(R.id.game_comment_content, 9);
    }

    /**
     * Constructor.
     *
     * @param root The root view.
     * @param bindingComponent Binding component.
     */
    public ItemGameCommentListBindingImpl(@NonNull View root
            , @Nullable DataBindingComponent bindingComponent) {
        // Requests an array of 10 slots, matching the highest index read, 9, in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10
                , null, viewIdMap));
    }

    private ItemGameCommentListBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, (ShapeableImageView) bindings[1]
                , (ExpandableTextView) bindings[9], (LinearLayout) bindings[8]
                , (MaterialTextView) bindings[4], (AppCompatImageView) bindings[3]
                , (MaterialTextView) bindings[2], (LinearLayout) bindings[5]
                , (MaterialTextView) bindings[7]);
        // Clears binding tags on the views found by tag, before replyText is assigned from slot 6.
        this.dirtyFlags = 0xffffffffffffffffL;
        avatar.setTag(null);
        likeCountText.setTag(null);
        likeIcon.setTag(null);
        nameText.setTag(null);
        replyLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.replyText = (MaterialTextView) bindings[6];
        replyText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first bind so the row never shows layout
        // defaults alone.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under one lock, so a setComment during binding sets a new bit
        // for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        GameCommentList comment = this.comment;

        // The defaults are all zero, so a null entry yields no replies, no like count and the
        // unliked icon.
        int dataLiked = 0;
        int showLikeCount = 0;
        int dataReplyCount = 0;
        boolean likeCountVisible = false;

        // 发布者头像
        String image = null;
        // 点赞icon
        Drawable likedIcon = null;
        // 发布者昵称
        String name = null;
        boolean replyVisible = false;
        // 回复文本
        String replyString = null;

        long dirtyFlag2 = dirtyFlags & 0x3L;
        if (dirtyFlag2 != 0) {
            if (comment != null) {
                dataLiked = comment.getIsLike();
                dataReplyCount = comment.getReplyCount();
                image = comment.getPortrait();
                showLikeCount = comment.getSupport();
                name = comment.getNickname();
            }

            // Only 1 means liked; for example getIsLike() returning 1 selects the filled icon, any
            // other value the outline one.
            boolean isLiked = dataLiked == 1;

            // For example 3 replies give replyVisible true and text "3回复"; 0 replies give false
            // and text "0回复".
            replyVisible = dataReplyCount > 0;
            replyString = dataReplyCount + "回复";

            // A support count of 0 hides the count with INVISIBLE, which keeps its layout space so
            // neighbouring views do not shift.
            likeCountVisible = showLikeCount > 0;

            if (dirtyFlag2 != 0) {
                dirtyFlags |= isLiked ? 0x8L : 0x4L;
            }

            likedIcon = isLiked ? AppCompatResources.getDrawable(likeIcon.getContext(),
                    R.drawable.icon_game_comment_like_sel) : AppCompatResources.getDrawable(likeIcon
                    .getContext(), R.drawable.icon_game_comment_like_opt);
        }

        // Every bound view is refreshed together on either dirty bit; the time and content views
        // are not touched by this binding.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.loadImage(avatar, image, AppCompatResources.getDrawable(avatar
                            .getContext(), R.drawable.svg_image_placeholder)
                    , DimensionUtils.dimenPx(avatar, R.dimen.x68)
                    , DimensionUtils.dimenPx(avatar, R.dimen.x68));

            likeCountText.setVisibility(likeCountVisible ? View.VISIBLE : View.INVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(likeIcon, likedIcon);
            TextViewBindingAdapter.setText(nameText, name);
            // Visibility of the whole reply area is handed to BindingUtils.setViewVisible, while
            // the text inside is set on the next line either way.
            BindingUtils.setViewVisible(replyLayout, replyVisible);
            TextViewBindingAdapter.setText(replyText, replyString);
        }
    }

    @Override
    public final void setComment(@Nullable GameCommentList comment) {
        // The comment is stored before the dirty bit, so the next executeBindings reads the new
        // value.
        this.comment = comment;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Uses property id 1, the same id setVariable routes to setComment.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set, including bits added while a bind was running.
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
            // Overwrites the flags with 0x2, which executeBindings treats the same as a new
            // comment.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 1, casting the value to GameCommentList; other ids return false and
        // leave the row unchanged.
        if (1 == variableId) {
            setComment((GameCommentList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
