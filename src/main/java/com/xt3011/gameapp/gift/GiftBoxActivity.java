/*
 * Hosts the gift box screens in one activity. It inflates activity_gift_box, uses the binding's
 * toolbar as the app bar, and registers a ConsumerDispatcher as the navigator's resumed listener.
 * When a ResultCallback result arrives, it slides in GiftBoxDetailFragment with the given Bundle.
 * updateTitle shows a fragment's tag as the toolbar title for every fragment except the list.
 */
package com.xt3011.gameapp.gift;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FragmentNavigator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityGiftBoxBinding;

import release.callback.ResultCallback;

import app.dispatch.ConsumerDispatcher;

public class GiftBoxActivity extends BaseActivity<ActivityGiftBoxBinding>
        implements ResultCallback {

    public final FragmentNavigator navigator;
    /**
     * The navigator is bound in the constructor, so it exists before initView or onResult can use
     * it.
     */
    public GiftBoxActivity() {
        this.navigator = FragmentNavigator.fromActivity(this);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_gift_box;
    }

    @Override
    public final void initView() {
        setToolbar(binding.toolbar);

        ConsumerDispatcher listener = new ConsumerDispatcher(this,  0x18);
        navigator.setResumedListener(listener);
    }

    @Override
    public final void initData() {}

    // 列表页以外的页面使用 Fragment 的 tag 作为标题
    public static void updateTitle(@NonNull GiftBoxActivity activity,
                                @NonNull Fragment fragment) {
        // A list fragment keeps whatever title the toolbar already has; any other fragment, such
        // as the detail added in onResult, shows its tag.
        if (!(fragment instanceof GiftBoxListFragment))
            activity.binding.toolbar.setTitle(fragment.getTag());
    }

    // 打开礼包详情页面
    @Override
    public final void onResult(int action, Bundle data) {
        // The action code is not examined, so every result opens the detail page. The same literal
        // is both the fragment tag, and so the title updateTitle would show, and the back-stack
        // entry name, so Back pops it. commitAllowingStateLoss lets the commit go through after
        // state is saved, but the change can be lost if the activity is restored.
        navigator.applyAnimations(FragmentNavigator.SLIDE_ANIMATIONS)
                .add(R.id.gift_box_container,
                        GiftBoxDetailFragment.class,
                        data,
                        "礼包详情")
                .setReorderingAllowed(true)
                .addToBackStack("礼包详情")
                .commitAllowingStateLoss();
    }
}
