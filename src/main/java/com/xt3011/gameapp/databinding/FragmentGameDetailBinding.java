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
 * Base binding for the game detail layout. The fields carry the one-letter names that
 * GameDetailFragment reads, in the order of the layout ids they stand for (appbar, attrs, bottom
 * bar, comment, container, coupon, coupon count, description, discount, download, gift, gift count,
 * logo, open-server time, its arrow, its container, play online, tab layout, title, view pager).
 */
public abstract class FragmentGameDetailBinding extends ViewDataBinding {
    /** game_detail_appbar */
    @NonNull
    public final AppBarLayout a;
    /** game_detail_attrs */
    @NonNull
    public final GameAttrsView b;
    /** game_detail_bottom_bar */
    @NonNull
    public final ConstraintLayout c;
    /** game_detail_comment */
    @NonNull
    public final MaterialTextView d;
    /** game_detail_container */
    @NonNull
    public final CoordinatorLayout e;
    /** game_detail_coupon */
    @NonNull
    public final ConstraintLayout f;
    /** game_detail_coupon_count */
    @NonNull
    public final MaterialTextView g;
    /** game_detail_description */
    @NonNull
    public final MaterialTextView h;
    /** game_detail_discount */
    @NonNull
    public final RecyclerView i;
    /** game_detail_download */
    @NonNull
    public final TextRoundCornerProgressBar j;
    /** game_detail_gift */
    @NonNull
    public final ConstraintLayout k;
    /** game_detail_gift_count */
    @NonNull
    public final MaterialTextView l;
    /** game_detail_logo */
    @NonNull
    public final ShapeableImageView m;
    /** game_detail_open_service_time */
    @NonNull
    public final MaterialTextView n;
    /** game_detail_open_service_time_arrow */
    @NonNull
    public final AppCompatImageView o;
    /** game_detail_open_service_time_container */
    @NonNull
    public final ConstraintLayout p;
    /** game_detail_play_online */
    @NonNull
    public final MaterialButton q;
    /** game_detail_tab_layout */
    @NonNull
    public final TabLayout r;
    /** game_detail_title */
    @NonNull
    public final MaterialTextView s;
    /** game_detail_view_pager */
    @NonNull
    public final ViewPager2 t;

    public FragmentGameDetailBinding(Object _bindingComponent, View _root, AppBarLayout a, GameAttrsView b,
            ConstraintLayout c, MaterialTextView d, CoordinatorLayout e, ConstraintLayout f, MaterialTextView g,
            MaterialTextView h, RecyclerView i, TextRoundCornerProgressBar j, ConstraintLayout k, MaterialTextView l,
            ShapeableImageView m, MaterialTextView n, AppCompatImageView o, ConstraintLayout p, MaterialButton q,
            TabLayout r, MaterialTextView s, ViewPager2 t) {
        // Zero observed fields: the layout binds no values.
        super(_bindingComponent, _root, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
    }
}
