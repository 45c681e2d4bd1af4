/*
 * Uploads local files to Alibaba Cloud OSS as images and reports the outcome on the main thread.
 * asyncTask checks the stored OSSConfig and connectivity, then posts a start message carrying the
 * file count. It compresses the files with Luban on an IO thread and starts one asynchronous put
 * per compressed file through a fresh OSSClient. Every SDK callback becomes a Message for the
 * single UploadResultHandler on the main looper, which tallies successes and failures and calls
 * onSuccess once their sum reaches the count. setConfig must come before asyncTask, and the
 * handler calls back only when setOnCallback has supplied a callback.
 */
package com.xt3011.gameapp.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.provider.ApplicationProvider;
import com.xt3011.gameapp.uitls.NetworkHelper;
import com.xt3011.gameapp.uitls.TextHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import top.zibin.luban.Luban;

public class ClientOssService {
    /**
     * Codes for the handler's message what field. Only 200 and 201 count toward the batch total;
     * the others only notify.
     */
    private static final int REQUEST_ERROR_CODE = 202;
    private static final int REQUEST_FAILURE_CODE = 201;
    private static final int REQUEST_PROGRESS_CODE = 199;
    private static final int REQUEST_START_CODE = 198;
    private static final int REQUEST_SUCCESS_CODE = 200;
    /**
     * Shared by every OSSClient built in getClient, so the limits set in the constructor apply to
     * all batches.
     */
    private final ClientConfiguration configuration = new ClientConfiguration();
    /**
     * Read once per asyncTask call, so a setConfig made during a batch only affects later batches.
     */
    private final AtomicReference<OSSConfig> ossConfigReference = new AtomicReference<>();
    private final AtomicReference<UploadResultHandler> handlerReference = new AtomicReference<>();

    /**
     * Runs on the main looper, so the tally fields are touched from one thread and need no
     * locking; background threads only post messages to it.
     */
    private static class UploadResultHandler extends Handler {
        private OnUploadCallback onUploadCallback;

        public void setCallback(OnUploadCallback onUploadCallback) {
            this.onUploadCallback = onUploadCallback;
        }

        /**
         * 上传完成的列表
         */
        private final Set<Pair<File, String>> completed = new LinkedHashSet<>();
        /**
         * Pairs hold the file and its error message, which may be null. Insertion order is kept
         * for the list handed to onSuccess.
         */
        private final Set<Pair<File, String>> failure = new LinkedHashSet<>();
        /**
         * Number of files in the running batch, set by the start message, and 0 between batches.
         */
        private int taskCount = 0;

