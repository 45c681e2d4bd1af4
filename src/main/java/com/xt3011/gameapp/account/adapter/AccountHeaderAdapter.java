/*
 * Binds the single account header row from an Account item. A logged-in account shows its
 * nickname, and the avatar work is posted as a UiTaskRunnable carrying the binding, context and
 * item. A null or logged-out item shows "请先登录" and the launcher logo instead. The pill shape is
 * reapplied on every bind so recycled views keep a round avatar.
 */
package com.xt3011.gameapp.account.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import inflater.BindingInflater;

import app.download2.UiTaskRunnable;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemAccountHeaderBinding;

public class AccountHeaderAdapter extends QuickListAdapter {

    public AccountHeaderAdapter() {
        super(Account.DIFF_CALLBACK);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_account_header;
    }

    @Override
    public void onBindItem(@NonNull ViewDataBinding binding, int position, @Nullable Object o) {
        ItemAccountHeaderBinding b = (ItemAccountHeaderBinding)binding;
        Account item = (Account) o;
        Context context = b.getRoot().getContext();

        b.avatar.setShapeAppearanceModel(ViewHelper.pillShapeAppearance());

        // A null item is handled the same as a logged-out account.
        if (item != null && item.isLoggedIn()) {
            b.name.setText(item.getNickname());
            // The task is posted to the avatar view, so it runs on the UI thread after the current
            // bind finishes.
            b.avatar.post(new UiTaskRunnable(b, context, 4, item));
        } else {
            //未登录
            b.name.setText("请先登录");
            b.avatar.setImageResource(R.drawable.icon_launcher_logo);
        }
    }

    @NonNull
    @Override
    public ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return (ItemAccountHeaderBinding) BindingInflater.inflate(viewType, parent);
    }
}
