/*
 * Settings screen that shows the latest version label, the current cache size and a switch for
 * removing install packages, and offers about, cache clearing and update checking. initData sends
 * two requests whose replies return to this activity's own onSuccess, told apart by tag.
 * checkUpdata sends its request to the separate netWorkCallback field, so each tag must stay
 * paired with the callback that checks for it. The delete switch is stored in the first
 * SettingInfoBean row of the DBHelper store, and clear reads back the cache text set by qingli to
 * decide whether to ask for confirmation.
 */
package com.xt3011.gameapp.activity.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.mine.SettingInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.dialog.MillionDialog;
import com.xt3011.gameapp.dialog.VersionDialog;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.CleanMessageUtil;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.views.switch_button.SwitchButton;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements NetWorkCallback {
    private static String TAG = "SettingActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.set_about_rl)
    RelativeLayout setAboutRl;
    @BindView(R.id.set_delete_package_switch)
    SwitchButton setDeletePackageSwitch;
    @BindView(R.id.set_clean_cache_rl)
    RelativeLayout setCleanCacheRl;
    @BindView(R.id.set_check_update_rl)
    RelativeLayout setCheckUpdateRl;
    @BindView(R.id.set_check_update_news)
    ImageView setCheckUpdateBewsIv;
    @BindView(R.id.ll_title_bar)
    LinearLayout title_bar_layout;
    @BindView(R.id.set_check_update_version)
    TextView setCheckUpdateVersion;
    @BindView(R.id.set_clean_cache_size_tv)
    TextView setCleanCacheSizeTv;


    @Override
    public void initView() {
        tvTitle.setText("设置");
        // Only the first stored SettingInfoBean is read; with no rows the switch keeps its layout
        // default.
        List<SettingInfoBean> beans = DBHelper.getDefault().findAll(SettingInfoBean.class);

        if (beans != null && beans.size() > 0) {
            boolean delete = beans.get(0).delete;
            if (delete) {
                setDeletePackageSwitch.setChecked(true);
            } else {
                setDeletePackageSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void initData() {
        //获取当前最新版本号
        HashMap<String, String> map = new HashMap<>();
        // The tags "version" and "isUpdate" route the two replies to the matching branches of
        // onSuccess below; both requests send empty parameter maps.
        HttpCom.POST(NetRequestURL.app_version, this, map, "version");
        // Fills the cache size label, which clear later compares with "0KB".
        qingli();
        //是否更新了新消息
        HashMap<String, String> map2 = new HashMap<>();
        HttpCom.POST(NetRequestURL.isUpdate, this, map2, "isUpdate");

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(myOnClickListener);
        setAboutRl.setOnClickListener(myOnClickListener);
        setCleanCacheRl.setOnClickListener(myOnClickListener);
        setCheckUpdateRl.setOnClickListener(myOnClickListener);
        setDeletePackageSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            //设置安装完成删除安装包
            List<SettingInfoBean> beans = DBHelper.getDefault().findAll(SettingInfoBean.class);

            // Updates the first row when one exists, otherwise saves a new bean, so after the
            // first toggle there is a row for later toggles and for initView to read.
            if (beans != null && beans.size() > 0) {
                SettingInfoBean bean = beans.get(0);
                bean.delete = isChecked;
                DBHelper.getDefault().saveOrUpdate(bean);

            } else {
                SettingInfoBean bean = new SettingInfoBean();
                bean.delete = isChecked;
                DBHelper.getDefault().saveOrUpdate(bean);
            }
        });
    }

    /**
     * One listener for the four clickable views, chosen by view id; ids not listed do nothing.
     */
    private final View.OnClickListener myOnClickListener = (v) -> {
        switch (v.getId()) {
            case R.id.iv_back://返回键
                finish();
                break;
            case R.id.set_about_rl://关于我们
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.set_clean_cache_rl://清理缓存
                clear();
                break;
            case R.id.set_check_update_rl://检查更新

                checkUpdata();
                break;
            default:
                break;
        }
    };

    /**
     * 检查更新
     */
    private void checkUpdata() {
        // Builds the update query from the installed versionCode sent as a string (versionCode 12
        // becomes "12"), the promote id or "0" when it is empty, and mp_id only when it is
        // non-empty.
        FileUtils fileUtils = new FileUtils();
        String promote_id = fileUtils.getPromoteId();
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            PackageInfo packageInfo =
                    SettingActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
            hashMap.put("version", packageInfo.versionCode + "");
            if (TextUtils.isEmpty(promote_id)) {
                hashMap.put("promote_id", "0");
            } else {
                hashMap.put("promote_id", promote_id);
            }
            String mp_id = fileUtils.getChannelMpId();
            if (!mp_id.isEmpty()) {
                hashMap.put("mp_id", mp_id);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        // Sent even when the package lookup threw, in which case the map is still empty because
        // the version is the first entry put; the reply goes to netWorkCallback, not to this
        // activity.
        HttpCom.POST(NetRequestURL.getAppisUpdate, netWorkCallback, hashMap, "getAppisUpdate");


    }

    /**
     * Acts only on the "getAppisUpdate" tag; with code 1 it reads href, contents, version,
     * filesize and isup from data and picks a dialog by isup.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String tag) {
            if (tag.equals("getAppisUpdate")) {

                JSONObject json = null;
                try {
                    json = new JSONObject(result);

                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (code == 1) {
                        JSONObject jsonDate = json.optJSONObject("data");
                        String href = jsonDate.optString("href");
                        String contents = jsonDate.optString("contents");
                        String version = jsonDate.optString("version");
                        String filesize = jsonDate.optString("filesize");
                        // An empty href is only logged with the server message; the dialogs below
                        // still receive it.
                        if (TextUtils.isEmpty(href)) {
                            LogUtils.d(TAG, msg);
                        }
                        int isup = jsonDate.optInt("isup");

                        // isup 1 is a mandatory update: the cancel view is hidden, back and
                        // outside taps cannot dismiss, and the key listener returns true only for
                        // the search key, consuming it.
                        if (isup == 1) {
                            VersionDialog versionDialog =
                                    new VersionDialog(SettingActivity.this,
                                            R.style.loading_dialog, href, contents,
                                            isup, version, filesize);
                            versionDialog.inflate.findViewById(R.id.cancel).setVisibility(View.GONE);
                            versionDialog.setCancelable(false);
                            versionDialog.setCanceledOnTouchOutside(false);
                            versionDialog.setOnKeyListener((dialog, keyCode, event) ->
                                    keyCode == KeyEvent.KEYCODE_SEARCH);

                            versionDialog.show();

                        } else if (isup == 0) {
                            VersionDialog versionDialog =
                                    new VersionDialog(SettingActivity.this,
                                            R.style.loading_dialog, href, contents,
                                            isup, version, filesize);
                            versionDialog.show();
                        } else {

                            // Any other isup value means the installed version is current, and
                            // only a toast is shown.
                            ToastUtil.showToast("已经是最新版本~");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex, String extra) {

        }

        @Override
        public void onFailure(String result, String extra) {
        }
    };

    /**
     * Reads the total cache size from CleanMessageUtil into the label; on any exception the label
     * keeps its previous text and the error is logged.
     */
    public void qingli() {
        try {
            setCleanCacheSizeTv.setText(CleanMessageUtil.getTotalCacheSize(x.app()));

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取缓存异常", e.toString());
        }
    }

    private void clear() {
        // Only the exact text "0KB" counts as empty, so this check depends on the format qingli
        // puts in the label.
        if ("0KB".equals(setCleanCacheSizeTv.getText().toString())) {
            ToastUtil.showToast("暂无缓存垃圾");
            return;
        }
        MillionDialog dialog = new MillionDialog(this, R.style.MillionDialogStyle);
        dialog.setContext("您确认清除所有缓存吗？");
        dialog.setOk("清除");
        dialog.setCancel("取消");
        // OK dismisses the dialog, clears all cache through CleanMessageUtil and then calls qingli
        // so the label shows the new size.
        dialog.setOkListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }

            CleanMessageUtil.clearAllCache(x.app());
            qingli();

        });

        dialog.setCancleListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }

        });
        dialog.show();


    }

    @Override
    public void onSuccess(String result, String tag) {
        // Replies to the initData requests arrive here; "isUpdate" is only logged.
        if (tag.equals("isUpdate")) {
            LogUtils.loger(TAG, "更新信息：" + result);
        } else if (tag.equals("version")) {
            JSONObject json = null;
            try {
                json = new JSONObject(result);

                int code = json.optInt("code");
                String msg = json.optString("msg");
                // With code 1 the server's version string is shown in the update row; other codes
                // leave the label unchanged.
                if (code == 1) {
                    JSONObject jsonDate = json.optJSONObject("data");
                    String version = jsonDate.optString("version");
                    setCheckUpdateVersion.setText(version + "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex, String extra) {

    }

    @Override
    public void onFailure(String result, String extra) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }
}
