/*
 * Binds one row per download entry, each showing the game's icon and name, a progress area and one
 * action button whose label and click action follow the item's btnStatus (0 download, 1
 * downloading, 2 paused, 3 error, 4 install, 5 open, 6 waiting). A button click reloads the item
 * from the database, and down() then starts, pauses, resumes, installs or opens it. A start goes
 * through startDown, which saves the item as waiting, records it in mDownInfoBean and posts a
 * "gameUrl" request. The reply comes back through onSuccess or onFailure, which pass the link to
 * DownloadManager, retry after one second, or reset the item to status 0. Every screen update
 * finds its row through holderMap by game_id. start() must be called before DownloadManager
 * progress reaches onDownloadStateChanged, and delete() and release() undo it when the screen
 * closes.
 */
package com.xt3011.gameapp.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.manager.DownloadManager;
import com.xt3011.gameapp.observer.DownloadObserver;
import com.xt3011.gameapp.receiver.InitApkBroadCastReceiver;
import com.xt3011.gameapp.uitls.CleanMessageUtil;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 功能描述:下载管理
 */

public class DownloadManageAdapter extends BaseQuickAdapter<DownInfoBean,BaseViewHolder> implements DownloadObserver, NetWorkCallback {
    private static String TAG = "DownloadManageAdapter";
    private RelativeLayout downLayout;
    /**
     * Maps game_id to the holder that row was last bound with, and is overwritten on every bind.
     * Replies, observer updates and delayed retries all draw into whatever holder is stored here.
     * setBtnStatus returns early when there is no entry, but startDown, setProgress and onSuccess
     * expect one.
     */
    private Map<String,BaseViewHolder> holderMap = new HashMap<>();
    /**
     * The item whose "gameUrl" reply is being handled; each reply sets it to the item it was
     * requested for before onSuccess or onFailure runs.
     */
    private DownInfoBean mDownInfoBean;

    public DownloadManageAdapter(List<DownInfoBean> downList) {
        super(R.layout.adapter_download_manage,downList);
    }

