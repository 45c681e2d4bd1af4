/*
 * Keeps the upload configuration in a single-table Room database and uploads local files to an
 * Alibaba Cloud OSS bucket, reporting progress and results to registered callbacks. One shared
 * instance, reached through getService, owns the client settings, the per-batch result maps and
 * the callback set. asyncTask checks the stored config and the network, turns each file into a put
 * request on a computation thread and starts that request asynchronously. Events, including the
 * SDK's completion callbacks, are posted to a main-looper handler, so the result maps are filled
 * and callbacks run on the main thread. A batch is reported as completed once its success and
 * failure counts add up to its file count.
 */
package com.module.platform.oss;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.basis.arch.room.RoomDatabaseHelper;
import com.android.basis.helper.ApplicationWrapper;
import com.android.basis.helper.NetworkHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.dao.OSSConfigDao;
import com.module.platform.data.model.TripleBody;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The type Client oss service.
 */
@Database(entities = {OSSConfig.class}, version = 1, exportSchema = false)
public abstract class ClientOssService extends RoomDatabase {
    // Lazily created singleton; volatile so the double-checked locking in getService publishes a
    // fully built instance.
    private static volatile ClientOssService service;
    // Bound to the main looper, so each handled message and each posted runnable runs on the UI
    // thread in the order it arrives.
    private final TaskHandler taskHandler = new TaskHandler();
    private final ClientConfiguration configuration = new ClientConfiguration();
    // Number of files in the current batch; the handler compares the combined size of completed
    // and failure against it to decide when the batch is done.
    private int currentTaskCount = 0;
    // Maps each file's absolute path to its CDN URL here, or to an error message in failure; both
    // maps are cleared when a new batch starts, so a new batch replaces the results of the
    // previous one.
    private final ArrayMap<String, String> completed = new ArrayMap<>();
    private final ArrayMap<String, String> failure = new ArrayMap<>();
    // Copy-on-write, so the handler can iterate while callbacks are registered or removed, and
    // registering the same callback twice keeps a single entry.
    private final CopyOnWriteArraySet<OnUploadCallback> onUploadCallbacks = new CopyOnWriteArraySet<>();
    // Distinct message.what values; the success and failure codes have no case of their own and
    // fall into the handler's default branch.
    private static final int REQUEST_START_CODE = 0b11000110;
    private static final int REQUEST_PROGRESS_CODE = 0b11000111;
    private static final int REQUEST_SUCCESS_CODE = 0b11001000;
    private static final int REQUEST_FAILURE_CODE = 0b11001001;
    private static final int REQUEST_ERROR_CODE = 0b11001010;

