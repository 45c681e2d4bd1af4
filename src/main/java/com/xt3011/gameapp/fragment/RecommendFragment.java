/*
 * Hosts the home recommend screen: a title bar with download, search and news icons over a tab
 * strip and a pager of four child pages. The download icon is set from DownloadManager's count in
 * onResume and then follows count callbacks until onPause removes the observer. The news icon is
 * reset in onResume, and when a token exists three POST requests share one callback that tells
 * them apart by tag. Any of those responses that reports unread items switches the icon to its
 * red-dot image. The message and notice counts are kept in fields, so whichever of those two
 * responses arrives second also sees the other's count.
 */
package com.xt3011.gameapp.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DownloadManageActivity;
import com.xt3011.gameapp.activity.SearchActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.messageNotification.NewsActivity;
import com.xt3011.gameapp.adapter.FragmentAdapter;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.fragment.recommend.BTFragment;
import com.xt3011.gameapp.fragment.recommend.H5Fragment;
import com.xt3011.gameapp.fragment.recommend.RoutineFragment;
import com.xt3011.gameapp.fragment.recommend.SelectedFragment;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.manager.DownloadManager;
import com.xt3011.gameapp.observer.DownloadNumObserver;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Home recommend page. It hosts four tab pages and a title bar whose download and news icons can
 * show red dots. It listens to DownloadManager while resumed so the download dot follows the
 * download count.
 */
public class RecommendFragment extends Fragment implements DownloadNumObserver {

    /**
     * Log tag for the lifecycle and response lines written below.
     */
    private static String TAG = "RecommendFragment";
    private ImageView ivDownManage;
    private LinearLayout titleBar;
    private RelativeLayout searchView;
    private ImageView iconNews;

    private SlidingTabLayout mainRecommendSlidingTab;
    private ViewPager mainRecommendVp;

    /**
     * Last count read from a successful messageList response. It starts at 0 and is added to
     * noticeCount, so a notice response alone can still light the dot.
     */
    private int setMessageListcount = 0;

    /**
     * Last count read from a successful noticeList response. It is overwritten only when the check
     * code is 1.
     */
    private int noticeCount;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The last argument is false because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_main_recommend, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 绑定ui
        bindView(view);
        // This runs after bindView because it reads the view fields that bindView fills.
        initListenter();
        // 初始化viewpager的部分
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        // The pairs are added in tab order, so the first pair here is position 0, the page
        // selected at start.
        adapter.add(Pair.create("精选", SelectedFragment.class), Pair.create("常规", RoutineFragment.class),
                Pair.create("BT", BTFragment.class), Pair.create("H5", H5Fragment.class));

        // The adapter is set before the tab strip is linked, because setViewPager below reads from
        // the pager.
        mainRecommendVp.setAdapter(adapter);
        // 预加载全部分页
        mainRecommendVp.setOffscreenPageLimit(adapter.getCount());
        mainRecommendSlidingTab.setViewPager(mainRecommendVp, adapter.getTitle());

