/*
 * Splash screen that asks the server for an advert image and then moves on to MainActivity. A
 * successful reply shows the advert and starts a skip countdown. A failed or cancelled request
 * shows a default picture and moves on without a countdown. Both paths first go through
 * showPermission: on API 23 and above, if any of the three permissions is missing, a popup leads
 * to the system request. The request must grant all three or the app exits, and a denial shows the
 * popup again. Tapping the advert opens a detail page or an H5 page, depending on the jump type
 * from the reply.
 */
package com.xt3011.gameapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.dialog.PermissionPopWindow;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.provider.ApplicationProvider;
import com.xt3011.gameapp.uitls.ActivityStackHelper;
import com.xt3011.gameapp.uitls.CustomCountDownTimer;
import com.xt3011.gameapp.uitls.StatusBarHelper;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {

    /**
     * 广告图片
     */
    private ImageView ivWelcome;
    /**
     * 跳过倒计时
     */
    private TextView tv_time;

    /**
     * 1 opens the detail page and 2 opens the H5 page. Any other value, including 0 when the reply
     * had none, only moves on.
     */
    private int jump_type;

    /**
     * Holds a game id when the jump type is 1 and a page address when it is 2.
     */
    private String url;

    private final AtomicReference<CustomCountDownTimer> advCountDownTimer = new AtomicReference<>();

    /**
     * Requested together in checkPermission, and each one is checked in both showPermission and
     * checkPermission.
     */
    private static final String[] PERMISSIONS = new String[]{
            //读取
            Manifest.permission.READ_EXTERNAL_STORAGE,
            //写入
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            //获取手机识别码
            Manifest.permission.READ_PHONE_STATE
    };
    private PermissionPopWindow menuWindow;

    @Override
    public void initView() {
        StatusBarHelper.translucent(this,0);
        ivWelcome = findViewById(R.id.iv_welcome);
        tv_time = findViewById(R.id.tv_time);
        // A 3000 ms countdown ticking every 1000 ms. It is only built here; it is started only
        // after the permissions are all granted and the advert request succeeded.
        advCountDownTimer.set(new CustomCountDownTimer(3000, 1000));
        advCountDownTimer.get().setCallback(new CustomCountDownTimer.Callback() {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText(String.format("跳过%ss", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tv_time.setText("跳过0s");
                // When the countdown runs out, the app moves on just as if skip had been tapped.
                nextPage();
            }
        });
    }

    @Override
    public void initListener() {
        // Cancels the countdown before leaving so onFinish cannot call nextPage a second time.
        tv_time.setOnClickListener(v -> {
            if (null != advCountDownTimer.get()) {
                advCountDownTimer.get().cancel();
            }
            nextPage();
        });
        ivWelcome.setOnClickListener(v -> {
            if (null != advCountDownTimer.get()) {
                advCountDownTimer.get().cancel();
            }
            // nextPage is called first, so MainActivity is launched before the advert target, and
            // the target screen is started after it.
            nextPage();
            if (1 == jump_type) {
                Intent intent = new Intent(WelcomeActivity.this, DetailsActivity.class);
                intent.putExtra("game_id",url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (2 == jump_type) {
                Intent intent = new Intent(WelcomeActivity.this, PlugInScreenH5Activity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        getWelcome();
    }

    /**
     * 请求广告
     * */
    public void getWelcome() {
        HashMap<String, String> map = new HashMap<>();
        HttpCom.POST(NetRequestURL.SplashRecord, new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String tag) {
                requestAdvSuccess(result);
                // Runs after parsing whatever the reply's code was, so the countdown still starts
                // when the code is not 1 and only the default picture shows.
                showPermission(true);
            }
            @Override
            public void onFailure(String msg, String tag) {
                // A cancelled request is treated the same as a failed one.
                requestAdvFailure();
            }
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex, String tag) {
                requestAdvFailure();
            }

        },map,"SplashRecordShan");
    }

    private void requestAdvSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            // Only code 1 carries advert data. Any other code shows the server's message as a
            // toast.
            if (code == 1) {
                JSONObject data = jsonObject.optJSONObject("data");
                String image = data.optString("image");
                jump_type = data.optInt("jump_type");
                url = data.optString("url");
                // The advert fills the screen, while the default picture in requestAdvFailure is
                // centred at its own size.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivWelcome.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                ivWelcome.setLayoutParams(layoutParams);
                // The default picture stands in while loading, for a null address, and when
                // loading fails.
                Glide.with(this)
                        .load(image)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.welcome_bottom)
                                .fallback(R.drawable.welcome_bottom)
                                .error(R.drawable.welcome_bottom)
                        ).into(ivWelcome);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestAdvFailure() {
        // Hides the skip text, since no countdown will run on this path.
        tv_time.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivWelcome.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        ivWelcome.setLayoutParams(layoutParams);
        ivWelcome.setImageResource(R.drawable.welcome_bottom);
        // false makes the path end in nextPage once the permissions are settled.
        showPermission(false);
    }

    /**
     * 版本适配Android6.0系统
     * 获取SDCard读写及手机状态权限
     * */
    private void showPermission(boolean isCountDownTimer) {
        // android 6.0 以下不需要
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                //读取
                && (ActivityCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                //写入
                || ActivityCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                //获取手机识别码
                || ActivityCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                ) {
            //权限提示弹窗，点击后申请权限
            menuWindow = new PermissionPopWindow(WelcomeActivity.this, v -> {
                // The popup's button closes the popup before the system permission request starts.
                if (null != menuWindow) {
                    menuWindow.dismiss();
                }
                checkPermission(isCountDownTimer);
            });
            // A failure to show the popup is only logged, so the splash then stays on screen
            // without moving on.
            try {
                menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Reached when the API level is below 23 or all three permissions are already granted.
            if (isCountDownTimer && null != advCountDownTimer.get()) {
                tv_time.setVisibility(View.VISIBLE);
                advCountDownTimer.get().start();
            } else {
                nextPage();
            }
        }
    }

    void checkPermission(boolean isCountDownTimer) {
        // Requests the permissions only if at least one is still missing; if all are granted
        // nothing happens here.
        if (//获取手机识别码
                (ActivityCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                        //读取
                        || ActivityCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        //写入
                        || ActivityCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
           {
            //支持6.0
            PermissionsUtil.requestPermission(WelcomeActivity.this,
                    new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            List<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
                            // All three must be in the granted list to continue; any other outcome
                            // of this callback exits the app.
                            if (permissionList.contains("android.permission.READ_PHONE_STATE") &&permissionList.contains("android.permission.WRITE_EXTERNAL_STORAGE") &&
                                 permissionList.contains("android.permission.READ_EXTERNAL_STORAGE")
                                    ) {
                                if (isCountDownTimer && null != advCountDownTimer.get()) {
                                    tv_time.setVisibility(View.VISIBLE);
                                    advCountDownTimer.get().start();
                                } else {
                                    nextPage();
                                }
                            } else {
                                ApplicationProvider.exitProgress();
                            }
                        }
                        @Override
                        public void permissionDenied(String[] permissions) {
                            // A denial goes back to showPermission, which shows the explanation
                            // popup again while anything is still missing.
                            showPermission(isCountDownTimer);
                        }
                    },
                    PERMISSIONS);
        }
    }


    /**
     * Used by every exit path: the countdown end, the skip text, an advert tap, and the paths
     * without a countdown.
     */
    private void nextPage() {
        // 取消Activity进出场动画
        overridePendingTransition(0, 0);
        // Cancelling here makes a repeated call harmless for the timer, for example when a tap and
        // onFinish come close together.
        if (null != advCountDownTimer.get()) {
            advCountDownTimer.get().cancel();
        }
        //MainActivity未启动时才启动
        if (null == ActivityStackHelper.getDefault().findActivityByClass(MainActivity.class)) {
            // Started only when no MainActivity is found in the activity stack, so an existing one
            // is not duplicated.
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onStop() {
        // Stops the countdown when the screen is no longer visible, so onFinish cannot call
        // nextPage in the background.
        if (null != advCountDownTimer.get()) {
            advCountDownTimer.get().cancel();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (null != advCountDownTimer.get()) {
            advCountDownTimer.get().cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_welcome;
    }
}
