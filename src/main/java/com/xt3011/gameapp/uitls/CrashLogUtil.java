/*
 * Uploads a crash log file to OSS object storage. uploadExceptionToServer first POSTs to the app
 * server for temporary upload settings. When the reply's code is 1, it copies the credentials,
 * bucket and endpoint into static fields, and a new thread builds an OSSClient and calls
 * asyncUpLoad. On success, asyncUpLoad deletes a fixed local crash_log.txt path. The Context given
 * to getInstance is kept in a static field and used for the client and the cache path, so
 * getInstance must run before an upload.
 */
package com.xt3011.gameapp.uitls;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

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
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class CrashLogUtil {
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static CrashLogUtil crashLogUtil;
    /**
     * Overwritten by every getInstance call; the upload uses the last context passed.
     */
    private static Context mContext;
    private static final String TAG = "CrashLogUtil";
    /**
     * These static fields are filled from the server's data object on each successful config reply
     * and are shared by all callers; they stay null until the first such reply.
     */
    public static String accessKeySecret;
    public static String accessKeyId;
    public static String bucketName;
    public static String securityToken;
    public static String expiration;
    public static String endpoint;
    public static String savePath;
    /**
     * Rebuilt on every upload inside the worker thread; asyncUpLoad does nothing while it is still
     * null.
     */
    OSSClient ossClient;
    /**
     * 获取单例
     *
     * @param context 上下文
     * @return 单例对象
     */
    public static CrashLogUtil getInstance(Context context) {
        mContext = context;
        if (crashLogUtil == null) {
            crashLogUtil = new CrashLogUtil();
        }
        return crashLogUtil;
    }

    public void uploadExceptionToServer(final String file_path,final  String file_name) {
        LogUtils.e(TAG,"进来uploadExceptionToServer");

        //获取OSS上传相关信息
        HashMap<String, String> params = new HashMap<>();

        // The request carries an empty parameter map; onSuccess acts only when the flag it
        // receives equals the one passed as the last argument.
        HttpCom.POST(NetRequestURL.getOssUploadConfig2, new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String flag) {
                if (flag.equals("getOssUploadConfigForCarshLog")) {
                    //初始化OSS上传相关字段
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        // Any code other than 1 logs the server's msg and uploads nothing.
                        if (jsonObject.optInt("code") == 1) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            LogUtils.e(TAG, "上传配置信息：bucketName=" + data.optString("bucketName")
                                    + ", endpoint=" + data.optString("endpoint"));
                            // Keys are case-sensitive: the credential keys are capitalised, such
                            // as "AccessKeyId", while bucketName, endpoint and savePath are lower
                            // camel case; optString gives "" for a missing key.
                            accessKeySecret = data.optString("AccessKeySecret");
                            accessKeyId = data.optString("AccessKeyId");
                            expiration = data.optString("Expiration");
                            securityToken = data.optString("SecurityToken");
                            bucketName = data.optString("bucketName");
                            endpoint = data.optString("endpoint");
                            savePath = data.optString("savePath");

                            // Client setup and the upload call run on a new thread, not on the
                            // callback's thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    OSSCredentialProvider credentialProvider;

                                    // The anonymous subclass only delegates to its parent, so the
                                    // credentials are the three STS values read above.
                                    credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken) {
                                        @Override
                                        public OSSFederationToken getFederationToken() {
                                            return super.getFederationToken();
                                        }
                                    };

                                    ClientConfiguration conf = new ClientConfiguration();
                                    // Timeouts are in milliseconds: 15 × 1000 is 15 seconds each.
                                    conf.setConnectionTimeout(15 * 1000); // 连接超时
                                    conf.setSocketTimeout(15 * 1000); // socket超时
                                    conf.setMaxConcurrentRequest(5); // 最大并发请求数
                                    conf.setMaxErrorRetry(2); // 失败后最大重试次数

                                    // 开启Log打印, 用于排查问题.

                                    OSSLog.enableLog();

                                    ossClient = new OSSClient(mContext, endpoint, credentialProvider, conf);


                                    long current = System.currentTimeMillis();

                                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(current));
                                    // The key starts with app_crash_log/, then the results of
                                    // Utils.getCurrentTime for "yyyy", "MM" and "dd" joined with
                                    // no separator, then a slash, then the manufacturer, model,
                                    // time stamp and file_name run together; the time stamp
                                    // contains a space and colons.
                                    String objectKey = "app_crash_log/" + Utils.getCurrentTime("yyyy") + Utils.getCurrentTime("MM") + Utils.getCurrentTime("dd") + "/" + Build.MANUFACTURER + Build.MODEL + time+file_name;

                                    asyncUpLoad(endpoint, bucketName, objectKey, file_path);

                                }
                            }).start();


                        } else {
                            LogUtils.e(TAG, "获取OSS上传配置失败:" + jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            // A failed or cancelled config request is dropped silently, and no upload happens.
            @Override
            public void onFailure(String result, String flag) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex, String flag) {

            }
        }, params, "getOssUploadConfigForCarshLog");
    }

    private void asyncUpLoad(String endpoint,String bucketName,String objectKey,String filePath) {
        // Returns without a callback or log when the key or path is empty or no client exists yet.
        if (TextUtils.isEmpty(objectKey) || TextUtils.isEmpty(filePath) ||ossClient == null)
            return;
        // The three arguments become the target bucket, the object name and the local file to
        // send.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // asyncPutObject returns at once; the outcome arrives in the callback below.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e(TAG,"crashLogPath:" + endpoint.substring(7,endpoint.length()));
                String finalProjectPath =null;
                if (isSDAvailable()) {
                    LogUtils.e(TAG,"有外部存储");
                    // The deleted file depends only on storage state, not on the uploaded
                    // filePath: Crash/xtappcrash/crash_log.txt under external storage when it is
                    // mounted, otherwise under the cache directory.
                    finalProjectPath =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/Crash/xtappcrash/crash_log.txt";

                } else {
                    LogUtils.e(TAG,"没有外部存储");
                    // 获取内部存储中的缓存目录
                    File cacheDir = mContext.getCacheDir();
                    finalProjectPath =  cacheDir.getAbsolutePath() + "/Crash/xtappcrash/crash_log.txt";
                }

                // delete returns false without throwing when the file is absent, and that result
                // is ignored.
                new File(finalProjectPath).delete();
                LogUtils.e(TAG,"崩溃上传成功！");
            }

            // Failures are only logged; there is no retry beyond the two retries set in the client
            // configuration.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }


    /**
     * 判断是否有外部存储设备sdcard
     *
     * @return true | false
     */
    public static boolean isSDAvailable() {
        // Only MEDIA_MOUNTED counts; a read-only or absent card returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

}
