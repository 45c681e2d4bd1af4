/*
 * Binds a list of game records to recommendation rows and drives downloads from those rows. Each
 * row's download button takes its label and look from the record's btnStatus. On bind, each list
 * item is merged into its stored database record, saved, and mapped to its holder by game_id. A
 * button tap re-reads the record and then, depending on its status, queues, pauses, resumes,
 * installs or opens it. Starting a download first posts for a download link, and the record goes
 * to DownloadManager when the link arrives. Between start and delete the adapter observes
 * DownloadManager, and each state change redraws the matching row through holderMap.
 */
package com.xt3011.gameapp.adapter.adapter_home_recommend;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.DetailsActivity;
import com.xt3011.gameapp.activity.mine.LoginActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.bean.UserInfoBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.callback.TuneUpInstallCallBack;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.manager.DownloadManager;
import com.xt3011.gameapp.observer.DownloadObserver;
import com.xt3011.gameapp.receiver.InitApkBroadCastReceiver;
import com.xt3011.gameapp.uitls.CleanMessageUtil;
import com.xt3011.gameapp.uitls.DbUtils;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class SelectRecommendAdapter extends RecyclerView.Adapter<SelectRecommendAdapter.NormalViewHolder> implements DownloadObserver, NetWorkCallback {

    private static String TAG = "SelectRecommendAdapter";
    private List<DownInfoBean> rou_peopleRecommendsList = new ArrayList<>();
    private Context mContext;
    private DbManager dbManager;
    /**
     * The bean whose download-link reply is being handled. Each request started in startDown sets
     * it to its own bean before onSuccess or onFailure runs, so a reply is applied to the game that
     * asked for it.
     */
    private DownInfoBean mDownInfoBean;
    /**
     * Maps game_id to the holder last bound for it. setBtnStatus, setProgress, startDown and
     * onSuccess find rows here. Binding the same game_id again replaces the entry, and binding a
     * holder removes the entry it had for its previous game.
     */
    private Map<String, NormalViewHolder> holderMap = new HashMap<>();
    /**
     * Time in milliseconds of the last accepted download tap. It is one field for the whole
     * adapter, so a tap on any row within 500 ms of the last accepted tap on any row is ignored.
     */
    private long lastTime = 0;

    /**
     * Keeps the context for inflating rows, reading colors and opening screens. The database
     * handle is used for every status read and write below.
     */
    public SelectRecommendAdapter(final Context context) {
        mContext = context;
        dbManager = DbUtils.getDB();
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list. Later
     * changes to the argument don't show until setData or addData runs again. holderMap is left as
     * it is.
     */
    public void setData(List<DownInfoBean> rou_peopleRecommendsList) {
        this.rou_peopleRecommendsList.clear();
        this.rou_peopleRecommendsList.addAll(rou_peopleRecommendsList);
        notifyDataSetChanged();
    }

    /**
     * Appends the items and then redraws every row, not just the added range.
     */
    public void addData(List<DownInfoBean> rou_peopleRecommendsList) {
        this.rou_peopleRecommendsList.addAll(rou_peopleRecommendsList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NormalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_recommend_layout, viewGroup, false);
        NormalViewHolder normalViewHolder = new NormalViewHolder(view);
        return normalViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final NormalViewHolder normalViewHolder, int position) {
        final DownInfoBean downInfoBeanNew = rou_peopleRecommendsList.get(position);
        // Starts from the stored record for this game_id when one exists, so download state such
        // as btnStatus and progress survives. The display fields below are then refreshed from the
        // list item.
        DownInfoBean downInfoBean = getDownInfo(downInfoBeanNew);

        downInfoBean.game_name = downInfoBeanNew.game_name;
        downInfoBean.icon = downInfoBeanNew.icon;
        downInfoBean.down_url = downInfoBeanNew.down_url;
        downInfoBean.background = downInfoBeanNew.background;
        downInfoBean.introduction = downInfoBeanNew.introduction;
        downInfoBean.type_name = downInfoBeanNew.type_name;
        downInfoBean.features = downInfoBeanNew.features;

        //数据保存到本地数据库
        try {
            // If saving fails, the error is only logged and binding goes on with the bean in
            // memory.
            dbManager.saveOrUpdate(downInfoBean);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Drops this holder's entry for the game it showed before, so a recycled holder isn't
        // redrawn for a game it no longer displays. The current game_id is then mapped to it.
        holderMap.values().remove(normalViewHolder);
        holderMap.put(downInfoBean.game_id, normalViewHolder);
        final DownInfoBean infoBean = downInfoBean;

        normalViewHolder.rou_people_recycler_name.setText(infoBean.game_name);
        normalViewHolder.rou_people_recycler_content.setText(infoBean.introduction);

        // When type_name is the literal text "null", only the tag's background is removed and its
        // text is not set.
        if (!infoBean.type_name.equals("null")) {
            normalViewHolder.rou_people_recycler_type1.setText(infoBean.type_name);
        } else {
            normalViewHolder.rou_people_recycler_type1.setBackground(null);
        }


        Utils.loadImageOrGifRoundedCorners(infoBean.icon, normalViewHolder.rou_people_recycler_image, 20);
        //点击图片跳转详情页
        normalViewHolder.rou_people_recycler_image.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                Intent intent = new Intent(mContext, DetailsActivity.class);
                intent.putExtra("game_id", infoBean.game_id + "");
                mContext.startActivity(intent);
            }

            @Override
            protected void onFastClick(View view) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });


        // Matches the stored status to the device. Status 5 with the package gone falls back to 4,
        // status 4 with the package present moves to 5, and status 4 with no APK file drops to 0.
        // The checks run in this order, so a record at 5 whose app was removed and whose APK was
        // deleted goes 5 → 4 → 0 in one bind. Each change is saved.
        if (infoBean.btnStatus == 5 && !Utils.isInstall(mContext, infoBean.packname)) {
            infoBean.btnStatus = 4;
            try {
                dbManager.saveOrUpdate(infoBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if (infoBean.btnStatus == 4 && Utils.isInstall(mContext, infoBean.packname)) {
            infoBean.btnStatus = 5;
            try {
                dbManager.saveOrUpdate(infoBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        File apkFile = FileUtils.getApkFile(infoBean.game_id);
        if (infoBean.btnStatus == 4 && !apkFile.exists()) {
            infoBean.btnStatus = 0;
            try {
                dbManager.saveOrUpdate(infoBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // false lets a record in the waiting state (6) start its link request from here when no
        // stored record has status 1.
        setBtnStatus(infoBean, false);

        normalViewHolder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoBean loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    long nowTime = System.currentTimeMillis();
                    //两次下载间隔要超过500毫秒
                    if (nowTime - lastTime > 500) {
                        lastTime = nowTime;
                        // Re-reads the record by game_id, so the tap acts on the latest stored
                        // status and not on the bean captured at bind time.
                        DownInfoBean downInfo = getDownInfo(infoBean);
                        down(downInfo);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        normalViewHolder.rootLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mContext.startActivity(new Intent(mContext, DetailsActivity.class)
                        .putExtra("game_id", downInfoBeanNew.game_id)
                );
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });

        // Only the row at position 4 hides its divider; every other position shows it.
        if (position == 4) {
            normalViewHolder.rou_line.setVisibility(View.GONE);
        } else {
            normalViewHolder.rou_line.setVisibility(View.VISIBLE);
        }
        int is_gift = downInfoBeanNew.is_gift;
        int is_activity = downInfoBeanNew.is_activity;
        int is_vip = downInfoBeanNew.is_vip;
        int is_server = downInfoBeanNew.is_server;
        int downNum = downInfoBeanNew.downNum;
        String file_size = downInfoBeanNew.file_size;
        // Only the values 0 and 1 change visibility here and in the two switches below. Any other
        // value leaves whatever a recycled holder showed before.
        switch (is_server) {
            case 0:
                normalViewHolder.ivSignNewtab.setVisibility(View.GONE);
                break;
            case 1:
                normalViewHolder.ivSignNewtab.setVisibility(View.VISIBLE);
                break;
        }
        switch (is_vip) {
            case 0:
                normalViewHolder.ivSignVip.setVisibility(View.GONE);
                break;
            case 1:
                normalViewHolder.ivSignVip.setVisibility(View.VISIBLE);
                break;
        }
        normalViewHolder.tv_downNum.setText("已有" + downNum + "人下载");
        // An empty size, or the text "null", leaves tv_downSize with its previous text.
        if (!TextUtils.isEmpty(file_size) && !file_size.equals("null")) {
            normalViewHolder.tv_downSize.setText(file_size + "");
        }

        switch (is_activity) {
            case 0:
                normalViewHolder.iv_sign_activity.setVisibility(View.GONE);
                break;
            case 1:
                normalViewHolder.iv_sign_activity.setVisibility(View.VISIBLE);
                break;
        }


        TuneUpInstallCallBack tuneUpInstallCallBack = new TuneUpInstallCallBack() {
            @Override
            public void success(DownInfoBean downInfoBean) {

            }
        };
        InitApkBroadCastReceiver.getInstallStatus(tuneUpInstallCallBack);
    }

    /**
     * Returning the position makes each position its own view type. RecyclerView then reuses a
     * holder only for the same position and creates a holder for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return rou_peopleRecommendsList.size();
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class, and stay set until that binding is unbound.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.rou_people_recycler_image)
        ImageView rou_people_recycler_image;
        @BindView(R.id.rou_people_recycler_name)
        TextView rou_people_recycler_name;
        @BindView(R.id.rou_people_recycler_type1)
        TextView rou_people_recycler_type1;
        @BindView(R.id.tv_down)
        TextView tvDown;
        @BindView(R.id.rou_people_recycler_content)
        TextView rou_people_recycler_content;
        @BindView(R.id.down_layout)
        RelativeLayout downLayout;
        @BindView(R.id.progressbar)
        RoundCornerProgressBar progressbar;
        @BindView(R.id.tv_speed)
        TextView tvSpeed;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.rou_line)
        View rou_line;
        @BindView(R.id.iv_gift)
        ImageView iv_gift;
        @BindView(R.id.iv_sign_activity)
        ImageView iv_sign_activity;
        @BindView(R.id.tv_downNum)
        TextView tv_downNum;
        @BindView(R.id.tv_downSize)
        TextView tv_downSize;
        @BindView(R.id.iv_sign_vip)
        ImageView ivSignVip;
        @BindView(R.id.iv_sign_newtab)
        ImageView ivSignNewtab;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onSuccess(String result, String url) {
        // mDownInfoBean was set to the requesting record by the callback wrapper in startDown. The
        // holder is null when no row is currently mapped to that game.
        NormalViewHolder normalViewHolder = holderMap.get(mDownInfoBean.game_id);

        // url is the tag "gameUrl" that startDown passes, not the request address.
        if (url.equals("gameUrl")) {
            LogUtils.loger(TAG, "获取下载链接：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                // Code 1 with a non-empty fileurl stores the link on the record and hands the
                // record to DownloadManager. Code 1 without a link and any other code both reset
                // the record to 0, show the retry look on its row if it is bound, save it and show
                // a toast.
                if (code == 1) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    String fileurl = dataObject.optString("fileurl");
                    if (TextUtils.isEmpty(fileurl)) {
                        //获取下载地址异常
                        mDownInfoBean.btnStatus = 0;
                        if (normalViewHolder != null) {
                            normalViewHolder.tvDown.setText("重试");
                            normalViewHolder.tvDown.setBackgroundResource(R.drawable.down_retry_shape);
                        }
                        try {
                            dbManager.saveOrUpdate(mDownInfoBean);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToast("下载地址异常，请联系客服");
                    } else {
                        mDownInfoBean.down_url = fileurl;
                        DownloadManager.getInstance().down(mDownInfoBean);
                    }
                } else {
                    ToastUtil.showToast("下载地址异常，请联系客服");
                    mDownInfoBean.btnStatus = 0;
                    if (normalViewHolder != null) {
                        normalViewHolder.tvDown.setText("重试");
                        normalViewHolder.tvDown.setBackgroundResource(R.drawable.down_retry_shape);
                    }
                    try {
                        dbManager.saveOrUpdate(mDownInfoBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // A reply that isn't valid JSON is only logged. The record keeps status 6 and its
                // wait look.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String ex, String url) {
        // Resets the record to 0, saves it and redraws its row. Passing true keeps setBtnStatus
        // from starting a new request for it.
        if (url.equals("gameUrl")) {
            mDownInfoBean.btnStatus = 0;
            try {
                dbManager.saveOrUpdate(mDownInfoBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
            setBtnStatus(mDownInfoBean, true);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String url) {

    }

    /**
     * 设置按钮状态
     */
    private void setBtnStatus(DownInfoBean downInfoBean, boolean is_down) {
        LogUtils.d(TAG, "点击了暂停  看之后走了没？ ————" + downInfoBean.btnStatus);
        int btnStatus = downInfoBean.btnStatus;
        NormalViewHolder normalViewHolder = holderMap.get(downInfoBean.game_id);
        if (normalViewHolder == null) {
            return;
        }
        switch (btnStatus) {
            case 0:
                normalViewHolder.tvDown.setText("下载");
                normalViewHolder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                normalViewHolder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                showProgress(false, normalViewHolder);
                break;
            case 1:
                normalViewHolder.tvDown.setText("暂停");
                normalViewHolder.tvDown.setBackgroundResource(R.drawable.down_pause_shape);
                normalViewHolder.tvDown.setTextColor(mContext.getResources().getColor(R.color.color_down_btn_6));
                normalViewHolder.tvSpeed.setVisibility(View.VISIBLE);
                showProgress(true, normalViewHolder);
                setProgress(downInfoBean);
                break;
            case 2:
                LogUtils.d(TAG, "点击了暂停  显示继续~~");
                normalViewHolder.tvDown.setText("继续");
                normalViewHolder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                normalViewHolder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                showProgress(true, normalViewHolder);
                normalViewHolder.tvSpeed.setVisibility(View.GONE);
                setProgress(downInfoBean);
                break;
            case 3:
                normalViewHolder.tvDown.setText("重试");
                normalViewHolder.tvDown.setBackgroundResource(R.drawable.down_retry_shape);
                normalViewHolder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                showProgress(false, normalViewHolder);
                break;
            case 4:
                normalViewHolder.tvDown.setText("安装");
                normalViewHolder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                normalViewHolder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                showProgress(false, normalViewHolder);
                break;
            case 5:
                normalViewHolder.tvDown.setText("打开");
                normalViewHolder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                normalViewHolder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                showProgress(false, normalViewHolder);
                break;
            case 6:
                normalViewHolder.tvDown.setText("等待");
                normalViewHolder.tvDown.setBackgroundResource(R.drawable.down_wait_shape);
                normalViewHolder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                normalViewHolder.tvSpeed.setVisibility(View.GONE);
                showProgress(true, normalViewHolder);
                setProgress(downInfoBean);
                // Only on bind: a waiting record starts its link request when the database holds
                // no record with status 1, so a waiting game is picked up when nothing is
                // downloading.
                if (!is_down) {
                    try {
                        List<DownInfoBean> downList = dbManager.selector(DownInfoBean.class).where("status", "=", 1).findAll();

                        if (downList == null || downList.size() <= 0) {
                            startDown(downInfoBean);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 显示下载进度
     */
    private void showProgress(boolean isShow, NormalViewHolder normalViewHolder) {
        if (isShow) {
            normalViewHolder.rou_people_recycler_content.setVisibility(View.GONE);
            normalViewHolder.downLayout.setVisibility(View.VISIBLE);
        } else {
            normalViewHolder.rou_people_recycler_content.setVisibility(View.VISIBLE);
            normalViewHolder.downLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置刷新进度
     *
     * @param downInfoBean
     */
    private void setProgress(DownInfoBean downInfoBean) {
        long progress = downInfoBean.progress;
        String file_size = downInfoBean.file_size;
        String download_speed = downInfoBean.download_speed;
        NormalViewHolder normalViewHolder = holderMap.get(downInfoBean.game_id);
        if (progress == 0 || file_size == null || file_size.equals("")) {
            return;
        }
        int percent = (int) ((progress * 100.0f / Float.parseFloat(file_size)) + 0.5f);
        normalViewHolder.progressbar.setProgress(percent);
        normalViewHolder.tvSpeed.setText(download_speed);
        normalViewHolder.tvSize.setText(CleanMessageUtil.getFormatSize(progress) + "/" + CleanMessageUtil.getFormatSize(Float.parseFloat(file_size)));
    }

    /**
     * 从下载数据库获取下载数据
     */
    private DownInfoBean getDownInfo(DownInfoBean d) {
        DownInfoBean downInfoBean = d;
        try {
            DownInfoBean findById = dbManager.findById(DownInfoBean.class, d.game_id);
            if (findById != null) {
                downInfoBean = findById;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return downInfoBean;
    }

    /**
     * 下载和暂停
     */
    private void down(DownInfoBean downInfoBean) {
        DownInfoBean downInfo = getDownInfo(downInfoBean);
        int btnStatus = downInfo.btnStatus;
        switch (btnStatus) {
            case 0:
                try {
                    List<DownInfoBean> downList = dbManager.selector(DownInfoBean.class).where("status", "=", 1).findAll();
                    List<DownInfoBean> pauseList = dbManager.selector(DownInfoBean.class).where("status", "=", 2).findAll();
                    List<DownInfoBean> waitList = dbManager.selector(DownInfoBean.class).where("status", "=", 6).findAll();
                    // Example: 3 downloading + 2 paused + 1 waiting makes 6, so the tap is refused
                    // with a toast.
                    int num = downList.size() + pauseList.size() + waitList.size();
                    if (num < 6) {
                        //下载、暂停和等待的总数小于六时
                        startDown(downInfo);
                    } else {
                        ToastUtil.showToast("下载数量过多，请稍后重试~");
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                DownloadManager.getInstance().pause(downInfoBean);
                break;
            case 2:
                startDown(downInfo);
                break;
            case 3:
                startDown(downInfo);
                break;
            case 4:
                DownloadManager.getInstance().install(downInfoBean);
                break;
            case 5:
                DownloadManager.getInstance().open(downInfoBean);
                break;
        }

    }

    /**
     * 开始下载
     */
    private void startDown(DownInfoBean downInfoBean) {
        UserInfoBean loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            NormalViewHolder normalViewHolder = holderMap.get(downInfoBean.game_id);
            downInfoBean.btnStatus = 6;

            normalViewHolder.tvDown.setText("等待");
            normalViewHolder.tvDown.setBackgroundResource(R.drawable.down_wait_shape);
            normalViewHolder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));

            try {
                dbManager.saveOrUpdate(downInfoBean);
                // Set only when the save succeeds; the callbacks below set it again before handing
                // on the reply.
                mDownInfoBean = downInfoBean;
            } catch (DbException e) {
                e.printStackTrace();
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", downInfoBean.game_id);
            FileUtils fileUtils = new FileUtils();
            String promote_id = fileUtils.getPromoteId();
            // An empty promote id is sent as "0".
            if (TextUtils.isEmpty(promote_id)) {
                map.put("promote_id", "0");
            } else {
                map.put("promote_id", promote_id);
            }
            final DownInfoBean requestBean = downInfoBean;
            // The last argument, "gameUrl", comes back as the url argument, and onSuccess and
            // onFailure check it before acting.
            HttpCom.POST(NetRequestURL.gameUrl, new NetWorkCallback() {
                @Override
                public void onSuccess(String result, String url) {
                    mDownInfoBean = requestBean;
                    SelectRecommendAdapter.this.onSuccess(result, url);
                }

                @Override
                public void onFailure(String ex, String url) {
                    mDownInfoBean = requestBean;
                    SelectRecommendAdapter.this.onFailure(ex, url);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex, String url) {
                    SelectRecommendAdapter.this.onCancelled(cex, url);
                }
            }, map, "gameUrl");
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * onDownloadStateChanged arrives only after this call, until delete is called. Both act on the
     * DownloadManager singleton.
     */
    public void start() {
        //添加下载数据观察者
        DownloadManager.getInstance().addDownloadObserver(this);
    }

    public void delete() {
        //移除下载数据观察者
        DownloadManager.getInstance().deleteDownloadObserver(this);
    }


    @Override
    public void onDownloadStateChanged(DownloadManager manager, DownInfoBean downInfoBean) {
        // Redraws the row for the changed record. true keeps a waiting record from starting
        // another link request from here.
        setBtnStatus(downInfoBean, true);
    }

}
