/*
 * Gives typed access to the views of the game account release form. A subclass resolves the views
 * and passes all eighteen in a single constructor call, which stores each one in a final field.
 * The parent call reserves no local field ids, so the binding observes nothing and only holds
 * views.
 */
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
 * Holds the views of the game account release form: six text inputs, the labels, the screenshot
 * list, the refresh layout, the help icon, the toolbar and the submit button. Most fields are
 * named after their layout ids, as data binding names them. Each field is set once and never
 * reassigned.
 */
public abstract class FragmentGameAccountReleaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView gameAccountReleaseFinallyGains;

    @NonNull
    public final MaterialTextView gameAccountReleaseGameName;

    @NonNull
    public final AppCompatEditText gameAccountReleaseGoodsTitle;

    @NonNull
    public final RecyclerView gameAccountReleaseGoodsScreenshotsList;

    @NonNull
    public final AppCompatEditText gameAccountReleaseGoodsDescription;

    @NonNull
    public final RefreshViewLayout refreshLayout;

    @NonNull
    public final AppCompatEditText gameAccountReleaseRoleId;

    @NonNull
    public final AppCompatEditText gameAccountReleaseRoleName;

    /**
     * gameAccountReleaseSelect is a LinearLayout, while gameAccountReleaseSelectAccount is a
     * separate MaterialTextView. Their names differ only by the suffix.
     */
    @NonNull
    public final LinearLayout gameAccountReleaseSelect;

    @NonNull
    public final MaterialTextView gameAccountReleaseSelectAccount;

    @NonNull
    public final AppCompatEditText gameAccountReleaseService;

    @NonNull
    public final MaterialTextView amountLabel;

    @NonNull
    public final AppCompatImageView helpIcon;

    /**
     * The sold price input and its prefix are separate views, so the prefix text is not part of
     * what the input holds.
     */
    @NonNull
    public final AppCompatEditText gameAccountReleaseSoldPrice;

    @NonNull
    public final MaterialTextView gameAccountReleaseSoldPricePrefix;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialTextView footerLabel;

    /**
     * Parameters are not grouped by type: six AppCompatEditText and six MaterialTextView arguments
     * are interleaved. Passing them out of order would still compile but bind the wrong views.
     */
    public FragmentGameAccountReleaseBinding(Object _bindingComponent, View _root,
        MaterialTextView gameAccountReleaseFinallyGains,
        MaterialTextView gameAccountReleaseGameName, AppCompatEditText gameAccountReleaseGoodsTitle,
        RecyclerView gameAccountReleaseGoodsScreenshotsList,
        AppCompatEditText gameAccountReleaseGoodsDescription, RefreshViewLayout refreshLayout,
        AppCompatEditText gameAccountReleaseRoleId, AppCompatEditText gameAccountReleaseRoleName,
        LinearLayout gameAccountReleaseSelect, MaterialTextView gameAccountReleaseSelectAccount,
        AppCompatEditText gameAccountReleaseService, MaterialTextView amountLabel,
        AppCompatImageView helpIcon, AppCompatEditText gameAccountReleaseSoldPrice,
        MaterialTextView gameAccountReleaseSoldPricePrefix, MaterialButton submitButton,
        MaterialToolbar toolbar, MaterialTextView footerLabel) {
        super(_bindingComponent, _root, 0);
        this.gameAccountReleaseFinallyGains = gameAccountReleaseFinallyGains;
        this.gameAccountReleaseGameName = gameAccountReleaseGameName;
        this.gameAccountReleaseGoodsTitle = gameAccountReleaseGoodsTitle;
        this.gameAccountReleaseGoodsScreenshotsList = gameAccountReleaseGoodsScreenshotsList;
        this.gameAccountReleaseGoodsDescription = gameAccountReleaseGoodsDescription;
        this.refreshLayout = refreshLayout;
        this.gameAccountReleaseRoleId = gameAccountReleaseRoleId;
        this.gameAccountReleaseRoleName = gameAccountReleaseRoleName;
        this.gameAccountReleaseSelect = gameAccountReleaseSelect;
        this.gameAccountReleaseSelectAccount = gameAccountReleaseSelectAccount;
        this.gameAccountReleaseService = gameAccountReleaseService;
        this.amountLabel = amountLabel;
        this.helpIcon = helpIcon;
        this.gameAccountReleaseSoldPrice = gameAccountReleaseSoldPrice;
        this.gameAccountReleaseSoldPricePrefix = gameAccountReleaseSoldPricePrefix;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.footerLabel = footerLabel;
    }

}
