/*
 * Declares the views and the bindable notice for an official-notice row. A subclass supplies
 * setNotice and writes the title, content and cover to the views. The container and time views are
 * held here as references only.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemOfficialNoticeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout noticeOfficialContainer;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView noticeOfficialContent;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView noticeOfficialIcon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView noticeOfficialTime;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView noticeOfficialTitle;
    // variables
    @Bindable
    public com.module.platform.data.model.MsgOfficialNoticeList mNotice;

    public ItemOfficialNoticeBinding(Object _bindingComponent, View _root
        , android.widget.LinearLayout noticeOfficialContainer
        , com.google.android.material.textview.MaterialTextView noticeOfficialContent
        , com.google.android.material.imageview.ShapeableImageView noticeOfficialIcon
        , com.google.android.material.textview.MaterialTextView noticeOfficialTime
        , com.google.android.material.textview.MaterialTextView noticeOfficialTitle
    ) {
        // 0 tells ViewDataBinding there are no observable fields to watch.
        super(_bindingComponent, _root, 0);
        this.noticeOfficialContainer = noticeOfficialContainer;
        this.noticeOfficialContent = noticeOfficialContent;
        this.noticeOfficialIcon = noticeOfficialIcon;
        this.noticeOfficialTime = noticeOfficialTime;
        this.noticeOfficialTitle = noticeOfficialTitle;
    }

    /**
     * Implementations store the notice and request a rebind. Views update on the next binding
     * pass.
     */
    public abstract void setNotice(@Nullable com.module.platform.data.model.MsgOfficialNoticeList Notice);
}