        public UploadResultHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_START_CODE: {
                    // Start is posted to this handler before any upload begins and its queue is
                    // FIFO, so the count is set before the first result arrives.
                    taskCount = (int) msg.obj;
                    if (onUploadCallback != null) {
                        onUploadCallback.onStart();
                    }
                    break;
                }
                case REQUEST_PROGRESS_CODE:
                    if (onUploadCallback != null) {
                        UploadProgress uploadProgress = (UploadProgress) msg.obj;
                        onUploadCallback.onProgress(uploadProgress.getUploadPath(), uploadProgress.getCurrentSize(), uploadProgress.getTotalSize());
                    }
                    break;
                case REQUEST_SUCCESS_CODE: {
                    completed.add((Pair<File, String>) msg.obj);
                    break;
                }
                case REQUEST_FAILURE_CODE: {
                    failure.add((Pair<File, String>) msg.obj);
                    break;
                }
                case REQUEST_ERROR_CODE: {
                    if (onUploadCallback != null) {
                        onUploadCallback.onFailure((String) msg.obj);
                    }
                    // Returns before the tally check, so a config or network error never leads to
                    // onSuccess.
                    return;
                }
            }
            // This also holds when nothing is pending. A start with zero files reports two empty
            // lists.
            if (completed.size() + failure.size() == taskCount) {
                //等待完成之后进行回调处理
                if (onUploadCallback != null) {
                    // Copies are handed out before the sets are cleared, so the callback's lists
                    // stay intact. With 3 files, 2 successes and 1 failure, the third result fires
                    // onSuccess with lists of 2 and 1.
                    onUploadCallback.onSuccess(new ArrayList<>(completed), new ArrayList<>(failure));
                    completed.clear();
                    failure.clear();
                    taskCount = 0;
                }
            }
        }
    }

    private ClientOssService() {
        // 15,000 ms connect and socket timeouts, at most 10 requests at once, up to 2 retries per
        // request.
        configuration.setConnectionTimeout(15 * 1000);
        configuration.setSocketTimeout(15 * 1000);
        configuration.setMaxConcurrentRequest(10);
        configuration.setMaxErrorRetry(2);
        handlerReference.set(new UploadResultHandler());
    }

    //静态内部类持有单例对象
    private static class SingletonHolder {
        /**
         * Built on the first getService call; class initialisation runs once without explicit
         * locks.
         */
        private static final ClientOssService singleton = new ClientOssService();
    }

    /**
     * 获取OSS工具类
     */
    public static ClientOssService getService() {
        return SingletonHolder.singleton;
    }

    private ClientConfiguration getConfiguration() {
        return configuration;
    }

    private OSSConfig getConfig() {
        return ossConfigReference.get();
    }

    public void setConfig(OSSConfig config) {
        ossConfigReference.set(config);
    }

    public void setOnCallback(OnUploadCallback callBack) {
        getHandler().setCallback(callBack);
    }

    /**
     * Returns the second element of each pair: the URL for completed entries and the error message
     * for failures. Null or empty input gives a new empty list.
     */
    public List<String> getFileUris(List<Pair<File, String>> files) {
        if (files == null || files.isEmpty())
            return new ArrayList<>();
        List<String> strings = new ArrayList<>();
        for (Pair<File, String> item : files) {
            strings.add(item.second);
        }
        return strings;
    }

    /**
     * Delegates to the list overload on the singleton, which is this same instance.
     */
    public void asyncTask(File... files) {
        //数组转list
        getService().asyncTask(Arrays.asList(files));
    }

    public void asyncTask(List<File> files) {
        OSSConfig config = getConfig();
        // An invalid config reports through onFailure without a start message, so no batch is
        // opened.
        if (!config.isValid()) {
            getHandler().sendMessage(getHandler().obtainMessage(REQUEST_ERROR_CODE, "上传失败"));
            return;
        }
        if (!NetworkHelper.isConnected(ApplicationProvider.getAppContext())) {
            getHandler().sendMessage(getHandler().obtainMessage(REQUEST_ERROR_CODE, "网络异常"));
            return;
        }

        getHandler().sendMessage(getHandler().obtainMessage(REQUEST_START_CODE, files.size()));

        Observable<List<File>> observable = Observable.just(files)
                .observeOn(Schedulers.io()).map(upFiles -> {
                    // Compressed copies go to the app cache directory. ignoreBy(100) is Luban's
                    // size threshold in KB, below which a file is left uncompressed. The filter
                    // skips empty paths.
                    String path = ApplicationProvider.getAppContext().getCacheDir().getAbsolutePath();
                    return Luban.with(ApplicationProvider.getAppContext())
                            .load(upFiles)
                            .ignoreBy(100)
                            .setTargetDir(path)
                            .filter(filePath -> !TextHelper.isEmpty(filePath)).get();
                });
        observable
                .observeOn(Schedulers.io())
                .subscribe(templates -> executeTask(getClient(config), templates, config.getBucketName(), config.getCdnUrl()),
                        throwable -> {
                            // If compression throws, each input file is reported as a failure with
                            // the exception message, and this still completes the tally.
                            for (File file : files) {
                                getHandler().sendMessage(getHandler().obtainMessage(REQUEST_FAILURE_CODE, Pair.create(file, throwable.getMessage())));
                            }
                        });
    }

    private OSS getClient(OSSConfig config) {
        // A new client per batch, authenticated with the temporary STS key id, secret and token
        // from the config.
        return new OSSClient(ApplicationProvider.getAppContext(), config.getEndpoint(), new OSSStsTokenCredentialProvider(config.getAccessKeyId(), config.getAccessKeySecret(), config.getSecurityToken()) {
            @Override
            public OSSFederationToken getFederationToken() {
                return super.getFederationToken();
            }
        }, getConfiguration());
    }

    private void executeTask(OSS client, List<File> files, String bucket, String bashUrl) {
        //文件上传
        for (File file : files) {
            String filePath = file.getAbsolutePath();
            String objectKey = getImageUriKey();
            PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);
            // Progress arrives on SDK threads, and posting it moves onProgress to the main thread.
            // The path reported is the compressed copy's.
            put.setProgressCallback((request, currentSize, totalSize) -> {
                UploadProgress progress = new UploadProgress(request.getUploadFilePath(), currentSize, totalSize);
                Message message = getHandler().obtainMessage(REQUEST_PROGRESS_CODE, progress);
                getHandler().sendMessage(message);
            });
            client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The URL is the CDN base joined to the key with no separator, so the base
                    // must end with a slash.
                    Message message = getHandler().obtainMessage(REQUEST_SUCCESS_CODE, Pair.create(file, bashUrl + objectKey));
                    getHandler().sendMessage(message);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Prefers the client-side message, then the service one, and otherwise null.
                    String errorMessage = clientException != null ? clientException.getMessage()
                            : serviceException != null ? serviceException.getMessage() : null;
                    Message message = getHandler().obtainMessage(REQUEST_FAILURE_CODE, Pair.create(file, errorMessage));
                    getHandler().sendMessage(message);
                }
            });
        }
    }

    /**
     * Builds keys as image/<yyyyMMdd>/<username><millis>-<uuid>. Without a logged-in account a random
     * double takes the username's place.
     */
    private String getImageUriKey() {
        UserInfoBean bean = AccountHelper.getAccount();
        // The date uses the device's default locale and time zone, and the key has no file
        // extension.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String format = simpleDateFormat.format(new Date());
        String cus = bean != null ? bean.username : String.valueOf(Math.random());
        return "image/" + format + File.separator + cus + System.currentTimeMillis() + "-" + UUID.randomUUID();
    }

    private UploadResultHandler getHandler() {
        // The constructor always fills the reference, so this branch only runs if it has been
        // emptied.
        if (handlerReference.get() == null) {
            handlerReference.set(new UploadResultHandler());
        }
        return handlerReference.get();
    }
}
