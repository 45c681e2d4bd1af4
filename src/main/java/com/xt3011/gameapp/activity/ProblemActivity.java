/*
 * Shows a list of common questions for one game. initData reads the game_id extra and posts it to
 * the problem endpoint tagged "getBtproblem". The callback turns data.list into ProblemBean items
 * and sets a new adapter on the RecyclerView. The adapter is attached only once a success response
 * arrives, so failures and cancellations leave the list without one.
 */
package com.xt3011.gameapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.ProblemActivityAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.ProblemBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/*
常见问题列表
 */
public class ProblemActivity extends BaseActivity {
    private String TAG = "ProblemActivity";

    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.rec_priblem)
    RecyclerView recPriblem;

    @Override
    public int getLayout() {
        return R.layout.activity_problem;
    }

    @Override
    public void initView() {
        // The title is fixed text, set before any data loads.
        tvTableTitle.setText("常见问题");
        // A vertical list that is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recPriblem.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        try {
            Intent intent = getIntent();
            // A missing extra makes game_id null, and the concatenation below then sends the text
            // "null".
            String game_id = intent.getStringExtra("game_id");
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("game_id",""+game_id);
            HttpCom.POST(NetRequestURL.getBtproblem,netWorkCallback,stringStringHashMap,"getBtproblem");
        } catch (Exception e) {
            LogUtils.d(TAG,e.toString());
        }

    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String type) {
            if (type.equals("getBtproblem")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Only code 1 builds the list; other codes are dropped without a message.
                    if(code == 1){
                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                        // A missing data object or list falls back to an empty array, so an
                        // adapter is still set and the list simply shows nothing.
                        JSONArray list = jsonObjectData == null ? null : jsonObjectData.optJSONArray("list");
                        if (list == null) {
                            list = new JSONArray();
                        }
                        ArrayList<ProblemBean> problemBeans = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            ProblemBean problemBean = new ProblemBean();
                            // Each entry's fields are read with opt calls, so missing keys give 0
                            // or an empty string instead of an error.
                            problemBean.setId(list.optJSONObject(i).optInt("id"));
                            problemBean.setTitle(list.optJSONObject(i).optString("title"));
                            problemBean.setHearf(list.optJSONObject(i).optString("hearf"));
                            problemBean.setContent(list.optJSONObject(i).optString("content"));
                            problemBean.setDescription(list.optJSONObject(i).optString("description"));
                            problemBeans.add(problemBean);
                        }
                        // Every success response creates and sets a new adapter instead of
                        // updating an existing one.
                        ProblemActivityAdapter problemActivityAdapter = new ProblemActivityAdapter(problemBeans);
                        recPriblem.setAdapter(problemActivityAdapter);
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed and no adapter is set.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result, String type) {

        }

        @Override
        public void onCancelled(Callback.CancelledException ex, String isOnCallback) {

        }
    };
}
