/*
 * Binds groups of game activities, each a Pair of an Integer key and a list, into a card with its
 * own nested RecyclerView. The diff callback matches groups by key and compares contents by list
 * equality. An empty list hides the header views and shows an empty message adapter, while a
 * non-empty list shows up to five activities through a GameDetailActivityAdapter. The header
 * toggle receives the full list so it can reveal the rest.
 */
package com.xt3011.gameapp.game.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.gamedetail.FragmentEventRouter;
import app.ui.ViewClickDispatcher;
import app.ui.callback2.OnItemClickListener;
import app.ui2.ToggleClickListener;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.GameDetailActivityList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailActivityListBinding;

import bindings.BindingInflater;

import java.util.ArrayList;
import java.util.List;

//游戏详情活动List Adapter
@SuppressLint("NonConstantResourceId")
public class GameDetailActivityListAdapter extends QuickListAdapter {
    public Runnable emptyListener;
    public OnItemClickListener<GameDetailActivityList> itemClickListener;

    public GameDetailActivityListAdapter() {
        super(new DiffUtil.ItemCallback<Pair<Integer, List<GameDetailActivityList>>>() {
            @Override
            public final boolean areItemsTheSame(@NonNull Pair<Integer, List<GameDetailActivityList>> oldItem, @NonNull Pair<Integer, List<GameDetailActivityList>> newItem) {
                // Items count as the same when their Integer keys have equal values, compared
                // after unboxing.
                return oldItem.first.intValue() == newItem.first.intValue();
            }

            @Override
            public final boolean areContentsTheSame(@NonNull Pair<Integer, List<GameDetailActivityList>> oldItem, @NonNull Pair<Integer, List<GameDetailActivityList>> newItem) {
                // Contents count as unchanged when both lists hold equal elements in the same order.
                return oldItem.second.equals(newItem.second);
            }
        });
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return (ItemGameDetailActivityListBinding) BindingInflater.inflate(R.layout.item_game_detail_activity_list, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding viewDataBinding, int itemPosition, @NonNull Object object) {
        ItemGameDetailActivityListBinding binding = (ItemGameDetailActivityListBinding) viewDataBinding;
        Pair<Integer, List<GameDetailActivityList>> item = (Pair<Integer, List<GameDetailActivityList>>) object;
        Context context = binding.getRoot().getContext();

        //圆角底部背景
        Drawable background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.draw_bottom_corner_background, context.getTheme());
        binding.rootLayout.setBackground(background);

        // A new layout manager and adapter are set on the nested list at every bind.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The empty case hides the subtitle, title and header, so none of the click setup in the
        // other branch applies.
        if (item.second.isEmpty()) {
            binding.subtitleText.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.GONE);

            GameDetailEmptyAdapter adapter = new GameDetailEmptyAdapter();
            binding.recyclerView.setAdapter(adapter);
            adapter.showEmptyMessage(null, "暂无相关活动", R.drawable.icon_game_detail_no_activity);
        } else {
            int colorAccent = ColorUtils.getThemeColor(context, R.attr.colorAccent);
            ViewHelper.setBackgroundTint(colorAccent, binding.titleText);
            // The title gets a debounced listener with code 23 on each non-empty bind.
            ViewHelper.setDebouncedClickListener(new ViewClickDispatcher(this, 23), binding.titleText);

            int activityChildMargin = context.getResources().getDimensionPixelSize(R.dimen.x20);
            LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(context);
            builder.color = ColorUtils.getThemeColor(context, R.attr.colorControlHighlight);
            builder.dividerSize = context.getResources().getDimensionPixelSize(R.dimen.y1);
            // Start and end padding both use the x20 dimension.
            builder.mode = 2;
            builder.paddingStart = activityChildMargin;
            builder.paddingEnd = activityChildMargin;
            // A rebound row keeps the divider it was given on its first bind.
            if (binding.recyclerView.getItemDecorationCount() == 0) {
                binding.recyclerView.addItemDecoration(builder.build());
            }

            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);

            // With 8 activities, maxCount is 5, rows 0 to 4 show and the header appears; with 3,
            // maxCount is 3 and the header stays hidden.
            final int showCount = 5;
            final int maxCount = Math.min(item.second.size(), showCount);
            // The copy keeps the shown subList and the toggle's list independent of the item's own
            // list.
            ArrayList<GameDetailActivityList> allItems = new ArrayList<>(item.second);

            QuickListAdapter adapter = new GameDetailActivityAdapter();
            binding.recyclerView.setAdapter(adapter);
            // subList is a view backed by allItems, the same list the toggle listener receives.
            adapter.replaceItems(allItems.subList(0, maxCount));
            // The child adapter's item listener is a FragmentEventRouter with this adapter and
            // code 4, set after the items are replaced.
            adapter.itemListener = new FragmentEventRouter(this, 4);
            binding.headerLayout.setVisibility(item.second.size() > showCount ? View.VISIBLE : View.GONE);
            // The toggle gets the row binding, child adapter, full list, initial count and code 1,
            // and it replaces the previous click listener on each bind.
            binding.headerLayout.setOnClickListener(new ToggleClickListener(binding, adapter,
                    allItems, maxCount, 1));
        }
    }
}
