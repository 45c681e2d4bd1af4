/*
 * Shows a list of games in a RecyclerView: the first row is a header card built from block_img,
 * and every later row shows a game with tags, counts and a download button whose label and
 * progress follow the item's btnStatus. Each bound row is recorded in holderMap under its game_id.
 * Download-state callbacks and server replies use that map to repaint the right row; the callbacks
 * come through the observer registered in the constructor and removed on detach. A tap on the
 * button goes through down, which pauses, installs, opens or starts according to the stored
 * status. Starting marks the item waiting, saves it and posts for a download URL, and the reply is
 * tied to its game through mDownInfoBean. Each bind also checks the saved status against whether
 * the package is installed and whether the APK file still exists.
 */
package com.xt3011.gameapp.adapter;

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
import com.xt3011.gameapp.views.FilletImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class ItemRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DownloadObserver, NetWorkCallback {
    private Context mContext;
    private List<DownInfoBean> game;
    /**
     * View type for position 0, the header card; typeTwo below is used for every other position.
     * onCreateViewHolder relies on these exact values 0 and 1.
     */
    private int typeOne = 0;
    private int typeTwo = 1;
    /**
     * Image URL shown in the header card in place of that item's own icon.
     */
    private String block_img;
    /**
     * Time in milliseconds of the last accepted download-button tap. It is shared by all rows, so
     * a tap on any row within 500 ms of the last accepted one is ignored.
     */
    private long lastTime = 0;
    private DbManager dbManager;
    private static String TAG = "ItemRecAdapter";
    /**
     * Item whose download-URL request is in flight; onSuccess and onFailure read it to know which
     * game a reply belongs to.
     */
    private DownInfoBean mDownInfoBean;
    /**
     * Maps a game_id to the holder now showing that game. A holder sits under at most one key,
     * because onBindViewHolder removes it before putting it under its new game.
     */
    private Map<String, GameTwoHolder> holderMap = new HashMap<>();

    public ItemRecAdapter(Context context, List<DownInfoBean> lists, String block_img) {
        mContext = context;
        game = lists;
        this.block_img = block_img;
        dbManager = DbUtils.getDB();

        // Registers this adapter as a download observer at once; onDetachedFromRecyclerView
        // removes it again.
        start();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The incoming value is a view type, not a position. Running it through getItemViewType
        // maps 0 to typeOne and 1 to typeTwo, so the inflated layout still matches the requested
        // type.
        int itemViewType = getItemViewType(i);

        if (itemViewType == typeOne) {
            return new GameOneHolder(LayoutInflater.from(mContext).inflate(R.layout.rou_hot_recyclerview_next_item, viewGroup, false));
        }

        return new GameTwoHolder(LayoutInflater.from(mContext).inflate(R.layout.rou_hot_recyclerview_item, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header, so a list of n items has one header and n - 1 game
        // rows.
        if (position == 0) {
            return typeOne;
        } else {
            return typeTwo;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        LogUtils.d(TAG, "下载的刷新数量：" + i);
        final DownInfoBean gameBean = game.get(i);
        int itemViewType = getItemViewType(i);
        if (itemViewType == typeOne) {
            GameOneHolder gameOneHolder = (GameOneHolder) viewHolder;
            // The header shows block_img rather than gameBean.icon, with a corner radius of 4.
            Utils.loadImageGlideRound(block_img, gameOneHolder.ivGameIcon, 4);
            gameOneHolder.tvGameName.setText(gameBean.game_name);
            gameOneHolder.tvGameType.setText(gameBean.type_name);
            gameOneHolder.rouPeopleRecyclerContent.setText(gameBean.features);

            gameOneHolder.rootLayout.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // A single click opens the details screen for this game's id; onFastClick only
                    // shows a "don't click repeatedly" toast.
                    mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtra("game_id", gameBean.game_id));
                }

                @Override
                protected void onFastClick(View v) {
                    ToastUtil.showToast("请勿重复点击哦~");
                }
            });

        }
        if (itemViewType == typeTwo) {
            // Passes a callback whose success repaints whichever row holderMap holds for the bean
            // it receives; the call is made again on every bind of a game row.
            InitApkBroadCastReceiver.getInstallStatus(new TuneUpInstallCallBack() {
                @Override
                public void success(DownInfoBean downInfoBean) {
                    setBtnStatus(downInfoBean, false);
                    LogUtils.d(TAG, "专题获取的按钮状态" + downInfoBean.game_name + "-------" + downInfoBean.btnStatus);
                }
            });
            GameTwoHolder gameTwoHolder = (GameTwoHolder) viewHolder;
            gameTwoHolder.rou_people_recycler_name.setText(gameBean.game_name);
            gameTwoHolder.rou_people_recycler_content.setText(gameBean.features);
            gameTwoHolder.rou_people_recycler_type1.setText(gameBean.type_name);


            // The last row shows the bottom divider and hides the top one; every other row does
            // the reverse.
            if (game.size() - 1 == i) {
                gameTwoHolder.line_up.setVisibility(View.GONE);
                gameTwoHolder.line_down.setVisibility(View.VISIBLE);
            } else {
                gameTwoHolder.line_up.setVisibility(View.VISIBLE);
                gameTwoHolder.line_down.setVisibility(View.GONE);
            }

            gameTwoHolder.rootLayout.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtra("game_id", gameBean.game_id));
                }

                @Override
                protected void onFastClick(View v) {
                    ToastUtil.showToast("请勿重复点击哦~");
                }
            });
            int is_gift = gameBean.is_gift;
            int is_activity = gameBean.is_activity;
            int is_vip = gameBean.is_vip;
            int is_server = gameBean.is_server;

            int downNum = gameBean.downNum;
            String file_size = gameBean.file_size;

            // Values other than 0 and 1 leave the tag's visibility as the recycled view last had
            // it; the same holds for the VIP and activity tags below.
            switch (is_server) {
                case 0:
                    gameTwoHolder.ivSignNewtab.setVisibility(View.GONE);
                    break;
                case 1:
                    gameTwoHolder.ivSignNewtab.setVisibility(View.VISIBLE);
                    break;
            }

            switch (is_vip) {
                case 0:
                    gameTwoHolder.ivSignVip.setVisibility(View.GONE);

                    break;
                case 1:
                    gameTwoHolder.ivSignVip.setVisibility(View.VISIBLE);

                    break;
            }

            gameTwoHolder.tv_downNum.setText("已有" + downNum + "人下载");
            // A size that is empty or the literal text "null" shows as blank.
            if (!TextUtils.isEmpty(file_size) && !file_size.equals("null")) {
                gameTwoHolder.tv_downSize.setText(file_size + "");

            } else {
                gameTwoHolder.tv_downSize.setText("");
            }

            switch (is_activity) {
                case 0:
                    gameTwoHolder.iv_sign_activity.setVisibility(View.GONE);
                    break;
                case 1:
                    gameTwoHolder.iv_sign_activity.setVisibility(View.VISIBLE);
                    break;
            }

            Utils.loadImageOrGifRoundedCorners(gameBean.icon, gameTwoHolder.rou_people_recycler_image, 20);


            DownInfoBean downInfoBeanNew = game.get(i);
            // getDownInfo returns the saved database row when there is one, so btnStatus, progress
            // and packname come from storage. The display fields are then overwritten with the
            // fresh list data and the merged row is saved.
            final DownInfoBean infoBean = getDownInfo(downInfoBeanNew);

            infoBean.game_name = downInfoBeanNew.game_name;
            infoBean.icon = downInfoBeanNew.icon;
            infoBean.down_url = downInfoBeanNew.down_url;
            infoBean.background = downInfoBeanNew.background;
            infoBean.introduction = downInfoBeanNew.introduction;
            infoBean.type_name = downInfoBeanNew.type_name;
            infoBean.features = downInfoBeanNew.features;

            try {
                dbManager.saveOrUpdate(infoBean);
            } catch (DbException e) {
                e.printStackTrace();
            }


            // Removes the mapping this recycled holder had for its previous game first. Without
            // it, download updates for that game would repaint a row now showing a different game.
            holderMap.values().remove(gameTwoHolder);
            holderMap.put(gameBean.game_id, gameTwoHolder);

            //判断数据库按钮状态 是否正确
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


            File apkPath = FileUtils.getApkFile(infoBean.game_id);

            if (infoBean.btnStatus == 4) {
                if (!apkPath.exists()){
                    infoBean.btnStatus = 0;
                    try {
                        dbManager.saveOrUpdate(infoBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

            }


            // Paints the button from the reconciled status. Passing false lets a waiting item (6)
            // start when nothing has status 1.
            setBtnStatus(infoBean, false);

            gameTwoHolder.tvDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LogUtils.d(TAG, "新添加的下载~~");

                    UserInfoBean loginUser = Utils.getLoginUser();
                    if (loginUser != null) {
                        long timeMillis = System.currentTimeMillis();
                        // Taps at 1000 ms and 1300 ms: the second is 300 ms later, not over 500,
                        // so it is ignored and lastTime stays 1000.
                        if (timeMillis - lastTime > 500) {
                            lastTime = timeMillis;
                            // Re-reads the saved row so the tap acts on the latest stored status,
                            // not the one seen at bind time.
                            final DownInfoBean downInfo = getDownInfo(infoBean);
                            down(downInfo);
                        }
                    } else {
                        // Without a logged-in user a tap only opens the login screen.
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            });
        }
    }

    //任务下载管理
    private void down(DownInfoBean infoBean) {
        // Chooses the action from the stored btnStatus: 0 starts within a limit, 1 pauses, 2 and 3
        // start again, 4 installs and 5 opens. A waiting item (6) or any other value does nothing.
        final DownInfoBean downInfo = getDownInfo(infoBean);
        switch (downInfo.btnStatus) {
            case 0:
                try {
                    List<DownInfoBean> lists = dbManager.selector(DownInfoBean.class)
                            .where("status", "=", 1)
                            .findAll();

                    List<DownInfoBean> pauses = dbManager.selector(DownInfoBean.class)
                            .where("status", "=", 2)
                            .findAll();

                    List<DownInfoBean> waits = dbManager.selector(DownInfoBean.class)
                            .where("status", "=", 6)
                            .findAll();

                    // Counts rows whose status column is 1, 2 or 6. With 3 + 2 + 1 = 6 the count
                    // is not below 6, so no start happens and a "too many downloads" toast is
                    // shown.
                    int num = lists.size() + pauses.size() + waits.size();

                    if (num < 6) {
                        startDown(downInfo);
                    } else {
                        ToastUtil.showToast("下载数量过多，请稍后重试~");
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Pause, install and open receive the object passed in rather than the re-read
                // row.
                DownloadManager.getInstance().pause(infoBean);
                break;

            case 2:
                startDown(downInfo);
                break;

            case 3:
                startDown(downInfo);
                break;

            case 4:
                DownloadManager.getInstance().install(infoBean);
                break;

            case 5:
                DownloadManager.getInstance().open(infoBean);
                break;
            default:
                break;
        }

    }

    /**
     * Repaints the row holderMap has for this game from its btnStatus. If no row is showing that
     * game, nothing happens. The flag down is true when called from download callbacks; it only
     * matters for status 6, where false may start the download.
     */
    private void setBtnStatus(final DownInfoBean infoBean, boolean down) {
        int btnStatus = infoBean.btnStatus;
        GameTwoHolder holder = holderMap.get(infoBean.game_id);

        if (holder != null) {
            switch (btnStatus) {

                // 0 shows "download", 3 "retry", 4 "install" and 5 "open". These hide the progress
                // area and show the description text.
                case 0:
                    holder.tvDown.setText("下载");
                    holder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                    holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                    showProgress(false, holder);
                    break;

                // 1 is downloading: "pause" label with speed and progress visible. 2 is paused:
                // "continue" label, progress shown and speed hidden.
                case 1:
                    holder.tvDown.setText("暂停");
                    holder.tvDown.setBackgroundResource(R.drawable.down_pause_shape);
                    holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.color_down_btn_6));

                    holder.tvSpeed.setVisibility(View.VISIBLE);
                    showProgress(true, holder);
                    setProgress(infoBean);
                    break;

                case 2:
                    holder.tvDown.setText("继续");
                    holder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                    holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                    showProgress(true, holder);
                    holder.tvSpeed.setVisibility(View.GONE);
                    setProgress(infoBean);
                    break;

                case 3:
                    holder.tvDown.setText("重试");
                    holder.tvDown.setBackgroundResource(R.drawable.down_retry_shape);
                    holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                    showProgress(false, holder);
                    break;

                case 4:
                    holder.tvDown.setText("安装");
                    holder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                    holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                    showProgress(false, holder);
                    break;

                case 5:
                    holder.tvDown.setText("打开");
                    holder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                    holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                    showProgress(false, holder);
                    break;

                // 6 is waiting: progress is shown without speed.
                case 6:
                    holder.tvDown.setText("等待");
                    holder.tvDown.setBackgroundResource(R.drawable.down_wait_shape);
                    holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));

                    holder.tvSpeed.setVisibility(View.GONE);
                    showProgress(true, holder);
                    setProgress(infoBean);

                    // Skipped for download callbacks, so a state change reported by
                    // DownloadManager never starts another download from here.
                    if (!down) {
                        try {
                            List<DownInfoBean> beanList = dbManager.selector(DownInfoBean.class)
                                    .where("status", "=", 1)
                                    .findAll();

                            // start only when nothing else is downloading
                            if (beanList != null && beanList.size() > 0) {

                            } else {
                                startDown(infoBean);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Marks the item as waiting (6), saves it, and asks the server for its download URL. The reply
     * arrives in onSuccess, which applies it to mDownInfoBean. Each reply first sets mDownInfoBean
     * to the item it was requested for.
     */
    private void startDown(DownInfoBean downInfo) {
        UserInfoBean loginUser = Utils.getLoginUser();

        if (loginUser != null) {
            GameTwoHolder holder = holderMap.get(downInfo.game_id);
            // The button is repainted directly here; going through setBtnStatus with false would
            // reach its status-6 branch, which can call startDown again.
            downInfo.btnStatus = 6;
            holder.tvDown.setText("等待");
            holder.tvDown.setBackgroundResource(R.drawable.down_wait_shape);
            holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));

            try {
                dbManager.saveOrUpdate(downInfo);
                // mDownInfoBean is set only when the save succeeds, but the wrapper callbacks
                // below reassign it anyway.
                mDownInfoBean = downInfo;
            } catch (DbException e) {
                e.printStackTrace();
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", downInfo.game_id);
            FileUtils fileUtils = new FileUtils();
            String promoteId = fileUtils.getPromoteId();
            // An empty promote id is sent as "0".
            if (TextUtils.isEmpty(promoteId)) {
                map.put("promote_id", "0");
            } else {
                map.put("promote_id", promoteId);
            }
            final DownInfoBean requested = downInfo;
            HttpCom.POST(NetRequestURL.gameUrl, new NetWorkCallback() {
                @Override
                public void onSuccess(String result, String method) {
                    mDownInfoBean = requested;
                    ItemRecAdapter.this.onSuccess(result, method);
                }

                @Override
                public void onFailure(String ex, String method) {
                    mDownInfoBean = requested;
                    ItemRecAdapter.this.onFailure(ex, method);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex, String method) {
                    // A cancellation leaves mDownInfoBean unchanged, and the adapter's own
                    // onCancelled does nothing.
                    ItemRecAdapter.this.onCancelled(cex, method);
                }
            }, map, "gameUrl");
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * Shows percent, speed and a downloaded/total label, with file_size read as a number. For
     * example, progress 512 of file_size "1024" gives 512 * 100 / 1024 + 0.5 = 50.5, truncated to
     * 50. A progress of 0 or an empty size leaves the bar unchanged.
     */
    private void setProgress(DownInfoBean infoBean) {
        long progress = infoBean.progress;
        String file_size = infoBean.file_size;
        String download_speed = infoBean.download_speed;

        GameTwoHolder holder = holderMap.get(infoBean.game_id);
        if (progress != 0 && file_size != null && !file_size.equals("")) {
            int p = (int) (progress * 100f / Float.parseFloat(file_size) + 0.5f);
            holder.progressbar.setProgress(p);

            holder.tvSpeed.setText(download_speed);
            holder.tvSize.setText(CleanMessageUtil.getFormatSize(progress) + "/" + CleanMessageUtil.getFormatSize(Float.parseFloat(file_size)));
        }
    }

    /**
     * true shows the progress area in place of the description text, and false does the reverse;
     * the two are never visible together.
     */
    private void showProgress(boolean b, GameTwoHolder holder) {
        if (b) {
            holder.rou_people_recycler_content.setVisibility(View.GONE);
            holder.downLayout.setVisibility(View.VISIBLE);
        } else {
            holder.rou_people_recycler_content.setVisibility(View.VISIBLE);
            holder.downLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the saved row with the same game_id when one exists, otherwise the argument itself.
     * A database error is printed and the argument is returned.
     */
    private DownInfoBean getDownInfo(DownInfoBean downInfo) {
        try {
            DownInfoBean game_id = dbManager.findById(DownInfoBean.class, downInfo.game_id);
            if (game_id != null) {
                downInfo = game_id;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return downInfo;
    }


    @Override
    public int getItemCount() {
        return game.size();
    }


    public class GameOneHolder extends RecyclerView.ViewHolder {

        FilletImageView ivGameIcon;

        TextView tvGameName, tvGameType, rouPeopleRecyclerContent;
        RelativeLayout rootLayout;

        public GameOneHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivGameIcon = itemView.findViewById(R.id.iv_game_icon);
            tvGameName = itemView.findViewById(R.id.tv_game_name);
            tvGameType = itemView.findViewById(R.id.tv_game_type);
            rouPeopleRecyclerContent = itemView.findViewById(R.id.rou_people_recycler_content);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }


    /**
     * Game row holder; all of its fields are filled by ButterKnife.bind in the constructor.
     */
    public class GameTwoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rou_people_recycler_image)
        ImageView rou_people_recycler_image;
        @BindView(R.id.rou_people_recycler_name)
        TextView rou_people_recycler_name;
        @BindView(R.id.rou_people_recycler_type1)
        TextView rou_people_recycler_type1;
        @BindView(R.id.tv_down)
        TextView tvDown;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.line_down)
        View line_down;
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
        View line_up;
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

        public GameTwoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    int i = 1;

    /**
     * Called by DownloadManager while this adapter is registered. Passing true keeps a waiting
     * item from starting here.
     */
    @Override
    public void onDownloadStateChanged(DownloadManager manager, DownInfoBean downInfo) {
        setBtnStatus(downInfo, true);
    }

    @Override
    public void onSuccess(String result, String method) {
        // The row is looked up before the method check; it may be null when that game is no longer
        // on screen, and the reply is still applied to the item.
        GameTwoHolder viewHolder = holderMap.get(mDownInfoBean.game_id);
        if (method.equals("gameUrl")) {
            LogUtils.loger(TAG, "获取下载链接：" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                // Only code 1 with a non-empty fileurl starts the download. The item gets that URL
                // as down_url and goes to DownloadManager.down.
                if (code == 1) {
                    JSONObject jo = jsonObject.optJSONObject("data");
                    String fileurl = jo.optString("fileurl");

                    if (TextUtils.isEmpty(fileurl)) {
                        // Status becomes 0 and is saved, while the visible button shows "retry"
                        // with the retry style until the row is painted again.
                        mDownInfoBean.btnStatus = 0;
                        if (viewHolder != null) {
                            viewHolder.tvDown.setText("重试");
                            viewHolder.tvDown.setBackgroundResource(R.drawable.down_retry_shape);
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
                    if (viewHolder != null) {
                        viewHolder.tvDown.setText("重试");
                        viewHolder.tvDown.setBackgroundResource(R.drawable.down_retry_shape);
                    }

                    try {
                        dbManager.saveOrUpdate(mDownInfoBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String ex, String method) {
        // A failed URL request resets the item to 0 and saves it. setBtnStatus then shows the
        // plain download button again.
        if (method.equals("gameUrl")) {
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
    public void onCancelled(Callback.CancelledException cex, String method) {
    }

    /**
     * Registers for download-state callbacks; the constructor calls this.
     */
    public void start() {
        DownloadManager.getInstance().addDownloadObserver(this);
    }

    /**
     * Unregisters from download-state callbacks; called when the adapter is detached.
     */
    public void delete() {
        DownloadManager.getInstance().deleteDownloadObserver(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops callbacks once no RecyclerView shows this adapter, so they no longer reach its
        // rows.
        delete();
    }
}
