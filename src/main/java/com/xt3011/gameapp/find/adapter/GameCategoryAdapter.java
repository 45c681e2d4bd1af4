/*
 * Adapter for GameItem category rows: each row is inflated as an ItemGameCategoryBinding and bound
 * by setting its category, and GameItem.diffCallback compares list updates.
 */
package com.xt3011.gameapp.find.adapter;

import inflater.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameCategoryBinding;

import app.model2.GameItem;

/**
 * 游戏分类的适配器对像
 */
public class GameCategoryAdapter extends QuickListAdapter {

    public GameCategoryAdapter() {
        // List diffs use GameItem's shared diffCallback, so the rules for what counts as the same
        // category live in GameItem.
        super(GameItem.diffCallback);
    }

    /**
     * 根据viewType生成对应的view类型
     * @param viewType 界面类型
     * @param parent 父布局
     */
    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        //这里默认只拥有一个界面类型
        return (ItemGameCategoryBinding) BindingInflater.inflate(viewType, parent);
    }

    /**
     * 绑定整对应的viewHolder中的数据
     * @param binding 已创建的视视图对像
     * @param position 已设置的位置
     * @param item adapter传递的数据对像
     */
    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        ((ItemGameCategoryBinding) binding).setCategory((GameItem) item);
    }

    /**
     * 固定该布局
     * @return 布局id
     */
    @Override
    public final int getItemViewType(int position) {
        // Each position reports the layout id as its view type, so createBinding receives that id
        // and inflates it as the single category row layout.
        return R.layout.item_game_category;
    }
}
