/*
 * Keeps the game download list as one database row per game id, fronted by an in-memory cache, and
 * turns a tap on a game into the action its stored state calls for: launching the installed app,
 * handing a finished file on, or starting a new download. dispatch and startDownload reach the
 * download service through serviceConnectionRef. There they register a DownloadRecord in the
 * service's tasks map and publish the entity on its subject. getTask, saveTask and notifyListeners
 * keep taskCache in step with the rows, and notifyListeners fans each change out to registered
 * listeners. The instance also observes the process lifecycle: it runs a refresh on start, and on
 * destroy it clears the cache, the receiver and the service binding.
 */
package com.module.platform.work.download;

import app.account.DispatchConsumer;
import app.account.DownloadActionConsumer;
import app.account.TaskLookupMapper;

import app.data.dao.GameDownloadDao;

import app.database.DatabaseProvider;

import app.download.DownloadCacheUpdater;
import app.download.OnDownloadChangedListener;
import app.download.DownloadReceiver;
import app.download.DownloadServiceConnection;
import app.download.DownloadStateUpdater;
import app.download.DownloadTaskListener;
import app.download.FileDeleteConsumer;
import app.download.GameDownloadEntity;
import app.download.GameDownloadSource;
import app.download.PackageNameUpdater;

import download.core.DownloadRecord;

import app.request.ContentRequest;
import app.request.ResultMapper;

import app.resource.ResourceMapper;

import app.scheduler.SchedulerProvider;

import app.snackbar.CustomSnackBar;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ServiceConnection;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;

import com.android.basis.helper.AppUtils;
import com.android.basis.helper.DeviceUtils;
import com.android.basis.helper.FileUtils;
import com.android.basis.helper.TextHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.DownloadReportCallback;

import logging.Logger;

/**
 * Room database at version 1 with the single GameDownloadEntity table and no exported schema;
 * being abstract, it is built through GameDownloadHelper_Impl, which also supplies getDao.
 */
@Database(entities = {GameDownloadEntity.class}, version = 1, exportSchema = false)
public abstract class GameDownloadHelper extends RoomDatabase implements DefaultLifecycleObserver {

    // Published through double-checked locking in getInstance; volatile makes a fully built
    // instance visible to threads that skip the lock.
    public static volatile GameDownloadHelper instance;

    public final DownloadReceiver downloadReceiver = new DownloadReceiver();
    // Tracks whether downloadReceiver is registered; onDestroy flips it from true to false with
    // compareAndSet, so only one call ever unregisters, since unregistering a receiver that is not
    // registered throws.
    public final AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    // Game id to entity cache in front of the DAO; SparseArray is not thread-safe, so every read
    // and write of it in these files locks on the array itself.
    public final SparseArray<GameDownloadEntity> taskCache = new SparseArray<>();

    // Copy-on-write, so notifyListeners can iterate while listeners are added or removed on other
    // threads; adding the same listener twice keeps a single entry.
    public final CopyOnWriteArraySet<OnDownloadChangedListener> listeners = new CopyOnWriteArraySet<>();

    // Weak, so the connection can be collected; startDownload and the dispatch branch for state 2
    // return quietly when it or its service is gone.
    public WeakReference<DownloadServiceConnection> serviceConnectionRef;

