/*
 * Shows recommended games as RecyclerView rows, each with a download button whose label, colors
 * and progress bar follow a stored download status. That status moves between the xUtils database,
 * a POST that fetches the download link, and the shared DownloadManager. Each bind merges the list
 * item into the stored DownInfoBean for its game_id, saves it, and records the holder in holderMap
 * so later status changes can find the row on screen. A tap goes through down(), which, by status,
 * asks for a link via startDown, pauses, installs or opens; the link reply reaches onSuccess or
 * onFailure through mDownInfoBean. DownloadManager changes reach the rows through
 * onDownloadStateChanged between start() and delete().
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
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.manager.DownloadManager;
import com.xt3011.gameapp.observer.DownloadObserver;
import com.xt3011.gameapp.uitls.CleanMessageUtil;
import com.xt3011.gameapp.uitls.DbUtils;
import com.xt3011.gameapp.uitls.DoubleClickListener;
import com.xt3011.gameapp.uitls.FileUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class Rou_PeopleRecommendAdapter extends RecyclerView.Adapter<Rou_PeopleRecommendAdapter.NormalViewHolder> implements DownloadObserver, NetWorkCallback {
    /**
     * Rows in display order; setData replaces them, addData extends them, and onBindViewHolder
     * reads them by position.
     */
    private List<DownInfoBean> rou_peopleRecommendsList = new ArrayList<>();
    private Context mContext;
    private static String TAG = "Rou_PeopleRecommendAdapter";
    /**
     * Set in startDown after the waiting state is saved, and again to the requesting bean before
     * each gameUrl reply or failure is handled; onSuccess and onFailure apply it to that bean.
     */
    private DownInfoBean mDownInfoBean;
    private DbManager dbManager;
    /**
     * Maps game_id to the holder currently showing that game, so callbacks that carry only a bean
     * can redraw the right row; a holder sits under at most one key because onBindViewHolder
     * removes its old entry before adding the new one.
     */
    private Map<String, NormalViewHolder> holderMap = new HashMap<>();//holder集合
    /**
     * game_ids with a link request in flight; this keeps setBtnStatus from starting a second
     * request for the same waiting game while one is pending.
     */
    private Set<String> pendingUrl = new HashSet<>();
    /**
     * Shared by every row's download button, so the 500 ms gap applies across rows, not per row.
     */
    private long lastTime = 0;//上次点击的时间
    public Rou_PeopleRecommendAdapter(Context context) {
        mContext = context;
        dbManager = DbUtils.getDB();
    }

    //刷新
    public void setData(List<DownInfoBean> peopleRecommendsList) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until the next setData.
        this.rou_peopleRecommendsList.clear();
        this.rou_peopleRecommendsList.addAll(peopleRecommendsList);
        notifyDataSetChanged();
    }

    //加载
    public void addData(List<DownInfoBean> peopleRecommendsList) {
        this.rou_peopleRecommendsList.addAll(peopleRecommendsList);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public NormalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rou_people_recyclerview_item, viewGroup, false);
        NormalViewHolder normalViewHolder = new NormalViewHolder(view);
        return normalViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NormalViewHolder normalViewHolder, int position) {
        final DownInfoBean downInfoBeanNew = rou_peopleRecommendsList.get(position);
        // Prefers the stored bean for this game_id, which carries download status and progress;
        // when none is stored, the list item itself is used and changed below.
        final DownInfoBean infoBean = getDownInfo(downInfoBeanNew);
        //如果按钮状态是打开，但是实际未安装，则置为安装
        if (infoBean.btnStatus == 5 && !Utils.isInstall(mContext,infoBean.packname)){
            infoBean.btnStatus = 4;
        }

        // Display fields always come from the fresh list item, while status and progress stay as
        // stored; the merged bean is then saved, so later lookups by game_id see both.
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
        // A recycled holder may still be registered under the game it showed before; removing that
        // entry keeps the old game's callbacks from drawing into this row.
        holderMap.values().remove(normalViewHolder);
        holderMap.put(infoBean.game_id, normalViewHolder);//添加holder
        normalViewHolder.rou_people_recycler_name.setText(infoBean.game_name);
        normalViewHolder.rou_people_recycler_content.setText(infoBean.introduction);
        // Only the literal text "null" counts as missing here; in that case the tag loses its
        // background and its text is not set.
        if (!infoBean.type_name.equals("null")){
            normalViewHolder.rou_people_recycler_type1.setText(infoBean.type_name);
        }else {
            normalViewHolder.rou_people_recycler_type1.setBackground(null);
        }
        Utils.loadImageOrGifRoundedCorners(infoBean.icon, normalViewHolder.rou_people_recycler_image,20);
        normalViewHolder.rou_people_recycler_image.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(mContext, DetailsActivity.class);
                intent.putExtra("game_id", "" + infoBean.game_id);
                mContext.startActivity(intent);
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });
        //根据游戏状态设置按钮状态
        setBtnStatus(infoBean, false);
        //点击下载
        normalViewHolder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user the tap opens LoginActivity. Otherwise a tap within 500
                // ms of the last accepted one is dropped, and an accepted tap reloads the stored
                // state before down() picks the action.
                UserInfoBean loginUser = Utils.getLoginUser();
                if (loginUser != null){
                    //两次点击间隔须大于500毫秒
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastTime > 500) {
                        lastTime = currentTime;
                        //下载
                        DownInfoBean downInfo = getDownInfo(infoBean);
                        down(downInfo);
                    }
                }else {
                    mContext.startActivity(new Intent(mContext,LoginActivity.class));
                }
            }
        });

        // Opens the same detail screen as the icon; DoubleClickListener routes quick repeats to
        // onFastClick, which only shows a toast.
        normalViewHolder.rootLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtra("game_id", downInfoBeanNew.game_id));
            }

            @Override
            protected void onFastClick(View v) {
                ToastUtil.showToast("请勿重复点击哦~");
            }
        });

        // The divider is hidden only at position 4, the fifth row; every other row shows it.
        if (position==4){
            normalViewHolder.rou_line.setVisibility(View.GONE);
        }else {
            normalViewHolder.rou_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder created for one position is recycled
        // only for that same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return rou_peopleRecommendsList.size();
    }

    /**
     * The generated binding class assigns these fields directly, so they cannot be private.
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
        RelativeLayout downLayout;//下载进度条布局
        @BindView(R.id.progressbar)
        RoundCornerProgressBar progressbar;
        @BindView(R.id.tv_speed)
        TextView tvSpeed;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.rou_line)
        View rou_line;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onSuccess(String response, String tag) {
        // The response is applied to mDownInfoBean, and its row is found by game_id; the row may
        // show another game by now, and then only the stored state changes.
        NormalViewHolder viewHolder = holderMap.get(mDownInfoBean.game_id);
        if (tag.equals("gameUrl")){
            LogUtils.loger(TAG, "获取下载链接：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Only code 1 with a non-empty data.fileurl starts the download: the link is
                // stored on the bean and the bean is handed to DownloadManager.down.
                if (jsonObject.optInt("code")==1){
                    String fileurl = jsonObject.optJSONObject("data").optString("fileurl");
                    // An empty link sets status 0 but shows the retry label and shape directly; a
                    // later bind redraws the row with the status 0 download label.
                    if (TextUtils.isEmpty(fileurl)){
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
                    }else {
                        mDownInfoBean.down_url = fileurl;
                        //开始下载
                        DownloadManager.getInstance().down(mDownInfoBean);
                    }
                }else {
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

    /**
     * A failed download-link request sets the row back to not downloaded (0), so a tap offers the
     * download again. Cancellations are ignored.
     */
    @Override
    public void onFailure(String error, String tag) {
        if (tag.equals("gameUrl")) {
            mDownInfoBean.btnStatus = 0;
            try {
                dbManager.saveOrUpdate(mDownInfoBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Passing true redraws the row as status 0 without reaching the auto-start branch of
            // status 6.
            setBtnStatus(mDownInfoBean, true);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String tag) {

    }

    /**
     * 设置按钮状态 进度状态
     */
    private void setBtnStatus(DownInfoBean infoBean, boolean is_down) {
        // is_down is false only when called from onBindViewHolder; onFailure and
        // onDownloadStateChanged pass true.
        int btnStatus = infoBean.btnStatus;
        NormalViewHolder holder = holderMap.get(infoBean.game_id);//取出holder
        // A game whose row is not bound has no holder, so only its stored state changes.
        if (holder == null) return;
        // Statuses as down() labels them: 0 download, 1 downloading (shows pause), 2 paused (shows
        // continue), 3 retry, 4 install, 5 open, 6 waiting. Any other value leaves the row
        // unchanged.
        switch (btnStatus) {
            case 0:
                holder.tvDown.setText("下载");
                holder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                //隐藏进度条
                showProgress(false, holder);
                break;
            case 1:
                holder.tvDown.setText("暂停");
                holder.tvDown.setBackgroundResource(R.drawable.down_pause_shape);
                holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.color_down_btn_6));
                // Speed is shown only while downloading; paused and waiting rows hide it.
                holder.tvSpeed.setVisibility(View.VISIBLE);
                //显示进度条
                showProgress(true, holder);
                //设置进度
                setProgress(infoBean);
                break;
            case 2:
                holder.tvDown.setText("继续");
                holder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                //显示进度条
                showProgress(true, holder);
                holder.tvSpeed.setVisibility(View.GONE);
                //设置进度
                setProgress(infoBean);
                break;
            case 4:
                holder.tvDown.setText("安装");
                holder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                //隐藏进度条
                showProgress(false, holder);
                break;
            case 5:
                holder.tvDown.setText("打开");
                holder.tvDown.setBackgroundResource(R.drawable.orange_fillet_shape);
                holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                //隐藏进度条
                showProgress(false, holder);
                break;
            case 3:
                holder.tvDown.setText("重试");
                holder.tvDown.setBackgroundResource(R.drawable.down_retry_shape);
                holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                //隐藏进度条
                showProgress(false, holder);
                break;
            case 6:
                holder.tvDown.setText("等待");
                holder.tvDown.setBackgroundResource(R.drawable.down_wait_shape);
                holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tvSpeed.setVisibility(View.GONE);
                //显示进度条
                showProgress(true, holder);
                //设置进度
                setProgress(infoBean);
                // Only while binding: a waiting game starts fetching its url when no stored row
                // has status 1 and no url request for it is pending.
                if (!is_down && !pendingUrl.contains(infoBean.game_id)) {
                    try {
                        List<DownInfoBean> beanList = dbManager.selector(DownInfoBean.class).where("status", "=", 1).findAll();
                        if (beanList == null || beanList.size() <= 0) {
                            //开始下载
                            startDown(infoBean);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 显示进度条
     */
    private void showProgress(boolean show_progrss, NormalViewHolder holder) {
        // Progress and introduction share the row's space: one is shown and the other is gone.
        if (show_progrss) {
            holder.rou_people_recycler_content.setVisibility(View.GONE);
            holder.downLayout.setVisibility(View.VISIBLE);
        } else {
            holder.rou_people_recycler_content.setVisibility(View.VISIBLE);
            holder.downLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置进度
     */
    private void setProgress(DownInfoBean infoBean) {
        long progress = infoBean.progress;
        String file_size = infoBean.file_size;
        String download_speed = infoBean.download_speed;
        NormalViewHolder holder = holderMap.get(infoBean.game_id);// 根据游戏ID取出holder;
        // With no progress yet, or no size, the bar and labels keep whatever they showed before.
        if (progress == 0 || file_size == null || file_size.equals("")) {
            return;
        }
        // Rounds to the nearest percent: 2 bytes of a size of "3" gives 2 * 100 / 3 = 66.67, plus
        // 0.5 is 67.17, cast down to 67. file_size must parse as a number, or Float.parseFloat
        // throws.
        int progress2 = (int) (progress * 100f / Float.parseFloat(file_size) + 0.5f);//百分比
        holder.progressbar.setProgress(progress2);
        holder.tvSpeed.setText(download_speed);
        // Shows the downloaded amount over the total, both formatted by CleanMessageUtil.
        holder.tvSize.setText(CleanMessageUtil.getFormatSize(progress) + "/" + CleanMessageUtil.getFormatSize(Float.parseFloat(file_size)));
    }

    /**
     * 查询数据库 获取最新数据
     */
    private DownInfoBean getDownInfo(DownInfoBean infoBean) {
        try {
            // Looks the game up by game_id; when no row exists or the query fails, the given bean
            // is returned unchanged.
            DownInfoBean db_infoBean = dbManager.findById(DownInfoBean.class, infoBean.game_id);
            if (db_infoBean != null) {
                infoBean = db_infoBean;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return infoBean;
    }

    /**
     * 根据下载状态 判断下一步操作
     */
    private void down(DownInfoBean bean) {
        // Acts on the stored status rather than the caller's copy, so a tap after a callback
        // changed the status takes the new action.
        final DownInfoBean downInfo = getDownInfo(bean);
        switch (downInfo.btnStatus) {
            case 0://下载
                try {
                    List<DownInfoBean> downList = dbManager.selector(DownInfoBean.class).where("status", "=", 1).findAll();
                    List<DownInfoBean> pauseList = dbManager.selector(DownInfoBean.class).where("status", "=", 2).findAll();
                    List<DownInfoBean> waitList = dbManager.selector(DownInfoBean.class).where("status", "=", 6).findAll();
                    //下载中、暂停中、等待中的总数须小于6个
                    int num = downList.size() + pauseList.size() + waitList.size();
                    if (num < 6) {
                        //准备下载 获取下载链接
                        startDown(downInfo);
                    }else{
                        ToastUtil.showToast("下载数量过多，请稍后重试~");
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case 1://下载中 暂停
                DownloadManager.getInstance().pause(bean);
                break;
            // Paused (2) and retry (3) request the link the same way as 0, but without the count
            // limit.
            case 2://暂停中 继续
                //准备下载 获取下载链接
                startDown(downInfo);
                break;
            case 4://安装
                //执行安装
                DownloadManager.getInstance().install(bean);
                break;
            case 5://打开
                //打开游戏
                DownloadManager.getInstance().open(bean);
                break;
            case 3://重试 下载
                //准备下载 获取下载链接
                startDown(downInfo);
                break;
        }

    }

    /**
     * 准备下载 获取下载链接
     */
    private void startDown(DownInfoBean downInfo) {
        // Needs a logged-in user; otherwise only LoginActivity opens, and nothing is saved or
        // requested.
        UserInfoBean loginUser = Utils.getLoginUser();
        if (loginUser!=null){
            NormalViewHolder holder = holderMap.get(downInfo.game_id);
            // Status 6 is set and shown at once, then saved, so a rebind during the request still
            // shows the row as waiting.
            downInfo.btnStatus = 6;
            holder.tvDown.setText("等待");
            holder.tvDown.setBackgroundResource(R.drawable.down_wait_shape);
            holder.tvDown.setTextColor(mContext.getResources().getColor(R.color.white));
            try {
                dbManager.saveOrUpdate(downInfo);
                // mDownInfoBean is set here only if the save succeeds; the callbacks below set it
                // again to the requesting bean before handling the reply.
                mDownInfoBean = downInfo;
            } catch (DbException e) {
                e.printStackTrace();
            }
            //请求接口 获取下载链接
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", downInfo.game_id);
            FileUtils fileUtils = new FileUtils();
            String promoteId = fileUtils.getPromoteId();
            // A missing promote id is sent as "0".
            if(TextUtils.isEmpty(promoteId)){
                map.put("promote_id", "0");
            }else {
                map.put("promote_id", promoteId);
            }
            // Capturing the bean lets each reply act on the game that asked, even when other
            // requests have changed mDownInfoBean in the meantime.
            final DownInfoBean reqBean = downInfo;
            // Marked pending before the POST and cleared in each of the three callbacks, so the
            // status 6 branch in setBtnStatus cannot resend for this game while the reply is
            // outstanding.
            pendingUrl.add(reqBean.game_id);
            HttpCom.POST(NetRequestURL.gameUrl, new NetWorkCallback() {
                @Override
                public void onSuccess(String response, String tag) {
                    pendingUrl.remove(reqBean.game_id);
                    mDownInfoBean = reqBean;
                    Rou_PeopleRecommendAdapter.this.onSuccess(response, tag);
                }

                @Override
                public void onFailure(String error, String tag) {
                    pendingUrl.remove(reqBean.game_id);
                    mDownInfoBean = reqBean;
                    Rou_PeopleRecommendAdapter.this.onFailure(error, tag);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex, String tag) {
                    pendingUrl.remove(reqBean.game_id);
                    Rou_PeopleRecommendAdapter.this.onCancelled(cex, tag);
                }
            }, map, "gameUrl");
        }else {
            mContext.startActivity(new Intent(mContext,LoginActivity.class));
        }

    }

    //添加下载监听
    public void start() {
        // No download state changes reach the rows until this is called; delete() undoes it.
        DownloadManager.getInstance().addDownloadObserver(this);
    }

    //删除下载监听
    public void delete() {
        DownloadManager.getInstance().deleteDownloadObserver(this);
    }

    @Override
    public void onDownloadStateChanged(DownloadManager downloadManager, final DownInfoBean infoBean) {
        // Redraws with is_down true, so a bean reported as waiting does not start its own link
        // request from here.
        setBtnStatus(infoBean, true);
    }

}
