/*
 * Runs game APK downloads through xUtils and tracks each download's state in a DownInfoBean. Each
 * bean is saved through DBHelper and pushed to the registered observers. down starts a resumable
 * HTTP GET into the download directory, and its progress callbacks move btnStatus through 6
 * (waiting), 1 (loading), 4 (downloaded) or 3 (error). pause, delete, install and open find a task
 * by game id in a static map and set the status again. getNum counts the rows still in progress
 * and reports that count to the number observers. The callers share one instance from getInstance,
 * while the observer lists and the task map are static.
 */
package com.xt3011.gameapp.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.observer.DownloadNumObserver;
import com.xt3011.gameapp.observer.DownloadObserver;
import com.xt3011.gameapp.uitls.CleanMessageUtil;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.Executor;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadManager extends Service {
    private static String TAG = "DownloadManager";
    private static DownloadManager instance;
    /**
     * The observer lists and the task map are static, so every instance shares them.
     */
    private static List<DownloadObserver> mDownloadObservers = new LinkedList<DownloadObserver>();
    private static List<DownloadNumObserver> mDownloadNumObservers = new LinkedList<DownloadNumObserver>();
    /**
     * The key is String.valueOf(game_id), and the value is the handle used to cancel a running
     * request. pause keeps the entry; only delete removes it.
     */
    private static Map<String, Callback.Cancelable> mDownloadInfos = new HashMap<String, Callback.Cancelable>();
    private static List<DownInfoBean> downloadingAppList;
    /**
     * The pool size is one, so a single transfer runs at a time; a request queued behind it is
     * reported through onWaiting.
     */
    private final Executor exec = new PriorityExecutor(1, true);

    /**
     * The instance is created lazily on first use, and the same object is returned to every later
     * caller.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only when AccountHelper.isAuthToken() is true does this start a request. Otherwise it opens
     * LoginVerActivity as a new task and starts no download.
     */
    public void down(final DownInfoBean bean) {

        if (AccountHelper.isAuthToken()) {
            LogUtils.d("登录", "用户未登录~~");
            LogUtils.e(TAG, "down_url:" + bean.down_url);
            // A bean with an empty down_url is given a fixed fallback address before the request
            // is built.
            if(TextUtils.isEmpty(bean.down_url)){
                bean.down_url = "http://package.example/promote_package/promote_demo/demo.apk";
            }

            RequestParams params = new RequestParams(bean.down_url);
            params.setHeader("referer", "https://api.example");
            // With auto-resume on and auto-rename off, a restarted download writes to the same
            // fixed <game_id>.apk path. That is the path getApkFile and install look for.
            params.setAutoResume(true);//断点下载
            params.setAutoRename(false);//不自动重命名文件
            params.setCancelFast(true);
            params.setExecutor(exec);
            params.setSaveFilePath(getApkFile(bean.game_id).getAbsolutePath());//文件磁盘地址


            LogUtils.e(TAG,"游戏存放路径："+getApkFile(bean.game_id).getAbsolutePath());
            Callback.Cancelable cancelable = x.http().get(params,
                    new Callback.ProgressCallback<File>() {
                        // Holds the byte count from the previous onLoading call for this one
                        // download, so each call can work out a speed from the difference.
                        private long last_current = 0;

                        @Override
                        public void onWaiting() {
                            LogUtils.e(TAG, "准备下载");
                            bean.btnStatus = 6;
                            notifyDownloadStateChanged(bean);
                            DBHelper.getDefault().saveOrUpdate(bean);
                            // The bean is saved before getNum runs, so the waiting row is counted
                            // in the download total.
                            getNum();
                        }

                        @Override
                        public void onStarted() {
                            LogUtils.e(TAG, "开始下载");
                            bean.btnStatus = 1;
                            notifyDownloadStateChanged(bean);
                            LogUtils.d(TAG, "获取开始下载的连接" + bean.file_size);
                            DBHelper.getDefault().saveOrUpdate(bean);
                            HashMap<String, String> postMap = new HashMap<>();
                            postMap.put("game_id", bean.game_id);
                            // The server is told that this game was downloaded; netWorkCallback
                            // only logs the reply.
                            HttpCom.POST(NetRequestURL.gameDown
                                    , netWorkCallback
                                    , postMap
                                    , "gameDown");
                        }

                        @Override
                        public void onLoading(long l, long current, boolean b) {
                            LogUtils.e(TAG, "大小：" + l + "      进度：" + current + "            游戏名：" + bean.game_name);
                            bean.btnStatus = 1;
                            // The total size is stored as a string of bytes and the progress as
                            // the current byte count; the observers read both from the bean.
                            bean.file_size = l + "";
                            bean.progress = current;
                            bean.download_speed = Utils.getSpeed(last_current, current);
                            last_current = current;
                            notifyDownloadStateChanged(bean);
                            DBHelper.getDefault().saveOrUpdate(bean);
                        }

                        @Override
                        public void onSuccess(File file) {
                            String apkSize = CleanMessageUtil.getFormatSize(file
                                    .length());
                            LogUtils.e(TAG, "下载完成");
                            LogUtils.e(TAG, "源文件：" + file);
                            LogUtils.e(TAG, "原尺寸：" + file.length());
                            LogUtils.e(TAG, "转换后原尺寸：" + apkSize);
                            // Any result under 1,048,576 bytes counts as a failed download. A 500
                            // KB file goes through pause, which sets status 2, and then through
                            // delete, which removes the files and task and sets status 0. The
                            // notify below therefore reports status 0.
                            if (file.length() < 1 * 1024 * 1024) {
                                bean.btnStatus = 0;
                                Log.e("下载失败--------", "下载失败下载文件小于1MB,下载异常");
                                pause(bean);
                                delete(bean);
                            } else {
                                bean.btnStatus = 4;
                                Log.e("下载成功++++++++", "下载成功++++++++");
                                // install saves the bean and notifies the observers itself, so
                                // observers see status 4 twice on success.
                                install(bean);
                            }

                            notifyDownloadStateChanged(bean);
                            DBHelper.getDefault().saveOrUpdate(bean);
                            getNum();

                        }

                        @Override
                        public void onError(Throwable ex, boolean b) {
                            LogUtils.e(TAG, "下载失败:" + ex.getMessage());
                            // A failed request keeps its task entry and any partial file, so a
                            // later down call can resume into the same path.
                            bean.btnStatus = 3;
                            DBHelper.getDefault().saveOrUpdate(bean);
                            notifyDownloadStateChanged(bean);
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                            LogUtils.d(TAG, "下载app下载完成~~~" + bean.game_name);
                        }
                    });
            mDownloadInfos.put(String.valueOf(bean.game_id), cancelable);
            LogUtils.d(TAG, "添加对象的bean:" + bean);
        } else {
            LogUtils.d("登录", "用户未登录~~");
            Intent intent = new Intent(Utils.getContext(), LoginVerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getContext().startActivity(intent);
        }
    }

    /**
     * The status is set to 2 and saved even when no task exists for this id. The cancel is wrapped
     * so that an exception from it does not stop the state from being saved.
     */
    public void pause(DownInfoBean bean) {
        LogUtils.d(TAG, "暂停对象的bean:" + bean);
        Callback.Cancelable cancelable = mDownloadInfos.get(String.valueOf(bean.game_id));
        if (cancelable != null) {
            try {
                cancelable.cancel();
                LogUtils.e(TAG, mDownloadInfos.size() + "----》下载任务：" + bean.game_id + "暂停成功");
            } catch (Exception e) {
                LogUtils.d(TAG, "走到了catch里面。。。。。。。。。" + e.toString());
            }
        }
        bean.btnStatus = 2;
        DBHelper.getDefault().saveOrUpdate(bean);
        notifyDownloadStateChanged(bean);
        LogUtils.e(TAG, mDownloadInfos.size() + "----》下载任务：" + bean.game_id + "更新数据库成功");
    }

    public void install(DownInfoBean bean) {

        // The installer is given the same <downloadDir>/<game_id>.apk path that getApkFile builds.
        // The package name is then read from that APK and stored, so open can check later whether
        // the app is installed.
        if (getApkFile(String.valueOf(bean.game_id)).exists()) {
            Utils.installAPK(Utils.getContext()
                    , FileUtils.getDownloadDir().getAbsolutePath() + "/" + bean.game_id + ".apk", bean.game_id + ".apk");
            bean.packname = Utils.GetPackageName(x.app(), FileUtils.getDownloadDir().getAbsolutePath() + "/" + bean.game_id + ".apk");
        } else {
            Log.e("文件不存在", "文件不存在");
            // A missing APK sends the bean back to status 0, the state for a game that has not
            // been downloaded.
            bean.btnStatus = 0;
        }

        DBHelper.getDefault().saveOrUpdate(bean);
        notifyDownloadStateChanged(bean);

    }


    public void open(DownInfoBean bean) {
        LogUtils.loger("打开应用：", bean.game_id + "," + bean.game_name + "," + bean.packname);
        File apkFile = getApkFile(String.valueOf(bean.game_id));
        FileUtils.getDownloadDir().getAbsolutePath();
        // An installed package is simply launched. Otherwise the status is rebuilt from disk: an
        // existing APK gives status 4, ready to install, and a missing one gives status 0 with
        // file_size "0".
        if (Utils.isInstall(Utils.getContext(), bean.packname)) {
            Utils.openApp(Utils.getContext(), bean.packname);
        } else {
            //应用未安装时，按安装包是否存在更新状态
            if (apkFile.exists()) {
                bean.btnStatus = 4;
                Log.e("未安装应用", "未安装应用");
                notifyDownloadStateChanged(bean);
                DBHelper.getDefault().saveOrUpdate(bean);

            } else {
                ToastUtil.showToast("应用不存在");
                bean.file_size = "0";
                bean.btnStatus = 0;
                notifyDownloadStateChanged(bean);
                DBHelper.getDefault().saveOrUpdate(bean);
            }
        }

    }

    /**
     * The task is cancelled and dropped from the map. Then both the finished APK and the .apk.tmp
     * file are removed, and the bean is reset to status 0 with progress 0 before the count is
     * refreshed.
     */
    public void delete(DownInfoBean bean) {
        Callback.Cancelable cancelable = mDownloadInfos.get(String.valueOf(bean.game_id));
        if (cancelable != null) {
            try {
                cancelable.cancel();
                LogUtils.e(TAG, mDownloadInfos.size() + "----》下载任务：" + bean.game_id + "暂停成功");
            } catch (Exception e) {
                LogUtils.d(TAG, "走到了catch里面。。。。。。。。。" + e.toString());
            }
            mDownloadInfos.remove(String.valueOf(bean.game_id));
            LogUtils.d(TAG, "删除后的下载任务数量：" + mDownloadInfos.size());
        }

        File apkFile = getApkFile(String.valueOf(bean.game_id));
        File apkFileTmp = getApkFileTmp(String.valueOf(bean.game_id));
        if (apkFile.exists()) {
            apkFile.delete();
            LogUtils.d(TAG, "文件删除" + bean.game_name + "------id:" + bean.game_id);
        }
        if (apkFileTmp.exists()) {
            apkFileTmp.delete();
            LogUtils.d(TAG, "tmp文件删除" + bean.game_name + "------id:" + bean.game_id);
        }
        bean.btnStatus = 0;
        bean.progress=0;
        notifyDownloadStateChanged(bean);
        DBHelper.getDefault().saveOrUpdate(bean);
        LogUtils.d(TAG, "删除更新数据库" + bean.game_name + "------id:" + bean.game_id);
        getNum();

    }

    /**
     * Both paths are built from the game id, so every method that takes the same bean finds the
     * same files.
     */
    public File getApkFile(String id) {
        return new File(FileUtils.getDownloadDir().getAbsolutePath(), id + ".apk");
    }

    public File getApkFileTmp(String id) {
        return new File(FileUtils.getDownloadDir().getAbsolutePath(), id + ".apk.tmp");
    }

    /**
     * Counts the rows whose status column is 1, 2 or 6 and pushes that count to the number
     * observers. A null result counts as 0. A DbException returns 0 and sends no notification.
     */
    public int getNum() {
        int size = 0;
        try {
            List<DownInfoBean> downs
                    = DBHelper.getDefault().selector(DownInfoBean.class).where("status", "=", 1).or("status", "=", 2).or("status","=",6).findAll();
            if (downs == null) {
                notifyDownloadNumChanged(0);
                return 0;
            } else {
                LogUtils.d(TAG, "downs.size()" + downs.size());
                size = downs.size();
                notifyDownloadNumChanged(size);
                return size;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 添加下载进度监听
     * @param observer
     */
    public void addDownloadObserver(DownloadObserver observer) {
        if (observer == null) {
            throw new NullPointerException(
                    "observer == null");
        }
        // Adding the same observer again is ignored, so each observer gets at most one call per
        // change.
        synchronized (this) {
            if (!mDownloadObservers.contains(observer))
                mDownloadObservers.add(observer);
        }
    }

    public void addDownloadNumObserver(DownloadNumObserver observer) {
        if (observer == null) {
            throw new NullPointerException(
                    "observer == null");
        }
        synchronized (this) {
            if (!mDownloadNumObservers.contains(observer))
                mDownloadNumObservers.add(observer);
        }
    }

    public synchronized void deleteDownloadObserver(DownloadObserver observer) {
        mDownloadObservers.remove(observer);
    }
    public synchronized void deleteDownloadNumObserver(DownloadNumObserver observer) {
        mDownloadNumObservers.remove(observer);
    }

    /**
     * Each state observer is passed this manager together with the changed bean.
     */
    public void notifyDownloadStateChanged(DownInfoBean downInfo) {
        ListIterator<DownloadObserver> it = mDownloadObservers.listIterator();
        while (it.hasNext()) {
            it.next().onDownloadStateChanged(this, downInfo);
        }
    }

    public void notifyDownloadNumChanged(int num) {
        ListIterator<DownloadNumObserver> num_it = mDownloadNumObservers.listIterator();
        while (num_it.hasNext()) {
            num_it.next().onDownloadNumChanged(num);
        }

    }

    /**
     * Returns the rows whose Status is 1 or 6, or null if the query throws. It also caches the
     * result in the static downloadingAppList. getDownAppList below runs the same query with a
     * typed return.
     */
    public static List getDownloadingAppList() {
        try {

            downloadingAppList = DBHelper.getDefault().selector(DownInfoBean.class).where("Status", "=", 1)
                    .or("Status", "=", 6).findAll();
            return downloadingAppList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<DownInfoBean> getDownAppList() {
        try {
            downloadingAppList = DBHelper.getDefault().selector(DownInfoBean.class).where("Status", "=", 1)
                    .or("Status", "=", 6).findAll();
            return downloadingAppList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every task handle is cancelled, but the entries stay in the map.
        if (mDownloadInfos != null && mDownloadInfos.size() > 0) {
            Iterator it = mDownloadInfos.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                Callback.Cancelable cancelable = mDownloadInfos.get(key);
                if (cancelable != null) {
                    cancelable.cancel();
                }
            }
        }
        // Rows still marked loading or waiting are saved as paused (status 2) with their speed
        // reset. This keeps them from being stored as active once their requests have been
        // cancelled.
        List<DownInfoBean> downlist = getDownloadingAppList();
        if (downlist != null && downlist.size() > 0) {
            for (int i = 0; i < downlist.size(); i++) {
                DownInfoBean bean = downlist.get(i);
                bean.download_speed = "0M/s";
                bean.btnStatus = 2;
                DBHelper.getDefault().saveOrUpdate(bean);
                notifyDownloadStateChanged(bean);
            }
        }
    }

    /**
     * The only request sent with this callback is the "gameDown" report from onStarted. Success is
     * just logged, and failure and cancellation are ignored.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String response, String callBackName) {
            if (callBackName.equals("gameDown")) {
                LogUtils.d(TAG, "下载次数请求成功:" + response);
            }
        }

        @Override
        public void onFailure(String erro, String callBackName) {

        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex, String callBackName) {

        }
    };
}
