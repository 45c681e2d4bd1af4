/*
 * Shows header rows, each displaying a fixed newcomer-award background image whose height is set
 * to half its measured width.
 */
package com.xt3011.gameapp.card.adapter;

import inflater.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemNewcomerAwardHeaderBinding;

public class NewcomerAwardAdapter extends QuickListAdapter {

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_newcomer_award_header;
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(viewType, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding dataBinding,
                                 int position,
                                 @NonNull Object o) {
        ItemNewcomerAwardHeaderBinding binding = (ItemNewcomerAwardHeaderBinding) dataBinding;
        String item  = (String) o;
        // The work is posted so it runs after the view has been laid out and getMeasuredWidth is
        // meaningful. Width and height are then pinned, e.g. 720 px wide gives 360 px high, and
        // setLayoutParams applies them.
        binding.newcomerAwardHeader.post(() -> {
            ViewGroup.LayoutParams layoutParams = binding.newcomerAwardHeader.getLayoutParams();
            int width = layoutParams.width = binding.newcomerAwardHeader.getMeasuredWidth();
            int height = (int) (width / 2f);
            layoutParams.height = height;
            binding.newcomerAwardHeader.setImageResource(R.drawable.icon_newcomer_award_background);
            binding.newcomerAwardHeader.setLayoutParams(layoutParams);
        });
    }
}
