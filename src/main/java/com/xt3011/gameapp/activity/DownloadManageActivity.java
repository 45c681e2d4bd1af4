/*
 * Lists download records in a RecyclerView and keeps that list in step with the activity's
 * lifecycle. getDownloadList queries the database for DownInfoBean rows whose status is 1, 2, 4, 5
 * or 6 and never returns null. The adapter is created in initData. onResume calls its start and
 * reloads the rows, onPause calls delete, and onDestroy calls release before the activity itself
 * is torn down. Tapping an item's delete action removes it through DownloadManager and reloads the
 * rows from the database.
 */
package com.xt3011.gameapp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.DownloadManageAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.manager.DownloadManager;
import com.xt3011.gameapp.uitls.DBHelper;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 下载管理
 */
public class DownloadManageActivity extends BaseActivity {

    @BindView(R.id.tv_table_title)
    TextView tv_table_title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private DownloadManageAdapter manageAdapter;


    @Override
    public void initView() {
        tv_table_title.setText("下载管理");
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        manageAdapter = new DownloadManageAdapter(getDownloadList());
        recyclerView.setAdapter(manageAdapter);
        // The list is queried again rather than edited in place, so it shows whatever
        // DownloadManager left in the database.
        manageAdapter.setOnItemDeleteClickLitener((view, position, item)->{
            DownloadManager.getInstance().delete(item);
            manageAdapter.setNewData(getDownloadList());
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks cover lifecycle calls made before the adapter has been created.
        if (manageAdapter != null) manageAdapter.delete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (manageAdapter != null) {
            manageAdapter.start();
            manageAdapter.setNewData(getDownloadList());
        }
    }

    @Override
    protected void onDestroy() {
        // release runs before super.onDestroy so the adapter is let go while the activity is still
        // intact.
        if (manageAdapter != null) manageAdapter.release();
        super.onDestroy();
    }

    private List<DownInfoBean> getDownloadList() {
        try {
            // The where clause and the chained or clauses match any one of the five status values;
            // rows with any other status are left out.
            List<DownInfoBean> downInfoBeanList = DBHelper.getDefault()
                    .selector(DownInfoBean.class)
                    .where("status", "=", Integer.valueOf(1))
                    .or("status", "=", Integer.valueOf(2))
                    .or("status", "=", Integer.valueOf(6))
                    .or("status", "=", Integer.valueOf(5))
                    .or("status", "=", Integer.valueOf(4))
                    .findAll();
            return downInfoBeanList == null ? Collections.emptyList() : downInfoBeanList;
        }catch (DbException e){
            e.printStackTrace();
            ToastUtil.showToast("读取下载列表失败");
        }
        return Collections.emptyList();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_download_manage;
    }
}
