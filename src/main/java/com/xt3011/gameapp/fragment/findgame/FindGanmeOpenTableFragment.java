/*
 * Hosts a two-page ViewPager of new-server lists, one for today and one for tomorrow, with an
 * image tab for each. Tapping a tab switches the page, and swiping fires onPageSelected. Both
 * paths swap each tab's drawable between its selected and unselected image, so the highlighted tab
 * follows the page. When the fragment becomes visible while Constant.FINDGAME_NEWOPEN is 1, it
 * posts a popup request and, for a code-1 response of type 7, shows a popup centred on
 * root_newopen.
 */
package com.xt3011.gameapp.fragment.findgame;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.PlugInScreenBean;
import com.xt3011.gameapp.bean.TodayServerListBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.config.Constant;
import com.xt3011.gameapp.dialog.PlugInScreenPop;
import com.xt3011.gameapp.fragment.findgame.opentable.LastDayFragment;
import com.xt3011.gameapp.fragment.findgame.opentable.TodayFragment;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class FindGanmeOpenTableFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.today_open)
    ImageView todayOpen;
    @BindView(R.id.tomorrow_open)
    ImageView tomorrowOpen;
    @BindView(R.id.root_newopen)
    LinearLayout root_newopen;

    /**
     * Looked up with findViewById rather than ButterKnife, so unbind leaves this field set.
     */
    private ViewPager opentable_vp;

    /**
     * Serve both as page titles and as the keys that getItem matches on.
     */
    private String[] titles;
    Unbinder unbinder;

    /**
     * Cached so getItem hands back the same child instance if the adapter asks for a position
     * again.
     */
    private TodayFragment todayFragment;

    private LastDayFragment lastDayFragment;

    private ArrayList<TodayServerListBean> openTodayTableList;
    private ArrayList<TodayServerListBean> openLastTableList;

    private String TAG = "FindGanmeOpenTableFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findgame_opentable, null);
        opentable_vp = view.findViewById(R.id.opentable_vp);
        // bind must run before the click listeners below are attached to the bound image views.
        unbinder = ButterKnife.bind(this, view);
        todayOpen.setOnClickListener(this);
        tomorrowOpen.setOnClickListener(this);
        initView();
        initData();
        initListener();
        LogUtils.d(TAG, "onCreateView");
        return view;
    }

    /**
     * These lifecycle hooks only log.
     */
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
        // The initial state highlights the today tab, matching page 0.
        Glide.with(getActivity()).load(R.drawable.iv_todayopen_true).into(todayOpen);
        Glide.with(getActivity()).load(R.drawable.iv_soonopen_false).into(tomorrowOpen);
    }


    private void initData() {

    }

    private void initfragments() {
        titles = new String[]{"今日新服", "明日新服"};
        // ViewPager raises limits below 1 to its default of 1, so the neighbouring page is still
        // created ahead of time.
        opentable_vp.setOffscreenPageLimit(0);
        opentable_vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Identity comparison succeeds because the array elements and these literals are
                // the same interned string constants.
                if (titles[position] == "今日新服") {
                    if (todayFragment == null) {
                        todayFragment = new TodayFragment();
                    }
                    return todayFragment;
                } else if (titles[position] == "明日新服") {
                    if (lastDayFragment == null) {
                        lastDayFragment = new LastDayFragment();
                    }
                    return lastDayFragment;
                }
                return null;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
    }

    private void initListener() {
        opentable_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions follow the titles order: 0 is today, 1 is tomorrow.
                if (i == 0) {
                    Glide.with(getActivity()).load(R.drawable.iv_todayopen_true).into(todayOpen);
                    Glide.with(getActivity()).load(R.drawable.iv_soonopen_false).into(tomorrowOpen);

                } else if (i == 1) {
                    Glide.with(getActivity()).load(R.drawable.iv_todayopen_false).into(todayOpen);
                    Glide.with(getActivity()).load(R.drawable.iv_soonopen_true).into(tomorrowOpen);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // Only the popup tag is handled; other tags are ignored.
            if (tag.equals("SplashRecordFINDGAME_NEWOPEN")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        int type = data.optInt("type");
                        // Type 7 is the only type shown here; other types still clear the flag
                        // below.
                        if (7 == type) {
                            PlugInScreenBean bean = new PlugInScreenBean();
                            String image = data.optString("image");
                            int jump_type = data.optInt("jump_type");
                            String url = data.optString("url");
                            bean.setImage(image);
                            bean.setJump_type(jump_type);
                            bean.setUrl(url);
                            // The response may arrive after onDestroyView or detach, so the popup
                            // is skipped when either the anchor or the Activity is gone.
                            if (root_newopen != null && getActivity() != null) {
                                PlugInScreenPop plugInScreenPop = new PlugInScreenPop(getActivity());
                                plugInScreenPop.setBean(bean);
                                plugInScreenPop.showAtLocation(root_newopen, Gravity.CENTER, 0, 0);
                            }
                        }
                        // Cleared on any code-1 response, so later visits skip the request. Other
                        // codes, parse errors, failures and cancellations leave it at 1, so the
                        // next visit retries.
                        Constant.FINDGAME_NEWOPEN = 0;
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }

        // Failure is ignored, and the flag stays set.
        @Override
        public void onFailure(String error, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException e, String tag) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, "onDestroyView");
        // Nulls the bound views; the popup callback checks root_newopen for this.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.today_open:
                // setCurrentItem on the page already shown does not fire onPageSelected, so the
                // tab images are set here as well.
                opentable_vp.setCurrentItem(0);
                Glide.with(getActivity()).load(R.drawable.iv_todayopen_true).into(todayOpen);
                Glide.with(getActivity()).load(R.drawable.iv_soonopen_false).into(tomorrowOpen);


                break;
            // Same as the today case, but with the images set before switching to page 1. The
            // order is harmless because onPageSelected loads the same images.
            case R.id.tomorrow_open:
                Glide.with(getActivity()).load(R.drawable.iv_todayopen_false).into(todayOpen);
                Glide.with(getActivity()).load(R.drawable.iv_soonopen_true).into(tomorrowOpen);
                opentable_vp.setCurrentItem(1);


                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtils.d(TAG, "当前页面展示的时候~~~");
            // Posted with an empty parameter map each time the fragment is shown while the flag is
            // still 1.
            if (Constant.FINDGAME_NEWOPEN == 1) {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                HttpCom.POST(NetRequestURL.PlaqueScreen, netWorkCallback, stringStringHashMap, "SplashRecordFINDGAME_NEWOPEN");
            }
        }
    }

}