        // Restyles the tab titles whenever the pager settles on a new page.
        mainRecommendVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setNavigationTab(position);
            }
        });

        // No page-selected event fires for the starting page, so tab 0 is styled here by hand. The
        // count check skips this when the strip has no tabs.
        if (mainRecommendSlidingTab.getTabCount() > 0) {
            setNavigationTab(0);
        }
    }

    /**
     * Restyles every tab on each call: the tab at position becomes bold 18sp orange, and all
     * others become normal 15sp. A position outside the range leaves every tab in the unselected
     * style. Each title view is cast to AppCompatTextView.
     */
    private void setNavigationTab(int position) {
        for (int i = 0; i < mainRecommendSlidingTab.getTabCount(); i++) {
            boolean isSelect = i == position;
            AppCompatTextView textView = (AppCompatTextView) mainRecommendSlidingTab.getTitleView(i);
            textView.setTypeface(isSelect ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelect ? 18 : 15);
            textView.setTextColor(ContextCompat.getColor(getActivity(), isSelect ? R.color.text_main_orange : R.color.trade_tab_underline_unselected));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "RecommendFragment的生命周期-------onResume()");
        // Registered on each resume and removed in onPause, so callbacks arrive only while the
        // fragment is resumed.
        DownloadManager.getInstance().addDownloadNumObserver(this);
        // The count is read at once because the observer reports only later changes. Any nonzero
        // count shows the red-dot icon.
        int downloadCount = DownloadManager.getInstance().getNum();
        if (downloadCount != 0){
            ivDownManage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_down_red_dot));
        }else{
            ivDownManage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_down));
        }
        if (!AccountHelper.isAuthToken()){
            iconNews.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_news));
        }
        // The news icon starts plain on each resume, and only a response below can switch it to
        // the red dot.
        iconNews.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_news));
        if (AccountHelper.isAuthToken()){
            // The same map, holding the token and page 1, is sent with both the message and the
            // notice request.
            HashMap<String, String> map = new HashMap<>();
            map.put("token", AccountHelper.getToken());
            map.put("page", "1");
            HttpCom.POST(NetRequestURL.messageList, netWorkCallback, map, "messageList");

            // The tag passed last to POST comes back to netWorkCallback and chooses the handler.
            HttpCom.POST(NetRequestURL.noticeList, netWorkCallback, map, "noticeList");

            // The forum read request sends only the token, so it uses its own map.
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.forumReadList, netWorkCallback, map2, "forumReadList");
        }
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, so no count callback reaches the fragment once it is
        // paused.
        DownloadManager.getInstance().deleteDownloadNumObserver(this);
        super.onPause();
    }

    private void bindView(@NonNull View view) {
        ivDownManage = view.findViewById(R.id.iv_down_manage);
        titleBar = view.findViewById(R.id.ll_title_bar);
        searchView = view.findViewById(R.id.view_search);
        iconNews = view.findViewById(R.id.icon_news);

        mainRecommendSlidingTab = view.findViewById(R.id.main_recommend_slidingTab);
        mainRecommendVp = view.findViewById(R.id.main_recommend_vp);
    }

    private void initListenter() {

        ivDownManage.setOnClickListener(doubleClickListener);
        searchView.setOnClickListener(doubleClickListener);
        iconNews.setOnClickListener(doubleClickListener);
    }

    @Override
    public void onDownloadNumChanged(int num) {
        // Count changes arrive while resumed, whether or not the page is shown. While hidden, the
        // icon is left alone and onResume sets it again.
        if (isVisible()){
            if (num > 0){
                ivDownManage.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_red_dot));
            }else{
                ivDownManage.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
            }
        }
    }

    /**
     * One listener serves all three title-bar views and switches on the view id.
     * DoubleClickListener decides whether a click is a single click or a fast repeat.
     */
    private final DoubleClickListener doubleClickListener = new DoubleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_down_manage:
                    // Opening downloads needs a token. Without one, the login screen opens
                    // instead.
                    if (AccountHelper.isAuthToken()) {
                        startActivity(new Intent(getContext(), DownloadManageActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), LoginVerActivity.class));
                    }
                    break;
                case R.id.view_search:
                    // Search opens whether or not a token exists.
                    startActivity(new Intent(getContext(), SearchActivity.class));
                    break;
                case R.id.icon_news:
                    if (AccountHelper.isAuthToken()){
                        // News follows the same rule as downloads: it opens with a token and sends
                        // the user to login without one.
                        startActivity(new Intent(getActivity(), NewsActivity.class));
                    }else{
                        startActivity(new Intent(getActivity(), LoginVerActivity.class));
                    }
                    break;
            }
        }

        @Override
        protected void onFastClick(View v) {
            // A fast repeat click shows a toast and opens nothing.
            ToastUtil.showToast("请勿重复点击哦~");
        }
    };

    /**
     * Shared by the messageList, noticeList and forumReadList requests, with the tag string
     * deciding which branch parses the result.
     */
    private NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            LogUtils.d(TAG, "" + result);
            // A null activity means the fragment is no longer attached, so it returns before any
            // resource lookup.
            if (getActivity() == null) {
                return;
            }

            if (tag.equals("messageList")) {
                setMessageList(result);
            }else if (tag.equals("noticeList")){
                setNoticeList(result);
            }else if (tag.equals("forumReadList")){
                LogUtils.d(TAG, "互动消息：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    int netCode = ResponseCodeUtils.checkCode(code);
                    JSONObject data = object.optJSONObject("data");
                    // A check code of 1 counts as success. Only then is is_read read, and any
                    // nonzero value lights the dot. This branch never clears the dot.
                    if (netCode == 1){
                        int is_read = data.optInt("is_read");
                        if (is_read != 0){
                            iconNews.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_news_red_dot));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Failures and cancellations are ignored, so the icon keeps whatever image it had.
        @Override
        public void onFailure(String result, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };

    /**
     * The chained assignment stores the notice count in the field and in a local. For example, if
     * messages earlier reported 3 and this reports 0, then 0 + 3 > 0 and the dot is shown.
     */
    private void setNoticeList(String result) {
        LogUtils.d(TAG, "获取的公告通知的信息：" + result);
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code");
            int netCode = ResponseCodeUtils.checkCode(code);
            if (netCode == 1) {
                JSONObject data = object.optJSONObject("data");
                int count = noticeCount = data.optInt("count");//获取公告消息总条数
                if (count + setMessageListcount > 0) {
                    //显示小红点
                    iconNews.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_news_red_dot));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors setNoticeList: it stores the message count, then adds the last notice count. For
     * example, 0 messages and 2 notices gives 2 > 0, so the dot is shown.
     */
    private void setMessageList(String result) {
        LogUtils.d(TAG, "获取的消息通知的信息：" + result);
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code");
            int netCode = ResponseCodeUtils.checkCode(code);
            if (netCode == 1){
                JSONObject data = object.optJSONObject("data");
                setMessageListcount = data.optInt("count");//获取消息通知的总条数
                if (setMessageListcount + noticeCount > 0){
                    //显示小红点
                    iconNews.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_news_red_dot));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the parent pager changes this page's visibility, which can happen before
     * onViewCreated, hence the null check on the tab strip. The invalidate call redraws the strip.
     * When the page becomes visible and a token exists, the same three requests as in onResume are
     * sent again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mainRecommendSlidingTab != null)
            mainRecommendSlidingTab.invalidate();
        LogUtils.d(TAG, "RecommendFragment的生命周期-------setUserVisibleHint()" + isVisibleToUser);
        if (isVisibleToUser && AccountHelper.isAuthToken()){
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.messageList, netWorkCallback, map, "messageList");
            //获取公告通知的信息
            HttpCom.POST(NetRequestURL.noticeList, netWorkCallback, map, "noticeList");
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.forumReadList, netWorkCallback, map2, "forumReadList");
        }
    }
}
