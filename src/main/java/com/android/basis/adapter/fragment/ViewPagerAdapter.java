/*
 * Backs a classic ViewPager with fragments built from TabPage entries. Add, attach and detach
 * calls are batched into one FragmentTransaction, which finishUpdate commits. instantiateItem
 * reuses a fragment found under a tag built from the container id and the position, and otherwise
 * creates one. destroyItem detaches rather than removes, so the fragment stays findable by that
 * tag. setPrimaryItem moves menu visibility and the user-visible hint from the previous current
 * fragment to the new one.
 */
package com.android.basis.adapter.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;

import app.tab.TabPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @see ViewPagerAdapter#getPageTitle(int)
 * @see ViewPagerAdapter#setItemList(java.util.List)
 * @see ViewPagerAdapter#setItems(TabPage...)
 * @see ViewPagerAdapter#finishUpdate(ViewGroup)
 */
public class ViewPagerAdapter extends PagerAdapter implements DefaultLifecycleObserver {

    // 生命周期模式：1时通过setMaxLifecycle控制，否则通过setUserVisibleHint控制
    public final int lifecycleMode;
    // 数据源
    public final ArrayList<TabPage> items = new ArrayList<>();
    // 碎片管理器
    public FragmentManager fragmentManager;
    // 当前显示在界面上的碎片
    @Nullable
    public Fragment currentFragment = null;
    // 碎片事务
    public FragmentTransaction transaction = null;
    // 是否正在提交事务
    public boolean committing;

    /**
     * @param fragment 生命周期容器
     */
    public ViewPagerAdapter(@NonNull Fragment fragment) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    public ViewPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        // Observing the lifecycle lets onDestroy release the list and references.
        lifecycle.addObserver(this);
        this.fragmentManager = fm;
        // lifecycleMode is 0 for every instance, so the setUserVisibleHint branches run and the
        // setMaxLifecycle ones do not.
        this.lifecycleMode = 0;
    }

    @NonNull
    public final ArrayList<String> getTitles() {
        ArrayList<String> r = new ArrayList<>();
        for (TabPage item : items) {
            r.add(item.getTitle());
        }
        return r;
    }

    public final void setItems(TabPage... fragments) {
        setItemList(
                Arrays.asList(fragments)
        );
    }

    public final void setItemList(List<TabPage> list) {
        items.clear();
        items.addAll(list);
        // instantiateItem finds fragments by position tag. After a replacement, a fragment still
        // held under a position's tag is attached instead of one built from the new entry.
        notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (transaction == null) {
            // The transaction is opened lazily and shared by every call until finishUpdate commits
            // it.
            transaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = (Fragment) object;
        // Detach keeps the fragment in the manager under its tag, so instantiateItem can reattach
        // it later.
        transaction.detach(fragment);
        // Forgetting the current fragment makes setPrimaryItem treat the next primary page as a
        // change.
        if (fragment.equals(currentFragment)) {
            currentFragment = null;
        }
    }

    @Override
    public final void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // If finishUpdate runs again during the synchronous commit, the nested call skips
            // committing and only clears the field.
            if (!committing) {
                try {
                    committing = true;
                    // Runs the batched operations immediately. Allowing state loss keeps the
                    // commit from throwing after the host's state has been saved.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    committing = false;
                }
            }
            // Cleared after every update, so the next batch starts a new transaction.
            transaction = null;
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    @Override
    @NonNull
    @SuppressWarnings("deprecation")
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 使用fragment
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // The id is the position itself, so position 2 in a container with id 7 gets the tag
        // android:switcher:7:2.
        final long itemId = position;
        // 获取容器id，因为viewPager的一个TAG命名规则
        int containerViewId = container.getId();
        // 这是viewPager里面作为TAG为其Item的命名规则
        String name = "android:switcher:" + containerViewId + ":" + itemId;
        // 查找已缓存的fragment
        Fragment currentFragment = fragmentManager.findFragmentByTag(name);
        // A fragment already registered under this tag, such as one detached by destroyItem, is
        // reattached instead of recreated.
        if (currentFragment != null) {
            transaction.attach(currentFragment);
        } else {
            // 创建新的fragment
            currentFragment = items.get(position).createFragment();
            transaction.add(
                    container.getId(),
                    currentFragment,
                    "android:switcher:" + container.getId() + ":" + itemId
            );
        }

        // 非当前显示的fragment限制其状态
        if (currentFragment != this.currentFragment) {
            // 隐藏菜单
            currentFragment.setMenuVisibility(false);
            if (lifecycleMode == 1) {
                // 最大生命周期限制为STARTED
                transaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
            } else {
                // Pages other than the current one start hidden, and setPrimaryItem later marks
                // the shown one visible.
                currentFragment.setUserVisibleHint(false);
            }
        }
        // 返回创建好的实例
        return currentFragment;
    }

    /**
     * Matches only when the view is the fragment's own root view. Before that view exists, getView
     * is null and matches nothing.
     */
    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // 该item缓存的视图是否和传递来的视图相同
        return ((Fragment) object).getView() == view;
    }

    /**
     * The lifecycle callbacks other than onDestroy only delegate to the interface defaults.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        // 清空数据源
        items.clear();

        // 释放引用
        if (transaction != null) transaction = null;
        // With fragmentManager null, any later call that begins a transaction would throw, so the
        // adapter is not usable after destroy.
        if (fragmentManager != null) fragmentManager = null;
        if (currentFragment != null) currentFragment = null;
    }

    /**
     * Receives the page now shown and does nothing when that page is already current.
     */
    @Override
    @SuppressWarnings("deprecation")
    public final void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 切换当前显示的fragment
        Fragment fragment = (Fragment) object;
        // 判断当前的fragment是否和原始操作者指向的是同一个引用
        if (fragment != currentFragment) {
            // On the first call currentFragment is null, so nothing is hidden and only the new
            // page is shown.
            if (currentFragment != null) {
                // 隐藏旧fragment的菜单
                currentFragment.setMenuVisibility(false);
                // 判断生命周期模式
                if (lifecycleMode == 1) {
                    // 事务为空时创建
                    if (transaction == null) {
                        transaction = fragmentManager.beginTransaction();
                    }
                    // 设置最大的生命周期状态，目前是已开始
                    transaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
                } else {
                    // Deprecation : this is instead managed by FragmentTransaction.setMaxLifecycle()
                    currentFragment.setUserVisibleHint(false);
                }
            }

            // 显示当前Item的菜单
            fragment.setMenuVisibility(true);
            // 将当前显示在容器的Item更新为resume状态
            if (lifecycleMode == 1) {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction();
                }
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                // Deprecation : this is instead managed by FragmentTransaction.setMaxLifecycle()
                fragment.setUserVisibleHint(true);
            }

            // 对Item进行更新
            currentFragment = fragment;
        }
    }
}
