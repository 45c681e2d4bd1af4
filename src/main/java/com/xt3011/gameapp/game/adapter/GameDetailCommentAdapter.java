/*
 * Binds the comment card of a game detail list, where each item pairs an Integer key with a list
 * of comments that onBindItem turns into a nested vertical RecyclerView inside the card. A
 * non-empty list gets a fresh GameCommentListAdapter, which also observes commentLiveData through
 * a ResourceObserver so that values posted there reach the nested list. An empty list gets a
 * GameDetailEmptyAdapter showing a placeholder message instead. lifecycleOwner must be set before
 * a non-empty list is bound, because it is passed to observe. The view type is the card's layout
 * id, which createBinding inflates.
 */
package com.xt3011.gameapp.game.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import autodispose2.lifecycle.ActionListener;

import inflater.BindingInflater;

import app.listener2.DispatchClickListener;
import app.ui.callback2.OnItemClickListener;
import app.gamedetail.FragmentEventRouter;
import app.gamedetail.ResourceObserver;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.GameCommentList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailCommentBinding;

import java.util.List;

public class GameDetailCommentAdapter extends QuickListAdapter {

    public Consumer<Integer> positionConsumer;
    public LifecycleOwner lifecycleOwner;
    /**
     * Every nested comment adapter this card creates observes this LiveData. Each bind of a
     * non-empty list adds another observer, so one posted value reaches each of those adapters
     * through its ResourceObserver.
     */
    public final MutableLiveData<Pair<Integer, GameCommentList>> commentLiveData
            = new MutableLiveData<>();

    public OnItemClickListener<GameCommentList> replyCallback;

    public OnItemClickListener<GameCommentList> likeCallback;

    public GameDetailCommentAdapter() {
        super(new DiffUtil.ItemCallback<Pair<Integer, List<GameCommentList>>>() {
            @Override
            public boolean areItemsTheSame(@NonNull Pair<Integer, List<GameCommentList>> oldItem,
                                           @NonNull Pair<Integer, List<GameCommentList>> newItem) {
                // Cards are matched by the Integer key alone. A new comment list under the same
                // key counts as the same card, and only its contents are compared.
                return oldItem.first.equals(newItem.first);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Pair<Integer, List<GameCommentList>> oldItem,
                                              @NonNull Pair<Integer, List<GameCommentList>> newItem) {
                // Contents count as unchanged when both lists hold equal comments in the same order.
                return oldItem.second.equals(newItem.second);
            }
        });
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        // viewType is the layout id returned by getItemViewType, so this inflates
        // item_game_detail_comment.
        return (ItemGameDetailCommentBinding) BindingInflater.inflate(viewType, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding,
                              int absoluteAdapterPosition,
                              @NonNull Object item) {
        ItemGameDetailCommentBinding b = (ItemGameDetailCommentBinding) binding;
        Pair<Integer, List<GameCommentList>> pair = (Pair<Integer, List<GameCommentList>>) item;

        Context context = b.getRoot().getContext();
        b.getRoot().setBackground(ResourcesCompat.getDrawable(
                context.getResources(), R.drawable.draw_bottom_corner_background, context.getTheme()));

        // 设置列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        b.commentList.setLayoutManager(layoutManager);

        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(context);
        builder.color = ColorUtils.getThemeColor(context, R.attr.colorControlHighlight);
        // The divider starts the x108 dimension in from the row start and is the y1 dimension
        // thick, both read in pixels from resources.
        builder.paddingStart = context.getResources().getDimensionPixelSize(R.dimen.x108);
        builder.dividerSize = context.getResources().getDimensionPixelSize(R.dimen.y1);
        builder.mode = 3;
        // A rebound card keeps the divider it was given on its first bind.
        if (b.commentList.getItemDecorationCount() == 0) {
            b.commentList.addItemDecoration(builder.build());
        }

        // An empty list swaps in a one-row placeholder adapter and hides both the divider line and
        // the more-comments entry, so the card shows only the no-comments message.
        if (pair.second.isEmpty()) {
            b.commentLine.setVisibility(View.GONE);
            b.moreComment.setVisibility(View.GONE);

            GameDetailEmptyAdapter emptyAdapter = new GameDetailEmptyAdapter();
            b.commentList.setAdapter(emptyAdapter);
            emptyAdapter.showEmptyMessage(null, "暂无相关评论", R.drawable.icon_game_detail_no_trade_record);
        } else {
            // A new adapter is built on every bind, so a recycled card shows exactly this item's
            // comments and none of the previous item's.
            GameCommentListAdapter commentListAdapter = new GameCommentListAdapter();
            commentLiveData.observe(lifecycleOwner, new ResourceObserver(commentListAdapter, 1));
            b.commentList.setAdapter(commentListAdapter);
            commentListAdapter.replaceItems(pair.second);

            // 评论不少于五条时显示更多入口
            if (pair.second.size() >= 5) {
                b.commentLine.setVisibility(View.VISIBLE);
                b.moreComment.setVisibility(View.VISIBLE);
            } else {
                b.commentLine.setVisibility(View.GONE);
                b.moreComment.setVisibility(View.GONE);
            }

            commentListAdapter.itemListener = new FragmentEventRouter(this, 5);
            commentListAdapter.likeClickListener = new ActionListener(3, this,
                    context);
            // The more-comments click is debounced and is handed the same item pair that is being
            // bound.
            ViewHelper.setDebouncedClickListener(new DispatchClickListener(11, this,
                    (Pair<Integer, List<GameCommentList>>) item), b.moreComment);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_game_detail_comment;
    }
}
