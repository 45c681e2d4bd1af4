package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the game account release form: six text inputs, the labels, the game list
 * with its refresh layout, the help icon, the toolbar and the submit button. Each field is set
 * once and never reassigned.
 */
public abstract class FragmentGameAccountReleaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView gameNameLabel;

    @NonNull
    public final MaterialTextView serverLabel;

    @NonNull
    public final AppCompatEditText accountInput;

    @NonNull
    public final RecyclerView gameList;

    @NonNull
    public final AppCompatEditText passwordInput;

    @NonNull
    public final RefreshViewLayout refreshLayout;

    @NonNull
    public final AppCompatEditText priceInput;

    @NonNull
    public final AppCompatEditText contactInput;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final MaterialTextView submitLabel;

    @NonNull
    public final AppCompatEditText remarkInput;

    @NonNull
    public final MaterialTextView amountLabel;

    @NonNull
    public final AppCompatImageView helpIcon;

    @NonNull
    public final AppCompatEditText quantityInput;

    @NonNull
    public final MaterialTextView noticeLabel;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialTextView footerLabel;

    /**
     * Seven parameters are AppCompatEditText and six are MaterialTextView. A subclass that passes
     * two of them in swapped order still compiles, so the argument order must follow this
     * signature exactly.
     */
    public FragmentGameAccountReleaseBinding(Object _bindingComponent, View _root,
        MaterialTextView gameNameLabel, MaterialTextView serverLabel,
        AppCompatEditText accountInput, RecyclerView gameList, AppCompatEditText passwordInput,
        RefreshViewLayout refreshLayout, AppCompatEditText priceInput,
        AppCompatEditText contactInput, LinearLayout formContainer, MaterialTextView submitLabel,
        AppCompatEditText remarkInput, MaterialTextView amountLabel, AppCompatImageView helpIcon,
        AppCompatEditText quantityInput, MaterialTextView noticeLabel,
        MaterialButton submitButton, MaterialToolbar toolbar, MaterialTextView footerLabel) {
        // Zero observed fields, so no change listeners are registered for this layout.
        super(_bindingComponent, _root, 0);
        this.gameNameLabel = gameNameLabel;
        this.serverLabel = serverLabel;
        this.accountInput = accountInput;
        this.gameList = gameList;
        this.passwordInput = passwordInput;
        this.refreshLayout = refreshLayout;
        this.priceInput = priceInput;
        this.contactInput = contactInput;
        this.formContainer = formContainer;
        this.submitLabel = submitLabel;
        this.remarkInput = remarkInput;
        this.amountLabel = amountLabel;
        this.helpIcon = helpIcon;
        this.quantityInput = quantityInput;
        this.noticeLabel = noticeLabel;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.footerLabel = footerLabel;
    }

}
