/*
 * Fills a game details page with its introduction, screenshots, a preview of up to five comments
 * and a list of suggested games. The comment preview is requested on every resume. The other parts
 * arrive when the host calls setDetailsData with a GameDetailsBean, which also requests the
 * suggestions and reloads comments if the game changed. Both requests go through one shared
 * callback, which picks its branch by the tag string passed to HttpCom.POST. A login-state event
 * from EventBus requests the suggestions again; the fragment registers in onCreateView and
 * unregisters in onDestroyView. Each request uses the token endpoint when AccountHelper reports a
 * token, and the plain one otherwise.
 */
package com.xt3011.gameapp.fragment.gamedetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.comment.CommentListActivity;
import com.xt3011.gameapp.adapter.Detailsdetails_screenshotAdapter;
import com.xt3011.gameapp.adapter.comment.GameCommentAdapter;
import com.xt3011.gameapp.adapter.game_details.GuessYouLikeAdapter;
import com.xt3011.gameapp.bean.CommentBean;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.bean.GameDetailsBean;
import com.xt3011.gameapp.bean.GuessYouLikeBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.ScrollRecyclerView;
import com.xt3011.gameapp.views.ScrollTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class DetailsFragment extends Fragment implements View.OnClickListener {
    private String TAG="DetailsFragment";

    @BindView(R.id.details_features)
    ExpandableTextView detailsFeatures;//游戏特色
    @BindView(R.id.tv_details_features)
    ScrollTextView tvDetailsFeatures;

    @BindView(R.id.ll_details)
    LinearLayout ll_details;

    @BindView(R.id.recycler_view_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.tv_comment_more)
    TextView tvCommentMore;

    Unbinder unbinder;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private String game_id;
    /**
     * Replaced by a new adapter on every successful comment response, so it always holds only the
     * latest five-item preview.
     */
    private GameCommentAdapter commentAdapter;
    /**
     * Set only by setDetailsData and sent as promote_id in every suggestion request, including the
     * ones made from handleEvent.
     */
    String  channelId;
    /**
     * game_id feeds the comment requests, the "more" link and the login-event refresh. It is kept
     * in the arguments too, so onCreateView reads it back when the system recreates the fragment
     * with the no-argument constructor.
     */
    public DetailsFragment(String game_id) {
        this.game_id = game_id;
        Bundle args = new Bundle();
        args.putString("game_id", game_id);
        setArguments(args);
    }

    @BindView(R.id.tv_like)
    TextView tvLike;//猜你喜欢
    @BindView(R.id.details_screenshot)
    ScrollRecyclerView detailsScreenshot_rec;
    @BindView(R.id.details_like)
    ScrollRecyclerView detailsLike;
    private GuessYouLikeAdapter guessYouLikeAdapter;//猜你喜欢
    public DetailsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gamedetails, null);
        unbinder = ButterKnife.bind(this,view);
        // Reading from the arguments picks up both the constructor's value and any newer id that
        // setDetailsData stored, so a recreated fragment loads the game last shown.
        game_id = getArguments().getString("game_id");
        // EventBus throws if an object that is already registered registers again, so a second
        // onCreateView on the same instance must skip the call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first, because it creates guessYouLikeAdapter, which ifgetGameList
        // fills when the suggestion response arrives.
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        // Comments are fetched again each time the fragment comes back to the front, for example
        // after returning from CommentListActivity, so the preview shows the current first page.
        super.onResume();
        //评论
        initCommentData();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so login events stop reaching the fragment
        // once its views are unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // After this the bound view fields are null; the callback's null check on
        // recyclerViewComment relies on this to drop responses that arrive later.
        unbinder.unbind();
    }

    private void initView() {
        // With nested scrolling off, the comment list scrolls with the page that contains it
        // instead of scrolling on its own.
        recyclerViewComment.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManagertwo = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        detailsScreenshot_rec.setLayoutManager(layoutManagertwo);
        //评论
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        detailsLike.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // Created once; later suggestion responses only swap its data through setData.
        guessYouLikeAdapter = new GuessYouLikeAdapter(getActivity());
        detailsLike.setAdapter(guessYouLikeAdapter);
    }

    private void initListener() {
        tvCommentMore.setOnClickListener(this);
    }

    private void initData() {


    }

    /**
     * Always asks for page 1. With a token it uses loginforumlist and adds the token; otherwise it
     * uses nologinforumlist. Both are tagged forumlist so the shared callback routes them to the
     * comment branch.
     */
    private void initCommentData() {
        HashMap<String, String> map = new HashMap<>();
        if(AccountHelper.isAuthToken()) {
            map.put("token", AccountHelper.getToken());
            map.put("game_id", game_id);
            map.put("page", "1");
            HttpCom.POST(NetRequestURL.loginforumlist, netWorkCallback, map, "forumlist");
        }else{
            map.put("game_id", game_id);
            map.put("page", "1");
            HttpCom.POST(NetRequestURL.nologinforumlist, netWorkCallback, map, "forumlist");
        }
    }

    /**
     * Serves both the comment and the suggestion requests. Any other tag is ignored, and failures
     * and cancellations do nothing, so the views keep whatever they last showed.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            LogUtils.d(TAG, result);
            // A null view means onDestroyView has already unbound the views. Returning here drops
            // the response for both tags instead of touching cleared fields.
            if (recyclerViewComment == null) {
                return;
            }
            if (tag.equals("gameMayLike")) {
                // 详情页：猜你喜欢
                LogUtils.d(TAG,"详情页：猜你喜欢:"+result);
                ifgetGameList(result);
            }
            if (tag.equals("forumlist")) {
                //评论数据
                LogUtils.loger(TAG, "评论列表数据：" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    // Any code other than 1 leaves the previous comment list and visibility
                    // unchanged.
                    if (code == 1) {
                        JSONArray data = json.optJSONArray("data");
                        // A missing or empty data array hides the list and the more link and shows
                        // the no-data layout, then stops.
                        if (data != null && data.length() > 0) {
                            recyclerViewComment.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);
                        } else {
                            tvCommentMore.setVisibility(View.GONE);
                            recyclerViewComment.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The more link appears only when the server returned more than five
                        // comments: with 8 it shows and five are listed; with exactly 5 it stays
                        // hidden.
                        if(data.length()>5){
                            tvCommentMore.setVisibility(View.VISIBLE);
                        }else{
                            tvCommentMore.setVisibility(View.GONE);
                        }
                        List<CommentBean> datas = new ArrayList<>();

                        for (int i = 0; i < data.length(); i++) {
                            // Caps the preview at indexes 0 to 4, so at most five comments are
                            // built even if the page holds more.
                            if(i>4){
                                break;
                            }
                            JSONObject dataBean = data.optJSONObject(i);
                            CommentBean commentBean = new CommentBean();
                            commentBean.game_id = dataBean.optString("game_id");
                            commentBean.comment_id = dataBean.optString("id");
                            commentBean.user_name = dataBean.optString("username");
                            commentBean.user_icon = dataBean.optString("portrait");
                            commentBean.comment_time = dataBean.optString("createtime");
                            commentBean.comment_content = dataBean.optString("content");
                            commentBean.comment_zan = dataBean.optInt("support");
                            commentBean.comment_reply_count = dataBean.optInt("reply_count");
                            commentBean.createtime_unix = dataBean.optInt("createtime_unix");
                            commentBean.support_status = dataBean.optInt("is_like");
                            commentBean.nickname = dataBean.optString("nickname");
                            datas.add(commentBean);
                        }
                        // A fresh adapter replaces the old one, so earlier rows never mix with the
                        // new page.
                        commentAdapter = new GameCommentAdapter(datas);
                        recyclerViewComment.setAdapter(commentAdapter);
                    } else {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onFailure(String result, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex,
                                String tag) {

        }
    };

    /**
     * Expects the views to be bound, since it writes to them directly. It fills the introduction
     * and screenshots, then requests suggestions for the bean's id with the current channel as
     * promote_id.
     */
    public void setDetailsData(GameDetailsBean detailsDat) {
        channelId = Utils.getChannelId();
        // The screen hands on each game it shows, also one opened by a new intent, so the comments
        // and the "more" link follow that game instead of the one this page was made for.
        if (!(detailsDat.getId() + "").equals(game_id)) {
            game_id = detailsDat.getId() + "";
            // Storing the new id in the arguments lets onCreateView restore this game, not the
            // first one, if the fragment is recreated.
            getArguments().putString("game_id", game_id);
            initCommentData();
        }
        detailsFeatures.setText("" + detailsDat.getIntroduction().toString());


        // An empty introduction hides both the title view and the expandable text.
        if (detailsDat.getIntroduction().length() <= 0) {
            tvDetailsFeatures.setVisibility(View.GONE);
            detailsFeatures.setVisibility(View.GONE);
        }
        //截屏
        if (detailsDat.getScreenshot().size() > 0) {
            Detailsdetails_screenshotAdapter screenshotAdapter = new Detailsdetails_screenshotAdapter(getActivity(), detailsDat.getScreenshot());
            detailsScreenshot_rec.setAdapter(screenshotAdapter);
            detailsScreenshot_rec.setVisibility(View.VISIBLE);
        } else {
            detailsScreenshot_rec.setVisibility(View.GONE);
        }

        //猜你喜欢
        if (AccountHelper.isAuthToken()){
            HashMap<String, String> mapne = new HashMap<>();
            mapne.put("promote_id", channelId);
            mapne.put("game_id", detailsDat.getId() + "");
            mapne.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.gameMayLikeToken, netWorkCallback, mapne, "gameMayLike");
        }else{
            HashMap<String, String> mapne = new HashMap<>();
            mapne.put("promote_id", channelId);
            mapne.put("game_id", detailsDat.getId() + "");
            HttpCom.POST(NetRequestURL.gameMayLike, netWorkCallback, mapne, "gameMayLike");
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_more:
                //评论更多
                startActivity(new Intent(getActivity(), CommentListActivity.class).putExtra("game_id", game_id));

                break;
        }

    }

    /**
     * Expects the list under data.list. A missing data object or a missing or empty list returns
     * early, leaving the title visibility and the adapter contents as they were. Any code other
     * than 1 shows the server's msg as a toast.
     */
    private void ifgetGameList(String data) {
        try {
            JSONObject hot_list = new JSONObject(data);
            int code = hot_list.optInt("code");
            String msg = hot_list.optString("msg");
            if (code == 1) {
                ArrayList<GuessYouLikeBean> mHotTabDatas = new ArrayList<>();
                JSONObject object = hot_list.optJSONObject("data");
                JSONArray list = object != null ? object.optJSONArray("list") : null;
                if(list!=null&&list.length()>0){

                }else{
                    return;
                }
                // Each entry's id, name, icon, url and discount are copied into a bean in server
                // order.
                for (int i = 0; i < list.length(); i++) {
                    GuessYouLikeBean guessYouLikeBean = new GuessYouLikeBean();
                    guessYouLikeBean.setId(list.optJSONObject(i).optInt("id"));
                    guessYouLikeBean.setName(list.optJSONObject(i).optString("name"));
                    guessYouLikeBean.setIcon(list.optJSONObject(i).optString("icon"));
                    guessYouLikeBean.setUrl(list.optJSONObject(i).optString("url"));
                    guessYouLikeBean.setDiscount(list.optJSONObject(i).optString("discount"));
                    mHotTabDatas.add(guessYouLikeBean);
                }
                if(mHotTabDatas.size()<=0){
                    tvLike.setVisibility(View.GONE);
                }else{
                    tvLike.setVisibility(View.VISIBLE);
                }
                // Replaces the adapter's items with this response's list.
                guessYouLikeAdapter.setData(mHotTabDatas);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. It requests the suggestions again for the current game_id, with or
     * without the token to match the new login state; comments reload separately in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusForIsLoginData message) {
        LogUtils.d(TAG, "detailsAct----接收到是否登录的状态" + message.getObject());
        if (AccountHelper.isAuthToken()) {
            //猜你喜欢
            HashMap<String, String> maye = new HashMap<>();
            maye.put("promote_id", channelId);
            maye.put("game_id", "" + game_id);
            maye.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.gameMayLikeToken, netWorkCallback, maye, "gameMayLike");
        } else {
            HashMap<String, String> mape = new HashMap<>();
            mape.put("promote_id", channelId);
            mape.put("game_id", "" + game_id);
            HttpCom.POST(NetRequestURL.gameMayLike, netWorkCallback, mape, "gameMayLike");
        }
    }

}
