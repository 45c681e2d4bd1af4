/*
 * Shows one gift package for a game, received in the Intent extra "gift_info", and lets the user
 * claim it, copy its key, or open, install or look up the game. initData fills the views from that
 * bean. It calls setStatus to bring the stored download state in line with the device, and it
 * calls loadGift, whose POST reply arrives in onSuccess and fills the list with the game's other
 * gifts. The text of tvCopy doubles as the claim state that onClick reads back, so any path that
 * changes that state must also set the text. A successful claim writes the updated bean back into
 * the Intent and reruns initData.
 */
package com.xt3011.gameapp.activity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.mine.MyGiftInfoListAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.GiftListBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.manager.DownloadManager;
import com.xt3011.gameapp.receiver.InitApkBroadCastReceiver;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.FilletImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 礼包详情
 */
public class MyGiftInfoActivity extends BaseActivity implements NetWorkCallback {

    /**
     * Tag passed to LogUtils for this screen's log lines.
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
    /**
     * The gift on display. It is read from the Intent in initData and used by every click and
     * network handler afterwards, so those handlers assume initData has already run and the extra
     * was present. A successful claim sets its key in place.
     */
    GiftListBean giftListBean;

    @Override
    public int getLayout() {
        return R.layout.activity_my_gift_info;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("礼包详情");
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(mOnClickListener);
        tvCopy.setOnClickListener(mOnClickListener);
        tvOpenGame.setOnClickListener(mOnClickListener);
        tvMyGift.setOnClickListener(mOnClickListener);
    }

    @Override
    public void initData() {
        // Read again on each initData call. The claim handler puts the updated bean back under
        // this key before calling initData, so the views show the new key.
        giftListBean = (GiftListBean) getIntent().getSerializableExtra("gift_info");
        setStatus();
        // Starts the request for the game's other gifts. The reply is handled later in onSuccess,
        // after the views below are filled.
        loadGift();
        //设置APP图标
        Utils.loadImageGlide(giftListBean.getIcon(), ivGameIcon);
        //设置激活码
        if (giftListBean.getKey().length() > 0) {
            // A non-empty key means the gift is already claimed, so the key is shown highlighted.
            // An empty key shows the unclaimed label with no background. getKey is expected to be
            // non-null here.
            tvActivationCode.setBackgroundResource(R.drawable.activation_code_bg_shape);
            tvActivationCode.setTextColor(Color.parseColor("#f67940"));
            tvActivationCode.setText(giftListBean.getKey());
        } else {
            tvActivationCode.setBackground(null);
            tvActivationCode.setTextColor(Color.parseColor("#666666"));
            tvActivationCode.setText("未领取");
        }
        //设置游戏名称和礼包名称
        tvGameName.setText("《" + giftListBean.getGamename() + "》" + giftListBean.getName());
        //设置礼包内容
        tvGiftContent.setText(giftListBean.getContent());
        //设置礼包使用时间
        tvGiftTime.setText(getExchangeDate(giftListBean.getStarttime(), giftListBean.getEndtime()));
        //设置游戏使用说明
        tvGiftUse.setText(giftListBean.getInstructions());

        //礼包key值
        String key = giftListBean.getKey();
        //判断礼包信息
        int num = giftListBean.getNum();

        if (num > 0) {
            if (key.length() > 0) {
                tvCopy.setText("复制");
                tvCopy.setBackgroundResource(R.drawable.orange_fillet_shape);
            } else {
                tvCopy.setText("领取");
                tvCopy.setBackgroundResource(R.drawable.orange_fillet_shape);
            }
        } else {
            tvCopy.setText("已领完");
            tvCopy.setBackgroundResource(R.drawable.down_wait_shape);
        }

        // Sets the final label of tvCopy, and an owned key takes priority over stock. A key "K1"
        // with num 0 still gives 复制; no key with num 3 gives 领取; no key with num 0 gives 已领完.
        if (key.length() > 0) {
            tvCopy.setText("复制");
            tvCopy.setBackgroundResource(R.drawable.orange_fillet_shape);
        } else if (num > 0) {
            tvCopy.setText("领取");
            tvCopy.setBackgroundResource(R.drawable.orange_fillet_shape);
        } else {
            tvCopy.setText("已领完");
            tvCopy.setBackgroundResource(R.drawable.down_wait_shape);
        }
    }

