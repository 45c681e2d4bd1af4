/*
 * Shows the rebate-application entry screen for one game. The game passed in the "gameItem" extra
 * is kept in gameDetailsBean, and its id is posted to the getBtproblem endpoint. The reply's
 * data.list is turned into ProblemBean rows shown in recProblem. Clicks lead to the rebate form,
 * the login screen, the order record, the teaching page or the problem page, and the last two pass
 * the same game id as a string extra. The checkbox writes a boolean preference through ConfigUtils
 * on each change. gameDetailsBean is shared between initData and the click handlers, which read it
 * only when a view is tapped.
 */
package com.xt3011.gameapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.login.LoginVerActivity;
import com.xt3011.gameapp.adapter.ProblemAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.GameDetailsBean;
import com.xt3011.gameapp.bean.ProblemBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.db.AccountHelper;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ActivityControl;
import com.xt3011.gameapp.uitls.ConfigUtils;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ApplyRebatePreparationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.tv_goApply)
    TextView tv_goApply;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.ll_teaching)
    LinearLayout llTeaching;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.rec_problem)
    RecyclerView recProblem;

    /**
     * Log tag holding the simple class name, so initData and the network callback log under the
     * same label.
     */
    private String TAG = ApplyRebatePreparationActivity.class.getSimpleName();

    /**
     * Game passed in under the "gameItem" extra and set in initData. It is read by the teaching
     * and problem clicks and forwarded whole to SelfRebateActivity under the same extra key.
     */
    private GameDetailsBean gameDetailsBean;


    @Override
    public void initView() {
        tvTableTitle.setText("返利申请");
        // Vertical, non-reversed list. LinearLayout.VERTICAL has the same value as the
        // RecyclerView orientation constant, so the question list scrolls top to bottom.
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        recProblem.setLayoutManager(linearLayout);
        ActivityControl.getInstance().add(this);
    }

    @Override
    public void initListener() {
        // One listener serves all five clickable views and branches on the view id; an id with no
        // case does nothing.
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_goApply:
                    // Only a logged-in account reaches the rebate form. Otherwise a toast asks for
                    // login and LoginVerActivity opens on top of this screen.
                    if (AccountHelper.isAuthToken()) {
                        startActivity(new Intent(this, SelfRebateActivity.class).putExtra("gameItem", gameDetailsBean));
                    } else {
                        ToastUtil.showToast("请先登录~");
                        startActivity(new Intent(this, LoginVerActivity.class));
                    }
                    break;
                case R.id.ll_record:
                    // The order record screen is opened with tag "1" as a string extra, and no
                    // game data is passed.
                    startActivity(new Intent(this, ApplyRebateOrderActivity.class).putExtra("tag", "1"));
                    break;
                case R.id.ll_teaching:
                    // The int id is joined with an empty string so the extra is a String, e.g. id
                    // 42 becomes "42"; ProblemActivity gets it the same way.
                    startActivity(new Intent(this, TeacheringActivity.class).putExtra("game_id", gameDetailsBean.getId() + ""));
                    break;
                case R.id.ll_problem:
                    startActivity(new Intent(this, ProblemActivity.class).putExtra("game_id", gameDetailsBean.getId() + ""));
                    break;
            }
        };
        ivBack.setOnClickListener(onClickListener);
        tv_goApply.setOnClickListener(onClickListener);
        llRecord.setOnClickListener(onClickListener);
        llTeaching.setOnClickListener(onClickListener);
        llProblem.setOnClickListener(onClickListener);
        // Each toggle writes "apply_ischecked" as the opposite of the box state: checking stores
        // false and unchecking stores true. A new ConfigUtils is built for every change.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ConfigUtils configUtils = new ConfigUtils(ApplyRebatePreparationActivity.this);

            if (isChecked) {

                configUtils.put("apply_ischecked", false);
            } else {

                configUtils.put("apply_ischecked", true);
            }
        });
    }

    @Override
    public void initData() {
        // The game is read back as a Serializable. The request below and the teaching and problem
        // clicks all depend on its id.
        gameDetailsBean = (GameDetailsBean) getIntent().getSerializableExtra("gameItem");
        LogUtils.d(TAG, "返利过渡页面获取游戏详情的bean" + gameDetailsBean.toString());
        int gameId = gameDetailsBean.getId();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("game_id", gameId + "");
        // The last argument is the request flag handed back to the callback; onSuccess ignores any
        // reply whose flag is not "getBtproblemApply".
        HttpCom.POST(NetRequestURL.getBtproblem, netWorkCallback, hashMap, "getBtproblemApply");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_apply_rebate_preparation;
    }

    /**
     * Handles the question-list reply. Only a matching flag with code 1 sets an adapter. Failure
     * and cancellation do nothing, so the list stays as it was.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String isCodeFlag) {

            if (isCodeFlag.equals("getBtproblemApply")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt gives 0 when code is absent, so a reply without a code is not treated
                    // as success.
                    int code = object.optInt("code");

                    if (code == 1) {
                        JSONObject data = object.optJSONObject("data");
                        // A missing data object or list falls back to an empty JSONArray, so an
                        // adapter is still set and shows zero rows.
                        JSONArray list = data == null ? null : data.optJSONArray("list");
                        if (list == null) {
                            list = new JSONArray();
                        }
                        ArrayList<ProblemBean> lists = new ArrayList<>();
                        // Rows keep server order: a list of two objects gives two ProblemBeans,
                        // index 0 then 1. Each reads id, title, hearf, content and description,
                        // and the opt getters supply defaults for absent keys.
                        for (int i = 0; i < list.length(); i++) {
                            ProblemBean problemBean = new ProblemBean();
                            problemBean.setId(list.optJSONObject(i).optInt("id"));
                            problemBean.setTitle(list.optJSONObject(i).optString("title"));
                            problemBean.setHearf(list.optJSONObject(i).optString("hearf"));
                            problemBean.setContent(list.optJSONObject(i).optString("content"));
                            problemBean.setDescription(list.optJSONObject(i).optString("description"));
                            lists.add(problemBean);
                        }
                        // A fresh adapter replaces any earlier one each time a matching reply
                        // arrives.
                        ProblemAdapter adapter = new ProblemAdapter(lists);
                        recProblem.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the list keeps whatever adapter it had.
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onFailure(String error, String isError) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String isCancelledFlag) {
        }
    };
}
