/*
 * Turns an inflated game-detail layout into a typed binding, with a LinearLayout root in slot 0
 * and 27 ID-mapped views in slots 1 to 27. These views cover the app bar, info card, coupon and
 * gift rows, open-service time row, tabs, pager, and a bottom bar with comment, download and play
 * buttons. The private constructor casts twenty of those slots into the base class fields, clears
 * the root's tag, attaches the binding to the root and calls invalidateAll to request a first
 * pass. executeBindings only clears the dirty bit, because no values are bound.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.widget.progress.TextRoundCornerProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.game.component.GameAttrsView;

public class FragmentGameDetailBindingImpl extends FragmentGameDetailBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_detail_container, 1);
        sViewsWithIds.put(R.id.game_detail_view_pager, 2);
        sViewsWithIds.put(R.id.game_detail_appbar, 3);
        sViewsWithIds.put(R.id.game_detail_info_card, 4);
        sViewsWithIds.put(R.id.game_detail_info_container, 5);
        sViewsWithIds.put(R.id.game_detail_logo, 6);
        sViewsWithIds.put(R.id.game_detail_discount, 7);
        sViewsWithIds.put(R.id.game_detail_title, 8);
        sViewsWithIds.put(R.id.game_detail_description, 9);
        sViewsWithIds.put(R.id.game_detail_attrs, 10);
        sViewsWithIds.put(R.id.game_detail_barrier, 11);
        sViewsWithIds.put(R.id.game_detail_tab, 12);
        sViewsWithIds.put(R.id.game_detail_coupon, 13);
        sViewsWithIds.put(R.id.game_detail_coupon_title, 14);
        sViewsWithIds.put(R.id.game_detail_coupon_count, 15);
        sViewsWithIds.put(R.id.game_detail_gift, 16);
        sViewsWithIds.put(R.id.game_detail_gift_title, 17);
        sViewsWithIds.put(R.id.game_detail_gift_count, 18);
        sViewsWithIds.put(R.id.game_detail_open_service_time_container, 19);
        sViewsWithIds.put(R.id.game_detail_open_service_time_title, 20);
        sViewsWithIds.put(R.id.game_detail_open_service_time, 21);
        sViewsWithIds.put(R.id.game_detail_open_service_time_arrow, 22);
        sViewsWithIds.put(R.id.game_detail_tab_layout, 23);
        sViewsWithIds.put(R.id.game_detail_bottom_bar, 24);
        sViewsWithIds.put(R.id.game_detail_comment, 25);
        sViewsWithIds.put(R.id.game_detail_download, 26);
        sViewsWithIds.put(R.id.game_detail_play_online, 27);
    }

    /**
     * Every bit is set at creation, and the constructor's invalidateAll replaces this value with
     * bit 0.
     */
    public long mDirtyFlags = -1;

    public FragmentGameDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 28 is the root plus the 27 table entries, and any table slot at or above this
        // count would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private FragmentGameDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order; for example, slot 26 becomes
        // the download progress bar and slot 2 the ViewPager2. A layout view of another type fails
        // with a ClassCastException.
        super(bindingComponent, root, (AppBarLayout) bindings[3], (GameAttrsView) bindings[10], (ConstraintLayout) bindings[24], (MaterialTextView) bindings[25], (CoordinatorLayout) bindings[1], (ConstraintLayout) bindings[13], (MaterialTextView) bindings[15], (MaterialTextView) bindings[9], (RecyclerView) bindings[7], (TextRoundCornerProgressBar) bindings[26], (ConstraintLayout) bindings[16], (MaterialTextView) bindings[18], (ShapeableImageView) bindings[6], (MaterialTextView) bindings[21], (AppCompatImageView) bindings[22], (ConstraintLayout) bindings[19], (MaterialButton) bindings[27], (TabLayout) bindings[23], (MaterialTextView) bindings[8], (ViewPager2) bindings[2]);
        LinearLayout bindingView = (LinearLayout) bindings[0];
        bindingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // requestRebind schedules a pass instead of binding at once, so the flag set above stays
        // visible to hasPendingBindings until executeBindings runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Java does not guarantee atomic access to a long field without synchronization, so
            // this read shares the lock used by the writers in invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change notification is declined.
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
