/*
 * Declares the view fields and the bindable notice variable for an interaction-message row. A
 * concrete subclass supplies setNotice and the logic that writes the notice to the views.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMsgInteractBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView interactAvatar;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView interactContent;
    /**
     * Shows the support count once the implementing class binds it. The label is made invisible,
     * keeping its space, when support is 0 or less.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView interactLabel;
    /**
     * The binding pass in ItemMsgInteractBindingImpl does not write to this view or to the
     * content, parent-content and time views.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView interactLike;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView interactName;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView interactParentContent;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView interactTime;
    // variables
    @Bindable
    public com.module.platform.data.model.MsgCommentNoticeList mNotice;

    /**
     * The subclass supplies the views in this parameter order. Passing 0 tells ViewDataBinding
     * there are no observable fields to watch.
     */
    public ItemMsgInteractBinding(Object _bindingComponent, View _root
        , com.google.android.material.imageview.ShapeableImageView interactAvatar
        , com.google.android.material.textview.MaterialTextView interactContent
        , com.google.android.material.textview.MaterialTextView interactLabel
        , androidx.appcompat.widget.AppCompatImageView interactLike
        , com.google.android.material.textview.MaterialTextView interactName
        , com.google.android.material.textview.MaterialTextView interactParentContent
        , com.google.android.material.textview.MaterialTextView interactTime
    ) {
        super(_bindingComponent, _root, 0);
        this.interactAvatar = interactAvatar;
        this.interactContent = interactContent;
        this.interactLabel = interactLabel;
        this.interactLike = interactLike;
        this.interactName = interactName;
        this.interactParentContent = interactParentContent;
        this.interactTime = interactTime;
    }

    /**
     * Implementations store the notice, mark it dirty and request a rebind. The views change on
     * the next binding pass, not during this call.
     */
    public abstract void setNotice(@Nullable com.module.platform.data.model.MsgCommentNoticeList Notice);
}
