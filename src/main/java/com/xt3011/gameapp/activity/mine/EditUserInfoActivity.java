/*
 * Shows and edits the logged-in user's profile and replaces their avatar. Each onResume posts the
 * token to fetch user info, stores the returned userInfo through AccountHelper, then reruns
 * initData on the UI thread to fill the fields. Row clicks open the matching edit screen or log
 * out. An avatar change runs this chain: the popup picks camera or album after permission checks,
 * the photo helper's callback rounds and shows the image, Savetolocal writes it to disk,
 * Upload2Oss fetches temporary upload credentials into fields, a background thread builds
 * ossClient and calls asyncUpLoad, and a successful upload posts the new portrait address back to
 * the server. mLqrPhotoSelectUtils is set only by the avatar click, and the popup handlers,
 * permission results and onActivityResult all depend on it.
 */
package com.xt3011.gameapp.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.EventBusForIsLoginData;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.dialog.PopupWindow_Paizhao;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ActivityControl;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.LQRPhotoSelectUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.CustomCircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 修改用户信息页面
 */

public class EditUserInfoActivity extends BaseActivity implements NetWorkCallback {

    /**
     * Log tag for this screen; the static checkPermission also uses it for its warning.
     */
    private static final String TAG = "EditUserInfoActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;       // 用户名
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;       // 昵称
    @BindView(R.id.tv_real_name)
    TextView tvRealName;       // 真实姓名
    @BindView(R.id.tv_email)
    TextView tvEmail;          // 绑定邮箱
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;       // 绑定手机号
    @BindView(R.id.tv_phone_num_hint)
    TextView tvPhoneNumHint;  // 绑定手机号提示
    @BindView(R.id.tv_to_login_out)
    TextView tvToLoginOut;     // 退出登录
    @BindView(R.id.layout_nick_name)
    LinearLayout layoutNickName;// 昵称布局
    @BindView(R.id.layout_phone_num)
    LinearLayout layoutPhoneNum;// 修改绑定手机号
    @BindView(R.id.layout_change_password)
    LinearLayout layoutChangePassword;// 修改登录密码
    @BindView(R.id.icon)
    CustomCircleImageView icon; // 用户头像
    @BindView(R.id.tv_nice_name_hint)
    TextView tvNiceNameHint; // 昵称提示
    @BindView(R.id.tv_email_hint)
    TextView tvEmailHint; // 邮箱提示
    @BindView(R.id.tv_real_name_hint)
    TextView tvRealNameHint;  // 真实姓名提示

    @BindView(R.id.layout_user_icon)
    LinearLayout layout_user_icon;// 头像布局
    @BindView(R.id.layout_email)
    LinearLayout layoutEmail;// 邮箱绑定布局
    @BindView(R.id.layout_real_name)
    LinearLayout layoutRealName;// 真实姓名布局
    @BindView(R.id.layout_user_name)
    LinearLayout layoutUserName;// 用户名,其实是点不了..

    /**
     * Replaced by a new instance on each avatar click by a logged-in user; its callback receives
     * the chosen or captured file.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Camera/album chooser; itemsOnClick dismisses it before acting on the choice.
     */
    private PopupWindow_Paizhao menuWindow;
    /**
     * Assigned on the upload thread in Upload2Oss just before asyncUpLoad is called; asyncUpLoad
     * does nothing while it is still null.
     */
    OSSClient ossClient;

