/*
 * Declares four text views for an online play menu dialog, covering full screen on and off,
 * finishing the game and closing the floating view, and stores each one once from the constructor.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class DialogOnlinePlayMenuBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView cancelFullScreenText;
    @NonNull
    public final MaterialTextView closeFloatingText;
    @NonNull
    public final MaterialTextView finishGameText;
    @NonNull
    public final MaterialTextView fullScreenText;

    public DialogOnlinePlayMenuBinding(Object _bindingComponent, View _root, MaterialTextView cancelFullScreenText, MaterialTextView closeFloatingText, MaterialTextView finishGameText, MaterialTextView fullScreenText) {
        // The 0 tells the parent that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.cancelFullScreenText = cancelFullScreenText;
        this.closeFloatingText = closeFloatingText;
        this.finishGameText = finishGameText;
        this.fullScreenText = fullScreenText;
    }
}
