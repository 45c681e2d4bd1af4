/*
 * Builds a two-tab pager of comment notices, with replies to the user first and the user's own
 * comments second, and keeps a TabLayout in step with it through TabLayoutMediator.
 */
package com.xt3011.gameapp.msg;

import com.android.basis.adapter.fragment.FragmentPageAdapter;
import com.android.basis.base.BaseFragment;
import com.google.android.material.tabs.TabLayoutMediator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentCommentMsgBinding;

import app.ui.bind.MyCommentTab;
import app.ui.bind.ReplyMsgTab;
import app.tabs.TabTextConfigurator;

import java.util.Arrays;

public class CommentMsgFragment
        extends BaseFragment<FragmentCommentMsgBinding> {

    public static final int DEFAULT_TAB = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_comment_msg;
    }

    @Override
    public void initData() {
        // This adapter is never set on the pager; it only supplies tab titles to
        // TabTextConfigurator. Its tabs are listed in the same order as pageAdapter's so each
        // title matches its page.
        FragmentPageAdapter adapter =
                new FragmentPageAdapter(this);
        adapter.setItems(Arrays.asList(
                // 回复我的
                new ReplyMsgTab(),
                // 我的评论
                new MyCommentTab()
        ));
        FragmentPageAdapter pageAdapter =
                new FragmentPageAdapter(this);
        pageAdapter.setItems(Arrays.asList(
                // 回复我的
                new ReplyMsgTab(),
                // 我的评论
                new MyCommentTab()
        ));
        binding.viewPager2.setAdapter(pageAdapter);
        // With a limit of 1 and only two pages, both tabs stay alive once created.
        binding.viewPager2.setOffscreenPageLimit(1);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager2, new TabTextConfigurator(adapter, 1)).attach();
    }
}