    public GameDownloadHelper() {
        // Every constructed helper, including the subclass instance built in getInstance, receives
        // the process-level start and destroy callbacks below.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @NonNull
    public static GameDownloadHelper getInstance() {
        if (null == instance) {
            synchronized (GameDownloadHelper.class) {
                if (null == instance) {
                    // The database file name is fixed, and allowMainThreadQueries lets the
                    // synchronous DAO calls in getTask, saveTask and startDownload run from
                    // whichever thread calls them, the main thread included.
                    instance = DatabaseProvider.builder(GameDownloadHelper.class, "GAME_DOWNLOAD_LIST.db")
                            .allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }

    /**
     * Same as getInstance.
     */
    @NonNull
    public static GameDownloadHelper getDefault() {
        return getInstance();
    }

    /**
     * The stored download of a game in the GameDownloadBody form of the same row, or null.
     */
    @Nullable
    public final GameDownloadBody findGameDownloadById(int gameId) {
        // Served from taskCache when present, otherwise read from the DAO and cached, so null
        // means no stored row for this game.
        GameDownloadEntity entity = getTask(gameId);
        if (null == entity) return null;
        GameDownloadBody body = new GameDownloadBody(entity.getGameId(), entity.getGameName(), entity.getGameLogo(),
                entity.getDownloadUri(), entity.getState(), entity.getFilePath());
        body.setCurrentOffset(entity.getCurrentOffset());
        body.setTotalLength(entity.getTotalLength());
        body.setSpeed(entity.getDownloadSpeed());
        body.setFilePackageName(entity.getFilePackageName());
        return body;
    }

    /**
     * 下载游戏（入队）
     *
     * @param downloadUri  下载地址
     */
    public static void enqueue(int gameId, String gameName, String gameLogo, String downloadUri) {
        // A fresh entity with an empty file path; dispatch validates the address and then picks
        // the branch from the entity's state.
        GameDownloadEntity entity = new GameDownloadEntity(gameId, 0, gameName, gameLogo, downloadUri, "");
        dispatch(entity);
    }

    public static void dispatch(@NonNull GameDownloadEntity entity) {
        String filePath = entity.getFilePath();
        Context context = AppUtils.getContext();
        Logger.debug(entity.getGameName() + "\t" + entity.getDownloadUri());
        // The address is checked before any state branch: only http and https addresses are
        // downloaded. A rejected address shows a toast and nothing else runs.
        if (TextHelper.isBlank(entity.getDownloadUri()) || !entity.getDownloadUri().startsWith("http")) {
            CustomSnackBar.makeToast(context, "下载地址异常，请联系客服!").show();
            return;
        }
        // Branches on the stored state code; a code not listed here, such as 1, falls to default
        // and does nothing.
        switch (entity.getState()) {
            case 7:
                // When the entity's package is already installed, the app is launched and no file
                // or download work follows.
                if (DeviceUtils.isAppInstalled(context, entity.getFilePackageName())) {
                    DeviceUtils.launchApp(context, entity.getFilePackageName());
                    return;
                }
                // The file counts as complete when the offset equals the total length and the file
                // on disk is at most 100 bytes short. With totalLength 1000, a 950-byte file
                // passes (950 >= 900); an 850-byte file fails and the download starts again.
                if (entity.getCurrentOffset() == entity.getTotalLength()
                        && FileUtils.getFileSize(filePath) >= entity.getTotalLength() - 100L) {
                    // The file path doubles as the lookup key, and the consumer is built with mode
                    // 1, unlike the 0 used in the state-6 branch.
                    getInstance().queryTask(entity.getGameId(), filePath, new FileDeleteConsumer(context, filePath, 1));
                } else {
                    // 重新下载文件
                    getInstance().startDownload(entity.getGameId(), entity.getGameName(), entity.getGameLogo(), entity.getDownloadUri());
                }
                break;
            case 6:
                if (DeviceUtils.isAppInstalled(context, entity.getFilePackageName())) {
                    DeviceUtils.launchApp(context, entity.getFilePackageName());
                    return;
                }
                // Unlike the branch above, no size check is made before the file is handed on.
                getInstance().queryTask(entity.getGameId(), filePath, new FileDeleteConsumer(context, filePath, 0));
                break;
            case 0:
            case 3:
            case 4:
                // These three states all build a new download record, which replaces any record
                // the service holds for the game.
                getInstance().startDownload(entity.getGameId(), entity.getGameName(), entity.getGameLogo(), entity.getDownloadUri());
                break;
            case 2:
                int gameId = entity.getGameId();
                DownloadServiceConnection connection = getInstance().serviceConnectionRef.get();
                if (null == connection || null == connection.service) return;
                // Null when the service has no record for this game; the record is handed to the
                // flow's source as it is.
                DownloadRecord task = connection.service.tasks.get(gameId);
                // Emission starts on the io scheduler, waits 500 ms, is mapped with the game id
                // and reaches the consumers on the main thread; the unbound scope means nothing
                // disposes it early.
                Flowable.create((FlowableOnSubscribe<Object>) new androidx.core.view.inputmethod.SharedCallback(task, 15), BackpressureStrategy.ERROR)
                        .subscribeOn(SchedulerProvider.getInstance().io)
                        .observeOn(SchedulerProvider.getInstance().io)
                        .delay(500L, TimeUnit.MILLISECONDS).map((Function<Object, Object>) new TaskLookupMapper(gameId, 2))
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                        .subscribe(new DownloadActionConsumer(11), new DownloadActionConsumer(12));
                break;
            case 5:
                CustomSnackBar.makeToast(context, "下载数量过多，请稍后重试~").show();
                break;
            default:
                break;
        }
    }

    @Nullable
    public final GameDownloadEntity getTask(int gameId) {
        synchronized (taskCache) {
            // Both reads happen under the same lock, so the value returned is the one just
            // checked.
            if (null != taskCache.get(gameId)) return taskCache.get(gameId);
        }
        // The database read runs outside the lock, so other threads can use the cache during disk
        // access.
        GameDownloadEntity cached = getDao().getById(gameId);
        if (null != cached) {
            synchronized (taskCache) {
                taskCache.put(gameId, cached);
            }
            return cached;
        }
        // A missing row is not remembered; the next call for the same id queries the database
        // again.
        return null;
    }

    @WorkerThread
    public final List<GameDownloadEntity> getAllTasks() {
        List<GameDownloadEntity> entities = getDao().getAll();
        // A null list from the DAO becomes an immutable empty list, so callers can iterate without
        // a null check; a non-null list is returned as the DAO produced it.
        if (null == entities) return Collections.emptyList();
        return entities;
    }

    @MainThread
    public final void queryTask(int gameId, String key, @NonNull Consumer<GameDownloadEntity> consumer) {
        final Context context = AppUtils.getContext();
        // ERROR backpressure signals a failure if items outpace the consumer. Reading and the
        // package-name step, which takes the game id, key and application context, run on io.
        // DispatchConsumer then delivers to consumer on the main thread, and the unbound scope
        // keeps the chain alive until it ends.
        Flowable.create(new GameDownloadSource(2, this), BackpressureStrategy.ERROR)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(SchedulerProvider.getInstance().io)
                .map(new PackageNameUpdater(gameId, key, context))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new DispatchConsumer(3, this, consumer), new DownloadActionConsumer(5));
    }

    @MainThread
    public final void refreshTasks(@NonNull String packageName, boolean saveTask) {
        // BUFFER backpressure queues every emission. Only items that pass the package-name filter
        // are updated with the saveTask flag and handed to DownloadCacheUpdater on the main
        // thread.
        Flowable.create(new GameDownloadSource(0, this), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(SchedulerProvider.getInstance().io)
                .filter((Predicate<Object>) new androidx.constraintlayout.core.state.SharedTextCallback(packageName))
                .map(new DownloadStateUpdater(packageName, saveTask)).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new DownloadCacheUpdater(0, this), new DownloadActionConsumer(3));
    }

    @WorkerThread
    public final void saveTask(@NonNull GameDownloadEntity entity) {
        // Upsert by game id: an existing row is updated, otherwise one is inserted; the cache is
        // written only after the DAO call returns, so a failing write leaves it untouched.
        if (null != getDao().getById(entity.getGameId())) {
            getDao().update(entity);
        } else {
            getDao().insert(entity);
        }
        synchronized (taskCache) {
            taskCache.put(entity.getGameId(), entity);
        }
    }

    public final void notifyListeners(GameDownloadEntity entity) {
        // The cache is refreshed before any listener runs, so a listener that calls getTask sees
        // this entity.
        synchronized (getInstance().taskCache) {
            getInstance().taskCache.put(entity.getGameId(), entity);
        }
        // Activities are skipped once destroyed, fragments unless their user-visible hint is set,
        // and views unless attached to a window. Any other listener is always called, and skipped
        // listeners stay registered.
        for (OnDownloadChangedListener listener : listeners) {
            if (listener instanceof Activity && !((Activity) listener).isDestroyed()) {
                listener.onDownloadChanged(entity);
            } else if (listener instanceof Fragment && ((Fragment) listener).getUserVisibleHint()) {
                listener.onDownloadChanged(entity);
            } else if (listener instanceof View && ((View) listener).isAttachedToWindow()) {
                listener.onDownloadChanged(entity);
            } else if (!(listener instanceof Activity) && !(listener instanceof Fragment) && !(listener instanceof View)) {
                listener.onDownloadChanged(entity);
            }
        }
    }

    // Implemented in the subclass, which creates the DAO once and reuses it.
    public abstract GameDownloadDao getDao();

    public final void startDownload(int gameId, String gameName, String gameLogo, String downloadUri) {
        // With no connection or no bound service, nothing is started and no state changes.
        DownloadServiceConnection connection = this.serviceConnectionRef.get();
        if (null == connection || null == connection.service) return;
        // The file is named after the game, so a game named Foo downloads to Foo.apk in the
        // service's download directory.
        String fileName = String.format("%s.apk", gameName);
        GameDownloadEntity entity = new GameDownloadEntity(gameId, 0, gameName, gameLogo, downloadUri, "");
        DownloadRecord.Builder builder = new DownloadRecord.Builder(downloadUri, connection.service.downloadDir, fileName);
        builder.callbackInterval = 100;
        builder.passIfCompleted = false;
        builder.callbackOnMainThread = false;
        DownloadRecord task = builder.build();
        // Attach the entity to the task, keyed by game id
        synchronized (task) {
            if (task.tags == null) {
                synchronized (task) {
                    if (task.tags == null) {
                        task.tags = new SparseArray<>();
                    }
                }
            }
            // The entity is attached to the record under its game id.
            task.tags.put(gameId, entity);
        }
        // The report request goes out only when the game first enters the service's map; a restart
        // replaces the record without a new request.
        if (null == connection.service.tasks.get(gameId)) {
            new ContentRequest(gameId).execute(new DownloadReportCallback(gameId));
        }
        connection.service.tasks.put(gameId, task);
        // The state comes from the stored row for this game.
        entity.setState(getInstance().getDao().getState(gameId));
        if (null != task.getFile()) entity.setFilePath(task.getFile().getAbsolutePath());
        // The entity is published on the service's subject before the listener is attached to the
        // record.
        connection.service.taskSubject.onNext(entity);
        task.addCallback(new DownloadTaskListener(connection.service, entity, gameId, gameName));
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        // On process start the flow runs on io, then waits 100 ms. That delay uses RxJava's
        // computation scheduler by default, so the second map and DownloadCacheUpdater run there,
        // not on the main thread.
        Flowable.create((FlowableOnSubscribe<Object>) new androidx.constraintlayout.core.state.SharedStatelessCallback(22), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(SchedulerProvider.getInstance().io)
                .map(new ResourceMapper(this, 4))
                .delay(100L, TimeUnit.MILLISECONDS).map((Function<Object, Object>) new ResultMapper(9))
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new DownloadCacheUpdater(1, this), new DownloadActionConsumer(4));
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        synchronized (taskCache) {
            // Once the cache is cleared, later getTask calls read from the database again.
            taskCache.clear();
        }
        if (receiverRegistered.compareAndSet(true, false)) {
            AppUtils.getContext().unregisterReceiver(downloadReceiver);
        }

        if (null != this.serviceConnectionRef.get()) {
            String serviceName = GameDownloadService.class.getName();
            // Only unbind while the download service is still running
            boolean running = false;
            try {
                // Any exception while querying running services is swallowed, which leaves running
                // false and skips the unbind.
                List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) AppUtils.getContext()
                        .getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
                if (runningServices != null && runningServices.size() != 0) {
                    for (ActivityManager.RunningServiceInfo info : runningServices) {
                        if (serviceName.equals(info.service.getClassName())) {
                            running = true;
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            if (running) {
                ServiceConnection connection = this.serviceConnectionRef.get();
                try {
                    // unbindService throws for a connection that is not bound; that is logged here
                    // rather than propagated.
                    AppUtils.getContext().unbindService(connection);
                } catch (Exception e) {
                    Logger.debug("解绑" + connection + "对应的服务异常：" + e.getMessage());
                }
            }
        }
    }
}
