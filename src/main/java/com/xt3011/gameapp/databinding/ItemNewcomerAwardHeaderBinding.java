/*
 * Holds the single header image view of a newcomer-award list, with no bindable variables.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNewcomerAwardHeaderBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView newcomerAwardHeader;

    public ItemNewcomerAwardHeaderBinding(Object _bindingComponent, View _root
        , androidx.appcompat.widget.AppCompatImageView newcomerAwardHeader
    ) {
        // 0 observable fields, because the header has nothing to watch.
        super(_bindingComponent, _root, 0);
        this.newcomerAwardHeader = newcomerAwardHeader;
    }
}