    /**
     * Gets service.
     *
     * @return the service
     */
    public static ClientOssService getService() {
        if (null == service) {
            synchronized (ClientOssService.class) {
                if (null == service) {
                    // Room builds the concrete subclass; allowMainThreadQueries lets setConfig and
                    // asyncTask run their DAO queries directly on the calling thread, including
                    // the main thread.
                    service = RoomDatabaseHelper.createDatabaseSource(ClientOssService.class, "CLIENT_OSS_SERVICE.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }

        return service;
    }

    /**
     * Instantiates a new Client oss service.
     */
    public ClientOssService() {
        // Applied to every OSSClient that asyncTask creates: 15-second connect and socket
        // timeouts, up to 5 requests in flight and 2 retries on error.
        configuration.setConnectionTimeout(15000);
        configuration.setSocketTimeout(15000);
        configuration.setMaxConcurrentRequest(5);
        configuration.setMaxErrorRetry(2);
    }

    /**
     * Sets config.
     *
     * @param config the config
     */
    public void setConfig(OSSConfig config) {
        // Order matters: existing rows are cleared first, then the new config is inserted.
        getOSSConfigDao().clear();
        getOSSConfigDao().insert(config);
    }

    /**
     * Gets file uris.
     *
     * @param result the result
     * @return the file uris
     */
    public List<String> getFileUris(List<Pair<File, String>> result) {
        // A null or empty input gives a new empty list, never null; otherwise each pair's string
        // (URL or error) is returned in list order.
        if (null == result || result.isEmpty()) return new ArrayList<>();
        List<String> list = new ArrayList<>();
        for (Pair<File, String> fileStringPair : result) {
            list.add(fileStringPair.second);
        }
        return list;
    }

    /**
     * Async task.
     *
     * @param owner the owner
     * @param path  the path
     */
    public void asyncTask(LifecycleOwner owner, String... path) {
        // Each path becomes a File without any existence check; the batch then runs on the
        // singleton rather than on this instance.
        List<File> list = new ArrayList<>();
        for (String p : path) {
            list.add(new File(p));
        }
        getService().asyncTask(owner, list);
    }

    /**
     * Async task.
     *
     * @param owner the owner
     * @param files the files
     */
    public void asyncTask(LifecycleOwner owner, File... files) {
        // Arrays.asList wraps the array as a fixed-size list view.
        getService().asyncTask(owner, Arrays.asList(files));
    }

    /**
     * Async task.
     *
     * @param owner the owner
     * @param files the files
     */
    public void asyncTask(LifecycleOwner owner, List<File> files) {
        // The batch state is reset and the file count recorded before any check, so even an early
        // error leaves currentTaskCount at the new size with empty result maps.
        failure.clear();
        completed.clear();
        currentTaskCount = files.size();
        // Read on the calling thread; an invalid config ends the batch with a single error message
        // and no completion callback.
        OSSConfig config = getOSSConfigDao().getOSSConfig();
        if (!config.isValid()) {
            emitTaskMessage(REQUEST_ERROR_CODE, "上传失败");
            return;
        }
        // A missing network connection also ends the batch with an error message, before any
        // client is built.
        if (!NetworkHelper.isConnected(ApplicationWrapper.getAppContext())) {
            emitTaskMessage(REQUEST_ERROR_CODE, "网络异常");
            return;
        }
        emitTaskMessage(REQUEST_START_CODE, "开始上传");
        // Each batch builds a fresh client from the stored temporary credentials, the endpoint and
        // the shared client configuration.
        OSSStsTokenCredentialProvider ossStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(
                config.getAccessKeyId(),
                config.getAccessKeySecret(),
                config.getSecurityToken());

        OSS oss = new OSSClient(ApplicationWrapper.getAppContext(), config.getEndpoint(), ossStsTokenCredentialProvider, configuration);

        AndroidLifecycleScopeProvider scope = AndroidLifecycleScopeProvider.from(owner);

        // Emits one item per file, and BUFFER backpressure queues all of them; both emission and
        // handling run on the computation scheduler, and AutoDispose ends the subscription when
        // the owner's lifecycle scope ends.
        Flowable.create((FlowableEmitter<TripleBody> emitter) -> {
            // An empty list emits nothing, so no success or failure message arrives and
            // onUploadCompleted is never called for that batch.
            for (File file : files) {
                @SuppressLint("SimpleDateFormat")
                String formatDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
                // Each object name is built from the current time, the account id and a random
                // number from 0 to 99, and placed under image and a yyyyMMdd folder joined with
                // File.separator, so files uploaded on the same day share a folder.
                String objectName = System.currentTimeMillis() + AccountHelper.getDefault().getId() + ThreadLocalRandom.current().nextLong(100);
                String realObjectName = "image" + File.separator + formatDate + File.separator + objectName;
                PutObjectRequest putObjectRequest = new PutObjectRequest(config.getBucketName(), realObjectName, file.getPath());
                // The SDK runs this on its own thread; emitTaskMessage passes each update to the
                // main-thread handler as an UploadProgress.
                putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> emitTaskMessage(REQUEST_PROGRESS_CODE, new UploadProgress(request.getUploadFilePath(), currentSize, totalSize)));
                // TripleBody carries the object name, the file and the request together, and the
                // subscriber recovers them by casting first, second and third.
                emitter.onNext(TripleBody.create(realObjectName, file, putObjectRequest));
            }

        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .to(AutoDispose.autoDisposable(scope))
                .subscribe(body -> {
                    File file = (File) body.second;
                    String realObjectName = (String) body.first;
                    // The put runs asynchronously, so the subscriber returns at once and several
                    // uploads can overlap within the client's concurrency limit.
                    oss.asyncPutObject((PutObjectRequest) body.third, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Posting moves the map write onto the main thread, where it runs
                            // before the success message it sends, so the handler sees the updated
                            // count.
                            taskHandler.post(() -> {
                                // The stored URL is the configured CDN prefix followed directly by
                                // the object name, with no separator added between them.
                                completed.put(file.getAbsolutePath(), config.getCdnUrl() + realObjectName);
                                emitTaskMessage(REQUEST_SUCCESS_CODE, "上传成功");
                            });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // Only the client exception's message is kept; when a failure carries
                            // only a service exception, the stored error is an empty string.
                            String error = clientException != null ? clientException.getMessage() : "";
                            taskHandler.post(() -> {
                                // Keyed by absolute path, so the same file listed twice in one
                                // batch occupies a single entry and is counted once.
                                failure.put(file.getAbsolutePath(), error);
                                emitTaskMessage(REQUEST_FAILURE_CODE, "上传失败");
                            });
                        }
                    });
                });
    }

    /**
     * Emit task message.
     *
     * @param code the code
     * @param o    the o
     */
    private void emitTaskMessage(int code, Object o) {
        // Message.obtain takes a message from the pool; what selects the handler branch and obj
        // carries either a text or an UploadProgress.
        Message message = Message.obtain();
        message.what = code;
        message.obj = o;
        taskHandler.sendMessage(message);
    }

    /**
     * Register.
     *
     * @param callback the callback
     */
    public void register(Object callback) {
        // Objects that are not an OnUploadCallback are silently ignored, both here and in
        // unregister.
        if (callback instanceof OnUploadCallback) {
            onUploadCallbacks.add((OnUploadCallback) callback);
        }
    }

    /**
     * Unregister.
     *
     * @param callback the callback
     */
    public void unregister(Object callback) {
        if (callback instanceof OnUploadCallback) {
            onUploadCallbacks.remove(callback);
        }
    }

    /**
     * Gets oss config dao.
     *
     * @return the oss config dao
     */
    protected abstract OSSConfigDao getOSSConfigDao();

    /**
     * The type Task handler.
     */
    public class TaskHandler extends Handler {

        /**
         * Instantiates a new Task handler.
         */
        public TaskHandler() {
            // The main looper lets callbacks touch the UI directly, whatever thread sent the
            // message.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case REQUEST_START_CODE: {
                    for (OnUploadCallback callback : onUploadCallbacks) {
                        callback.onUploadStart();
                    }
                    break;
                }
                case REQUEST_PROGRESS_CODE: {
                    for (OnUploadCallback callback : onUploadCallbacks) {
                        UploadProgress progress = (UploadProgress) msg.obj;
                        // Each progress message carries the path, the bytes sent so far and the
                        // total bytes, passed unchanged to every callback.
                        callback.onUploadProgress(progress.getUploadPath(), progress.getCurrentSize(), progress.getTotalSize());
                    }
                    break;
                }
                // An error message reaches only onUploadFailure and does not go through the
                // completion count.
                case REQUEST_ERROR_CODE: {
                    for (OnUploadCallback callback : onUploadCallbacks) {
                        callback.onUploadFailure((String) msg.obj);
                    }
                    break;
                }
                default: {
                    // Both success and failure messages land here; each one logs the running
                    // counts and checks whether the batch is complete.
                    Logger.e("上传完成：" + completed.size() + "\n上传失败：" + failure.size() + "\t" + failure.values());
                    // For example, with three files, two successes and one failure, the third
                    // message makes 2 + 1 equal 3 and every callback receives both result lists;
                    // the first two messages only log.
                    if ((completed.size() + failure.size()) == currentTaskCount) {
                        for (OnUploadCallback callback : onUploadCallbacks) {
                            callback.onUploadCompleted(formResult(completed), formResult(failure));
                        }
                    }
                    break;
                }
            }
        }

        /**
         * Rebuilds File objects from the stored absolute paths and pairs each with its URL or
         * error; the order follows ArrayMap iteration, not necessarily upload order.
         */
        private List<Pair<File, String>> formResult(ArrayMap<String, String> result) {
            List<Pair<File, String>> list = new ArrayList<>();
            for (Map.Entry<String, String> entry : result.entrySet()) {
                list.add(Pair.create(new File(entry.getKey()), entry.getValue()));
            }
            return list;
        }
    }
}
