/*
 * Binds the wallet's header row, taking the balance, welfare coins and withdrawable amount from a
 * three-string result. Its welfare note, withdrawal and recharge buttons forward to an optional
 * WalletHeaderListener. Each bind also builds a popup holding the record sort options, fed by the
 * shared sortWindowAdapter, opened from the record filter and closed through a dismiss listener.
 * Clicks in the sort list go to a handler given this adapter, the header binding and the popup.
 * DIFF_CALLBACK treats any two items as the same row and compares the three strings only to detect
 * content changes.
 */
package com.xt3011.gameapp.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.lifecycle.WalletListener;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.DownloadActionHandler;
import com.android.basis.helper.ViewHelper;
import com.android.widget.popup.QuickPopup;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemWalletHeaderBinding;

import app.popup.PopupDismissListener;

import app.model2.TripleResult;

import app.listener2.DispatchClickListener;

import bindings.BindingInflater;

public class WalletHeaderAdapter
        extends QuickListAdapter<Object, ViewDataBinding> {

    /**
     * Read at click time, not at bind time, so it can be set or replaced after rows are bound;
     * while null, clicks do nothing.
     */
    public WalletHeaderListener listener;
    /**
     * One instance lives as long as this adapter and is reattached to a new list on every bind.
     */
    public final WalletRecordSortWindowAdapter sortWindowAdapter = new WalletRecordSortWindowAdapter();
    /**
     * Holds the list that currently owns sortWindowAdapter, so the next bind can detach the
     * adapter from it first.
     */
    private RecyclerView sortRecyclerView;

    public WalletHeaderAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public final ViewDataBinding createBinding(int typeItemView, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_wallet_header, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        ItemWalletHeaderBinding headerBinding = (ItemWalletHeaderBinding) binding;
        // The item must be a TripleResult holding the balance, the welfare coin amount and the
        // withdrawable amount, in that order.
        TripleResult<String, String, String> information = (TripleResult<String, String, String>) item;

        // 解析布局中的子组件
        final Context context = headerBinding.getRoot().getContext();
        headerBinding.balanceText.setText(information.first);
        final String welfareBalance = String.format("含福利币%s", information.second);
        final MaterialTextView welfareBalanceText = headerBinding.welfareText;
        welfareBalanceText.setText(welfareBalance);
        final String withdrawalAmount = String.format("可提现金额%s", information.third);
        headerBinding.withdrawalAmountText.setText(withdrawalAmount);
        Drawable noteDrawable = ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.icon_mark_note,
                context.getTheme());
        // setCompoundDrawables draws only within the drawable's bounds, so the icon is sized to
        // its minimum width and height here; a missing drawable leaves no icon.
        if (null != noteDrawable) {
            noteDrawable.setTint(Color.WHITE);
            noteDrawable.setBounds(0,
                    0,
                    noteDrawable.getMinimumWidth(),
                    noteDrawable.getMinimumHeight());
        }
        welfareBalanceText.setCompoundDrawables(null, null, noteDrawable, null);
        // 添加事件
        ViewHelper.setDebouncedClickListener(v -> {
            if (null != listener)
                listener.showWelfareDescription();
        }, welfareBalanceText);

        ViewHelper.setDebouncedClickListener(v -> {
            if (null != listener)
                listener.onWithdrawalClick();
        }, headerBinding.withdrawalButton);

        ViewHelper.setDebouncedClickListener(v -> {
            if (null != listener)
                listener.onRechargeClick();
        }, headerBinding.rechargeButton);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.x14);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPadding(0, padding, 0, padding);
        recyclerView.setClipToPadding(false);
        // Detaching the shared adapter from the previous list before attaching it to the new one
        // keeps one adapter from being held by two lists across rebinds.
        if (null != sortRecyclerView)
            sortRecyclerView.setAdapter(null);
        sortRecyclerView = recyclerView;
        recyclerView.setAdapter(sortWindowAdapter);

        LifecycleOwner popupLifecycleOwner = headerBinding.getLifecycleOwner();
        QuickPopup.Builder popupBuilder = new QuickPopup.Builder(context);
        popupBuilder.customView = recyclerView;
        popupBuilder.alpha = 0.8f;
        popupBuilder.elevation = 10;
        popupBuilder.rightMargin = 10;
        // The x14 dimension sets the list padding, corner radius, arrow size and offset, so
        // changing it resizes all of them together.
        popupBuilder.cornerRadius = padding;
        popupBuilder.arrowSize = padding;
        popupBuilder.offset = popupBuilder.cornerRadius;
        popupBuilder.backgroundColor = Color.BLACK;
        popupBuilder.lifecycleOwner = popupLifecycleOwner;
        popupBuilder.autoDismiss = false;
        QuickPopup quickPopup = popupBuilder.build();
        WalletListener dismissCallback = new WalletListener(headerBinding);
        PopupDismissListener popupDismissListener = new PopupDismissListener(quickPopup, dismissCallback);
        quickPopup.popupWindow.setOnDismissListener(popupDismissListener);

        // 设置排序点击事件
        ViewHelper.setDebouncedClickListener(new DispatchClickListener(22, quickPopup, headerBinding),
                headerBinding.recordFilter);

        // Replaced on every bind, so sort clicks act on the most recently bound header and popup.
        sortWindowAdapter.itemClickListener = new DownloadActionHandler(
                this, headerBinding, quickPopup);
    }

    /**
     * The first three methods are raised by the header's buttons in onBindItem;
     * onFilterWalletTradeRecord takes a record type string.
     */
    public interface WalletHeaderListener {

        void showWelfareDescription();

        void onWithdrawalClick();

        void onRechargeClick();

        void onFilterWalletTradeRecord(String recordType);
        
    }

    public static final DiffUtil.ItemCallback<Object> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Object>() {
                @Override
                public boolean areItemsTheSame(@NonNull Object o, @NonNull Object t1) {
                    // Every pair of items counts as the same row, so a new header list updates the
                    // existing row in place and rebinds it only when areContentsTheSame finds a
                    // difference.
                    return true;
                }

                @Override
                public boolean areContentsTheSame(@NonNull Object o, @NonNull Object t1) {
                    TripleResult<?, ?, ?> ot1 = (TripleResult<?, ?, ?>) o;
                    TripleResult<?, ?, ?> ot2 = (TripleResult<?, ?, ?>) t1;
                    // All three strings are compared with equals, so a change in the withdrawable
                    // amount alone is enough to rebind the row.
                    return ot1.first.equals(ot2.first) && ot1.second.equals(ot2.second)
                            && ot1.third.equals(ot2.third);
                }
    };

}
