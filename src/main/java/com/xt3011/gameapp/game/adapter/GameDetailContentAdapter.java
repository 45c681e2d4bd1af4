/*
 * Binds the content card of a game detail page from TagInfo items: the name becomes the
 * description text, and the tags list fills a horizontal screenshots strip. Each bind builds a new
 * GameDetailScreenshotsAdapter sized by the item's count. It then attaches an ActionListener,
 * built from this adapter and the bound item, as the strip's item listener.
 */
package com.xt3011.gameapp.game.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.lifecycle.ActionListener;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailContentBinding;

import java.util.List;

import inflater.BindingInflater;

import app.model2.TagInfo;

import app.ui.callback2.OnItemClickListener;

public class GameDetailContentAdapter extends QuickListAdapter {

    public OnItemClickListener<List<String>> imageClickCallback;

    public GameDetailContentAdapter() {
        super(new DiffUtil.ItemCallback<TagInfo>() {
            @Override
            public boolean areItemsTheSame(@NonNull TagInfo oldItem,
                                           @NonNull TagInfo newItem) {
                // Items are matched by their int id, compared by value; name, count and tags only
                // matter for the contents check.
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(@NonNull TagInfo oldItem,
                                              @NonNull TagInfo newItem) {
                // Tags are compared with equals, so order and every tag count.
                return oldItem.name.equals(newItem.name)
                        && oldItem.count == newItem.count
                        && oldItem.tags.equals(newItem.tags);
            }
        });
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        // The layout is fixed here, so the viewType the base class passes in has no effect.
        return (ItemGameDetailContentBinding) BindingInflater.inflate(R.layout.item_game_detail_content, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding,
                              int absoluteAdapterPosition,
                              @NonNull Object item) {
        ItemGameDetailContentBinding b = (ItemGameDetailContentBinding) binding;
        TagInfo tagInfo = (TagInfo) item;

        Context context = b.getRoot().getContext();
        b.description.setContent(tagInfo.name);

        // Horizontal and not reversed, so screenshots scroll sideways in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false);
        b.screenshotsList.setLayoutManager(layoutManager);
        // A new adapter on each bind keeps a recycled card from showing the previous item's
        // screenshots. count goes to its constructor, and tags become its rows.
        GameDetailScreenshotsAdapter screenshotsAdapter = new GameDetailScreenshotsAdapter(tagInfo.count);
        b.screenshotsList.setAdapter(screenshotsAdapter);
        screenshotsAdapter.replaceItems(tagInfo.tags);
        // 图片点击回调
        screenshotsAdapter.itemListener = new ActionListener(4, this,
                (TagInfo) item);
    }
}
