/*
 * Describes the empty-state row of the wallet record list by its layout resource.
 */
package com.xt3011.gameapp.wallet.component;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.android.basis.adapter.recyclerview.IMultiTypeCreator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemWalletRecordEmptyBinding;

public class ItemWalletRecordEmpty implements IMultiTypeCreator<ItemWalletRecordEmptyBinding> {

    /**
     * Returns false for every object, including another empty row.
     */
    @Override
    public boolean areItemsTheSame(@Nullable Object object) {
        return false;
    }

    /**
     * Unlike item identity, contents match for any instance of this class, since the row has no
     * data of its own.
     */
    @Override
    public boolean areContentsTheSame(@Nullable Object object) {
        return (object instanceof ItemWalletRecordEmpty);
    }

    @LayoutRes
    @Override
    public int getLayoutResId() {
        return R.layout.item_wallet_record_empty;
    }
}
