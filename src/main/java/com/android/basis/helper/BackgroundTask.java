/*
 * Runs one of several small jobs chosen by taskType when an executor calls call(), casting payload
 * to whatever that job expects, so the payload and the branch must match. Type 0 measures a file
 * or folder, 1 picks an image cache path, 2 reads promotion data from the installed APK, 3
 * estimates server time, and any other value locates a download folder. The result type depends on
 * the branch (Long, String, PromoteInfo or File), so callers cast by the type they submitted.
 */
package com.android.basis.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.channel.ChannelManager;
import app.channel.PromoteInfo;
import com.module.platform.data.db.TimestampHelper;
import com.module.platform.work.download.GameDownloadService;
import logging.Logger;
import app.model2.TimestampEntity;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * 按任务类型执行不同计算的任务
 */
public final class BackgroundTask implements Callable<Object> {

    /**
     * Selects the branch in call(); any value outside 0 to 3 takes the download-folder branch.
     */
    public final int taskType;
    public final Object payload;

    public BackgroundTask(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public Object call() {
        switch (taskType) {
            case 0:
                File file = (File) payload;
                long total = 0;
                if (file.exists()) {
                    long size = 0;
                    // A directory whose listing returns null falls to the else branch and is
                    // measured with file.length(); an empty directory returns 0.
                    if (file.isDirectory() && file.listFiles() != null) {
                        File[] childrenFile = file.listFiles();
                        if (childrenFile == null || childrenFile.length <= 0) {
                            return total;
                        }
                        // A fresh calculator per call, so its running total starts at zero.
                        size = new FileUtils.FileSizeCalculator().calculateSize(childrenFile);
                    } else {
                        size = file.length();
                    }
                    return total + size;
                }
                return total;
            case 1:
                Context context = (Context) payload;
                File externalCacheDir = context.getExternalCacheDir();
                File image = FileUtils.ensureDirectory(externalCacheDir, "image");
                // When the "image" subdirectory cannot be created, or exists as a plain file, the
                // root of the external cache directory is returned instead, or the internal cache
                // directory when external storage is unavailable.
                return null != image && image.isDirectory() ? image.getAbsolutePath() : (null != externalCacheDir ? externalCacheDir : context.getCacheDir()).getAbsolutePath();
            case 2:
                try {
                    // This branch ignores payload and uses the app context; a null ApplicationInfo
                    // or any Throwable yields an empty PromoteInfo instead of null.
                    Context appContext = AppUtils.getContext();
                    ApplicationInfo info = appContext.getApplicationInfo();
                    PromoteInfo promoteInfo = null;
                    if (info == null) {
                        Logger.error("获取当前APK安装包路径失败：ApplicationInfo = null !");
                        promoteInfo = new PromoteInfo();
                    } else {
                        promoteInfo = ChannelManager.readPromoteFromApk(new File(info.sourceDir));
                    }
                    return promoteInfo;
                } catch (Throwable e) {
                    Logger.error("获取当前APK安装包路径异常：" + e.getMessage());
                    return new PromoteInfo();
                }
            case 3:
                TimestampHelper timestampHelper = (TimestampHelper) payload;
                TimestampEntity timestampEntity = timestampHelper.getTimestampDao().queryTimestamp();
                long currentTime = Calendar.getInstance().getTimeInMillis();
                long localTime = null == timestampEntity ? 0 : timestampEntity.localDateTime;
                long serverTime = null == timestampEntity ? 0 : timestampEntity.serverDateTime;
                // Shifts the device clock by the saved server offset: with localTime 1000,
                // serverTime 1500 and now 3000 the result is 3500. If either stored value is
                // missing or not positive, the device time is returned unchanged.
                return localTime <= 0 || serverTime <= 0 ? currentTime : currentTime - localTime + serverTime;
            default:
                // The payload must be a GameDownloadService; when the downloads folder cannot be
                // ensured, the external cache directory is returned instead, and that can itself
                // be null when external storage is unavailable.
                Context service = (GameDownloadService) payload;
                Context applicationContext = service.getApplicationContext();
                File downloadDirectory = FileUtils.ensureDirectory(applicationContext.getExternalFilesDir("downloads"), "");
                return null == downloadDirectory ? applicationContext.getExternalCacheDir() : downloadDirectory;
        }
    }

}
