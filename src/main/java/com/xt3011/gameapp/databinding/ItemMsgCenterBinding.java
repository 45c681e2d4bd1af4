/*
 * Declares the message-center row binding. It holds one bindable Notice and six final view
 * references: an icon, a badge icon, and title, content, time and status texts. The constructor
 * stores the views once. A subclass implements setMessage to take the Notice that the views are
 * bound from.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.Notice;

public abstract class ItemMsgCenterBinding extends ViewDataBinding {

    /**
     * Public and non-final; code that writes this field directly does not go through setMessage.
     */
    @Bindable
    public Notice mMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView badgeIcon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView contentText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView timeText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView statusText;

    public ItemMsgCenterBinding(Object _bindingComponent, View _root,
            androidx.appcompat.widget.AppCompatImageView iconView, com.google.android.material.textview.MaterialTextView titleText, androidx.appcompat.widget.AppCompatImageView badgeIcon, com.google.android.material.textview.MaterialTextView contentText, com.google.android.material.textview.MaterialTextView timeText, com.google.android.material.textview.MaterialTextView statusText) {
        // The 0 is the observed local field count, so no observable object is watched.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
        this.contentText = contentText;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    /**
     * Each subclass decides how the value is stored and which views it refreshes.
     */
    public abstract void setMessage(@Nullable Notice message);
}