    public interface OnItemDeleteClickLitener {
        void onItemDeleteClick(View view, int position, DownInfoBean bean);
    }
    /**
     * Optional; while it is null, tapping the delete icon does nothing.
     */
    private OnItemDeleteClickLitener mOnItemDeleteClickLitener;

    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener mOnItemDeleteClickLitener) {
        this.mOnItemDeleteClickLitener = mOnItemDeleteClickLitener;
    }

    /**
     * Brings the saved status in line with the device before drawing. The steps run in order: 5
     * with the app removed becomes 4, 4 with the app installed becomes 5, and 4 with no apk on
     * disk becomes 0. So an uninstalled game whose apk is also gone goes 5 → 4 → 0 in a single
     * bind, and each change is saved.
     */
    @Override
    protected void convert(BaseViewHolder helper, DownInfoBean item) {
        holderMap.put(item.game_id,helper);
        helper.setText(R.id.tv_game_name, item.game_name);
        ImageView gameIcon = helper.getView(R.id.iv_game_icon);
        Utils.loadImageGlide(item.icon,gameIcon);

        BaseViewHolder baseHolder = holderMap.get(item.game_id);
        downLayout = baseHolder.getView(R.id.down_layout);
        TextView tvDown = baseHolder.getView(R.id.tv_down);
        ImageView ivDelete = baseHolder.getView(R.id.iv_delete);

        if(item.btnStatus == 5 && !Utils.isInstall(mContext,item.packname)){
            item.btnStatus = 4;
            DBHelper.getDefault().saveOrUpdate(item);
        }
        if(item.btnStatus == 4 && Utils.isInstall(mContext,item.packname)){
            item.btnStatus = 5;
            DBHelper.getDefault().saveOrUpdate(item);
        }

        File file = FileUtils.getApkFile(item.game_id);
        if (item.btnStatus == 4 && !file.exists()){//如果文件不存在且按钮显示状态是安装，则把状态初始化为下载
            item.btnStatus = 0;
            DBHelper.getDefault().saveOrUpdate(item);
        }

        // Passing false lets a waiting item (status 6) start its download from here when nothing
        // in the database is in status 1.
        setBtnStatus(item,false);

        // The click uses the stored row when there is one, so down() switches on the status last
        // saved rather than on the copy held by the list.
        tvDown.setOnClickListener(v -> down(getDownInfo(item)));
        ivDelete.setOnClickListener(v -> {
            if (mOnItemDeleteClickLitener != null){
                // The position is read when the icon is tapped, not when the row was bound.
                mOnItemDeleteClickLitener.onItemDeleteClick(v,helper.getPosition(),item);
            }
        });

        //安装和卸载监听
        InitApkBroadCastReceiver.getInstallStatus(aBoolean -> {
            // true keeps a waiting item from starting a download from this callback.
            // notifyDataSetChanged rebinds every row, so convert checks install state again.
            setBtnStatus(item,true);
            notifyDataSetChanged();
        });

    }


    /**
     * Each position is its own view type, so the RecyclerView never gives one row's holder to
     * another position. That keeps the holderMap entries for different games on separate holders.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Builds the path <download dir>/<game_id>.apk; for example, game_id "123" gives .../123.apk.
     */
    public File getApkFile(String game_id){
        return  new File(FileUtils.getDownloadDir().getAbsolutePath(), game_id + ".apk");
    }

    /**
     * mDownInfoBean has been set by the request's callback just before this runs, so the reply is
     * applied to the item it was requested for. Only replies tagged "gameUrl" are handled.
     */
    @Override
    public void onSuccess(String result, String params) {
        BaseViewHolder currentHolder = holderMap.get(mDownInfoBean.game_id);
        TextView tvDown = currentHolder.getView(R.id.tv_down);
        if(params.equals("gameUrl")){
            LogUtils.loger(TAG,"获取下载链接：" + result);
            try {
                JSONObject jsonO = new JSONObject(result);
                int code = jsonO.optInt("code");

                if(code == 1){
                    JSONObject jsonInfo = jsonO.optJSONObject("data");
                    String downUrl = jsonInfo.optString("fileurl");
                    // Code 1 with an empty fileurl counts as a failure: the button shows retry but
                    // the status goes back to 0, so the next tap passes through the queue check in
                    // down().
                    if(TextUtils.isEmpty(downUrl)){
                        mDownInfoBean.btnStatus = 0;
                        tvDown.setText("重试");
                        tvDown.setBackgroundResource(R.drawable.down_retry_shape);
                        DBHelper.getDefault().saveOrUpdate(mDownInfoBean);
                        ToastUtil.showToast("下载地址异常，请联系客服");
                    }else {
                        mDownInfoBean.down_url = downUrl;
                        // From here DownloadManager owns the transfer, and its status changes come
                        // back through onDownloadStateChanged.
                        DownloadManager.getInstance().down(mDownInfoBean);
                    }
                }else if(code == 2003){
                    // Code 2003 keeps the item waiting and asks for the link again one second
                    // later.
                    mDownInfoBean.btnStatus = 6;
                    setBtnStatus(mDownInfoBean,true);

                    //延迟1秒启动新下载任务
                    final DownInfoBean waitBean = mDownInfoBean;
                    gameHandler.postDelayed(() -> startDown(waitBean), 1000);
                }else {
                    ToastUtil.showToast("下载地址异常，请联系客服");
                    mDownInfoBean.btnStatus = 0;
                    tvDown.setText("重试");
                    tvDown.setBackgroundResource(R.drawable.down_retry_shape);
                    DBHelper.getDefault().saveOrUpdate(mDownInfoBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mDownInfoBean.btnStatus = 0;
                tvDown.setText("重试");
                tvDown.setBackgroundResource(R.drawable.down_retry_shape);
                DBHelper.getDefault().saveOrUpdate(mDownInfoBean);
            }
        }
    }

    /**
     * Bound to the Looper of the thread that creates the adapter, so the code-2003 retries run on
     * that thread.
     */
    final Handler gameHandler = new Handler();

    /**
     * Draws the button, wait hint, speed and progress area for item.btnStatus. isRefresh matters
     * only for status 6, where false may start the download.
     */
    private void setBtnStatus(DownInfoBean item,boolean isRefresh){
        int btnStatus = item.btnStatus;
        LogUtils.d("获取到的按钮状态",item.game_name + "获取到的按钮状态" + btnStatus);
        BaseViewHolder holder = holderMap.get(item.game_id);
        // The row has not been bound yet, so there is nothing to draw into.
        if(holder == null){
            return;
        }
        TextView tvDown = holder.getView(R.id.tv_down);
        TextView tvSpeed = holder.getView(R.id.tv_speed);
        TextView tvWait = holder.getView(R.id.tv_wait);
        // The wait hint is hidden first, and only status 6 shows it again.
        tvWait.setVisibility(View.GONE);
        if (holder != null){
            // A status outside 0–6 leaves the button unchanged.
            switch (btnStatus){
                case 0://下载
                    tvDown.setText("下载");
                    tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                    tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                    showProgress(false,holder);
                    break;
                case 1://下载中-暂停
                    tvDown.setText("暂停");
                    tvDown.setBackgroundResource(R.drawable.down_pause_shape);
                    tvDown.setTextColor(mContext.getResources().getColor(R.color.color_down_btn_6));
                    tvSpeed.setVisibility(View.VISIBLE);
                    showProgress(true,holder);
                    setProgress(item);
                    break;
                case 2://暂停-继续
                    tvDown.setText("继续");
                    tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                    tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                    showProgress(true,holder);
                    tvSpeed.setVisibility(View.GONE);
                    setProgress(item);
                    break;
                case 3://下载出错-重试
                    tvDown.setText("重试");
                    tvDown.setBackgroundResource(R.drawable.down_retry_shape);
                    tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                    showProgress(false,holder);
                    break;
                case 4://安装
                    tvDown.setText("安装");
                    tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                    tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                    showProgress(false,holder);
                    break;
                case 5://打开
                    tvDown.setText("打开");
                    tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                    tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                    showProgress(false,holder);
                    break;
                case 6://等待
                    tvDown.setText("等待");
                    tvDown.setBackgroundResource(R.drawable.down_wait_shape);
                    tvWait.setVisibility(View.VISIBLE);
                    tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvSpeed.setVisibility(View.GONE);
                    showProgress(true,holder);
                    setProgress(item);
                    // With no row in status 1, the waiting item starts at once. Refresh calls from
                    // the observer and from the install callback skip this, so they never start
                    // downloads.
                    if(!isRefresh){
                        List<DownInfoBean> downIngList = null;
                        try {
                            downIngList = DBHelper.getDefault().selector(DownInfoBean.class).where("status","=",1).findAll();
                            if(downIngList == null || downIngList.size() <= 0){
                                startDown(item);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    private void showProgress(boolean isShow,BaseViewHolder holder){
        RelativeLayout layout = holder.getView(R.id.down_layout);
        if(isShow){
            layout.setVisibility(View.VISIBLE);
        }else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Percent is downloaded bytes × 100 / file_size, rounded half up. For example, 512 of 2048
     * gives 25.0, so the bar shows 25. Returns early, leaving the old figures, when progress is 0
     * or file_size is empty.
     */
    private void setProgress(DownInfoBean item){
        long currentProgress = item.progress;
        String fileSize = item.file_size;
        String downSpeed = item.download_speed;
        BaseViewHolder holder = holderMap.get(item.game_id);
        RoundCornerProgressBar progressbar = holder.getView(R.id.progressbar);
        TextView tvSpeed = holder.getView(R.id.tv_speed);
        TextView tvSize = holder.getView(R.id.tv_size);

        if(currentProgress == 0 || fileSize == null || fileSize.equals("")){
            return;
        }
        float progress = currentProgress * 100.0f / Float.parseFloat(fileSize);
        progressbar.setProgress((int) (progress + 0.5f));
        tvSpeed.setText(downSpeed);
        String current = CleanMessageUtil.getFormatSize(currentProgress);
        String total = CleanMessageUtil.getFormatSize(Float.parseFloat(fileSize));
        tvSize.setText(current + "/" + total);
    }

    /**
     * Falls back to the bound item when no row is saved under its game_id.
     */
    private DownInfoBean getDownInfo(DownInfoBean item){
        DownInfoBean bean = DBHelper.getDefault().findById(DownInfoBean.class,item.game_id);
        if(bean == null){
            bean = item;
        }
        return bean;
    }

    /**
     * Dispatches a tap by status. Statuses 2 and 3 both request a fresh link through startDown
     * instead of asking DownloadManager to resume.
     */
    private void down(DownInfoBean item){
        LogUtils.d(TAG,"当前按钮的状态：" + item.btnStatus);
        switch (item.btnStatus){
            case 0:
                List<DownInfoBean> downIngList = null;
                List<DownInfoBean> downList = null;
                List<DownInfoBean> downWaitList = null;
                try {
                    downIngList = DBHelper.getDefault().selector(DownInfoBean.class).where("status","=",1).findAll();//下载中
                    downList = DBHelper.getDefault().selector(DownInfoBean.class).where("status","=",2).findAll();//暂停
                    downWaitList = DBHelper.getDefault().selector(DownInfoBean.class).where("status","=",6).findAll();//等待
                    // Downloading, paused and waiting rows together form the queue. For example, 3
                    // + 1 + 1 = 5 lets a new one start, while 6 shows the "too many downloads"
                    // toast.
                    int size = downIngList.size() + downList.size() + downWaitList.size();
                    LogUtils.d(TAG,downIngList.size() + "----" + downList.size() + "----" + downWaitList.size());
                    if(size < 6){
                        //如果下载队列小于6，依然可以请求接口-获取下载链接
                        startDown(item);
                    }else {
                        ToastUtil.showToast("下载数量过多，请稍后重试~");
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;//下载
            case 1:
                LogUtils.d(TAG,"但我点击暂停的时候2：" + item.game_name + item.btnStatus);
                DownloadManager.getInstance().pause(item);
                //暂停下载
                break;//下载中-暂停
            case 2:
                startDown(item);
                //暂停-继续
                break;
            case 3:
                startDown(item);
                //下载出错-重试
                break;
            case 4:
                DownloadManager.getInstance().install(item);
                //安装
                break;
            case 5:
                DownloadManager.getInstance().open(item);
                //打开
                break;
        }
    }

    /**
     * Marks the item waiting, saves it and asks the server for its download link. It expects a
     * bound row for item.game_id.
     */
    private void startDown(DownInfoBean item) {
        BaseViewHolder mViewHolder = holderMap.get(item.game_id);
        TextView tvDown = mViewHolder.getView(R.id.tv_down);
        item.btnStatus = 6;
        tvDown.setText("等待");
        tvDown.setBackgroundResource(R.drawable.down_wait_shape);
        tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
        DBHelper.getDefault().saveOrUpdate(item);
        // Set here and set again inside each callback, because a later startDown can overwrite it
        // before this reply arrives.
        mDownInfoBean = item;

        //获取下载链接
        HashMap<String, String> gameParam = new HashMap<>();
        gameParam.put("game_id",item.game_id);
        // promote_id is sent as "0" when none is stored.
        String promoteId = new FileUtils().getPromoteId();
        if(TextUtils.isEmpty(promoteId)){
            gameParam.put("promote_id","0");
        }else {
            gameParam.put("promote_id",promoteId);
        }

        // onSuccess and onFailure act only when params is "gameUrl", the tag passed as the last
        // argument here.
        HttpCom.POST(NetRequestURL.gameUrl, new NetWorkCallback() {
            @Override
            public void onSuccess(String result, String params) {
                mDownInfoBean = item;
                DownloadManageAdapter.this.onSuccess(result, params);
            }

            @Override
            public void onFailure(String errorMsg, String params) {
                mDownInfoBean = item;
                DownloadManageAdapter.this.onFailure(errorMsg, params);
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0, String params) {
                // Cancellation does not set mDownInfoBean, and the adapter's handler is empty, so
                // a cancelled request leaves the item in status 6.
                DownloadManageAdapter.this.onCancelled(arg0, params);
            }
        }, gameParam, "gameUrl");
    }

    @Override
    public void onFailure(String errorMsg, String params) {
        // A failed link request sets the item back to 0, saves it and redraws it without starting
        // anything.
        if(params.equals("gameUrl")){
            mDownInfoBean.btnStatus = 0;
            DBHelper.getDefault().saveOrUpdate(mDownInfoBean);
            setBtnStatus(mDownInfoBean,true);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException arg0, String params) {
    }

    /**
     * 下载监听
     */
    public void start(){
        // Registers this adapter with DownloadManager so progress and status changes reach
        // onDownloadStateChanged. Pair it with delete().
        DownloadManager.getInstance().addDownloadObserver(this);
    }

    public void delete(){
        // Unregisters from DownloadManager; updates stop reaching these rows.
        DownloadManager.getInstance().deleteDownloadObserver(this);
    }

    /**
     * Drops a pending code-2003 retry, so a closed screen stops asking for the link.
     */
    public void release(){
        // A null token removes every pending callback and message on this handler.
        gameHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDownloadStateChanged(DownloadManager manager, DownInfoBean bean) {
        // Redraws with isRefresh true, so a bean reported as waiting is shown as waiting but not
        // started again from here.
        setBtnStatus(bean,true);
    }
}
