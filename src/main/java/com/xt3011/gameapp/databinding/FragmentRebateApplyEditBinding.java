/*
 * Gives the rebate application form typed handles to its views, stored once in final fields by a
 * subclass that inflates the layout and passes them in. The form mixes MaterialTextView labels and
 * values with AppCompatEditText inputs, a submit button and a loading container. With zero
 * observed fields, the binding pushes no values into these views, so the screen fills and reads
 * them itself.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the rebate application form. The layout declares no variables. The constructor takes
 * the views in the order FragmentRebateApplyEditBindingImpl passes them.
 */
public abstract class FragmentRebateApplyEditBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final MaterialTextView applyDescription;
    @NonNull
    public final MaterialTextView accountLabel;
    @NonNull
    public final MaterialTextView rechargeAccount;
    @NonNull
    public final MaterialTextView gameNameLabel;
    @NonNull
    public final MaterialTextView gameName;
    @NonNull
    public final MaterialTextView roleIdLabel;
    @NonNull
    public final AppCompatEditText roleIdInput;
    @NonNull
    public final MaterialTextView roleNameLabel;
    @NonNull
    public final AppCompatEditText roleNameInput;
    @NonNull
    public final MaterialTextView serverLabel;
    @NonNull
    public final AppCompatEditText serverInput;
    @NonNull
    public final AppCompatEditText remarksInput;
    /**
     * The count labels remarksCount and applyPropCount are not tied to their inputs here, so the
     * code that edits the form has to keep them up to date.
     */
    @NonNull
    public final MaterialTextView remarksCount;
    @NonNull
    public final LinearLayout applyContent;
    @NonNull
    public final AppCompatEditText applyPropInput;
    @NonNull
    public final MaterialTextView applyPropCount;
    @NonNull
    public final MaterialTextView amountLabel;
    @NonNull
    public final MaterialTextView rechargeAmount;
    /**
     * startTimeValue comes before startTimeLabel, the reverse of the label-then-value order of the
     * other pairs, and the constructor follows the same order.
     */
    @NonNull
    public final MaterialTextView startTimeValue;
    @NonNull
    public final MaterialTextView startTimeLabel;
    @NonNull
    public final RefreshViewLayout loadingContainer;
    @NonNull
    public final MaterialButton submitButton;

    /**
     * Twenty-three views follow _bindingComponent and _root. Types repeat, so a slip in order
     * still compiles: roleIdInput and roleNameInput are both AppCompatEditText, and swapping them
     * would put the role name input behind the role id handle.
     */
    public FragmentRebateApplyEditBinding(Object _bindingComponent, View _root,
            ConstraintLayout contentRoot, MaterialTextView applyDescription, MaterialTextView accountLabel,
            MaterialTextView rechargeAccount, MaterialTextView gameNameLabel, MaterialTextView gameName,
            MaterialTextView roleIdLabel, AppCompatEditText roleIdInput, MaterialTextView roleNameLabel,
            AppCompatEditText roleNameInput, MaterialTextView serverLabel, AppCompatEditText serverInput,
            AppCompatEditText remarksInput, MaterialTextView remarksCount, LinearLayout applyContent,
            AppCompatEditText applyPropInput, MaterialTextView applyPropCount, MaterialTextView amountLabel,
            MaterialTextView rechargeAmount, MaterialTextView startTimeValue, MaterialTextView startTimeLabel,
            RefreshViewLayout loadingContainer, MaterialButton submitButton) {
        super(_bindingComponent, _root, 0);
        this.contentRoot = contentRoot;
        this.applyDescription = applyDescription;
        this.accountLabel = accountLabel;
        this.rechargeAccount = rechargeAccount;
        this.gameNameLabel = gameNameLabel;
        this.gameName = gameName;
        this.roleIdLabel = roleIdLabel;
        this.roleIdInput = roleIdInput;
        this.roleNameLabel = roleNameLabel;
        this.roleNameInput = roleNameInput;
        this.serverLabel = serverLabel;
        this.serverInput = serverInput;
        this.remarksInput = remarksInput;
        this.remarksCount = remarksCount;
        this.applyContent = applyContent;
        this.applyPropInput = applyPropInput;
        this.applyPropCount = applyPropCount;
        this.amountLabel = amountLabel;
        this.rechargeAmount = rechargeAmount;
        this.startTimeValue = startTimeValue;
        this.startTimeLabel = startTimeLabel;
        this.loadingContainer = loadingContainer;
        // Nothing here checks the views for null, so the @NonNull fields rely on the caller
        // passing every view.
        this.submitButton = submitButton;
    }
}
