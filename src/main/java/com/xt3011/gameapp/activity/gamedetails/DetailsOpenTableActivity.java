/*
 * Shows a game's open-server table, fetched once per initData call from the gameMeter endpoint
 * using the "game_id" intent extra. The success handler turns three JSON arrays from the "data"
 * object into three typed lists. It groups them in one DetailsOpenTableBean and hands that to the
 * adapter in a single setData call. Failures and cancellations change nothing on screen.
 */
package com.xt3011.gameapp.activity.gamedetails;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.game_details.GameDetailsOpenTableAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.DetailsOpenTableBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class DetailsOpenTableActivity extends BaseActivity {
    @BindView(R.id.rec_gamedetails_opentable)
    RecyclerView recGamedetailsOpentable;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    private GameDetailsOpenTableAdapter gameDetailsOpenTableAdapter;
    private String game_id;
    private String TAG = "DetailsOpenTableActivity";


    @Override
    public void initView() {
        tvTableTitle.setText("开服表");
        // Returning false stops this RecyclerView from scrolling vertically on its own.
        recGamedetailsOpentable.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        gameDetailsOpenTableAdapter = new GameDetailsOpenTableAdapter(this);
        recGamedetailsOpentable.setAdapter(gameDetailsOpenTableAdapter);
    }

    @Override
    public void initData() {
        // If reading the extra throws, the exception is only logged and game_id keeps its earlier
        // value, which is null on the first call.
        try {
            game_id = getIntent().getStringExtra("game_id");
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
        // Sent once per initData call. Unlike the gift screen, this activity does not reload in
        // onResume.
        Map<String, String> map = new HashMap<>();
        map.put("game_id", game_id);
        HttpCom.POST(NetRequestURL.gameMeter, netWorkCallback, map, "gameMeter");
    }

    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String response, String tag) {
            if (tag.equals("gameMeter")) {
                LogUtils.d(TAG, "获取开服时间列表：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Success here is a raw code of 1, compared directly, not through
                    // ResponseCodeUtils. Any other code leaves the table unchanged.
                    if (code == 1) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        if (jsonObject1 == null) jsonObject1 = new JSONObject();
                        // A missing data object or array is treated as an empty list.
                        JSONArray game_meter_now = jsonObject1.optJSONArray("game_meter_now");
                        if (game_meter_now == null) game_meter_now = new JSONArray();
                        JSONArray game_meter_first = jsonObject1.optJSONArray("game_meter_first");
                        if (game_meter_first == null) game_meter_first = new JSONArray();
                        JSONArray game_meter_next = jsonObject1.optJSONArray("game_meter_next");
                        if (game_meter_next == null) game_meter_next = new JSONArray();
                        // Every item in each of the three lists carries id, starttime and name,
                        // and starttime is read as an int.
                        DetailsOpenTableBean bean = new DetailsOpenTableBean();
                        ArrayList<DetailsOpenTableBean.GameMeterNowBean> meterNowBeans = new ArrayList<>();
                        for (int i = 0; i < game_meter_now.length(); i++) {
                            DetailsOpenTableBean.GameMeterNowBean meterNowBean = new DetailsOpenTableBean.GameMeterNowBean();
                            meterNowBean.setId(game_meter_now.optJSONObject(i).optInt("id"));
                            meterNowBean.setStarttime(game_meter_now.optJSONObject(i).optInt("starttime"));
                            meterNowBean.setName(game_meter_now.optJSONObject(i).optString("name"));
                            meterNowBeans.add(meterNowBean);
                        }
                        bean.setGame_meter_now(meterNowBeans);

                        ArrayList<DetailsOpenTableBean.GameMeterFirstBean> meterFirstBeans = new ArrayList<>();
                        for (int i = 0; i < game_meter_first.length(); i++) {
                            DetailsOpenTableBean.GameMeterFirstBean firstBean = new DetailsOpenTableBean.GameMeterFirstBean();
                            firstBean.setId(game_meter_first.optJSONObject(i).optInt("id"));
                            firstBean.setStarttime(game_meter_first.optJSONObject(i).optInt("starttime"));
                            firstBean.setName(game_meter_first.optJSONObject(i).optString("name"));
                            meterFirstBeans.add(firstBean);
                        }
                        bean.setGame_meter_first(meterFirstBeans);

                        ArrayList<DetailsOpenTableBean.GameMeterNextBean> nextBeans = new ArrayList<>();
                        for (int i = 0; i < game_meter_next.length(); i++) {
                            DetailsOpenTableBean.GameMeterNextBean nextBean = new DetailsOpenTableBean.GameMeterNextBean();
                            nextBean.setId(game_meter_next.optJSONObject(i).optInt("id"));
                            nextBean.setStarttime(game_meter_next.optJSONObject(i).optInt("starttime"));
                            nextBean.setName(game_meter_next.optJSONObject(i).optString("name"));
                            nextBeans.add(nextBean);
                        }
                        bean.setGame_meter_next(nextBeans);
                        // The adapter receives all three lists together, so an empty array only
                        // empties its own section.
                        gameDetailsOpenTableAdapter.setData(bean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Failure and cancellation leave the table as it was and show no message.
        @Override
        public void onFailure(String response, String tag) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {

        }
    };

    @Override
    public void initListener() {
        // The back view is looked up by id here instead of through the ivBack field, and both
        // refer to the same R.id.iv_back view.
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }

    @Override
    public int getLayout() {
        return R.layout.activity_details_open_table;
    }
}
