/*
 * Handles a deep-link request from an external app that wants to sign in with this app's account,
 * and returns the outcome to that app. initData reads the SDK parameters from the intent and waits
 * for storage permissions. It then either sends a user who is not signed in to LoginVerActivity,
 * or shows the current account and requests the game icon. The "enter now" button asks the server
 * for an SDK token and passes the user data back through Utils.APPtoGrantAuthorizationSDKsuccess,
 * while the back button reports failure code 101 instead. A single netWorkCallback serves both
 * requests, telling them apart by the tag given to HttpCom.POST.
 */
package com.xt3011.gameapp.activity.login;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.SDKUserInfoBean;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.deeplinks.DeepLinksHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.CustomCircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SDKLoginAuthorizationActivity extends BaseActivity {

    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.tv_enter_now)
    TextView tvEnterNow;
    @BindView(R.id.tv_switch_account)
    TextView tvSwitchAccount;
    @BindView(R.id.icon_app)
    CustomCircleImageView iconApp;
    @BindView(R.id.icon_game)
    CustomCircleImageView iconGame;
    @BindView(R.id.tv_login_info)
    TextView tvLoginInfo;

    /**
     * Set in initData from the deep link and forwarded unchanged to LoginVerActivity and to the
     * token request.
     */
    private String sdk_type;//sdk类型
    private String user_package_name;//第三方包名
    private String sdk_sign;//sdk账号标识
    private String sdk_game_id;//游戏id
    private String TAG = "SDKLoginAuthorizationActivity";


    @Override
    public int getLayout() {
        return R.layout.activity_login_empower_sdk;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("3011手游快捷登录");
    }

    /*请求动态权限*/
    private void requestPermission() {
        //需要动态申请的权限
        String[] startPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Does nothing when both permissions are already held; initData calls this only when at
        // least one is missing.
        if (!PermissionsUtil.hasPermission(this, startPermissions)) {
            //没有权限时申请权限
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    //初始化
                    initData();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    //链接到指定app失败
                    Utils.APPtoGrantAuthorizationSDKfail(SDKLoginAuthorizationActivity.this, user_package_name, 101, "");
                    SDKLoginAuthorizationActivity.this.finish();
                }
            }, startPermissions);
        }
    }

    @Override
    public void initData() {
        /**
         * 接收深链总入口的信息逻辑处理
         */
        try {
            getIntent().getData();
            sdk_type = DeepLinksHelper.getType(getIntent());
            user_package_name = DeepLinksHelper.getUserPackageName(getIntent());
            sdk_sign = DeepLinksHelper.getAccessKey(getIntent());
            sdk_game_id = DeepLinksHelper.getGameId(getIntent());
            LogUtils.d(TAG, "从sdk获取的参数：" + "--type：" + sdk_type + "--sdk_game_id" + sdk_game_id);
            // Setup stops here until permissions are granted; the permission callback then repeats
            // it from the start.
            if (!PermissionsUtil.hasPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                //权限授予后再初始化
                requestPermission();
                return;
            }
            //判断是否已经登陆
            if (!AccountHelper.isAuthToken()) {
                //跳转到登陆界面
                Intent mIntent = new Intent(SDKLoginAuthorizationActivity.this, LoginVerActivity.class);
                mIntent.putExtra("sdk_type", sdk_type);
                mIntent.putExtra("user_package_name", user_package_name);
                mIntent.putExtra("sdk_sign", sdk_sign);
                mIntent.putExtra("sdk_game_id", sdk_game_id);
                startActivity(mIntent);
                finish();
            } else {
                //设置用户昵称
                String username = AccountHelper.getAccount().username;
                tvLoginInfo.setText("APP当前登录账号  " + username);
                //获取SDK参数
                HashMap<String, String> map = new HashMap<>();
                map.put("game_id", sdk_game_id);
                map.put("token", AccountHelper.getToken());
                map.put("accesskey", sdk_sign);
                map.put("type", sdk_type);
                // Uses the same endpoint as the enter-now request but is tagged "getIcon", so the
                // reply only loads the game icon and nothing is returned to the caller.
                HttpCom.POST(NetRequestURL.getSdkToken, netWorkCallback, map, "getIcon");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

        // One listener serves all three buttons and branches on the clicked view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Unlike the back key, this reports failure whatever the SDK type is.
                    case R.id.iv_back:
                        //链接到指定app失败
                        Utils.APPtoGrantAuthorizationSDKfail(SDKLoginAuthorizationActivity.this, user_package_name, 101, "");
                        SDKLoginAuthorizationActivity.this.finish();
                        break;
                    case R.id.tv_switch_account:
                        Intent mIntent = new Intent(SDKLoginAuthorizationActivity.this, LoginVerActivity.class);
                        mIntent.putExtra("sdk_type", sdk_type);
                        mIntent.putExtra("user_package_name", user_package_name);
                        mIntent.putExtra("sdk_sign", sdk_sign);
                        mIntent.putExtra("sdk_game_id", sdk_game_id);
                        startActivity(mIntent);
                        finish();
                        break;
                    case R.id.tv_enter_now://立即登录：获取参数
                        // The token is checked again at click time; if it has expired, the stored
                        // user records are deleted, but the screen stays open and nothing is
                        // reported to the caller.
                        if (!AccountHelper.isAuthToken()) {
                            ToastUtil.showToast("登录信息过期");
                            //删除用户数据库账号信息
                            DBHelper.getDefault().delete(UserInfoBean.class);
                        } else {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("game_id", sdk_game_id);
                            map.put("token", AccountHelper.getToken());
                            map.put("accesskey", sdk_sign);
                            map.put("type", sdk_type);
                            HttpCom.POST(NetRequestURL.getSdkToken, netWorkCallback, map, "getSdkToken");
                        }
                        break;
                }
            }
        };
        ivBack.setOnClickListener(clickListener);
        tvEnterNow.setOnClickListener(clickListener);
        tvSwitchAccount.setOnClickListener(clickListener);

    }

    /**
     * Dispatches on the request tag: "getSdkToken" completes or rejects the authorization, and
     * "getIcon" only updates the game icon. Failures and cancellations do nothing.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String method) {
            if (method.equals("getSdkToken")) {
                LogUtils.d(TAG, "通过sdk参数获取：");
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    // Code 1 completes the hand-off: the user fields are copied into a bean, the
                    // icon is shown, this screen closes, and the calling package gets the bean
                    // with the code and message.
                    if (code == 1) {
                        //设置用户信息
                        JSONObject data = object.optJSONObject("data");
                        JSONObject userInfo = data.optJSONObject("userInfo");
                        SDKUserInfoBean sdkUserInfoBean = new SDKUserInfoBean();
                        sdkUserInfoBean.setSdk_token(userInfo.optString("token"));
                        sdkUserInfoBean.setUsername(userInfo.optString("username"));
                        sdkUserInfoBean.setNickname(userInfo.optString("nickname"));
                        sdkUserInfoBean.setPortrait(userInfo.optString("portrait"));
                        sdkUserInfoBean.setIdcard(userInfo.optString("idcard"));
                        sdkUserInfoBean.setMobile(userInfo.optString("mobile"));
                        sdkUserInfoBean.setScore(userInfo.optInt("score"));
                        sdkUserInfoBean.setRealname(userInfo.optString("realname"));
                        sdkUserInfoBean.setEmail(userInfo.optString("email"));
                        sdkUserInfoBean.setExpires_in(userInfo.optInt("expires_in"));
                        sdkUserInfoBean.setGame_id(userInfo.optInt("game_id"));
                        sdkUserInfoBean.setGame_icon(userInfo.optString("game_icon"));
                        //设置游戏ICON
                        Utils.loadCustomImageXUtils(userInfo.optString("game_icon"), iconGame);
                        //跳转到主页面
                        isMainExistence();
                        Utils.APPtoGrantAuthorizationSDKsuccess(SDKLoginAuthorizationActivity.this, user_package_name, sdkUserInfoBean, code, msg);
                    } else if (code == 1001) {
                        //删除用户数据库账号信息
                        DBHelper.getDefault().delete(UserInfoBean.class);
                        // For code 1001 the stored user records have just been deleted, and
                        // sign-in restarts through LoginVerActivity with the same SDK parameters.
                        Intent mIntent = new Intent(SDKLoginAuthorizationActivity.this, LoginVerActivity.class);
                        mIntent.putExtra("sdk_type", sdk_type);
                        mIntent.putExtra("user_package_name", user_package_name);
                        mIntent.putExtra("sdk_sign", sdk_sign);
                        mIntent.putExtra("sdk_game_id", sdk_game_id);
                        startActivity(mIntent);
                        finish();
                    } else {
                        // Any other code is reported to the calling package, but this screen stays
                        // open.
                        Utils.APPtoGrantAuthorizationSDKfail(SDKLoginAuthorizationActivity.this, user_package_name, code, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (method.equals("getIcon")) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    // Codes other than 1 are ignored, so the icon stays unchanged.
                    if (code == 1) {
                        //设置游戏ICON
                        JSONObject data = object.optJSONObject("data");
                        JSONObject userinfo = data.optJSONObject("userInfo");
                        Utils.loadCustomImageXUtils(userinfo.optString("game_icon"), iconGame);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onFailure(String msg, String method) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String method) {
        }
    };

    //拦截返回，跳转第三方
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key is handled here; other keys and actions get the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The calling app is told of the cancel only for SDK types "1" and "2"; for any other
            // type the screen just closes.
            if ("1".equals(sdk_type) || "2".equals(sdk_type)) {
                //back跳转回sdk
                Utils.APPtoGrantAuthorizationSDKfail(SDKLoginAuthorizationActivity.this, user_package_name, 101, "");
            }
            finish();
            // Returns false after finishing, so the key is not reported as consumed.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 判断Main是否存在，不存在的话启动
     */
    public void isMainExistence() {
        // Either branch finishes this screen; MainActivity is launched only if Utils reports it is
        // not already present.
        boolean existMainActivity = Utils.isExistMainActivity(this, MainActivity.class);
        if (existMainActivity) {
            finish();
        } else {
            Intent mIntent = new Intent(SDKLoginAuthorizationActivity.this, MainActivity.class);
            startActivity(mIntent);
            finish();
        }
    }
}
