/*
 * Shows home recommendation cards, each with a title, an optional subtitle, an optional "more"
 * button and a nested RecyclerView whose layout and adapter come from the card itself. CardBuilder
 * is both the row model and the DiffUtil callback; cards are assembled through CardBuilder.Builder
 * and then copied field by field into a CardBuilder. Because the view type equals the position,
 * every row inflates its own binding, and the "more" click listener is tied to that row's index
 * when the binding is created. On every bind, onBindItem rebuilds the nested list's padding, focus
 * rule and layout manager from layoutConfig.
 */
package com.xt3011.gameapp.recommend.adapter;

import inflater.BindingInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener3.SwitchClickListener;
import app.model2.HomeModule;
import app.model2.TripleResult;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRecommendCardModelBinding;
import com.xt3011.gameapp.game.component.GameListAdapter;

import java.util.Objects;

public class RecommendCardModelAdapter extends QuickListAdapter<RecommendCardModelAdapter.CardBuilder, ViewDataBinding> {

    //region 常量定义

    private final static int GAME_LAYOUT = R.layout.item_recommend_card_model;

    //endregion

    //region 变量定义

    public Consumer<CardBuilder> clickConsumer;

    //endregion

    //region 初始化

    public RecommendCardModelAdapter() {
        // A blank CardBuilder serves only as the diff callback; its own fields are never read by
        // the adapter.
        super(new CardBuilder());
    }

    //endregion

    @Override
    public final int getItemViewType(final int position) {
        // Returning the position gives each row a distinct view type, so holders are never reused
        // across positions and createBinding receives the position as viewType.
        return position;
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        ItemRecommendCardModelBinding binding = (ItemRecommendCardModelBinding) BindingInflater.inflate(GAME_LAYOUT, parent);
        // viewType is the row's position here, so the debounced listener on the "more" button
        // reports that row index together with this adapter.
        ViewHelper.setDebouncedClickListener(new SwitchClickListener(viewType, 6, this), binding.more);
        return binding;
    }

