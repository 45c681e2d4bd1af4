/*
 * Android service that owns the live download records, keyed by game id in tasks. It also holds
 * downloadDir, the directory new records write into, and taskSubject, on which
 * GameDownloadHelper.startDownload publishes each started entity. Binding returns a DownloadBinder
 * for this service. startTask delegates to the helper, stopTask and stopAllTask cancel records in
 * place, and deleteTask removes a game entirely and reports the remaining list. onCreate must set
 * downloadDir and subscribe the subject before downloads start.
 */
package com.module.platform.work.download;

import app.download.DownloadBinder;
import app.download.GameDownloadEntity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.request.ResultMapper;

import app.account.DownloadActionConsumer;

import download.core.DownloadRecord;

import app.scheduler.BackgroundExecutor;
import app.scheduler.SchedulerProvider;

import com.android.basis.helper.BackgroundTask;
import com.android.basis.helper.FileUtils;
import com.android.network.request.RequestCallback;
import com.android.network.request.exception.ResponseException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameDownloadService extends Service {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Game id to its current record; a restart from startDownload replaces the entry.
     */
    public final SparseArray<DownloadRecord> tasks = new SparseArray<>();
    /**
     * PublishSubject delivers only to current subscribers, so items pushed before onCreate
     * subscribes are lost.
     */
    public final PublishSubject<GameDownloadEntity> taskSubject = PublishSubject.create();

    public String downloadDir;

    @Nullable
    @Override
    public final IBinder onBind(Intent i) {
        // Each bind gets a new binder wrapping this service.
        return new DownloadBinder(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // execute returns the File directly, so downloadDir is set before onCreate continues.
        downloadDir = BackgroundExecutor.getInstance().<File>execute(new BackgroundTask(this, 4)).getAbsolutePath();
        // Each published entity is first handled on io, then passed to the consumer on the main
        // thread; the unbound scope keeps the subscription until the subject ends.
        taskSubject.subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(SchedulerProvider.getInstance().io)
                .doOnNext((Consumer<Object>) new DownloadActionConsumer(8))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new DownloadActionConsumer(9), new DownloadActionConsumer(10));
    }


    /**
     * Starts (or restarts) a game's download.
     */
    public final void startTask(int gameId, String gameName, String gameIcon, String downloadUri) {
        GameDownloadHelper.getInstance().startDownload(gameId, gameName, gameIcon, downloadUri);
    }

    /**
     * Pauses a game's download; the listener then reports it paused.
     */
    public final void stopTask(Lifecycle lifecycle, int gameId) {
        DownloadRecord task = tasks.get(gameId);
        // The cancelled record stays in tasks, so the game can still be looked up.
        if (null != task) task.cancel();
    }

    /**
     * Pauses every download of the service.
     */
    public final void stopAllTask() {
        // Records are cancelled but kept in the map.
        for (int i = 0; i < tasks.size(); i++) tasks.valueAt(i).cancel();
    }

    /**
     * Stops a game's download, deletes its row and file, and hands the remaining downloads to the
     * callback on the main thread.
     */
    public final void deleteTask(LifecycleOwner owner, GameDownloadBody body, RequestCallback<List<GameDownloadBody>> callback) {
        final int gameId = body.getGameId();
        DownloadRecord task = tasks.get(gameId);
        if (null != task) task.cancel();
        // Removed from the map at once on the calling thread, before the background work starts.
        tasks.remove(gameId);
        callback.onLoading();
        // On io, the row, the cache entry and the file go first, then the remaining list is
        // rebuilt from the database, each body read through findGameDownloadById. The chain is
        // tied to owner, so if owner's lifecycle disposes it first, no callback runs, not even
        // onCompleted.
        Flowable.fromCallable(() -> {
                    GameDownloadHelper helper = GameDownloadHelper.getInstance();
                    helper.getDao().deleteById(gameId);
                    synchronized (helper.taskCache) {
                        helper.taskCache.remove(gameId);
                    }
                    FileUtils.deletePath(body.getFilePath());
                    List<GameDownloadBody> remaining = new ArrayList<>();
                    for (GameDownloadEntity entity : helper.getAllTasks()) {
                        remaining.add(helper.findGameDownloadById(entity.getGameId()));
                    }
                    return remaining;
                })
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(remaining -> {
                    // onCompleted follows both success and failure; a failure is reported with
                    // code -1 and the error's message.
                    callback.onSuccess(remaining);
                    callback.onCompleted();
                }, e -> {
                    callback.onFailed(new ResponseException(-1, e.getMessage()));
                    callback.onCompleted();
                });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After the service is destroyed, an io flow waits 500 ms on RxJava's default computation
        // scheduler, maps the result there, and hands it to the consumers on the main thread.
        Flowable.create((FlowableOnSubscribe<Object>) new androidx.constraintlayout.core.state.SharedStatelessCallback(23), BackpressureStrategy.ERROR)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(SchedulerProvider.getInstance().io)
                .delay(500L, TimeUnit.MILLISECONDS)
                .map((Function<Object, Object>) new ResultMapper(10))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new DownloadActionConsumer(6), new DownloadActionConsumer(7));
    }
}
