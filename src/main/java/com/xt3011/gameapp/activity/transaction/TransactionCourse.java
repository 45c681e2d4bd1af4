/*
 * Shows a transaction tutorial screen with two swipeable tabs, a buyer guide and a seller guide,
 * under a title bar with a back button. onCreate inflates the layout, binds the views, then runs
 * initView, initData and initListener in that order. The title array built in initData is shared
 * by the pager adapter and the tab strip, so tab labels and page contents stay in the same order.
 */
package com.xt3011.gameapp.activity.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.fragment.transaction.purchaseInstructions.NoticeToBuyerFragment;
import com.xt3011.gameapp.fragment.transaction.purchaseInstructions.NoticeToSellerFragment;
import com.xt3011.gameapp.uitls.TranslucentStatusUtil;

public class TransactionCourse extends BaseActivity {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.teaching_slidingtablayout)
    SlidingTabLayout teachingSlidingtablayout;
    @BindView(R.id.vp_teaching)
    ViewPager vpTeaching;

    /**
     * Cached page fragments, each created the first time the pager asks for its position and
     * reused on later calls.
     */
    private NoticeToBuyerFragment noticeToBuyerFragment;
    private NoticeToSellerFragment noticeToSellerFragment;

    String TAG = "TransactionCourse";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracsaction_course);
        // Binding must come right after setContentView, because the init methods below use the
        // bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTableTitle.setText("交易教程");
        TranslucentStatusUtil.initState(this, statusBar);
    }

    private void initData() {
        String[] titles = {"买家教程", "卖家教程"};
        mainCircleViewpagerSetAdapter(titles);
        // mainCircleViewpagerSetAdapter runs first, so the pager already has its adapter when the
        // tab strip attaches to it with the same titles.
        teachingSlidingtablayout.setViewPager(vpTeaching, titles);
    }
    private void mainCircleViewpagerSetAdapter(String[] titles) {
        // With only two pages, a limit of 2 keeps both pages alive, so swiping between the guides
        // does not rebuild them.
        vpTeaching.setOffscreenPageLimit(2);
        vpTeaching.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
            @Override
            public Fragment getItem(int position) {
                // The title at the position picks which cached fragment to return; a title
                // matching neither branch gives null.
                Fragment fragment = null;
                if (titles[position] == "卖家教程") {
                    if (noticeToSellerFragment == null) {
                        noticeToSellerFragment = new NoticeToSellerFragment();
                    }
                    fragment = noticeToSellerFragment;
                } else if (titles[position] == "买家教程") {
                    if (noticeToBuyerFragment == null) {
                        noticeToBuyerFragment = new NoticeToBuyerFragment();
                    }
                    fragment = noticeToBuyerFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Page count follows the title array, so a new tab needs both a title and a
                // matching branch in getItem.
                return titles.length;
            }
        });
    }

    private void initListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
        ivBack.setOnClickListener(onClickListener);

    }
}
