/*
 * Shows the gift packs for one game in a list, fetched from the server when the view is created.
 * onCreateView binds the views, reads game_id from the arguments and calls initData. initData
 * sends the logged-in gift request with the user's token, or the public request when no user is
 * logged in. Both requests share netWorkCallback, whose flag string routes the JSON reply to one
 * of two parsers. Each parser builds the same GiftListBean list, installs a new adapter and
 * switches between the list and the error layout.
 */
package com.xt3011.gameapp.fragment.gamedetails;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.game_details.GameDetailsPresenterAdapter;
import com.xt3011.gameapp.bean.GiftListBean;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Lint is suppressed because game_id comes in through a constructor argument. That constructor
 * keeps it in the arguments Bundle too, so onCreateView reads it back when the system recreates
 * the fragment with the no-arg constructor.
 */
@SuppressLint("ValidFragment")
public class PresenterFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding sets the
     * bound view fields back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.gamedetails_presenter_rec)
    RecyclerView gamedetailsPresenterRec;
    /**
     * Reread from the arguments Bundle in onCreateView, so the constructor's value is replaced by
     * the same value, or filled in after the system recreates the fragment.
     */
    private String game_id;
    String TAG = "PresenterFragment";
    @BindView(R.id.details_opentable)
    NestedScrollView detailsOpentable;
    private GameDetailsPresenterAdapter gameDetailsPresenterAdapter;
    /**
     * Shared by every request this fragment sends; onSuccess chooses a parser by the flag string
     * given to HttpCom.POST.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String flag) {
            // A reply that arrives after onDestroyView finds the bound views nulled by unbind, so
            // it is dropped instead of touching a missing view.
            if (gamedetailsPresenterRec == null) {
                return;
            }
            // The flags match those passed in initData and initPresenter; a reply with any other
            // flag is ignored.
            if (flag.equals("getGiftList")){
                setPresentLogin(result);
            }else if (flag.equals("getAppGiftList")){
                setPresenterNoLogin(result);
            }
        }

        // Failed and cancelled requests change nothing, so the views keep whatever state they
        // already had.
        @Override
        public void onFailure(String failure, String flag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String flag) {

        }
    };

    public PresenterFragment() {
    }

    public PresenterFragment(String game_id) {
        this.game_id = game_id;
        Bundle args = new Bundle();
        args.putString("game_id", game_id);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout attributes of the layout's root element
        // are not applied against a container.
        View view = inflater.inflate(R.layout.fragment_gamedetails_opentable, null);
        unbinder = ButterKnife.bind(this, view);
        // Precondition: the arguments must exist and hold game_id, as the one-argument constructor
        // provides; for a fragment built with the empty constructor and never given arguments,
        // getArguments() returns null and this line throws.
        game_id = getArguments().getString("game_id");
        // Order matters: the views are bound above before initView configures them and before
        // initData starts the request whose reply updates them.
        initView();
        initData();
        initListener();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // The list reports that it cannot scroll vertically, so it does not scroll on its own and
        // vertical scrolling is left to whatever contains it.
        gamedetailsPresenterRec.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    public void initData() {
        // A non-null login user selects the request that carries a token; otherwise the public
        // request is sent without one.
        UserInfoBean loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> presentLoginMap = new HashMap<>();
            presentLoginMap.put("game_id",game_id);
            // Only the first page is requested, and nothing in this class asks for later pages.
            presentLoginMap.put("page", "1");
            // String concatenation turns a null token into the text "null" instead of throwing.
            presentLoginMap.put("token", loginUser.token + "");
            HttpCom.POST(NetRequestURL.getGiftList, netWorkCallback, presentLoginMap, "getGiftList");
        } else {
            HashMap<String, String> presentNoLoginMap = new HashMap<>();
            presentNoLoginMap.put("game_id",game_id);
            presentNoLoginMap.put("page", "1");
            HttpCom.POST(NetRequestURL.getAppGiftList, netWorkCallback, presentNoLoginMap, "getAppGiftList");
        }
    }

    private void initListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends the same request as initData, but for the given numeric id, which becomes text such as
     * "42". The game_id field is left unchanged. The reply goes through the same callback and
     * replaces the shown list.
     */
    public void initPresenter(final int game_id) {
        UserInfoBean loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", game_id + "");
            map.put("page", "1");
            map.put("token", loginUser.token + "");
            HttpCom.POST(NetRequestURL.getGiftList, netWorkCallback, map, "getGiftList");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", game_id + "");
            map.put("page", "1");
            HttpCom.POST(NetRequestURL.getAppGiftList, netWorkCallback, map, "getAppGiftList");
        }
    }
    //已登录，获取礼包
    private void setPresentLogin(String result){
        try {
            // Only this constructor can throw JSONException, for a body that is not a JSON object;
            // the opt calls below return 0, "" or null for missing keys.
            JSONObject jsonObject = new JSONObject(result);
            int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            // Any other code leaves the current list and the visibility of both views as they are.
            if (code == 1) {
                // A missing data object or list gives an empty list.
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray list = data != null ? data.optJSONArray("list") : null;
                ArrayList<GiftListBean> my_giftListLogin = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    // Each array element becomes one bean; fields missing from an element keep the
                    // opt defaults rather than stopping the loop.
                    GiftListBean appGiftListBean = new GiftListBean();
                    appGiftListBean.setId(list.optJSONObject(i).optInt("id"));
                    appGiftListBean.setName(list.optJSONObject(i).optString("name"));
                    appGiftListBean.setNum(list.optJSONObject(i).optInt("num"));
                    appGiftListBean.setStatus(list.optJSONObject(i).optInt("status"));
                    appGiftListBean.setInstructions(list.optJSONObject(i).optString("Instructions"));
                    appGiftListBean.setStarttime(list.optJSONObject(i).optString("starttime"));
                    appGiftListBean.setEndtime(list.optJSONObject(i).optString("endtime"));
                    appGiftListBean.setContent(list.optJSONObject(i).optString("content"));
                    appGiftListBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                    appGiftListBean.setNumgift(list.optJSONObject(i).optInt("numgift"));
                    appGiftListBean.setGamename(list.optJSONObject(i).optString("gamename"));
                    appGiftListBean.setIcon(list.optJSONObject(i).optString("icon"));
                    appGiftListBean.setGift_status(list.optJSONObject(i).optInt("gift_status"));
                    appGiftListBean.setKey(list.optJSONObject(i).optString("key"));
                    my_giftListLogin.add(appGiftListBean);
                }
                // An empty result shows the error layout in place of the list; a data.list of
                // three items instead shows the list with three rows.
                if (my_giftListLogin.size() > 0) {
                    layoutError.setVisibility(View.GONE);
                    gamedetailsPresenterRec.setVisibility(View.VISIBLE);
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    gamedetailsPresenterRec.setVisibility(View.GONE);
                }
                // A new adapter replaces the old one on every reply, so the list shows exactly
                // this response, even when it is empty.
                gameDetailsPresenterAdapter = new GameDetailsPresenterAdapter(my_giftListLogin, PresenterFragment.this);
                gamedetailsPresenterRec.setAdapter(gameDetailsPresenterAdapter);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //未登录，获取礼包
    private void setPresenterNoLogin(String result){
        // Same parsing and display as setPresentLogin; only the request that produced the reply
        // differs, and the same JSONException and code rules hold.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                JSONArray list = data != null ? data.optJSONArray("list") : null;
                ArrayList<GiftListBean> my_giftList = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) {
                    GiftListBean appGiftListBean = new GiftListBean();
                    appGiftListBean.setId(list.optJSONObject(i).optInt("id"));
                    appGiftListBean.setName(list.optJSONObject(i).optString("name"));
                    appGiftListBean.setNum(list.optJSONObject(i).optInt("num"));
                    appGiftListBean.setStatus(list.optJSONObject(i).optInt("status"));
                    appGiftListBean.setInstructions(list.optJSONObject(i).optString("Instructions"));
                    appGiftListBean.setStarttime(list.optJSONObject(i).optString("starttime"));
                    appGiftListBean.setEndtime(list.optJSONObject(i).optString("endtime"));
                    appGiftListBean.setContent(list.optJSONObject(i).optString("content"));
                    appGiftListBean.setGame_id(list.optJSONObject(i).optInt("game_id"));
                    appGiftListBean.setNumgift(list.optJSONObject(i).optInt("numgift"));
                    appGiftListBean.setGamename(list.optJSONObject(i).optString("gamename"));
                    appGiftListBean.setIcon(list.optJSONObject(i).optString("icon"));
                    appGiftListBean.setGift_status(list.optJSONObject(i).optInt("gift_status"));
                    appGiftListBean.setKey(list.optJSONObject(i).optString("key"));
                    my_giftList.add(appGiftListBean);
                }
                // As in the logged-in parser, zero items replaces the list with the error layout.
                if (my_giftList.size() > 0) {
                    layoutError.setVisibility(View.GONE);
                    gamedetailsPresenterRec.setVisibility(View.VISIBLE);
                } else {
                    layoutError.setVisibility(View.VISIBLE);
                    gamedetailsPresenterRec.setVisibility(View.GONE);
                }
                gameDetailsPresenterAdapter = new GameDetailsPresenterAdapter(my_giftList, PresenterFragment.this);
                gamedetailsPresenterRec.setAdapter(gameDetailsPresenterAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