    /**
     * checkPermission
     *
     * @param context
     * @param permissions 需要检查的权限列表
     * @return 0 - 所有权限均已授予
     * -1 - 有权限未授予
     */
    public static int checkPermission(Context context, String[] permissions) {
        // Returns at the first denied permission with PERMISSION_DENIED (-1). If every entry
        // passes, including when the array is empty, it returns PERMISSION_GRANTED (0).
        final PackageManager pm = context.getPackageManager();
        final String packageName = context.getPackageName();
        for (String p : permissions) {
            if (PackageManager.PERMISSION_DENIED == pm.checkPermission(p, packageName)) {
                Log.w(TAG, "required permission not granted . permission = " + p);
                return PackageManager.PERMISSION_DENIED;
            }
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds the path as the external storage root plus the name when storage is mounted, and as
     * the xUtils app cache dir plus the name otherwise. For example, "xt_head_icon" with storage
     * mounted gives that folder under the external root. It creates the folder when it is missing.
     */
    public static File getDir(String name) {
        StringBuilder sb = new StringBuilder();
        if (isSDAvailable()) {
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            sb.append(File.separator);
            sb.append(name);
        } else {
            sb.append(x.app().getCacheDir().getAbsolutePath());
            sb.append(File.separator);
            sb.append(name);
        }
        File result = new File(sb.toString());
        // The empty branch is intentional: mkdirs runs only when the path is absent or is not a
        // directory.
        if (result.exists() && result.isDirectory()) {
        } else {
            result.mkdirs();
        }
        return result;
    }

    public static boolean isSDAvailable() {
        // A read-only mount reports a different state than MEDIA_MOUNTED, so it counts as
        // unavailable and the cache dir is used instead.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Filled from the upload-config response in Upload2Oss and overwritten on every upload. The
     * upload thread reads the key, token, bucket and endpoint fields, and the completion callback
     * reads cdnUrl.
     */
    String accessKeySecret;
    String accessKeyId;
    String expiration;
    String securityToken;
    String bucketName;
    String endpoint;
    String savePath;
    String cdnUrl;
    String path;

    @Override
    public int getLayout() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("个人资料");
        ActivityControl.getInstance().add(this);
        // The stored avatar is loaded only when a token exists and the avatar string is non-empty;
        // otherwise the bundled logo is shown.
        if (AccountHelper.isAuthToken() && !TextHelper.isEmpty(AccountHelper.getAvatar())) {
            Utils.loadCustomImageXUtils(AccountHelper.getAvatar(), icon);
        } else {
            icon.setImageResource(R.drawable.icon_logo_iteration1);
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(view -> finish());
        // Logout deletes the stored UserInfoBean rows, posts an EventBusForIsLoginData with type
        // "1" and value false for subscribers, then closes the screen.
        tvToLoginOut.setOnClickListener(view -> {
            DBHelper.getDefault().delete(UserInfoBean.class);
            EventBusForIsLoginData eventBusForIsLoginData = new EventBusForIsLoginData();
            eventBusForIsLoginData.setEventType("1");
            eventBusForIsLoginData.setObject(false);
            EventBus.getDefault().post(eventBusForIsLoginData);
            finish();
        });
        // Nickname, phone and real name follow the same rule: the current account goes along as
        // the "userInfoBean" extra only when that field already has a value.
        layoutNickName.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(AccountHelper.getNickname())) {
                startActivity(new Intent(this, EditNickNameActivity.class).putExtra("userInfoBean", AccountHelper.getAccount()));
            } else {
                startActivity(new Intent(this, EditNickNameActivity.class));
            }
        });
        layoutPhoneNum.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(AccountHelper.getMobile())) {
                startActivity(new Intent(this, EditPhoneNumActivity.class).putExtra("userInfoBean", AccountHelper.getAccount()));
            } else {
                startActivity(new Intent(this, EditPhoneNumActivity.class));
            }
        });
        // An email that is already bound cannot be changed from here; the user only sees a toast.
        layoutEmail.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(AccountHelper.getEmail())) {
                ToastUtil.showToast("已绑定");
            } else {
                startActivity(new Intent(this, EditEmailActivity.class));
            }
        });
        layoutRealName.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(AccountHelper.getRealName())) {
                startActivity(new Intent(this, EditRealNameActivity.class).putExtra("userInfoBean", AccountHelper.getAccount()));
            } else {
                startActivity(new Intent(this, EditRealNameActivity.class));
            }
        });
        layoutChangePassword.setOnClickListener(view -> startActivity(new Intent(this, UpdataPasswordActivity.class)));
        // Only a logged-in user can change the avatar; anyone else is sent to the login screen.
        layout_user_icon.setOnClickListener(v -> {
            if (AccountHelper.isAuthToken()) {
                // The helper hands back the picked image as a file. It is decoded, clipped round,
                // shown at once in the icon view, and then saved and uploaded through Savetolocal.
                mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, (file, uri) -> {
                    Log.e("图片路径：", uri.toString());
                    Log.e("图片文件路径：", file.getAbsolutePath());
                    Bitmap bitmap;
                    Bitmap mCircle;
                    // try-with-resources closes the stream. On an IOException the trace is printed
                    // and the avatar stays as it was, with nothing saved or uploaded.
                    try (FileInputStream fis = new FileInputStream(file)) {
                        bitmap = BitmapFactory.decodeStream(fis);
                        mCircle = toRoundBitmap(bitmap);
                        icon.setImageDrawable(new BitmapDrawable(mCircle));
                        Savetolocal(mCircle);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }, true);

                // 实例化拍照/相册选择弹窗
                menuWindow = new PopupWindow_Paizhao(this, itemsOnClick);
                // 显示窗口
                menuWindow.showAtLocation(findViewById(R.id.my), Gravity.CENTER | Gravity.BOTTOM, 0, 0); // 设置布局显示的位置
            } else {
                // Opens the login screen instead of the photo chooser.
                startActivity(new Intent(this, LoginVerActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        // Does nothing without a token. For each field the hint shows when the value is empty, and
        // otherwise the hint hides and the value is filled in.
        if (AccountHelper.isAuthToken()) {
            tvUserName.setText(AccountHelper.getUsername());
            if (TextUtils.isEmpty(AccountHelper.getNickname())) {
                tvNiceNameHint.setVisibility(View.VISIBLE);
            } else {
                tvNiceNameHint.setVisibility(View.GONE);
                tvNickName.setText(AccountHelper.getNickname());
            }
            // The phone row uses hasPhone instead of an emptiness check. Phone and real name are
            // masked by TextHelper before display, while username, nickname and email are shown as
            // stored.
            if (!AccountHelper.hasPhone()) {
                tvPhoneNumHint.setVisibility(View.VISIBLE);
            } else {
                tvPhoneNumHint.setVisibility(View.GONE);
                tvPhoneNum.setText(TextHelper.hidePhoneNumber(AccountHelper.getMobile()));
            }
            if (TextUtils.isEmpty(AccountHelper.getEmail())) {
                tvEmailHint.setVisibility(View.VISIBLE);
            } else {
                tvEmailHint.setVisibility(View.GONE);
                tvEmail.setText(AccountHelper.getEmail());
            }
            if (TextUtils.isEmpty(AccountHelper.getRealName())) {
                tvRealNameHint.setVisibility(View.VISIBLE);
            } else {
                tvRealNameHint.setVisibility(View.GONE);
                tvRealName.setText(TextHelper.hideRealName(AccountHelper.getRealName()));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen comes forward, so the fields refresh after returning from an
        // edit screen. Without a token the screen closes.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            // The tag "getUserInfo" is what onSuccess matches to route this response.
            HttpCom.POST(NetRequestURL.getUserInfo, this, params, "getUserInfo");
        } else {
            finish();
        }
    }

    @Override
    public void onSuccess(String result, String tag) {
        if (tag.equals("getUserInfo")) {
            LogUtils.loger(TAG, "个人信息：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The raw code goes through ResponseCodeUtils first. 1 means success and 1001
                // means the login expired. Any other result is ignored, and the stored values stay
                // on screen.
                int code = ResponseCodeUtils.checkCode(jsonObject.optInt("code"));
                if (code == 1) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONObject userInfo = data.optJSONObject("userInfo");
                    // initData is posted to the UI thread with runOnUiThread because it updates
                    // views once the save completes.
                    AccountHelper.save(userInfo, () -> runOnUiThread(this::initData));
                } else if (code == 1001) {
                    ToastUtil.showToast("登录信息过期");
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request failures and cancellations are ignored, so the screen keeps showing the locally
     * stored values.
     */
    @Override
    public void onFailure(String result, String tag) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String tag) {

    }

    /**
     * Uses the shorter side as the square size and draws an anti-aliased rounded rect with radius
     * size/2, which is a circle in the top-left square. SRC_IN then draws the whole source scaled
     * into that square, keeping only pixels inside the circle. For example, 400×300 gives size 300
     * and radius 150, so a 300-pixel circle sits at the left of a 400×300 output. The rest stays
     * transparent, and the image's aspect ratio changes to fit the square.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size;
        if (width < height) {
            size = width;
        } else {
            size = height;
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final RectF rectF = new RectF(0, 0, size, size);
        // Integer division happens before the float widening, so an odd size such as 301 gives a
        // radius of 150.
        float roundPx = size / 2;
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rectF, paint);
        return output;
    }

    /**
     * Only for a logged-in user. It writes the bitmap to a UUID-named file in the xt_head_icon
     * folder and then starts the upload. For PNG the quality argument of 100 has no effect because
     * that format is lossless.
     */
    private void Savetolocal(Bitmap bitmapIcon) {
        try {
            if (AccountHelper.isAuthToken()) {
                String imagePath = getDir("xt_head_icon").getAbsolutePath();
                File file = new File(imagePath, UUID.randomUUID().toString() + ".jpg");
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                bitmapIcon.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                Log.e("保存头像", "成功");
                // The upload starts only after the file is flushed and closed, because the upload
                // request reads it back from its path.
                Upload2Oss(file, bitmapIcon);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            Log.e("保存头像", "失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from the album request and code 2 from the camera-plus-storage request in
        // itemsOnClick. Only the first result is checked, which is storage for code 1 and CAMERA
        // for code 2.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLqrPhotoSelectUtils.selectPhoto();
                } else {
                    ToastUtil.showToast("没有权限无法打开相册");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //相机权限开启成功
                    mLqrPhotoSelectUtils.takePhoto();
                } else {
                    ToastUtil.showToast("没有权限无法设置头像");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the photo helper, which picks out its own request codes.
        // This needs mLqrPhotoSelectUtils to have been created by an avatar click first.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    /**
     * 获取OSS上传配置
     *
     * @param file   文件
     * @param bitmap 不要了--
     */
    private void Upload2Oss(File file, Bitmap bitmap) {
        // Posts the token to getOssUploadConfig2 with the tag "getOssUploadConfig", which both
        // callbacks check. On code 1 it copies the credentials into fields and starts a thread
        // that builds the client and uploads. Any other code, or a failed request, is only logged.
        if (AccountHelper.isAuthToken()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", AccountHelper.getToken());
            HttpCom.POST(NetRequestURL.getOssUploadConfig2, new NetWorkCallback() {

                @Override
                public void onSuccess(String result, String tag) {
                    if (tag.equals("getOssUploadConfig")) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optInt("code") == 1) { // 获取OSS上传配置成功
                                JSONObject data = jsonObject.optJSONObject("data");
                                accessKeySecret = data.optString("AccessKeySecret");
                                accessKeyId = data.optString("AccessKeyId");
                                expiration = data.optString("Expiration");
                                securityToken = data.optString("SecurityToken");
                                bucketName = data.optString("bucketName");
                                endpoint = data.optString("endpoint");
                                savePath = data.optString("savePath");
                                cdnUrl = data.optString("cdnUrl");
                                // 凭证不写入日志
                                LogUtils.e(TAG, "上传配置信息：" + bucketName + " " + endpoint);
                                //开始上传--
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An STS provider built from the three fetched values; the
                                        // override only defers to the parent, so the same token is
                                        // used for the whole upload.
                                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
                                            @Override
                                            public OSSFederationToken getFederationToken() {
                                                return super.getFederationToken();
                                            }
                                        };
                                        ClientConfiguration conf = new ClientConfiguration();
                                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                                        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                                        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                                        OSSLog.enableLog();
                                        // The client is stored in the field before asyncUpLoad
                                        // runs, because asyncUpLoad reads it from there and
                                        // returns early when it is null.
                                        ossClient = new OSSClient(EditUserInfoActivity.this, endpoint, credentialProvider, conf);
                                        String fileName = file.getName();
                                        // The object key is "image/", then the current year, month
                                        // and day joined with no separators, then "/" and the
                                        // local UUID file name.
                                        String fileFinallyName = "image/" + Utils.getCurrentTime("yyyy") + "" + Utils.getCurrentTime("MM") + "" + Utils.getCurrentTime("dd") + "/" + fileName;
                                        asyncUpLoad(endpoint, bucketName, fileFinallyName, file.getPath());
                                    }
                                }).start();
                            } else {// 获取OSS上传配置失败
                                // The server message is logged; no upload happens and the avatar
                                // stays set only on screen and on disk.
                                LogUtils.e(TAG, "获取OSS上传配置失败:" + jsonObject.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(String result, String tag) {
                    if (tag.equals("getOssUploadConfig")) {
                        LogUtils.e(TAG, "onFailure获取OSS上传配置失败:" + result);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex, String tag) {

                }

            }, params, "getOssUploadConfig");
        }
    }

    /**
     * oss异步上传
     *
     * @param endpoint
     * @param bucketName
     * @param objectKey
     * @param filePath
     */
    public void asyncUpLoad(final String endpoint, final String bucketName, final String objectKey, String
            filePath) {
        // Returns silently on an empty key or path, or with no client. No callback fires, so
        // nothing is reported.
        if (TextUtils.isEmpty(objectKey) || TextUtils.isEmpty(filePath)) {
            return;
        }
        if (ossClient == null)
            return;
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);
        // Progress is only logged, with bytes sent so far against the total.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Returns at once; the outcome arrives later in onSuccess or onFailure below.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult
                >() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.d("endpoint", endpoint + "");
                LogUtils.d("request:", request.toString());
                LogUtils.d("result:", result.toString());
                // imgPath becomes cdnUrl plus the object key when NetRequestURL.ipAddress equals
                // one of the three fixed base addresses. Every branch builds the same value, and
                // for any other address it stays empty.
                String imgPath = "";
                if (NetRequestURL.ipAddress.equals("https://api.gamesite.example/"))
                    imgPath = cdnUrl + objectKey;
                else if (NetRequestURL.ipAddress.equals("https://tapi.gamesite.example/"))
                    imgPath = cdnUrl + objectKey;
                else if (NetRequestURL.ipAddress.equals("https://dapi.gamesite.example/"))
                    imgPath = cdnUrl + objectKey;
                LogUtils.e(TAG, "UploadSuccess：" + imgPath);
                // Sends the token, game_id "0" and the new portrait address, under the tag
                // "uploadPortrait".
                if (AccountHelper.isAuthToken()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", AccountHelper.getToken());
                    params.put("game_id", "0");
                    params.put("portrait", imgPath);
                    HttpCom.POST(NetRequestURL.uploadPortrait, new NetWorkCallback() {
                        @Override
                        public void onSuccess(String result, String tag) {
                            if (tag.equals("uploadPortrait")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int code = jsonObject.optInt("code");
                                    String msg = jsonObject.optString("msg");
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    // data is read before the code check; userInfo is read only
                                    // when the code reports success.
                                    if (code == 1) {
                                        LogUtils.e(TAG, "头像回传服务器成功");
                                        JSONObject userInfo = data.optJSONObject("userInfo");
                                        // Saves the returned userInfo and then reloads the avatar
                                        // from AccountHelper on the UI thread, replacing the
                                        // locally rounded bitmap with the stored image.
                                        AccountHelper.save(userInfo, () -> runOnUiThread(() -> Utils.loadCustomImageXUtils(AccountHelper.getAvatar(), icon)));
                                    } else {
                                        LogUtils.e(TAG, "头像回传服务器失败：" + msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String result, String tag) {
                            if (tag.equals("uploadPortrait")) {
                                LogUtils.e(TAG, "头像回传服务失败：" + result);
                            }
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex, String tag) {

                        }


                    }, params, "uploadPortrait");
                }
            }

            @Override
            public void onFailure(
                    PutObjectRequest request, ClientException clientExcepion, ServiceException
                    serviceException) {
                // Either exception may be null. The client exception covers local or network
                // errors and is printed. The service exception carries the server's reply, and its
                // code, request id, host id and raw message are logged.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 为弹出窗口实现监听类
     */
    private final View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dismisses the popup first. On Android M and above, storage write permission is checked
        // once for both choices. Below M the value stays 0, which equals PERMISSION_GRANTED.
        public void onClick(View v) {
            menuWindow.dismiss();
            int checkCallPhonePermission = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检查存储权限是否开启,拍照和相册都需要
                checkCallPhonePermission = checkPermission(EditUserInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
            // Camera choice: if CAMERA is missing, PermissionsUtil asks for it. Once granted, a
            // missing storage grant triggers a request with code 2, which is answered in
            // onRequestPermissionsResult; otherwise the photo is taken at once. A denial does
            // nothing. With CAMERA already granted, takePhoto runs without the storage check.
            if (v.getId() == R.id.paizhao) {
                //需要先判断相机权限
                if (ActivityCompat.checkSelfPermission(EditUserInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Copied into a local that is never reassigned so the anonymous listener can
                    // read it.
                    int finalCheckCallPhonePermission = checkCallPhonePermission;
                    PermissionsUtil.requestPermission(EditUserInfoActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (finalCheckCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                                } else {
                                    mLqrPhotoSelectUtils.takePhoto();
                                }
                            } else {
                                mLqrPhotoSelectUtils.takePhoto();
                            }
                        }

                        @Override
                        public void permissionDenied(String[] permission) {

                        }
                    }, Manifest.permission.CAMERA);
                } else {
                    mLqrPhotoSelectUtils.takePhoto();
                }
            }
            // Album choice: below M it opens the album directly. On M and above, a missing storage
            // grant triggers a read/write request with code 1; otherwise the album opens.
            if (v.getId() == R.id.xiangce) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mLqrPhotoSelectUtils.selectPhoto();
                } else {
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);//申请读写权限
                    } else {
                        mLqrPhotoSelectUtils.selectPhoto();//从相册选取图片
                    }
                }
            }
        }
    };
}