    public static class CardBuilder
    extends DiffUtil.ItemCallback<CardBuilder> {

        /**
         * The module's object identity, not its content, decides whether two cards are the same
         * item in areItemsTheSame.
         */
        public HomeModule model;
        public int type;

        public String title;
        public String subtitle;
        public boolean visible;

        @Nullable
        public GameListAdapter<?> adapter;

        /**
         * As read in onBindItem: first is true for a linear list and false for a grid, second is
         * the orientation, and third is the grid span count; null means a plain vertical linear
         * list.
         */
        @Nullable
        public TripleResult<Boolean, Integer, Integer> layoutConfig;

        public CardBuilder(
        ) {
        }

        public CardBuilder(@NonNull Builder builder) {
            this.model = builder.model;
            this.type = builder.type;
            this.title = builder.title;
            this.subtitle = builder.subtitle;
            this.visible = builder.visible;
            this.adapter = builder.adapter;
            this.layoutConfig = builder.layoutConfig;
        }

        /**
         * Maps a null or blank title to "", so the diff treats the two cases as equal.
         */
        public final String getSafeTitle() {
            return TextHelper.isNotBlank(title) ? title : "";
        }

        @Override
        public final boolean areItemsTheSame(@NonNull CardBuilder oldItem, @NonNull CardBuilder newItem) {
            // Reference comparison: cards built around two equal but distinct HomeModule objects
            // count as different items.
            return oldItem.model == newItem.model;
        }

        @Override
        public final boolean areContentsTheSame(@NonNull CardBuilder oldItem, @NonNull CardBuilder newItem) {
            // Contents compare the normalized title and subtitle, the visible flag and the nested
            // adapters' item counts, with a null adapter counting as 0. type and layoutConfig are
            // not compared, so a change to them alone does not rebind. For example, two adapters
            // that each hold 4 different games count as equal.
            String safeOldSub = TextHelper.isNotBlank(oldItem.subtitle) ? oldItem.subtitle : "";
            String safeNewSub = TextHelper.isNotBlank(newItem.subtitle) ? newItem.subtitle : "";
            return Objects.equals(oldItem.getSafeTitle(), newItem.getSafeTitle()) && Objects.equals(safeOldSub, safeNewSub) &&
                   oldItem.visible == newItem.visible && (oldItem.adapter != null ? oldItem.adapter.getItemCount() : 0) == (newItem.adapter != null ? newItem.adapter.getItemCount() : 0);
        }

        public static final class Builder {
            public final HomeModule model;
            public int type;

            public String title;
            public String subtitle;
            public boolean visible;

            @Nullable
            public GameListAdapter<?> adapter;

            @Nullable
            public TripleResult<Boolean, Integer, Integer> layoutConfig;

            /**
             * model is final, so every card must be given its module when the builder is created.
             */
            public Builder(HomeModule model) {
                this.model = model;
            }

            /** @param spanCount 列表方向<p>如果入参是：RecyclerView.HORIZONTAL 则按照横向滑动，否则按照RecyclerView.VERTICAL规则 */
            public final void setSpanCount(int spanCount) {
                // Produces a grid config with first=false, second set to the argument and third=1.
                // onBindItem reads second as the orientation and third as the span count, so
                // setSpanCount(RecyclerView.HORIZONTAL) yields a one-span horizontal grid.
                layoutConfig = new TripleResult<>(false, spanCount, 1);
            }
        }
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding _binding, int position, @NonNull CardBuilder data) {
        ItemRecommendCardModelBinding binding = (ItemRecommendCardModelBinding) _binding;
        final Context context = binding.getRoot().getContext();

        binding.title.setText(data.title);
        binding.subtitle.setText(data.subtitle);
        {
            binding.more.setVisibility(data.visible ? View.VISIBLE : View.GONE);
            // The subtitle view is hidden when the text is null or blank, even though its text was
            // set just above.
            binding.subtitle.setVisibility(TextHelper.isNotBlank(data.subtitle) ? View.VISIBLE : View.GONE);
        }

        RecyclerView gameList = binding.list;
        // x10 is resolved to pixels once per bind and then used for every padding side.
        final int spacing = context.getResources().getDimensionPixelSize(R.dimen.x10);

        // 判断列表是否为线性
        boolean isLinearLayout = data.layoutConfig != null && data.layoutConfig.first;
        // A linear config gets padding on all four sides. A grid config, or a null config, gets
        // vertical padding only. A null config still falls to the else branch and receives
        // FOCUS_AFTER_DESCENDANTS, although it is given a vertical linear layout below.
        if (isLinearLayout) {
            ViewHelper.setPaddingOptional(gameList, spacing, spacing, spacing, spacing);
        } else {
            ViewHelper.setVerticalPadding(spacing, gameList);

            if (data.layoutConfig != null && data.layoutConfig.second == RecyclerView.HORIZONTAL) {
                gameList.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            } else {
                gameList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        }

        // 设置列表样式
        RecyclerView.LayoutManager layoutManager;
        // Worked cases: null gives a vertical LinearLayoutManager; (true, HORIZONTAL, any) gives a
        // horizontal linear list that prefetches 5 items; (false, VERTICAL, 3) gives a 3-column
        // vertical grid.
        if (data.layoutConfig == null) {
            layoutManager = new LinearLayoutManager(context);
        } else {
            if (data.layoutConfig.first) {
                layoutManager = new LinearLayoutManager(context, data.layoutConfig.second, false);
                // setOrientation repeats the orientation already passed to the constructor. The
                // prefetch count lets the nested horizontal row have 5 items ready as the outer
                // list scrolls it into view.
                if (data.layoutConfig.second == RecyclerView.HORIZONTAL) {
                    // 添加横向滑动的预加载
                    ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.HORIZONTAL);
                    ((LinearLayoutManager) layoutManager).setInitialPrefetchItemCount(5);
                }
            } else {
                layoutManager = new GridLayoutManager(context, data.layoutConfig.third, data.layoutConfig.second, false);
            }
        }

        // A new layout manager is created on each bind. The card's own adapter is attached next,
        // and a null adapter leaves the nested list empty.
        gameList.setLayoutManager(layoutManager);

        // 设置列表数据
        gameList.setAdapter(data.adapter);
    }
}
