/*
 * Builds the recommendation tab from several independent server responses. On view creation,
 * pull-to-refresh or a login-state event, mySelectedRefreshData fires up to six POST requests
 * through HttpCom: banner, daily pick, new releases, popular games, theme modules and, in one
 * case, a new-user welfare check. All of them share mCallback, which routes each result by its
 * string tag to a parser that fills the matching view or adapter. Logged-in users hit the token
 * endpoints with the token added to each request. The parsers also store ids that the click
 * handlers later put into their Intents. Banner auto-scroll follows onResume and onStop, and a
 * popup request fires when the tab becomes visible while Constant.HOME_TUIJIAN is 1.
 */
package com.xt3011.gameapp.fragment.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Consumer;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.widget.banner.BannerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.AllPlayActivity;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.activity.NewGameStartingActivity;
import com.xt3011.gameapp.activity.welfare.NewWelfareListActivity;
import com.xt3011.gameapp.adapter.SelectSpecialAdapter;
import com.xt3011.gameapp.adapter.adapter_home_recommend.EverybodyPlayAdapter;
import com.xt3011.gameapp.adapter.adapter_home_recommend.SelectedNewGameAdapter;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.bean.NewGameStartingBean;
import com.xt3011.gameapp.bean.PlugInScreenBean;
import com.xt3011.gameapp.bean.RecommendBannerBean;
import com.xt3011.gameapp.bean.SelectSpecialBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.config.Constant;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PlugInScreenPop;
import com.xt3011.gameapp.fragment.adapter.SelectedBannerViewHolder;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.provider.ApplicationProvider;
import com.xt3011.gameapp.uitls.DiscountPopUtils;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.JSONHelper;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.ScrollRecyclerView;
import com.xuezj.cardbanner.ImageData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SelectedFragment extends Fragment {

    /**
     * Tag passed to every LogUtils call in this class.
     */
    private String TAG = "SelectedFragment";
    /**
     * Typed banner whose pages are built by SelectedBannerViewHolder and filled by setBannerData;
     * its loop is started in onResume and stopped in onStop.
     */
    @BindView(R.id.home_frg_cardbanner)
    public BannerViewPager<RecommendBannerBean, SelectedBannerViewHolder> homeFrgCardbanner;
    @BindView(R.id.rec_newGame)
    ScrollRecyclerView rec_newGame;
    @BindView(R.id.rec_themesAndCustomization)
    RecyclerView rec_themesAndCustomization;
    @BindView(R.id.main_recommend_recyclerViewR)
    RecyclerView recyclerViewR;
    @BindView(R.id.home_frg_smart)
    SmartRefreshLayout home_frg_smart;
    /**
     * Entry to the new-user welfare list; its visibility is set by mySelectedRefreshData, by
     * setNewWelfareShowState, and by onFailure for the welfare request.
     */
    @BindView(R.id.hom_new_welfare_banner)
    public AppCompatImageView newWelfareBanner;

    @BindView(R.id.rl_day_recommend)
    RelativeLayout rl_day_recommend;
    @BindView(R.id.tv_day_recommend_game_name)
    TextView tv_day_recommend_game_name;
    /**
     * Label row of the daily pick, cleared and rebuilt on every daily-pick response, holding at
     * most three TextViews.
     */
    @BindView(R.id.rl_game_lable)
    LinearLayout rl_game_lable;
    @BindView(R.id.iv_day_recommend_icon)
    ImageView iv_day_recommend_icon;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_day_recommend_time)
    TextView tv_day_recommend_time;
    @BindView(R.id.ll_day_recommend)
    LinearLayout ll_day_recommend;

    /**
     * Horizontal new-release adapter; ifgetGameList replaces its data with setNewData on each
     * successful response.
     */
    private SelectedNewGameAdapter listAdapter;
    private EverybodyPlayAdapter selectRecommendAdapter;
    @BindView(R.id.tv_allplay_more)
    TextView tv_allplay_more;
    @BindView(R.id.tv_newgame_more)
    TextView tv_newgame_more;
    /**
     * Discount text from the latest daily pick, shown in tvDiscount and passed to the discount
     * popup when tvDiscount is tapped.
     */
    private String day_discount;

    /**
     * Set by ifgetGameAllPlay from data.custom.id and sent as the "id" extra when the
     * popular-games "more" link is tapped.
     */
    private int allplay_more_id;
    /**
     * Kept as the raw string from data.custom.id in ifgetGameList, and left unchanged when a
     * response has no custom object.
     */
    private String newgame_id;
    /**
     * Game id of the current daily pick, sent as "game_id" to DetailsActivity.
     */
    private int day_recomment_id;
    /**
     * Read once when the fragment object is constructed and sent as promote_id with every request
     * except the banner and welfare calls.
     */
    String channelId = Utils.getChannelId();
    @BindView(R.id.frame_select)
    FrameLayout frameSelect;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_select, container, false);
        // Binding must happen before initView in onViewCreated, because every @BindView field is
        // null until this call.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG, "SelectedFragment的生命周期-------onCreateView()");
        // The isRegistered check stops a second register when the view is recreated, since
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView runs first so the adapters exist before initData sends requests whose responses
        // call setNewData on them.
        initView();
        initData();
        initListener();

    }

    private void initView() {
        //轮播图
        homeFrgCardbanner.setPageStyle(2);
        // Each banner page gets a new SelectedBannerViewHolder built through the constructor
        // reference.
        homeFrgCardbanner.setHolderCreator(SelectedBannerViewHolder::new);
        homeFrgCardbanner.setPageTransformerStyle(32);

        recyclerViewR.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Popular-games list; ifgetGameAllPlay fills it.
        selectRecommendAdapter = new EverybodyPlayAdapter();
        recyclerViewR.setAdapter(selectRecommendAdapter);


        // This list gets no adapter here; every theme-module response installs a new
        // SelectSpecialAdapter on the UI thread.
        rec_themesAndCustomization.setNestedScrollingEnabled(false);
        rec_themesAndCustomization.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Horizontal row for new releases, with nested scrolling off so it doesn't take vertical
        // scroll from the parent refresh layout.
        rec_newGame.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rec_newGame.setNestedScrollingEnabled(false);
        listAdapter = new SelectedNewGameAdapter();
        rec_newGame.setAdapter(listAdapter);

        newWelfareBanner.setOnClickListener(view -> startActivity(
                new Intent(getActivity(), NewWelfareListActivity.class)));
    }

    private void initData() {
        mySelectedRefreshData();

    }

    /**
     * Sends the whole set of section requests at once, so responses may arrive in any order, and
     * each one updates only its own section. The banner request carries no token or promote_id.
     * The other sections pick their token or non-token endpoint from AccountHelper.isAuthToken.
     * The same method serves the first load, pull-to-refresh and the login event, so a login or
     * logout reloads every section against the right endpoint.
     */
    private void mySelectedRefreshData() {
        HashMap<String, String> bannerParams = new HashMap<>();
        bannerParams.put("type_id", "" + 9);//游戏精选Banner请求
        HttpCom.POST(NetRequestURL.getGameBanner, mCallback, bannerParams, "getGameBanner");
        // Logged-in path: every section request adds the token and goes to its Token endpoint
        // variant.
        if (AccountHelper.isAuthToken()) {
            String token = AccountHelper.getToken();
            //每日一荐
            HashMap<String, String> params = new HashMap<>();
            params.put("promote_id", channelId);
            params.put("token", token);
            HttpCom.POST(NetRequestURL.push_day_token, mCallback, params, "push_day");
            //新游首发
            params = new HashMap<>();
            params.put("type", "2");//type 为1=热门游戏 2=新游首发
            params.put("is_home", "1");
            params.put("promote_id", channelId);
            params.put("token", token);
            HttpCom.POST(NetRequestURL.customGameToken, mCallback, params, "customGameNewGame");
            //大家都在玩
            params = new HashMap<>();
            params.put("type", "1");//type传1为热门游戏 传2=新游首发
            params.put("is_home", "1");
            params.put("promote_id", channelId);
            params.put("token", token);
            HttpCom.POST(NetRequestURL.customGameToken, mCallback, params, "customGame");
            //专题和自定义模板
            params = new HashMap<>();
            params.put("promote_id", channelId);
            params.put("token", token);
            HttpCom.POST(NetRequestURL.customGameAllToken, mCallback, params, "customGameSpecialAndCustom");
            // With a promote id of 0 the server decides whether to show the welfare entry; for any
            // other id the entry is hidden and no request is made.
            int promoteId = AccountHelper.getPromoteId();
            if (promoteId == 0) {
                Map<String, String> newParams = new HashMap<>();
                newParams.put("token", token);
                HttpCom.POST(NetRequestURL.getNewWelfareShowState, mCallback, newParams, "getNewWelfareShowState");
            } else {
                newWelfareBanner.setVisibility(View.GONE);
            }

        } else {
            //每日一荐
            HashMap<String, String> params = new HashMap<>();
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.push_day, mCallback, params, "push_day");
            //新游首发
            params = new HashMap<>();
            params.put("type", "2");//type 为1=热门游戏 2=新游首发
            params.put("is_home", "1");
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.customGame, mCallback, params, "customGameNewGame");
            //大家都在玩
            params = new HashMap<>();
            params.put("type", "1");//type传1为热门游戏 传2=新游首发
            params.put("is_home", "1");
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.customGame, mCallback, params, "customGame");
            //专题和自定义模板
            params = new HashMap<>();
            params.put("promote_id", channelId);
            HttpCom.POST(NetRequestURL.customGameAll, mCallback, params, "customGameSpecialAndCustom");
            newWelfareBanner.setVisibility(Utils.isOfficialApk() ? View.VISIBLE : View.GONE);
        }

    }

    private void initListener() {

        // Both "more" links and the daily-pick card share one DoubleClickListener. A fast repeat
        // tap only shows a toast, and a single tap is routed by view id.
        View.OnClickListener listener = new DoubleClickListener() {

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }

            @Override
            protected void onSingleClick(View v) {
                // The ids put into the Intents are whatever the latest matching response stored,
                // so a tap before that response arrives sends the field's default value.
                switch (v.getId()) {
                    case R.id.tv_allplay_more://大家都在玩跳转
                        startActivity(new Intent(getContext(), AllPlayActivity.class)
                                .putExtra("id", "" + allplay_more_id).putExtra("title", "大家都在玩"));
                        break;
                    case R.id.tv_newgame_more://新游首发
                        startActivity(new Intent(getActivity(), NewGameStartingActivity.class)
                                .putExtra("id", "" + newgame_id));
                        break;
                    case R.id.ll_day_recommend:
                        startActivity(new Intent(getActivity(), DetailsActivity.class).
                                putExtra("game_id", "" + day_recomment_id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    default:
                        break;
                }
            }
        };
        tv_allplay_more.setOnClickListener(listener);
        tv_newgame_more.setOnClickListener(listener);
        ll_day_recommend.setOnClickListener(listener);


        // Separate plain listener for the discount badge, so taps on it skip the double-click
        // filter.
        View.OnClickListener listener1 = v -> {
            switch (v.getId()) {
                case R.id.tv_discount://折扣弹框
                    // Shows the discount popup anchored to tvDiscount, with the text stored by the
                    // latest daily-pick parse.
                    DiscountPopUtils.ShowTos(getActivity(), tvDiscount, day_discount);
                    break;
            }

        };
        tvDiscount.setOnClickListener(listener1);

        // Pull-to-refresh resends all section requests; the first callback to arrive, success or
        // not, calls finishRefresh.
        home_frg_smart.setOnRefreshListener(refreshLayout -> mySelectedRefreshData());

    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "selectedFragment的生命周期-------onResume()");
        // Paired with stopLoop in onStop, so the banner only auto-scrolls while the fragment is
        // resumed.
        homeFrgCardbanner.startLoop();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d(TAG, "selectedFragment的生命周期-------onStop()");
        homeFrgCardbanner.stopLoop();

    }

    /**
     * Parses the daily-pick response and fills its card. A code other than 1 hides the whole card,
     * and a JSONException is only logged. Existing labels are removed before parsing, so a failed
     * response doesn't leave the labels of the previous pick on screen. Of the fields read, only
     * the id, name, icon, discount, starttime, coupon_count and the two tag arrays affect the
     * screen.
     */
    private void ifgetDayRecomment(String string) {
        try {
            rl_game_lable.removeAllViews();
            JSONObject jsonObject = new JSONObject(string);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                day_recomment_id = dataObject.optInt("id");
                String name = dataObject.optString("name");
                String feature = dataObject.optString("features");
                String icon = dataObject.optString("icon");
                String background = dataObject.optString("background");
                int game_type_id = dataObject.optInt("game_type_id");
                int downum = dataObject.optInt("downum");
                // Missing tag arrays become empty arrays, so the length checks and loops below
                // need no null handling.
                JSONArray tag = dataObject.optJSONArray("tag");
                if (tag == null) {
                    tag = new JSONArray();
                }
                JSONArray key_tag = dataObject.optJSONArray("key_tag");
                if (key_tag == null) {
                    key_tag = new JSONArray();
                }
                String type_name = dataObject.optString("type_name");
                String filesize = dataObject.optString("filesize");
                String fileurl = dataObject.optString("fileurl");
                String gs_updatetime = dataObject.optString("gs_updatetime");
                int starttime = dataObject.optInt("starttime");
                String game_url = dataObject.optString("game_url");
                day_discount = dataObject.optString("discount");//折扣内容

                int coupon_count = dataObject.optInt("coupon_count");

                // The badge is hidden when the discount is empty or exactly "10.0". For example
                // "8.5" is shown, while "10.0" and "" hide it.
                if (!TextUtils.isEmpty(day_discount) && !"10.0".equals(day_discount)) {
                    tvDiscount.setVisibility(View.VISIBLE);
                    // Fully qualified because android.text.TextUtils is the one imported; this
                    // styled-text helper comes from the app's own uitls package.
                    SpannableString ss = com.xt3011.gameapp.uitls.TextUtils.setTextSize(day_discount, 0, 3, 11);
                    tvDiscount.setText(ss);

                } else {
                    tvDiscount.setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(icon)) {
                    Utils.loadImageOrGifRoundedCorners(icon, iv_day_recommend_icon, 10 * 2);


                }
                if (!TextUtils.isEmpty(name)) {
                    tv_day_recommend_game_name.setText(name);
                }

                // A starttime of 0 (also the optInt default when the field is missing) shows
                // "动态开服" instead of a time.
                if (!TextUtils.isEmpty("" + starttime) && starttime != 0) {
                    // Splits starttime into year, month and day through TimeUtil, then compares
                    // them with today's Calendar fields. Calendar.MONTH is zero-based, hence the
                    // +1 on the month.
                    int year_new = Integer.valueOf(TimeUtil.getDateToString(starttime, "yyyy"));
                    int month_new = Integer.valueOf(TimeUtil.getDateToString(starttime, "MM"));
                    int day_new = Integer.valueOf(TimeUtil.getDateToString(starttime, "dd"));

                    int currentDay = Calendar.getInstance().get(Calendar.DATE);//当前日
                    int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;//当前月
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);  //当前年
                    // Example: if starttime formats to today's date the text is "今天  " plus HH:mm;
                    // if it formats to the same month and today's day plus one it uses "明天";
                    // otherwise it shows the full month, day and time.
                    if (year_new == currentYear && month_new == currentMonth && day_new == currentDay) {    //今天
                        tv_day_recommend_time.setText("今天  " + TimeUtil.StringToDateMMddHH(starttime, "HH:mm"));
                    } else if (year_new == currentYear && month_new == currentMonth && day_new == (currentDay + 1)) {//明天
                        tv_day_recommend_time.setText("明天  " + TimeUtil.StringToDateMMddHH(starttime, "HH:mm"));
                    } else {
                        tv_day_recommend_time.setText("" + TimeUtil.StringToDateMMddHH(starttime, "MM月dd日  HH:mm"));
                    }
                } else {
                    tv_day_recommend_time.setText("动态开服");
                }


                // Each entry is a one-key map from label text to a style code: "1" for the coupon
                // and plain tags, "2" for key_tag items. The list keeps insertion order and is
                // capped at three entries by the size checks.
                List<Map<String, String>> maps = new ArrayList<>();
                if (tag.length() > 0 || key_tag.length() > 0 || coupon_count > 0) {
                    rl_game_lable.setVisibility(View.VISIBLE);
                    if (maps.size() < 3) {
                        // Coupons take the first slot, then tags, then key_tags, until three
                        // labels exist. Example: coupon_count 2, tag ["A","B"], key_tag ["K"]
                        // gives "优惠券(2)", "A", "B", and "K" is dropped.
                        if (coupon_count > 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("优惠券(" + coupon_count + ")", "1");
                            maps.add(map);
                        }
                    }
                    for (int i = 0; i < tag.length(); i++) {
                        if (maps.size() < 3) {
                            Map<String, String> map = new HashMap<>();
                            map.put(String.valueOf(tag.get(i)), "1");
                            maps.add(map);
                        }
                    }
                    for (int i = 0; i < key_tag.length(); i++) {
                        if (maps.size() < 3) {
                            Map<String, String> map = new HashMap<>();
                            map.put(String.valueOf(key_tag.get(i)), "2");
                            maps.add(map);
                        }
                    }

                    for (int i = 0; i < maps.size(); i++) {
                        Map<String, String> map = maps.get(i);
                        Set<String> strings = map.keySet();
                        for (String key : strings) {
                            String value = map.get(key);
                            // Style "1" labels get the orange text color, the label background and
                            // padding; style "2" labels get only grey text with no background.
                            if (value.equals("1")) {
                                TextView tv = new TextView(getActivity());
                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                tv.setLayoutParams(layoutParams1);
                                tv.setText(key);
                                tv.setBackgroundResource(R.drawable.bg_select_recomment_label);
                                // At most five ems wide, on one line with an end ellipsis, so a
                                // long tag can't push the others out of the row.
                                tv.setMaxEms(5);//设置控件的宽度
                                tv.setEllipsize(TextUtils.TruncateAt.END);//文字过长时末尾省略
                                tv.setSingleLine(true);
                                tv.setTextColor(getActivity().getResources().getColor(R.color.tag_text_f7642a));
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                                tv.setPadding(7, 3, 7, 3);
                                tv.setGravity(Gravity.CENTER);
                                // This is the same LayoutParams object set just above, so changing
                                // its margins still affects the view when it is added.
                                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                                // Every label after the first gets a 12-pixel left margin to space
                                // it from the one before.
                                if (i > 0) {
                                    layoutParams2.setMargins(12, 0, 0, 0);

                                }
                                rl_game_lable.addView(tv);
                            } else {
                                TextView tv = new TextView(getActivity());
                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                tv.setLayoutParams(layoutParams1);
                                tv.setText(String.valueOf(key));
                                tv.setMaxEms(5);//设置控件的宽度
                                tv.setEllipsize(TextUtils.TruncateAt.END);//文字过长时末尾省略
                                tv.setSingleLine(true);
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                                tv.setTextColor(getActivity().getResources().getColor(R.color.zi_back_9));
                                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                                // A key_tag label also gets the margin at list index 0 whenever
                                // any plain tag exists, even if that tag wasn't kept in the capped
                                // list.
                                if (tag.length() > 0 || i > 0) {
                                    layoutParams2.setMargins(12, 0, 0, 0);

                                }
                                rl_game_lable.addView(tv);
                            }
                        }
                    }
                } else {
                    rl_game_lable.setVisibility(View.GONE);

                }
                // The card is only made visible after the code-1 branch has filled it.
                rl_day_recommend.setVisibility(View.VISIBLE);
            } else {
                rl_day_recommend.setVisibility(View.GONE);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Parses the theme and custom-module response on the shared pool executor, off the calling
     * thread, and hands the result to the consumer. A code other than 1 shows msg and passes an
     * empty list. The caller's consumer moves back to the UI thread before it touches any views. A
     * JSONException is only logged and the consumer is not called, so the previous adapter stays
     * in place.
     */
    private void analysisSelectSpecial(String string, Consumer<List<SelectSpecialBean>> selectSpecialBeanConsumer) {

        //自定义模块
        ApplicationProvider.getDefaultPoolExecutor().execute(() -> {
            try {
                JSONObject jsonObject = new JSONObject(string);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code == 1) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // The data.list string is turned into SelectSpecialBean objects by the
                    // project's JSONHelper.
                    List<SelectSpecialBean> volistString = JSONHelper.fromJsonToArray(dataObject.optString("list"), SelectSpecialBean.class);
                    selectSpecialBeanConsumer.accept(volistString);
                } else {
                    ToastUtil.showToast(msg);
                    selectSpecialBeanConsumer.accept(Collections.emptyList());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Parses the popular-games response into DownInfoBeans and replaces the adapter data. It
     * catches Exception rather than only JSONException, so a missing data or custom object is also
     * just logged, leaving the list as it was. A code of 1 with an empty or missing list only
     * toasts msg and keeps the old list.
     */
    private void ifgetGameAllPlay(String result) {//大家都在玩请求
        LogUtils.loger(TAG, "大家都在玩：" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                JSONArray listArray = dataObject.optJSONArray("list");
                JSONObject customObject = dataObject.optJSONObject("custom");
                // Read before the list is checked, so the "more" id is updated even when the list
                // is empty.
                allplay_more_id = customObject.optInt("id");
                if (listArray != null && listArray.length() > 0) {
                    List<DownInfoBean> mlist = new ArrayList<>();
                    for (int i = 0; i < listArray.length(); i++) {
                        DownInfoBean downInfoBean = new DownInfoBean();
                        downInfoBean.game_id = listArray.optJSONObject(i).optString("id");
                        downInfoBean.game_name = listArray.optJSONObject(i).optString("name");
                        downInfoBean.features = listArray.optJSONObject(i).optString("features");
                        downInfoBean.icon = listArray.optJSONObject(i).optString("icon");
                        downInfoBean.file_size = listArray.optJSONObject(i).optString("filesize");
                        downInfoBean.background = listArray.optJSONObject(i).optString("background");
                        downInfoBean.down_url = listArray.optJSONObject(i).optString("fileurl");
                        downInfoBean.type_name = listArray.optJSONObject(i).optString("type_name");
                        downInfoBean.introduction = listArray.optJSONObject(i).optString("introduction");
                        downInfoBean.discount = listArray.optJSONObject(i).optString("discount");
                        downInfoBean.coupon_count = listArray.optJSONObject(i).optInt("coupon_count");
                        // starttime goes into mstarttime as an int, with 0 when it is missing.
                        downInfoBean.mstarttime = listArray.optJSONObject(i).optInt("starttime");
                        downInfoBean.game_url = listArray.optJSONObject(i).optString("game_url");
                        JSONArray key_tag = listArray.optJSONObject(i).optJSONArray("key_tag");
                        JSONArray tag = listArray.optJSONObject(i).optJSONArray("tag");

                        // Both tag lists default to empty ArrayLists, so every bean gets non-null
                        // key_tag and special_tag.
                        ArrayList<String> key_tags = new ArrayList<>();
                        if (key_tag != null && key_tag.length() > 0) {
                            for (int i1 = 0; i1 < listArray.optJSONObject(i).optJSONArray("key_tag").length(); i1++) {
                                key_tags.add(listArray.optJSONObject(i).optJSONArray("key_tag").optString(i1));
                            }
                        }

                        ArrayList<String> tabNames = new ArrayList<>();
                        if (tag != null && tag.length() > 0) {
                            for (int i1 = 0; i1 < listArray.optJSONObject(i).optJSONArray("tag").length(); i1++) {
                                tabNames.add(listArray.optJSONObject(i).optJSONArray("tag").optString(i1));
                            }
                        }
                        downInfoBean.key_tag = key_tags;
                        // The plain tag array is stored as special_tag on the bean.
                        downInfoBean.special_tag = tabNames;
                        mlist.add(downInfoBean);

                    }
                    // setNewData replaces the whole list rather than appending.
                    selectRecommendAdapter.setNewData(mlist);
                } else {
                    ToastUtil.showToast(msg);
                }
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the new-release response into NewGameStartingBeans holding only id, name, icon,
     * discount and coupon count, then replaces the adapter data. If the list is missing or empty,
     * the adapter keeps its previous items.
     */
    private void ifgetGameList(String result) {//新游首发请求
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                JSONObject custom = dataObject.optJSONObject("custom");
                // The custom object is optional here; without it newgame_id keeps its earlier
                // value.
                if (custom != null) {
                    newgame_id = custom.optString("id");
                }
                JSONArray listArray = dataObject.optJSONArray("list");
                if (listArray != null && listArray.length() > 0) {
                    List<NewGameStartingBean> mList = new ArrayList<>();
                    for (int i = 0; i < listArray.length(); i++) {
                        NewGameStartingBean bean = new NewGameStartingBean();
                        bean.setGame_id(listArray.optJSONObject(i).optInt("id"));
                        bean.setGame_name(listArray.optJSONObject(i).optString("name"));
                        bean.setGame_icon(listArray.optJSONObject(i).optString("icon"));
                        bean.setDiscount(listArray.optJSONObject(i).optString("discount"));
                        bean.setCouponNum(listArray.optJSONObject(i).optInt("coupon_count"));
                        mList.add(bean);
                    }
                    if (mList.size() <= 0) {
                        ToastUtil.showToast(msg);

                    }
                    listAdapter.setNewData(mList);
                }
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the banner response into RecommendBannerBeans. It uses getInt and getString, so a
     * single entry missing any of those fields throws. The JSONException then ends parsing in the
     * catch, before the visibility step, and the banner stays as it was.
     */
    private void ifgetGameBannerSetData(String string) {//首页banner数据
        try {
            JSONObject jsonObject = new JSONObject(string);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                List<RecommendBannerBean> mList = new ArrayList<>();
                List<ImageData> listImage = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RecommendBannerBean bean = new RecommendBannerBean();
                        bean.setGame_id(jsonArray.optJSONObject(i).getInt("game_id"));
                        bean.setName(jsonArray.optJSONObject(i).getString("name"));
                        bean.setIcon(jsonArray.optJSONObject(i).getString("icon"));
                        bean.setType_name(jsonArray.optJSONObject(i).getString("type_name"));
                        bean.setBlock_img(jsonArray.optJSONObject(i).getString("block_img"));
                        bean.setType(jsonArray.optJSONObject(i).getInt("type"));
                        bean.setPaper_id(jsonArray.optJSONObject(i).getInt("paper_id"));
                        ImageData imageData = new ImageData();
                        // The ImageData holds block_img as the raw JSON value, which get returns
                        // without converting it to a string.
                        Object object = jsonArray.optJSONObject(i).get("block_img");

                        imageData.setImage(object);
                        mList.add(bean);
                        listImage.add(imageData);
                    }
                    // Only called with a non-empty list; the visibility below then shows the
                    // banner when entries were parsed and hides it when data is empty or missing.
                    setBannerData(mList, listImage);
                }
                if (mList.size() > 0) {
                    homeFrgCardbanner.setVisibility(View.VISIBLE);

                } else {
                    homeFrgCardbanner.setVisibility(View.GONE);

                }
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds the banner pages from mList only when both lists have entries; the image list is
     * checked for size and otherwise not passed on.
     */
    private void setBannerData(List<RecommendBannerBean> mList, List<ImageData> mListImg) {
        if (mList.size() > 0 && mListImg.size() > 0) {
            homeFrgCardbanner.create(mList);
        }

    }


    /**
     * One shared callback for every request in this fragment, routed by the tag string given to
     * HttpCom.POST. Because it is a field initializer, it is set when the fragment is constructed,
     * before onViewCreated sends the first requests. A tag with no matching branch is ignored.
     */
    NetWorkCallback mCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            // Every response, of any tag, ends the refresh animation; the null check covers a
            // callback that runs when the bound view field is null.
            if (home_frg_smart != null) {
                home_frg_smart.finishRefresh();
            }
            if (tag.equals("getGameBanner")) {//游戏精选首页banner
                LogUtils.d(TAG, "首页精选banner:" + result);
                ifgetGameBannerSetData(result);
            } else if (tag.equals("push_day")) {//每日一荐
                LogUtils.d(TAG, "获取每日一荐的数据：" + result);
                ifgetDayRecomment(result);
            } else if (tag.equals("customGame")) {//大家都在玩
                LogUtils.loger(TAG, "大家都在玩：" + result);
                ifgetGameAllPlay(result);
            } else if (tag.equals("customGameNewGame")) { //自定义模块，今日首发，new game
                LogUtils.loger(TAG, "今日首发：" + result);
                ifgetGameList(result);
            } else if (tag.equals("customGameSpecialAndCustom")) { //专题和自定义板块
                LogUtils.loger(TAG, "专题和自定义板块：" + result);
                // The parse runs on a pool thread, so the consumer uses runOnUiThread to set a new
                // adapter. requireActivity throws if the fragment is detached by then.
                analysisSelectSpecial(result, selectSpecialBeans -> requireActivity().runOnUiThread(() -> rec_themesAndCustomization.setAdapter(new SelectSpecialAdapter(selectSpecialBeans))));
            } else if (tag.equals("getNewWelfareShowState")) {
                setNewWelfareShowState(result);
            } else if (tag.equals("SplashRecordHOME_TUIJIAN")) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    int code = jsonobject.optInt("code");
                    String msg = jsonobject.optString("msg");
                    if (code == 1) {
                        JSONObject dataObject = jsonobject.optJSONObject("data");
                        int type = dataObject.optInt("type");
                        if (1 == type) {
                            PlugInScreenBean plugInScreenBean = new PlugInScreenBean();
                            String image = dataObject.optString("image");
                            int jump_type = dataObject.optInt("jump_type");
                            String url = dataObject.optString("url");
                            plugInScreenBean.setImage(image);
                            plugInScreenBean.setJump_type(jump_type);
                            plugInScreenBean.setUrl(url);
                            PlugInScreenPop plugInScreenPop = new PlugInScreenPop(getActivity());
                            plugInScreenPop.setBean(plugInScreenBean);
                            // The popup was created just above, so this check covers only the case
                            // where a new instance reports itself showing.
                            if (plugInScreenPop.isShowing()) {
                                plugInScreenPop.dismiss();
                            }
                            plugInScreenPop.showAtLocation(frameSelect, Gravity.CENTER, 0, 0);
                        }
                        // Any code-1 response clears the flag, whatever the type, so the popup
                        // request is not repeated on later visibility changes until the flag is
                        // set to 1 again.
                        Constant.HOME_TUIJIAN = 0;
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onFailure(String ex, String tag) {
            if (home_frg_smart != null) {
                home_frg_smart.finishRefresh();
            }
            // A failed welfare request hides the entry. Other failures only end the refresh and
            // leave their sections unchanged.
            if (tag.equals("getNewWelfareShowState")) {
                newWelfareBanner.setVisibility(View.GONE);
            }

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
            // A cancelled request only ends the refresh animation.
            if (home_frg_smart != null) {
                home_frg_smart.finishRefresh();
            }
        }
    };

    /**
     * 是否显示新人福利入口
     * <p>
     * 发放否 0否 1是
     */
    private void setNewWelfareShowState(String data) {
        // Decides whether the welfare entry is shown from the logged-in welfare response. Example:
        // promoteId 0, is_receive 1 on the official APK shows it, while is_receive 0, a positive
        // promote id, a non-official build, a code other than 1 or a parse error hides it.
        try {
            JSONObject jsonObjectData = new JSONObject(data);
            int code = jsonObjectData.optInt("code");
            if (code == 1) {
                JSONObject object = jsonObjectData.optJSONObject("data");
                // The promote id is read again here, since it may differ from the value checked
                // when the request was sent.
                int promoteId = AccountHelper.getPromoteId();
                int is_receive = object.optInt("is_receive");
                boolean isShowNewWelfareAdvertising = promoteId <= 0 && is_receive == 1 && Utils.isOfficialApk();
                newWelfareBanner.setVisibility(isShowNewWelfareAdvertising ? View.VISIBLE : View.GONE);
            } else {
                newWelfareBanner.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            newWelfareBanner.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData event) {
        LogUtils.d(TAG, "selectedFragment----接收到是否登录的状态" + event.getObject());
        mySelectedRefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistered here to pair with the register in onViewCreated, so events stop once the
        // views they update are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { //可见
            LogUtils.d(TAG, "当前页面展示的时候~~~");
            if (Constant.HOME_TUIJIAN == 1) {
                HashMap<String, String> mParams = new HashMap<>();
                HttpCom.POST(NetRequestURL.PlaqueScreen, mCallback, mParams, "SplashRecordHOME_TUIJIAN");

            }

        }
    }
}
