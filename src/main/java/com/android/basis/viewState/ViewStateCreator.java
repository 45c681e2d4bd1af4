/*
 * Collects the view targets, state callbacks and default callback class that ViewStateService uses
 * when it wraps a root view. Builder fills two lists and a class reference, and build hands them
 * to the creator. The creator keeps the same list objects rather than copies, so later builder
 * calls still affect it.
 */
package com.android.basis.viewState;

import androidx.annotation.NonNull;

import com.android.basis.viewState.core.ViewStateCallback;
import com.android.basis.viewState.core.ViewStateContentCallback;
import com.android.basis.viewState.core.ViewTarget;

import java.util.ArrayList;
import java.util.List;

public class ViewStateCreator {
    private final List<ViewTarget> viewTargetList;
    private final List<ViewStateCallback> viewStateCallbackList;
    private final Class<? extends ViewStateCallback> defaultCallback;

    public ViewStateCreator(@NonNull Builder builder) {
        viewTargetList = builder.viewTargetArrays;
        viewStateCallbackList = builder.callbacks;
        defaultCallback = builder.defaultCallback;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<ViewTarget> getViewTargetList() {
        return viewTargetList;
    }

    public List<ViewStateCallback> getViewStateCallbackList() {
        return viewStateCallbackList;
    }

    public Class<? extends ViewStateCallback> getDefaultCallback() {
        // Falls back to ViewStateContentCallback when setDefaultCallback was given null.
        return defaultCallback == null ? ViewStateContentCallback.class : defaultCallback;
    }

    public static class Builder {
        private final List<ViewStateCallback> callbacks = new ArrayList<>();
        private final List<ViewTarget> viewTargetArrays = new ArrayList<>();
        private Class<? extends ViewStateCallback> defaultCallback;


        /**
         * The constructor is package-private, so code outside this package gets a builder through
         * newBuilder.
         */
        Builder() {
            defaultCallback = ViewStateContentCallback.class;
            // Every builder starts with a plain ViewTarget. It matches any non-null root and stays
            // last, so findViewTargetByRootView returns it only when no added target matches.
            viewTargetArrays.add(new ViewTarget());
        }

        public Builder addViewTarget(@NonNull ViewTarget viewTarget) {
            // Inserting at size - 1 keeps the built-in target last: starting from [base], adding A
            // then B gives [A, B, base], and targets added earlier are checked first.
            this.viewTargetArrays.add(this.viewTargetArrays.size() - 1, viewTarget);
            return this;
        }

        public Builder addCallback(@NonNull ViewStateCallback callback) {
            this.callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends ViewStateCallback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public ViewStateCreator build() {
            return new ViewStateCreator(this);
        }
    }
}
