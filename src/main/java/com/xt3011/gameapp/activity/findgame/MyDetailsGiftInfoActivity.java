/*
 * Shows one gift package passed in through the launching Intent, lets the user copy its key or
 * claim it, and lists the same game's gifts below it. initData fills the header from the
 * GiftListBean extra and then calls loadGift, which posts to one of two list endpoints depending
 * on whether a token is present. HttpCom.POST is given a request tag, and onSuccess uses that tag
 * to pick how to parse each reply. A claim is posted from the tv_copy listener; its successful
 * reply stores the returned key, updates the labels and reruns initData, which reads the bean from
 * the Intent extra again. onResume also calls initData, so each return to the screen rebuilds the
 * header and fetches the list again.
 */
package com.xt3011.gameapp.activity.findgame;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.activity.mine.MyGiftActivity;
import com.xt3011.gameapp.adapter.game_details.MyDetailsGiftInfoListAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.GiftListBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.manager.DownloadManager;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TimeUtil;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.FilletImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class MyDetailsGiftInfoActivity extends BaseActivity implements NetWorkCallback {

    /**
     * Tag for the Log.d and LogUtils.loger calls in this activity; its text differs from the class
     * name.
     */
    private static String TAG = "MyGiftInfoActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.iv_game_icon)
    FilletImageView ivGameIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_activation_code)
    TextView tvActivationCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_gift_content)
    TextView tvGiftContent;
    @BindView(R.id.tv_gift_time)
    TextView tvGiftTime;
    @BindView(R.id.tv_gift_use)
    TextView tvGiftUse;
    @BindView(R.id.tv_open_game)
    TextView tvOpenGame;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_my_gift)
    TextView tvMyGift;
    @BindView(R.id.pro_gamedetails_presenter)
    ProgressBar proGamedetailsPresenter;
    @BindView(R.id.tv_gamedetails_presenter_speed)
    TextView tvGamedetailsPresenterSpeed;
    /**
     * Gift shown on this screen, assigned from the "gift_info" Intent extra in initData. The copy,
     * claim and open-game handlers all read it, and a claim reply writes its key into it.
     */
    GiftListBean giftListBean;
    @BindView(R.id.tv_relevant)
    TextView tv_relevant;

    @Override
    public int getLayout() {
        return R.layout.activity_details_my_gift_info;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("礼包详情");
        // The list does not take part in nested scrolling, so a scrolling parent, if there is one,
        // handles the gestures.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(mOnClickListener);
        tvOpenGame.setOnClickListener(mOnClickListener);
        tvMyGift.setOnClickListener(mOnClickListener);
        // tv_copy gets this listener instead of mOnClickListener. onSingleClick does the copy or
        // claim work, and onFastClick only shows a toast telling the user not to tap again.
        DoubleClickListener doubleClickListener = new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_copy:
                        // The button's current label, set in initData or onSuccess, decides the
                        // action. The copy label copies the key and the claim label posts a claim.
                        // Any other label, such as the all-claimed one, does nothing on tap.
                        if (tvCopy.getText().equals("复制")) {
                            if (giftListBean != null) {
                                // The application context from x.app() supplies the clipboard
                                // service, and the key is placed on it as plain text.
                                ClipboardManager cm = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(giftListBean.getKey());
                                ToastUtil.showToast("复制成功");
                            }
                        } else if (tvCopy.getText().equals("领取")) {
                            // Without a token the user is sent to LoginVerActivity instead. When
                            // they come back, onResume runs initData and loadGift again.
                            if (AccountHelper.isAuthToken()) {
                                int num = giftListBean.getNum();
                                int gift_id = giftListBean.getId();
                                int game_id = giftListBean.getGame_id();
                                // num is the same count initData uses as the progress numerator.
                                // At zero the label switches to all-claimed locally, without a
                                // request.
                                if (num > 0) {
                                    HashMap<String, String> mapParams = new HashMap<>();
                                    mapParams.put("game_id", game_id + "");
                                    mapParams.put("gift_id", gift_id + "");
                                    mapParams.put("token", AccountHelper.getToken());
                                    // The reply comes back to onSuccess under the getGiftPost tag,
                                    // which does not match either list branch.
                                    HttpCom.POST(NetRequestURL.getGiftPost, MyDetailsGiftInfoActivity.this, mapParams, "getGiftPost");
                                } else {
                                    tvCopy.setText("已领完");
                                    tvCopy.setBackgroundResource(R.drawable.down_wait_shape);
                                }
                            } else {
                                startActivity(new Intent(MyDetailsGiftInfoActivity.this, LoginVerActivity.class));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        };
        tvCopy.setOnClickListener(doubleClickListener);
    }

    @Override
    public void initData() {
        // The Intent must carry a GiftListBean under "gift_info"; every line below reads fields
        // from it.
        giftListBean = (GiftListBean) getIntent().getSerializableExtra("gift_info");
        float num = (float) giftListBean.getNum();
        float numgift = (float) giftListBean.getNumgift();
        // Float division, then truncation to int. For example, num 1 and numgift 3 give 0.333 ×
        // 100 = 33.3, which becomes 33 and is shown as "33%".
        int proSpeed = (int) (num / numgift * 100);
        proGamedetailsPresenter.setProgress(proSpeed);
        tvGamedetailsPresenterSpeed.setText(proSpeed + "%");
        Utils.loadImageGlide(giftListBean.getIcon(), ivGameIcon);
        // There are three key states. A non-empty key other than the literal text "null" is shown
        // highlighted with the copy label. The text "null", which org.json's optString yields for
        // a JSON null, keeps the copy label but drops the background and leaves the code text
        // unchanged. An empty key shows the unclaimed text, with the claim label or the
        // all-claimed label depending on num.
        if (giftListBean.getKey().length() > 0) {
            tvActivationCode.setBackgroundResource(R.drawable.activation_code_bg_shape);
            tvActivationCode.setTextColor(Color.parseColor("#f67940"));
            if (!giftListBean.getKey().equals("null")) {
                tvActivationCode.setText(giftListBean.getKey());
            } else {
                tvActivationCode.setBackground(null);
            }
            tvCopy.setText("复制");
        } else {
            tvActivationCode.setBackground(null);
            tvActivationCode.setTextColor(Color.parseColor("#666666"));
            tvActivationCode.setText("未领取");
            if (giftListBean.getNum() > 0) {
                tvCopy.setText("领取");
                tvCopy.setBackgroundResource(R.drawable.orange_fillet_shape);
            } else {
                tvCopy.setText("已领完");
                tvCopy.setBackgroundResource(R.drawable.down_wait_shape);
            }
        }
        // The title is the game name in Chinese title brackets followed by the gift name, for
        // example 《Game》Starter Pack.
        tvGameName.setText("《" + giftListBean.getGamename() + "》" + giftListBean.getName());
        tvGiftContent.setText(giftListBean.getContent());
        // An end time equal to this fixed string is treated as no expiry and shown as permanent.
        // Otherwise both times go through TimeUtil.StringToDate and are joined by the Chinese word
        // for "to".
        if (giftListBean.getEndtime().equals("1970-01-01 08:00")) {
            tvGiftTime.setText("永久有效");
        } else {
            tvGiftTime.setText(TimeUtil.StringToDate(giftListBean.getStarttime()) + "到" + TimeUtil.StringToDate(giftListBean.getEndtime()));
        }
        tvGiftUse.setText(giftListBean.getInstructions());
        // The list request runs after the header is filled, so the header never waits on the
        // network.
        loadGift();
    }

    /**
     * This is a field initializer, so it is set when the object is constructed and already exists
     * when initListener attaches it to the three views.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_open_game:
                    openGame();
                    break;
                case R.id.tv_my_gift:
                    Intent mineGIft = new Intent(MyDetailsGiftInfoActivity.this, MyGiftActivity.class);
                    startActivity(mineGIft);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        initData();
    }

    /**
     * Both branches request only page 1 of this game's gifts. With a token the call goes to
     * getGiftList with the token attached; without one it goes to getAppGiftList. The last
     * argument is the tag that onSuccess checks.
     */
    public void loadGift() {
        HashMap<String, String> mapParams;
        if (AccountHelper.isAuthToken()) {
            mapParams = new HashMap<>();
            mapParams.put("game_id", giftListBean.getGame_id() + "");
            mapParams.put("page", 1 + "");
            mapParams.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getGiftList, this, mapParams, "getGiftList");
        } else {
            mapParams = new HashMap<>();
            mapParams.put("game_id", giftListBean.getGame_id() + "");
            mapParams.put("page", 1 + "");
            HttpCom.POST(NetRequestURL.getAppGiftList, this, mapParams, "getAppGiftList");
        }
    }

    @Override
    public void onSuccess(String result, String request_type) {
        if (request_type.equals("getGiftList")) {
            LogUtils.loger(TAG, "已登录礼包：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int status = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                switch (status) {
                    case 1:
                        // Each entry is copied into a new GiftListBean field by field. optInt and
                        // optString give 0 or an empty string for missing keys, so absent fields
                        // become defaults instead of errors. "Instructions" is read with a capital
                        // I.
                        JSONArray giftList = jsonObject.optJSONObject("data").optJSONArray("list");
                        List<GiftListBean> beanList = new ArrayList<>();
                        for (int i = 0; i < giftList.length(); i++) {
                            GiftListBean gift = new GiftListBean();
                            gift.setId(giftList.optJSONObject(i).optInt("id"));
                            gift.setName(giftList.optJSONObject(i).optString("name"));
                            gift.setNum(giftList.optJSONObject(i).optInt("num"));
                            gift.setStatus(giftList.optJSONObject(i).optInt("status"));
                            gift.setInstructions(giftList.optJSONObject(i).optString("Instructions"));
                            gift.setStarttime(giftList.optJSONObject(i).optString("starttime"));
                            gift.setEndtime(giftList.optJSONObject(i).optString("endtime"));
                            gift.setContent(giftList.optJSONObject(i).optString("content"));
                            gift.setGame_id(giftList.optJSONObject(i).optInt("game_id"));
                            gift.setNumgift(giftList.optJSONObject(i).optInt("numgift"));
                            gift.setGamename(giftList.optJSONObject(i).optString("gamename"));
                            gift.setIcon(giftList.optJSONObject(i).optString("icon"));
                            gift.setGift_status(giftList.optJSONObject(i).optInt("gift_status"));
                            gift.setKey(giftList.optJSONObject(i).optString("key"));
                            beanList.add(gift);
                        }
                        // The related-gifts heading is shown only when at least one entry came
                        // back.
                        if (beanList.size() > 0) {
                            tv_relevant.setVisibility(View.VISIBLE);
                        } else {
                            tv_relevant.setVisibility(View.GONE);
                        }
                        // A new adapter replaces the previous one on each successful reply.
                        MyDetailsGiftInfoListAdapter adapter = new MyDetailsGiftInfoListAdapter(beanList, MyDetailsGiftInfoActivity.this);
                        recyclerView.setAdapter(adapter);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }if (request_type.equals("getAppGiftList")) {
            // This branch parses the getAppGiftList reply for users without a token, the same way
            // as the getGiftList branch above.
            LogUtils.loger(TAG, "未登录礼包：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int status = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                switch (status) {
                    case 1:
                        JSONArray giftList = jsonObject.optJSONObject("data").optJSONArray("list");
                        List<GiftListBean> beanList = new ArrayList<>();
                        for (int i = 0; i < giftList.length(); i++) {
                            GiftListBean gift = new GiftListBean();
                            gift.setId(giftList.optJSONObject(i).optInt("id"));
                            gift.setName(giftList.optJSONObject(i).optString("name"));
                            gift.setNum(giftList.optJSONObject(i).optInt("num"));
                            gift.setStatus(giftList.optJSONObject(i).optInt("status"));
                            gift.setInstructions(giftList.optJSONObject(i).optString("Instructions"));
                            gift.setStarttime(giftList.optJSONObject(i).optString("starttime"));
                            gift.setEndtime(giftList.optJSONObject(i).optString("endtime"));
                            gift.setContent(giftList.optJSONObject(i).optString("content"));
                            gift.setGame_id(giftList.optJSONObject(i).optInt("game_id"));
                            gift.setNumgift(giftList.optJSONObject(i).optInt("numgift"));
                            gift.setGamename(giftList.optJSONObject(i).optString("gamename"));
                            gift.setIcon(giftList.optJSONObject(i).optString("icon"));
                            gift.setGift_status(giftList.optJSONObject(i).optInt("gift_status"));
                            gift.setKey(giftList.optJSONObject(i).optString("key"));
                            beanList.add(gift);
                        }
                        if (beanList.size() > 0) {
                            tv_relevant.setVisibility(View.VISIBLE);
                        } else {
                            tv_relevant.setVisibility(View.GONE);
                        }
                        MyDetailsGiftInfoListAdapter adapter = new MyDetailsGiftInfoListAdapter(beanList, MyDetailsGiftInfoActivity.this);
                        recyclerView.setAdapter(adapter);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (request_type.equals("getGiftPost")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.optString("msg");
                int status = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                // On success the label becomes copy, so the next tap copies instead of claiming.
                // Any other status shows the server's msg text as a toast.
                switch (status) {
                    case 1:
                        ToastUtil.showToast("礼包领取成功~");
                        tvCopy.setText("复制");
                        tvActivationCode.setText("已领取");
                        tvCopy.setBackgroundResource(R.drawable.orange_fillet_shape);
                        // The key comes back in "data". The literal text "null" means there is no
                        // key to show, so the code view keeps the claimed text and loses its
                        // background.
                        String key = jsonObject.optString("data");
                        if (!key.equals("null")) {
                            giftListBean.setKey(key);
                            tvActivationCode.setText(key);
                            tvActivationCode.setBackgroundResource(R.drawable.activation_code_bg_shape);
                            tvActivationCode.setTextColor(Color.parseColor("#f67940"));
                        } else {
                            tvActivationCode.setBackground(null);
                        }
                        // initData reads giftListBean from the Intent extra again, redraws the
                        // header and requests the gift list again.
                        initData();
                        break;
                    default:
                        ToastUtil.showToast(message);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures and cancellations have no handling, so the screen keeps whatever it showed before
     * the request.
     */
    @Override
    public void onFailure(String message, String requestType) {

    }

    @Override
    public void onCancelled(Callback.CancelledException exception, String requestType) {

    }

    /**
     * Looks up the download record stored under the game id, used as a string key. If there is
     * one, DownloadManager opens it; otherwise a toast asks the user to download the game first.
     */
    private void openGame() {
        DBHelper dbHelper = DBHelper.getDefault();
        int game_id = giftListBean.getGame_id();
        DownInfoBean info = dbHelper.findById(DownInfoBean.class, "" + game_id);
        if (info != null) {
            DownloadManager.getInstance().open(info);
        } else {
            ToastUtil.showToast("请先下载游戏");
        }
    }
}
