/*
 * Binds each CurrentAccountGameList to a row through data binding and shows its selected flag on
 * the check box. Rows change only when the list is replaced or a position is notified, as the
 * selector fragment's updateSelection does.
 */
package com.xt3011.gameapp.release.adapter;

import inflater.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.CurrentAccountGameList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameAccountReleaseListBinding;

public class GameAccountSelectorAdapter extends QuickListAdapter {

    public GameAccountSelectorAdapter() {
        // List diffs use CurrentAccountGameList.DIFF_CALLBACK.
        super(CurrentAccountGameList.DIFF_CALLBACK);
    }

    @Override public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_game_account_release_list, parent);
    }

    @Override public final void onBindItem(@NonNull ViewDataBinding binding, int layoutIndex, @NonNull Object item) {
        ItemGameAccountReleaseListBinding loginBinding = (ItemGameAccountReleaseListBinding) binding;
        CurrentAccountGameList model = (CurrentAccountGameList) item;
        // The layout gets the whole model through its account variable.
        loginBinding.setAccount(model);

        // The flag drives the view's selected state rather than a checked state.
        loginBinding.checkBox.setSelected(model.selected);
        loginBinding.icon.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
    }
}
