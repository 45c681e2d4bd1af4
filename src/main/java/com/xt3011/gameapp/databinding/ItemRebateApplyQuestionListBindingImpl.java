/*
 * Shows a NoticeArticle's title and description in a question row. The constructor maps the root
 * and two tagged text views, clears their tags and requests a full pass. setQuestion stores the
 * article, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes
 * and clears the bits under the lock. If either bit is set, it copies getTitle and getDescription
 * into the views, or null into both when no article is set.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import app.model2.NoticeArticle;

public class ItemRebateApplyQuestionListBindingImpl extends ItemRebateApplyQuestionListBinding  {

    /**
     * Declared here, not in the abstract type, so only this class holds the two text views.
     */
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView contentText;
    public long mDirtyFlags = -1L;

    public ItemRebateApplyQuestionListBindingImpl(@NonNull View _root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, _root);
        // Three slots: the LinearLayout root at 0, title at 1 and content at 2, all found by
        // binding tag.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, _root, 3, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (MaterialTextView) bindings[1];
        this.titleText.setTag(null);
        this.contentText = (MaterialTextView) bindings[2];
        this.contentText.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which passes the 0x3 mask in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setQuestion((NoticeArticle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setQuestion(@Nullable NoticeArticle Item) {
        // The article is not registered for change events, so edits inside it show only after this
        // setter or invalidateAll runs again.
        this.mQuestion = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every field change is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String questionTitle = null;
        NoticeArticle question = mQuestion;
        String questionDescription = null;

        // Values are passed through as returned, with no blank check.
        if ((dirtyFlags & 0x3L) != 0) {
            if (question != null) {
                questionTitle = question.getTitle();
                questionDescription = question.getDescription();
            }
        }
        // For example, flags of 1 after setQuestion give 1 & 3 = 1, so both views are written,
        // while flags of 0 skip the writes.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, questionTitle);
            TextViewBindingAdapter.setText(this.contentText, questionDescription);
        }
    }
}
