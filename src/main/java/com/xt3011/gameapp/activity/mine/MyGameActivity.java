/*
 * Shows two game lists as swipeable pages, with a sliding tab strip above them and a title bar
 * whose back button closes the screen. The first entry in the titles array labels the
 * downloaded-games fragment and the second labels the purchased-games fragment, matched by list
 * position inside the pager adapter.
 */
package com.xt3011.gameapp.activity.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.fragment.mine.mygame.BuyerGameFragment;
import com.xt3011.gameapp.fragment.mine.mygame.DownloadedGameFragment;

import java.util.ArrayList;

/**
 * @class 我的游戏
 */
public class MyGameActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tv_table_title;
    @BindView(R.id.game_tab_layout)
    SlidingTabLayout gameTabLayout;
    @BindView(R.id.game_tab_vp)
    ViewPager gameTabVp;

    /**
     * Tab titles in page order, indexed by position in getPageTitle; the order must match the
     * fragment list built in initData.
     */
    private String[] tables = {"已下载", "已购买"};

    @Override
    public int getLayout() {
        return R.layout.activity_my_game;
    }

    @Override
    public void initView() {
        tv_table_title.setText("我的游戏");
    }

    @Override
    public void initListener() {
        // The click listener is set through a fresh findViewById lookup, not through the bound
        // ivBack field.
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void initData() {

        final ArrayList<Fragment> fragments = new ArrayList<>();
        DownloadedGameFragment downloadedGameFragment = new DownloadedGameFragment();
        fragments.add(downloadedGameFragment);

        BuyerGameFragment buyerGameFragment = new BuyerGameFragment();
        fragments.add(buyerGameFragment);

        // The adapter reads from the final fragments list; getCount uses its size while titles
        // come from tables, so a third fragment would make getPageTitle(2) throw
        // ArrayIndexOutOfBoundsException.
        final FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tables[position];
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        gameTabVp.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set on
        // the pager first.
        gameTabLayout.setViewPager(gameTabVp);
    }


}
