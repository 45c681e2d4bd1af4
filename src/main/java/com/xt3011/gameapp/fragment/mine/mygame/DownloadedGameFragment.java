/*
 * Shows the games whose locally stored download records have status equal to 5. The records are
 * read once from the local database when the view is created. Matching records go to MyGameAdapter
 * and the list is shown; otherwise an empty-state image and text replace it. A database error is
 * printed, and neither view's visibility is changed.
 */
package com.xt3011.gameapp.fragment.mine.mygame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.mine.MyGameAdapter;
import com.xt3011.gameapp.bean.DownInfoBean;
import com.xt3011.gameapp.uitls.DBHelper;

import java.util.List;

import org.xutils.ex.DbException;

public class DownloadedGameFragment extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.iv_no_image)
    ImageView ivNoImage;
    @BindView(R.id.tv_error)
    TextView tvError;
    private MyGameAdapter myGameAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_downloaded_game_layout, null);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        initListener();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myGameAdapter = new MyGameAdapter(getActivity());
        recyclerView.setAdapter(myGameAdapter);
    }

    /**
     * This runs only from onCreateView, so records that reach status 5 while the view exists
     * appear only after the view is created again.
     */
    private void initData() {
        try {
            List<DownInfoBean> downInfoBeans = null;
            downInfoBeans = DBHelper.getDefault().selector(DownInfoBean.class)
                    .where("status", "=", 5)
                    .findAll();
            // A null result and an empty one both take the empty-state branch.
            if (downInfoBeans != null && downInfoBeans.size() > 0) {
                myGameAdapter.setData(downInfoBeans);
                recyclerView.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                ivNoImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_no_download));
                tvError.setText("暂无下载记录");

                layoutError.setVisibility(View.VISIBLE);
            }

        } catch (DbException e) {
            // On a query failure the adapter stays empty, and both views keep the visibility set
            // in the layout.
            e.printStackTrace();
        }
    }

    private void initListener() {

    }
}
