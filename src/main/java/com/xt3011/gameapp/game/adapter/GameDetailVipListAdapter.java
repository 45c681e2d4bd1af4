/*
 * Shows a list of VIP groups, each row holding its own nested list of VIP level and price rows.
 * Each outer item is a Pair. Its int key identifies the group for diffing, and its product list
 * decides whether contents changed. On bind, the row's inner RecyclerView gets a bordered
 * background, a vertical linear layout and a fresh GameDetailVipAdapter. That adapter is then
 * filled with a header row followed by one row per product.
 */
package com.xt3011.gameapp.game.adapter;

import binding.BindingInflater;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.TripleResult;
import app.model2.VipProduct;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailVipChildBinding;
import com.xt3011.gameapp.databinding.ItemGameDetailVipListBinding;

import java.util.ArrayList;
import java.util.List;

public class GameDetailVipListAdapter extends QuickListAdapter<Pair<Integer, List<VipProduct>>, ItemGameDetailVipListBinding> {

    public GameDetailVipListAdapter() {
        super(new DiffUtil.ItemCallback<Pair<Integer, List<VipProduct>>>() {

            @Override
            public boolean areItemsTheSame(@NonNull Pair<Integer, List<VipProduct>> oldItem, @NonNull Pair<Integer, List<VipProduct>> newItem) {
                // Unboxing both keys compares values; == on two Integer objects compares
                // references and can fail for equal keys outside the small boxed cache. A null key
                // throws here.
                return oldItem.first.intValue() == newItem.first.intValue();
            }

            @Override
            public boolean areContentsTheSame(@NonNull Pair<Integer, List<VipProduct>> oldItem, @NonNull Pair<Integer, List<VipProduct>> newItem) {
                // Contents count as unchanged when both lists hold the same products in the same
                // order, as judged by VipProduct.equals.
                return oldItem.second.equals(newItem.second);
            }
        });
    }

    @Override
    public final ItemGameDetailVipListBinding createBinding(int position, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_game_detail_vip_list, parent);
    }

    @Override
    public final void onBindItem(@NonNull ItemGameDetailVipListBinding binding, int position, @NonNull Pair<Integer, List<VipProduct>> t) {
        Context context = binding.getRoot().getContext();
        // The x2 dimension is resolved to whole pixels for the stroke width.
        int strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.x2);
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable();
        shapeDrawable.setStroke(strokeWidth, Color.parseColor("#FFE9DF"));
        // Tinting the fill transparent leaves only the stroke visible as a border around the inner
        // list.
        shapeDrawable.setTint(Color.TRANSPARENT);
        RecyclerView recyclerView = binding.list;
        recyclerView.setBackground(shapeDrawable);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new inner adapter, layout manager and background are created on every bind, replacing
        // whatever a recycled row held.
        QuickListAdapter<TripleResult<String, String, Boolean>, ItemGameDetailVipChildBinding> adapter = new GameDetailVipAdapter();
        recyclerView.setAdapter(adapter);
        List<TripleResult<String, String, Boolean>> list = new ArrayList<>();
        // The header row is flagged false and product rows true. With two products the inner list
        // gets three rows, and an empty product list still shows the header alone.
        list.add(new TripleResult<>("VIP等级", "升级所需金额", false));
        for (VipProduct vipProduct : t.second)
            list.add(new TripleResult<>(vipProduct.getVipLive(), vipProduct.getOriginalPrice(), true));
        adapter.replaceItems(list);
    }
}
