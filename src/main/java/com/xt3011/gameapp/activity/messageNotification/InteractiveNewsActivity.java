/*
 * Shows a two-tab screen in which a ViewPager pages between a ReplyToMyFragment and an
 * ICommentedFragment, and a SlidingTabLayout above it shows the tab titles from tables. initView
 * sets the header text, initListener wires the back arrow, and initData builds the pager adapter
 * and then attaches the tab strip to the pager.
 */
package com.xt3011.gameapp.activity.messageNotification;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.fragment.newscomment.ICommentedFragment;
import com.xt3011.gameapp.fragment.newscomment.ReplyToMyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 互动消息页面
 */
public class InteractiveNewsActivity extends BaseActivity {


    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.tab_news_layout)
    SlidingTabLayout tabNewsLayout;
    @BindView(R.id.tab_news_vp)
    ViewPager tabNewsVp;

    /**
     * Tab titles are indexed by page position, so their order must match the fragment list in
     * initData. The array must also hold at least as many entries as there are fragments, or
     * getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private String[] tables ={"回复我的","我的评论"};




    @Override
    public int getLayout() {
        return R.layout.activity_interactive_news;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("互动消息");

    }

    @Override
    public void initListener() {
        // The back arrow has no bound field here, so it is found by id on each call.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // Index 0 is the reply list and index 1 is the user's own comments, matching the order of
        // tables.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ReplyToMyFragment());
        fragments.add(new ICommentedFragment());

        // FragmentPagerAdapter calls getItem only when no fragment for that position is already
        // held by the FragmentManager. The list is therefore read mostly on first display.
        FragmentPagerAdapter myAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {//创建fragment的适配器
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tables[position];
            }
        };


        tabNewsVp.setAdapter(myAdapter);
        // The tab layout reads the pager's adapter when it is attached, so setAdapter has to run
        // before this call.
        tabNewsLayout.setViewPager(tabNewsVp);


    }
}
