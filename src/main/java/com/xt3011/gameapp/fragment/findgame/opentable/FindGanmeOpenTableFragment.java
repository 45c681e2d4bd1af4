/*
 * Hosts two pages of new game servers, today's and tomorrow's, in a ViewPager, with two images
 * acting as tab headers. Swiping to a page or tapping an image moves the pager and swaps each
 * image, through Glide, between its highlighted and plain drawable, so that the highlighted image
 * matches the current page. The two child fragments are created the first time the adapter asks
 * for them and kept in fields, so later calls return the same instances.
 */
package com.xt3011.gameapp.fragment.findgame.opentable;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.TodayServerListBean;
import com.xt3011.gameapp.uitls.LogUtils;

import java.util.ArrayList;

public class FindGanmeOpenTableFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.today_open)
    ImageView todayOpen;
    @BindView(R.id.tomorrow_open)
    ImageView tomorrowOpen;
    Unbinder unbinder;
    private String TAG = "FindGanmeOpenTableFragment";
    private ArrayList<TodayServerListBean> openTodayTableList;
    private ArrayList<TodayServerListBean> openLastTableList;
    /**
     * Sets both the page count and, through its texts, which child fragment each position shows.
     */
    private String[] titles;
    private TodayFragment todayFragment;
    private LastDayFragment lastDayFragment;
    /**
     * Looked up with findViewById rather than bound, so unbind does not clear it.
     */
    private ViewPager opentable_vp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findgame_opentable, null);
        // Both the pager lookup and the binding must come before initView, which uses the pager
        // and both images.
        opentable_vp = (ViewPager) view.findViewById(R.id.opentable_vp);
        unbinder = ButterKnife.bind(this, view);
        // Click handling is routed to onClick, which tells the two images apart by view id.
        todayOpen.setOnClickListener(this);
        tomorrowOpen.setOnClickListener(this);
        initView();
        initData();
        initListener();
        LogUtils.d(TAG, "onCreateView");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.d(TAG, "onAttach");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d(TAG, "onActivityCreated");
    }

    private void initView() {
        initfragments();
        /*加载图片资源*/
        Glide.with(getActivity())
                .load(R.drawable.iv_todayopen_true)
                .into(todayOpen);
        // The starting images highlight today, matching page 0, where the pager starts.
        Glide.with(getActivity())
                .load(R.drawable.iv_soonopen_false)
                .into(tomorrowOpen);
    }
    /**
     * 初始化fragments
     */
    private void initfragments() {
        titles = new String[]{"今日新服", "明日新服"};

        // 设置缓冲区相邻page的个数
        opentable_vp.setOffscreenPageLimit(0);
        // The child fragment manager makes the two pages belong to this fragment instead of the
        // activity.
        opentable_vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Position 0 yields TodayFragment and position 1 LastDayFragment; any other title
                // would yield null.
                if (titles[position] == "今日新服") {
                    // Created once and cached, so repeated calls for the same position return the
                    // same fragment.
                    if (todayFragment == null) {
                        todayFragment = new TodayFragment();
                    }
                    fragment = todayFragment;
                } else if (titles[position] == "明日新服") {
                    if (lastDayFragment == null) {
                        lastDayFragment = new LastDayFragment();
                    }
                    fragment = lastDayFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Always 2, one page per title.
                return titles.length;
            }
        });
    }


    private void initData() {
    }

    private void initListener() {
        opentable_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, so every page change updates both images.
                if (position == 0) {
                    /*加载图片资源*/
                    Glide.with(getActivity())
                            .load(R.drawable.iv_todayopen_true)
                            .into(todayOpen);
                    Glide.with(getActivity())
                            .load(R.drawable.iv_soonopen_false)
                            .into(tomorrowOpen);
                } else if (position == 1) {
                    /*加载图片资源*/
                    Glide.with(getActivity())
                            .load(R.drawable.iv_todayopen_false)
                            .into(todayOpen);
                    Glide.with(getActivity())
                            .load(R.drawable.iv_soonopen_true)
                            .into(tomorrowOpen);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, "onDestroyView");
        // Clears the two bound images; opentable_vp keeps its reference.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // The pager fires onPageSelected only when the page actually changes, so these loads are
        // what keep the images right when the tapped tab is already showing.
        switch (v.getId()) {
            case R.id.today_open: {
                opentable_vp.setCurrentItem(0);
                /*加载图片资源*/
                Glide.with(getActivity())
                        .load(R.drawable.iv_todayopen_true)
                        .into(todayOpen);
                Glide.with(getActivity())
                        .load(R.drawable.iv_soonopen_false)
                        .into(tomorrowOpen);
            }
            break;
            case R.id.tomorrow_open: {
                /*加载图片资源*/
                Glide.with(getActivity())
                        .load(R.drawable.iv_todayopen_false)
                        .into(todayOpen);
                Glide.with(getActivity())
                        .load(R.drawable.iv_soonopen_true)
                        .into(tomorrowOpen);
                // When the page changes, onPageSelected loads the same drawables, so the order of
                // these steps does not change the result.
                opentable_vp.setCurrentItem(1);
            }
            break;
        }
    }

}
