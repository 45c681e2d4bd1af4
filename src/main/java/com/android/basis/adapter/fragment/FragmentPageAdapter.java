/*
 * Feeds a ViewPager2 with fragments built from TabPage entries, and gives every entry a fresh
 * stable id each time the list is replaced. Because setItems never reuses an id, containsItem
 * reports every old id as gone, so FragmentStateAdapter drops the previous fragments. The adapter
 * observes its host's lifecycle to clear the list on destroy, and it empties page containers when
 * they detach.
 */
package com.android.basis.adapter.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import app.tab.TabPage;

import com.android.basis.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentPageAdapter extends FragmentStateAdapter implements DefaultLifecycleObserver {

    public final ArrayList<TabPage> items = new ArrayList<>();

    private final ArrayList<Long> itemIds = new ArrayList<>();
    /**
     * Counts the ids handed out by setItems. It only grows, so ids stay unique across
     * replacements.
     */
    private long nextItemId;

    public FragmentPageAdapter(@NonNull Fragment fragment) {
        this(
                fragment.getChildFragmentManager(),
                fragment.getLifecycle()
        );
    }

    public FragmentPageAdapter(@NonNull FragmentActivity activity) {
        this(
                activity.getSupportFragmentManager(),
                activity.getLifecycle()
        );
    }

    public FragmentPageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        // Registering here lets onDestroy run when the supplied lifecycle ends.
        lifecycle.addObserver(this);
    }

    public final String getTitle(int position) {
        String title = items.get(position).getTitle();
        // A title that is not blank is returned as is, and any other title becomes an empty
        // string.
        return StringUtils.isNotBlank(title)
                ? title
                : "";
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List<TabPage> list) {
        items.clear();
        items.addAll(list);
        itemIds.clear();
        // Ids follow list order. A first call with 3 pages gives 0, 1, 2, and a second call with 2
        // pages gives 3, 4.
        for (int i = 0; i < items.size(); i++) {
            itemIds.add(nextItemId++);
        }
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        // The position must index the list last passed to setItems.
        return itemIds.get(position);
    }

    @Override
    public final boolean containsItem(long itemId) {
        return itemIds.contains(itemId);
    }

    @Override
    @NonNull
    public final Fragment createFragment(int position) {
        return items.get(position).createFragment();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        int itemId = items.get(position).getItemId();
        // A TabPage id equal to RecyclerView.NO_ID falls back to the default view type. Any other
        // id is used directly as the view type.
        return itemId == RecyclerView.NO_ID ? super.getItemViewType(position) : itemId;
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // 清空数据源
        items.clear();
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull FragmentViewHolder holder) {
        // 移除容器中的视图
        View itemView = holder.itemView;
        // Clearing the FrameLayout detaches the page's view from this holder's container when the
        // holder leaves the window.
        if (itemView instanceof FrameLayout) {
            ((FrameLayout) itemView).removeAllViews();
        }
    }
}
