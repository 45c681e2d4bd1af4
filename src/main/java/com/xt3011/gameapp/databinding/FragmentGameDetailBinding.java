/*
 * Gives the game detail screen typed handles to every view of its layout, filled once and never
 * reassigned. The class is abstract: a concrete subclass inflates the layout, finds each view and
 * passes it to the constructor. The constructor hands the binding component and root view to
 * ViewDataBinding and stores the rest in final fields. No variables are observed, so the binding
 * itself never updates a view, and whoever holds it sets text, images and adapters directly.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.widget.progress.TextRoundCornerProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.game.component.GameAttrsView;

/**
 * Base binding for the game detail layout. The fields that GameDetailFragment reads are named
 * after the layout ids they stand for, in the order of those ids.
 */
public abstract class FragmentGameDetailBinding extends ViewDataBinding {
    /** game_detail_appbar */
    @NonNull
    public final AppBarLayout gameDetailAppbar;
    /** game_detail_attrs */
    @NonNull
    public final GameAttrsView gameDetailAttrs;
    /** game_detail_bottom_bar */
    @NonNull
    public final ConstraintLayout gameDetailBottomBar;
    /** game_detail_comment */
    @NonNull
    public final MaterialTextView gameDetailComment;
    /** game_detail_container */
    @NonNull
    public final CoordinatorLayout gameDetailContainer;
    /** game_detail_coupon */
    @NonNull
    public final ConstraintLayout gameDetailCoupon;
    /** game_detail_coupon_count */
    @NonNull
    public final MaterialTextView gameDetailCouponCount;
    /** game_detail_description */
    @NonNull
    public final MaterialTextView gameDetailDescription;
    /** game_detail_discount */
    @NonNull
    public final RecyclerView gameDetailDiscount;
    /** game_detail_download */
    @NonNull
    public final TextRoundCornerProgressBar gameDetailDownload;
    /** game_detail_gift */
    @NonNull
    public final ConstraintLayout gameDetailGift;
    /** game_detail_gift_count */
    @NonNull
    public final MaterialTextView gameDetailGiftCount;
    /** game_detail_logo */
    @NonNull
    public final ShapeableImageView gameDetailLogo;
    /** game_detail_open_service_time */
    @NonNull
    public final MaterialTextView gameDetailOpenServiceTime;
    /** game_detail_open_service_time_arrow */
    @NonNull
    public final AppCompatImageView gameDetailOpenServiceTimeArrow;
    /** game_detail_open_service_time_container */
    @NonNull
    public final ConstraintLayout gameDetailOpenServiceTimeContainer;
    /** game_detail_play_online */
    @NonNull
    public final MaterialButton gameDetailPlayOnline;
    /** game_detail_tab_layout */
    @NonNull
    public final TabLayout gameDetailTabLayout;
    /** game_detail_title */
    @NonNull
    public final MaterialTextView gameDetailTitle;
    /** game_detail_view_pager */
    @NonNull
    public final ViewPager2 gameDetailViewPager;

    /**
     * Twenty views follow _bindingComponent and _root, in field order. Several share a type, so a
     * swapped pair still compiles: gameDetailCoupon and gameDetailGift are both ConstraintLayout,
     * and passing them the other way round would give the coupon handle the gift view.
     */
    public FragmentGameDetailBinding(Object _bindingComponent, View _root, AppBarLayout gameDetailAppbar,
            GameAttrsView gameDetailAttrs, ConstraintLayout gameDetailBottomBar,
            MaterialTextView gameDetailComment, CoordinatorLayout gameDetailContainer,
            ConstraintLayout gameDetailCoupon, MaterialTextView gameDetailCouponCount,
            MaterialTextView gameDetailDescription, RecyclerView gameDetailDiscount,
            TextRoundCornerProgressBar gameDetailDownload, ConstraintLayout gameDetailGift,
            MaterialTextView gameDetailGiftCount, ShapeableImageView gameDetailLogo,
            MaterialTextView gameDetailOpenServiceTime, AppCompatImageView gameDetailOpenServiceTimeArrow,
            ConstraintLayout gameDetailOpenServiceTimeContainer, MaterialButton gameDetailPlayOnline,
            TabLayout gameDetailTabLayout, MaterialTextView gameDetailTitle, ViewPager2 gameDetailViewPager) {
        // Zero observed fields: the layout binds no values.
        super(_bindingComponent, _root, 0);
        // Each field is final and assigned once here, so a handle always points at the view from
        // this one inflation.
        this.gameDetailAppbar = gameDetailAppbar;
        this.gameDetailAttrs = gameDetailAttrs;
        this.gameDetailBottomBar = gameDetailBottomBar;
        this.gameDetailComment = gameDetailComment;
        this.gameDetailContainer = gameDetailContainer;
        this.gameDetailCoupon = gameDetailCoupon;
        this.gameDetailCouponCount = gameDetailCouponCount;
        this.gameDetailDescription = gameDetailDescription;
        // A RecyclerView shows nothing until it has an adapter and a layout manager, and this
        // binding sets neither for gameDetailDiscount.
        this.gameDetailDiscount = gameDetailDiscount;
        this.gameDetailDownload = gameDetailDownload;
        this.gameDetailGift = gameDetailGift;
        this.gameDetailGiftCount = gameDetailGiftCount;
        this.gameDetailLogo = gameDetailLogo;
        this.gameDetailOpenServiceTime = gameDetailOpenServiceTime;
        // The open-service time row has three handles (its text, its arrow and its container), so
        // a caller can change the text, the arrow or the whole row separately.
        this.gameDetailOpenServiceTimeArrow = gameDetailOpenServiceTimeArrow;
        this.gameDetailOpenServiceTimeContainer = gameDetailOpenServiceTimeContainer;
        this.gameDetailPlayOnline = gameDetailPlayOnline;
        // The tab layout and the pager are stored independently. Nothing here links tabs to pages,
        // so the caller has to make that link.
        this.gameDetailTabLayout = gameDetailTabLayout;
        this.gameDetailTitle = gameDetailTitle;
        // The constructor checks no view for null. The @NonNull fields hold only because the
        // subclass passes a view for every one.
        this.gameDetailViewPager = gameDetailViewPager;
    }
}
