/*
 * Hosts the main screen: a four-page pager that cannot be swiped, switched by a bottom radio
 * group, plus startup requests that may open dialogs. onCreate binds views, initView installs the
 * pager, initListener ties pager and radio group together, and initData posts an update check, a
 * notice request and one of two questionnaire requests depending on login state. All responses
 * reach netWorkCallback, which branches on the type tag given to HttpCom.POST and shows a version,
 * notice or questionnaire dialog. Exiting needs two back presses within 2000 ms, and downloads are
 * paused on the first press and again in onDestroy.
 */
package com.xt3011.gameapp.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.MainFragmentAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.dialog.ActivityPapersDialog;
import com.xt3011.gameapp.dialog.NoticeDialog;
import com.xt3011.gameapp.dialog.VersionDialog;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.manager.DownloadManager;
import com.xt3011.gameapp.uitls.ConfigUtils;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.CustomScrollViewPager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    /**
     * Log tag shared by the lifecycle logs, the response callback and the back-key handler.
     */
    private String TAG = "MainActivity";
    @BindView(R.id.ll_title_bar)
    LinearLayout titleBar;
    @BindView(R.id.my)
    LinearLayout my;
    /**
     * Swiping is turned off in initView, so pages change only through setCurrentItem from the
     * radio group listener.
     */
    @BindView(R.id.main_vp)
    CustomScrollViewPager viewPager;//主fragment
    @BindView(R.id.main_radio_group)
    RadioGroup radioGroup;//底部标签
    @BindView(R.id.main_rb_recommend)//推荐
            RadioButton rbRecommend;
    @BindView(R.id.main_rb_shop)//精品折扣
            RadioButton rbShop;
    @BindView(R.id.main_rb_find_game)//找游戏
            RadioButton rbFindGame;
    @BindView(R.id.main_rb_mine)//我的
            RadioButton rbMine;
    /**
     * Starts at 0, so the first back press always counts as more than 2000 ms since the last one
     * and shows the toast.
     */
    private long exitTime;//记录点击返回键，时间标记
    /**
     * Holds the latest questionnaire dialog; each setActivityDialog call replaces it, and it stays
     * null until a questionnaire response succeeds.
     */
    private ActivityPapersDialog activityPapersDialog;//活动弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Has to come after setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);//必须调用的方法
        initView();
        initListener();
        initData();
        LogUtils.d(TAG, "onCreate");

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop");
    }

    /**
     * 初始化view
     */
    private void initView() {
        //加载viewpager，并设置默认显示位置，关闭左右滑动
        rbRecommend.setChecked(true);
        MainFragmentAdapter mainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mainFragmentAdapter);
        // With four pages and a limit of 3, every page stays inside the kept range from any
        // position, so none is destroyed when switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setScrollable(false);
    }

    private void initListener() {
        // The two listeners keep tab and page in step: a selected page checks its radio button,
        // and a checked button selects its page. The default recommend button is checked in
        // initView before this listener is attached, so that check does not call setCurrentItem.
        viewPager.addOnPageChangeListener(onPageChangeListener);
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers taps before any questionnaire dialog exists.
                if (activityPapersDialog != null) {
                    activityPapersDialog.dismiss();
                }
            }
        });
    }

    private void initData() {
        //version 版本号
        FileUtils fileUtils = new FileUtils();
        // An empty channel id is sent as "0" below.
        String promoteId = fileUtils.getPromoteId();// 渠道号
        //检查更新
        HashMap<String, String> map = new HashMap<>();
        try {
            // If the package lookup throws, the map stays empty and both requests below are posted
            // with no version or promote_id.
            int localverison = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            map.put("version", localverison + "");
            if (TextUtils.isEmpty(promoteId)) {//渠道号为空时传0
                map.put("promote_id", "0");
            } else {
                map.put("promote_id", promoteId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //版本更新接口
        HttpCom.POST(NetRequestURL.getAppisUpdate, netWorkCallback, map, "getAppisUpdate");
        //游戏中心-公告
        HttpCom.POST(NetRequestURL.gameNotice, netWorkCallback, map, "gameNotice");
        // Login state picks the questionnaire endpoint: a logged-in user's token is sent,
        // otherwise an empty map goes to the no-login endpoint.
        UserInfoBean user = Utils.getLoginUser();
        //获取问卷的弹窗
        if (user != null) {//已登陆
            HashMap<String, String> getPaperListParms = new HashMap<>();
            getPaperListParms.put("token", user.token);
            HttpCom.POST(NetRequestURL.getPaperList, netWorkCallback, getPaperListParms, "getPaperList");
        } else {//未登陆
            HashMap<String, String> getPaperListParms = new HashMap<>();
            HttpCom.POST(NetRequestURL.getNoLoginPaperList, netWorkCallback, getPaperListParms, "getNoLoginPaperList");
        }
    }

    /**
     * 请求回调接口
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String type) {
            LogUtils.d(TAG, result);
            // Each branch matches one tag string passed as the last argument to HttpCom.POST in
            // initData, so a tag renamed there must be renamed here too.
            if (type.equals("getAppisUpdate")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when "code" is absent, so such a response skips the success
                    // branch.
                    int code = jsonObject.optInt("code");
                    if (code == 1) {//请求成功
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        String msg = jsonObject.optString("msg");
                        String href = dataObj.optString("href");//下载地址
                        String contents = dataObj.optString("contents");//版本内容
                        String version = dataObj.optString("version");//版本号
                        String filesize = dataObj.optString("filesize");//文件大小
                        // An empty download address means there is nothing to install, and only
                        // the server message is logged.
                        if (TextUtils.isEmpty(href)) {//地址是空的情况
                            LogUtils.e(TAG, msg);
                        } else {
                            // Only 1 (forced) and 0 (optional) open a dialog; any other value
                            // shows nothing.
                            int isup = dataObj.optInt("isup");//0，可更新，用户可选。1，强制更新，用户不可退出
                            if (isup == 1) {//1，强制
                                VersionDialog mydialog = new VersionDialog(MainActivity.this, R.style.loading_dialog, href, contents, isup, version, filesize);
                                // For a forced update the cancel button is hidden and the dialog
                                // can't be cancelled by back or an outside tap; the key listener
                                // also consumes the search key by returning true.
                                View button = mydialog.inflate.findViewById(R.id.cancel);
                                button.setVisibility(View.GONE);
                                mydialog.setCancelable(false);
                                mydialog.setCanceledOnTouchOutside(false);
                                mydialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        if (keyCode == KeyEvent.KEYCODE_SEARCH) {//屏蔽掉search键
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                                mydialog.show();
                            } else if (isup == 0) {//0，可跟新，用户可选。
                                VersionDialog mydialog = new VersionDialog(MainActivity.this, R.style.loading_dialog, href, contents, isup, version, filesize);
                                mydialog.show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equals("gameNotice")) {
                LogUtils.d(TAG, "公告信息：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {//请求成功
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        String title = dataObj.optString("title");
                        String href = dataObj.optString("href");
                        ConfigUtils configUtils = new ConfigUtils(MainActivity.this);
                        // The stored value is compared with today's day of month, 1 to 31; the
                        // default 0 matches no day, so the notice shows until a day is stored.
                        // Example: stored 15, today the 15th, no dialog; on the 16th it shows
                        // again.
                        int NoticeIsChecked = configUtils.getInt("NoticeIsChecked", 0);//公告已点击一次，不再提示
                        //获取系统日期
                        Calendar cal = Calendar.getInstance();
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        LogUtils.d("系统时间", "" + day);
                        if (day != NoticeIsChecked) {//不相等，则弹窗
                            setNoticeDialog(title, href);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equals("getPaperList")) {//已登陆，获取问卷匹配
                // The logged-in and no-login branches parse the same title, detail and image
                // fields and open the same dialog.
                LogUtils.d(TAG, "获取问卷的弹窗" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    jsonObject.optString("msg");
                    if (code == 1) {//请求成功
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        String title = dataObj.optString("title");
                        String detail = dataObj.optString("detail");
                        String image = dataObj.optString("image");
                        //设置弹窗
                        setActivityDialog(title, detail, image);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equals("getNoLoginPaperList")) {//未登陆，获取问卷匹配
                LogUtils.d(TAG, "获取问卷的弹窗,用户没登陆的情况：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    jsonObject.optString("msg");
                    if (code == 1) {//请求成功
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        String title = dataObj.optString("title");
                        String detail = dataObj.optString("detail");
                        String image = dataObj.optString("image");
                        //设置弹窗
                        setActivityDialog(title, detail, image);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onFailure(String ex, String type) {

        }


        @Override
        public void onCancelled(Callback.CancelledException cex, String type) {

        }
    };

    /**
     * 监听page的状态
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The page-to-button order (1 find game, 2 shop) has to match the button-to-page
            // mapping in onCheckedChanged.
            switch (position) {
                case 0://第一页
                    rbRecommend.setChecked(true);
                    break;
                case 1:
                    rbFindGame.setChecked(true);
                    break;
                case 2:
                    rbShop.setChecked(true);
                    break;
                case 3:
                    rbMine.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 监听底部标签
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        //checkedid 点击的id
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
            switch (checkedid) {
                case R.id.main_rb_recommend://推荐
                    // Passing false jumps to the page without the scroll animation.
                    viewPager.setCurrentItem(0, false);
                    break;
                case R.id.main_rb_find_game://找游戏
                    viewPager.setCurrentItem(1, false);
                    break;
                case R.id.main_rb_shop://精品折扣
                    viewPager.setCurrentItem(2, false);
                    break;
                case R.id.main_rb_mine://我的
                    viewPager.setCurrentItem(3, false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置活动弹窗
     *
     * @param title
     * @param detail
     * @param image
     */
    private void setActivityDialog(String title, String detail, String image) {
        // A new dialog is created on every call and the field points to the newest, which is the
        // only one the "my" click can dismiss.
        activityPapersDialog = new ActivityPapersDialog(MainActivity.this, R.id.my, title, detail, image);
        activityPapersDialog.show();
    }

    /**
     * 设置公告弹窗
     *
     * @param title
     * @param href
     */
    private void setNoticeDialog(String title, String href) {
        // The notice dialog is kept only in a local variable, so nothing else in this class can
        // dismiss it.
        NoticeDialog noticeDialog = new NoticeDialog(MainActivity.this, R.id.my, title, href);
        noticeDialog.show();
    }

    /**
     * KeyEvent 按键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled here; every other key goes to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: exitTime 0, press at t=10000 gives 10000 > 2000, so toast, pause downloads
            // and set exitTime 10000; a press at 11500 gives 1500, so the app exits; a press at
            // 12500 instead gives 2500 and starts over.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showToast("再按一次退出程序！");
                // The first press pauses every entry in the downloading list; a null list is
                // skipped.
                List<DownInfoBean> alluser = DownloadManager.getDownloadingAppList();
                if (alluser != null) {
                    for (int i = 0; i < alluser.size(); i++) {
                        DownloadManager.getInstance().pause(alluser.get(i));
                        LogUtils.d(TAG, "双击返回~");
                    }
                }
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // After finish, System.exit(0) stops the whole process, not only this activity.
                System.exit(0);
            }
            // Consuming the event keeps the default back handling from closing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //activity视图销毁
    @Override
    protected void onDestroy() {
        // Pauses every entry of getDownAppList, a different list from the one used by the back
        // key, before the superclass teardown runs.
        List<DownInfoBean> alluser = DownloadManager.getDownAppList();
        if (alluser != null) {
            LogUtils.d(TAG, alluser.size() + "");
            for (int i = 0; i < alluser.size(); i++) {
                DownloadManager.getInstance().pause(alluser.get(i));
                LogUtils.d(TAG, "onDestroy" + i);
            }
        }
        super.onDestroy();
    }
}