    /**
     * 获取兑换时间段，日期无效时返回永久有效
     */
    public String getExchangeDate(String starttime, String endtime) {
        // pattern is used to read both incoming times, and pattern1 is used to write them back out
        // for display.
        String pattern = "yyyy-MM-dd HH:mm";
        String pattern1 = "yyyy年MM月dd日HH:mm";
        Calendar calendar = Calendar.getInstance();
        // The end time is checked first. If either time fails to parse, or falls in 1970 or
        // earlier, the whole range reads 永久有效. So a valid start with an unset end still shows as
        // permanent.
        Date date = TextHelper.findDateByTimestamp(endtime, pattern);
        if (date == null) {
            return "永久有效";
        } else {
            calendar.setTime(date);
            if (calendar.get(Calendar.YEAR) <= 1970) {
                return "永久有效";
            }
        }
        Date startDate = TextHelper.findDateByTimestamp(starttime, pattern);
        if (startDate == null) {
            return "永久有效";
        } else {
            calendar.setTime(startDate);
            if (calendar.get(Calendar.YEAR) <= 1970) {
                return "永久有效";
            }
        }
        // Both ends are rendered in pattern1 and joined with 至, giving a
        // year-month-day-hour:minute start, then 至, then the end in the same form.
        return String.format("%s至%s", TextHelper.formatDate(startDate.getTime(), pattern1), TextHelper.formatDate(date.getTime(), pattern1));
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_copy:
                    // The button's current text is the state. Only 领取 and 复制 do anything, so
                    // tapping 已领完 is a no-op.
                    String status = tvCopy.getText().toString();
                    if (status.equals("领取")) {
                        int num = giftListBean.getNum();
                        // Without a login token the user is sent to the login screen instead of
                        // claiming. num is checked again, so a sold-out gift flips the button to
                        // 已领完 instead of posting a request.
                        if (AccountHelper.isAuthToken()) {
                            if (num > 0) {
                                //领取礼包
                                HashMap<String, String> maps = new HashMap<>();
                                maps.put("game_id", giftListBean.getGame_id() + "");
                                maps.put("gift_id", giftListBean.getId() + "");
                                maps.put("token", AccountHelper.getToken());
                                // The claim result comes back to onSuccess under the tag
                                // getGiftPost.
                                HttpCom.POST(NetRequestURL.getGiftPost, MyGiftInfoActivity.this, maps, "getGiftPost");
                            } else {
                                tvCopy.setText("已领完");
                                tvCopy.setBackgroundResource(R.drawable.down_wait_shape);
                            }
                        } else {
                            Intent intent = new Intent(MyGiftInfoActivity.this, LoginVerActivity.class);
                            startActivity(intent);
                        }
                    } else if (status.equals("复制")) {
                        if (giftListBean != null) {
                            //获取剪贴板服务
                            ClipboardManager clipboard = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the key held in giftListBean, which comes either from the
                            // Intent or from a successful claim.
                            clipboard.setText(giftListBean.getKey());
                            ToastUtil.showToast("复制成功");
                        }
                    }
                    break;
                case R.id.tv_open_game:
                    openGame();
                    break;
                case R.id.tv_my_gift:
                    //跳转我的礼包页面
                    Intent intent = new Intent(MyGiftInfoActivity.this, MyGiftActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 打开游戏
     */
    private void openGame() {
        //打开游戏
        DBHelper dbHelper = DBHelper.getDefault();
        int game_id = giftListBean.getGame_id();
        DownInfoBean downloadInfo = dbHelper.findById(DownInfoBean.class, game_id + "");
        if (downloadInfo != null) {
            // Status 5 opens the installed game and 4 installs the downloaded package. Any other
            // status, or no stored record at all, opens the details page, where the game can be
            // fetched.
            switch (downloadInfo.btnStatus) {
                case 5://已安装
                    DownloadManager.getInstance().open(downloadInfo);
                    break;
                case 4://未安装安装状态
                    DownloadManager.getInstance().install(downloadInfo);
                    break;
                default:
                    toGameInfo(downloadInfo.game_id);
                    break;
            }
        } else {
            toGameInfo(giftListBean.getGame_id() + "");
        }
    }

    /**
     * Opens DetailsActivity for the given game id, which is passed as a string extra under
     * "game_id".
     */
    private void toGameInfo(String game_id) {
        Intent intent = new Intent(MyGiftInfoActivity.this, DetailsActivity.class);
        intent.putExtra("game_id", game_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 礼包列表请求，按登录状态选择接口
     */
    public void loadGift() {
        // Logged-in users query getGiftList with their token, and guests query getAppGiftList
        // without one. Both ask for page 1 only, and onSuccess parses both replies the same way.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("game_id", giftListBean.getGame_id() + "");
            maps.put("page", "1");
            maps.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getGiftList, this, maps, "getGiftList");
        } else {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("game_id", giftListBean.getGame_id() + "");
            maps.put("page", "1");
            HttpCom.POST(NetRequestURL.getAppGiftList, this, maps, "getAppGiftList");
        }
    }

    private void setStatus() {
        // Brings the stored status in line with the device before labelling tvOpenGame, using
        // three checks in order. An installed record whose package is gone drops to 4. A 4 whose
        // package is installed rises to 5. A 4 whose APK file is missing drops to 0. Example:
        // status 5 with the app removed and the APK deleted becomes 4, then 0, and the label reads
        // 下载游戏.
        final DBHelper dbHelper = DBHelper.getDefault();
        DownInfoBean finduser = dbHelper.findById(DownInfoBean.class, giftListBean.getGame_id());
        // 状态 4：已下载未安装，5：已安装
        if (finduser != null) {
            if (finduser.btnStatus == 5 && !Utils.isInstall(MyGiftInfoActivity.this, finduser.packname)) {
                finduser.btnStatus = 4;
                DBHelper.getDefault().saveOrUpdate(finduser);
            }
        }
        if (finduser != null) {
            if (finduser.btnStatus == 4) {
                if (Utils.isInstall(MyGiftInfoActivity.this, finduser.packname)) {
                    finduser.btnStatus = 5;
                    DBHelper.getDefault().saveOrUpdate(finduser);
                }
            }
        }
        if (finduser != null) {
            File apkFile = FileUtils.getApkFile(finduser.game_id);
            if (finduser.btnStatus == 4 && !apkFile.exists()) {
                //表示已删除！
                finduser.btnStatus = 0;
                DBHelper.getDefault().saveOrUpdate(finduser);
            }
        }

        // Maps the reconciled status to the button label: 4 means install, 5 means open, and
        // anything else, or no record, means download.
        if (finduser != null) {//存在
            int btnStatus = finduser.btnStatus;
            LogUtils.loger(TAG, "状态：" + btnStatus);
            switch (btnStatus) {
                case 4:
                    tvOpenGame.setText("安装游戏");
                    break;
                case 5:
                    tvOpenGame.setText("打开游戏");
                    break;
                default:
                    tvOpenGame.setText("下载游戏");
                    break;
            }
        } else {
            tvOpenGame.setText("下载游戏");
        }

        // Also registers a callback with InitApkBroadCastReceiver that relabels the button from
        // the DownInfoBean it receives, using the same mapping. The registration runs on every
        // setStatus call, including each onResume.
        InitApkBroadCastReceiver.getInstallStatus(downInfoBean -> {
            switch (downInfoBean.btnStatus) {
                case 4:
                    tvOpenGame.setText("安装游戏");
                    break;
                case 5:
                    tvOpenGame.setText("打开游戏");
                    break;
                default:
                    tvOpenGame.setText("下载游戏");
                    break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the install state on each return to the screen, for example after the game was
        // installed or removed elsewhere.
        setStatus();
    }

    @Override
    public void onSuccess(String result, String tag) {
        // Both list tags parse the same fields from data.list into new beans. They leave out the
        // gift already on display and hand the rest to a new MyGiftInfoListAdapter. A code other
        // than 1 from ResponseCodeUtils leaves the list unset, and malformed JSON is only printed.
        if (tag.equals("getGiftList")) {
            LogUtils.loger(TAG, "已登录礼包：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int codeValue = jsonObject.optInt("code");
                int code = ResponseCodeUtils.checkCode(codeValue);
                if (code == 1) {
                    JSONArray dataArray = jsonObject.optJSONObject("data").optJSONArray("list");
                    List<GiftListBean> giftListBeans = new ArrayList<>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        GiftListBean giftListBeans1 = new GiftListBean();
                        giftListBeans1.setId(dataArray.optJSONObject(i).optInt("id"));
                        giftListBeans1.setName(dataArray.optJSONObject(i).optString("name"));
                        giftListBeans1.setNum(dataArray.optJSONObject(i).optInt("num"));
                        giftListBeans1.setStatus(dataArray.optJSONObject(i).optInt("status"));
                        // The server field for usage notes is read under the capitalised name
                        // Instructions.
                        giftListBeans1.setInstructions(dataArray.optJSONObject(i).optString("Instructions"));
                        giftListBeans1.setStarttime(dataArray.optJSONObject(i).optString("starttime"));
                        giftListBeans1.setEndtime(dataArray.optJSONObject(i).optString("endtime"));
                        giftListBeans1.setContent(dataArray.optJSONObject(i).optString("content"));
                        giftListBeans1.setGame_id(dataArray.optJSONObject(i).optInt("game_id"));
                        giftListBeans1.setNumgift(dataArray.optJSONObject(i).optInt("numgift"));
                        giftListBeans1.setGamename(dataArray.optJSONObject(i).optString("gamename"));
                        giftListBeans1.setIcon(dataArray.optJSONObject(i).optString("icon"));
                        giftListBeans1.setGift_status(dataArray.optJSONObject(i).optInt("gift_status"));
                        giftListBeans1.setKey(dataArray.optJSONObject(i).optString("key"));
                        // Leaves out the gift being shown by comparing ids. With ids 1, 2 and 3
                        // returned while showing 2, the list renders 1 and 3.
                        if (giftListBeans1.getId() != giftListBean.getId()) {
                            giftListBeans.add(giftListBeans1);
                        }
                    }
                    MyGiftInfoListAdapter giftListAdapter = new MyGiftInfoListAdapter(giftListBeans, this);
                    recyclerView.setAdapter(giftListAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 礼包列表
         */
        if (tag.equals("getAppGiftList")) {
            // Guest reply to loadGift, parsed exactly as the logged-in branch above.
            LogUtils.loger(TAG, "未登录礼包：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int codeValue = jsonObject.optInt("code");
                int code = ResponseCodeUtils.checkCode(codeValue);
                if (code == 1) {
                    JSONArray dataArray = jsonObject.optJSONObject("data").optJSONArray("list");
                    List<GiftListBean> giftListBeans = new ArrayList<>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        GiftListBean giftListBeans1 = new GiftListBean();
                        giftListBeans1.setId(dataArray.optJSONObject(i).optInt("id"));
                        giftListBeans1.setName(dataArray.optJSONObject(i).optString("name"));
                        giftListBeans1.setNum(dataArray.optJSONObject(i).optInt("num"));
                        giftListBeans1.setStatus(dataArray.optJSONObject(i).optInt("status"));
                        giftListBeans1.setInstructions(dataArray.optJSONObject(i).optString("Instructions"));
                        giftListBeans1.setStarttime(dataArray.optJSONObject(i).optString("starttime"));
                        giftListBeans1.setEndtime(dataArray.optJSONObject(i).optString("endtime"));
                        giftListBeans1.setContent(dataArray.optJSONObject(i).optString("content"));
                        giftListBeans1.setGame_id(dataArray.optJSONObject(i).optInt("game_id"));
                        giftListBeans1.setNumgift(dataArray.optJSONObject(i).optInt("numgift"));
                        giftListBeans1.setGamename(dataArray.optJSONObject(i).optString("gamename"));
                        giftListBeans1.setIcon(dataArray.optJSONObject(i).optString("icon"));
                        giftListBeans1.setGift_status(dataArray.optJSONObject(i).optInt("gift_status"));
                        giftListBeans1.setKey(dataArray.optJSONObject(i).optString("key"));
                        if (giftListBeans1.getId() != giftListBean.getId()) {
                            giftListBeans.add(giftListBeans1);
                        }
                    }
                    MyGiftInfoListAdapter giftListAdapter = new MyGiftInfoListAdapter(giftListBeans, this);
                    recyclerView.setAdapter(giftListAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag.equals("getGiftPost")) {
            /**
             * 领取礼包
             */
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The server's message is shown as a toast when the claim is refused.
                String msg = jsonObject.optString("msg");
                int codeValue = jsonObject.optInt("code");
                int code = ResponseCodeUtils.checkCode(codeValue);
                if (code == 1) {
                    ToastUtil.showToast("礼包领取成功~");
                    tvCopy.setText("复制");
                    tvActivationCode.setText("已领取");
                    tvCopy.setBackgroundResource(R.drawable.orange_fillet_shape);
                    // The claimed key is read from data. optString turns a JSON null into the text
                    // "null", so that string is compared rather than a null reference.
                    String key = jsonObject.optString("data");
                    if (!key.equals("null")) {
                        giftListBean.setKey(key);
                        tvActivationCode.setText(key);
                        tvActivationCode.setBackgroundResource(R.drawable.activation_code_bg_shape);
                        tvActivationCode.setTextColor(Color.parseColor("#f67940"));
                    } else {
                        tvActivationCode.setBackground(null);
                    }
                    // initData 会从 Intent 重新读取礼包，先写回最新数据
                    getIntent().putExtra("gift_info", giftListBean);
                    // initData reruns only when a key arrived. That refreshes every view and sends
                    // loadGift and setStatus again. With no key, the button reads 复制 and the code
                    // area shows 已领取.
                    if (giftListBean.getKey().length() > 0) {
                        initData();
                    }
                } else {
                    ToastUtil.showToast(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures and cancellations are ignored, so the screen keeps whatever it showed before the
     * request.
     */
    @Override
    public void onFailure(String ex, String tag) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String tag) {

    }
}
