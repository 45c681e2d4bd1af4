/*
 * Builds the customer-service screen from two POST requests sent in initData, each tagged with a
 * flag string that onSuccess uses to route its reply. The "getQuestionType" reply fills the upper
 * list with question categories, and tapping a category opens QuestionInfoListActivity for it. The
 * "basicConfig" reply fills the lower list with two contact entries. The two replies are parsed
 * independently and each touches only its own RecyclerView, so they may arrive in either order;
 * failed or cancelled requests change nothing and leave that list empty.
 */
package com.xt3011.gameapp.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.mine.CustomerMethodAdapter;
import com.xt3011.gameapp.adapter.mine.QuestionTypeAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.mine.CustomerMethodBean;
import com.xt3011.gameapp.bean.mine.QuestionTypeBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 客服中心
 */
public class CustomerActivity extends BaseActivity implements NetWorkCallback {
    private static String TAG = "CustomerActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.recycler_view_common_problem)
    RecyclerView recyclerViewCommonProblem;
    @BindView(R.id.recycler_view_kefu)
    RecyclerView recyclerViewKefu;;
    /**
     * Null until the first accepted category reply; each accepted reply creates a new adapter that
     * replaces any earlier one.
     */
    private QuestionTypeAdapter questionTypeAdapter;
    private CustomerMethodAdapter customerMethodAdapter;
    @Override
    public void initView() {
        tvTableTitle.setText("客服中心");
        // A RecyclerView shows no rows without a layout manager, so both lists get a vertical
        // LinearLayoutManager here, before onSuccess attaches any adapter.
        recyclerViewCommonProblem.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerViewKefu.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        // No parameters are put into this map before either request is sent.
        Map<String,String> map = new HashMap<>();
        // The last argument is the flag handed back to onSuccess. It must equal the string
        // compared there, or the reply is ignored.
        HttpCom.POST(NetRequestURL.getQuestionType,this,map,"getQuestionType");
        HttpCom.POST(NetRequestURL.basicConfig,this,map,"basicConfig");
    }

    @Override
    public void onSuccess(String result, String flag) {
        // These are two separate checks rather than else-if; a flag that matches neither is
        // ignored.
        if (flag.equals("getQuestionType")){
            LogUtils.loger(TAG,"问题分类:"+result);
            try {
                JSONObject resultJson = new JSONObject(result);
                int code = resultJson.optInt("code");
                // Only a code for which checkCode returns 1 is handled. Any other code leaves the
                // list unfilled and tells the user nothing.
                if (ResponseCodeUtils.checkCode(code) == 1){
                    JSONObject dataJson = resultJson.optJSONObject("data");
                    JSONArray typeListJsonAry = dataJson.optJSONArray("typeList");
                    // A missing or empty "typeList" leaves the list with no adapter at all.
                    if (typeListJsonAry != null && typeListJsonAry.length() > 0){
                        List<QuestionTypeBean> typeBeans = new ArrayList<>();
                        for (int i = 0 ; i <typeListJsonAry.length() ; i++){
                            JSONObject typeJson = typeListJsonAry.optJSONObject(i);
                            // optInt and optString fall back to 0 and an empty string when a key
                            // is missing, so an incomplete entry still yields a bean instead of
                            // throwing.
                            int id = typeJson.optInt("id");
                            String name = typeJson.optString("typename");
                            String icon = typeJson.optString("icon");
                            QuestionTypeBean typeBean = new QuestionTypeBean();
                            typeBean.setId(id);
                            typeBean.setName(name);
                            typeBean.setIcon(icon);
                            typeBeans.add(typeBean);
                        }
                        questionTypeAdapter = new QuestionTypeAdapter(typeBeans);
                        recyclerViewCommonProblem.setAdapter(questionTypeAdapter);
                        //条目的点击事件
                        questionTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The listener captures typeBeans, the same list given to the
                                // adapter, so the clicked position indexes the row that was shown.
                                QuestionTypeBean typeBean = typeBeans.get(position);
                                int id = typeBean.getId();
                                String name = typeBean.getName();
                                // The id is passed as a string (for example, id 7 becomes "7"),
                                // together with the category name read from "typename".
                                startActivity(new Intent(CustomerActivity.this,QuestionInfoListActivity.class)
                                .putExtra("question_id",""+id).putExtra("question_name",name));
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is only printed, and the screen stays without
                // categories.
                e.printStackTrace();
            }
        }
        if (flag.equals("basicConfig")){
            LogUtils.loger(TAG,"客服列表:"+result);
            try {
                JSONObject resultJson = new JSONObject(result);
                int code = resultJson.optInt("code");
                if (ResponseCodeUtils.checkCode(code) == 1){
                    // Entries are added in a fixed order: the "sdkqq" object first and "wechat"
                    // second, so they show as rows 0 and 1.
                    List<CustomerMethodBean> customerMethodBeans = new ArrayList<>();
                    JSONObject dataJson = resultJson.optJSONObject("data");
                    JSONObject sdkqqJson = dataJson.optJSONObject("sdkqq");
                    CustomerMethodBean methodBean = new CustomerMethodBean();
                    // Title, "value" (stored as the account) and name come from the "sdkqq"
                    // object, while the icon is read from the sibling object "sdkqq_icon".
                    methodBean.setTitle(sdkqqJson.optString("title"));
                    methodBean.setAccount(sdkqqJson.optString("value"));
                    methodBean.setName(sdkqqJson.optString("name"));
                    methodBean.setIcon(dataJson.optJSONObject("sdkqq_icon").optString("value"));
                    customerMethodBeans.add(methodBean);

                    JSONObject wechatJson = dataJson.optJSONObject("wechat");
                    CustomerMethodBean methodBean2 = new CustomerMethodBean();
                    methodBean2.setTitle(wechatJson.optString("title"));
                    methodBean2.setAccount(wechatJson.optString("value"));
                    methodBean2.setName(wechatJson.optString("name"));
                    // Same layout as the first entry: the icon comes from the sibling
                    // "wechat_icon" object, not from "wechat" itself.
                    methodBean2.setIcon(dataJson.optJSONObject("wechat_icon").optString("value"));
                    customerMethodBeans.add(methodBean2);

                    // The adapter receives the two-entry list built above along with this
                    // activity.
                    customerMethodAdapter = new CustomerMethodAdapter(customerMethodBeans,CustomerActivity.this);
                    recyclerViewKefu.setAdapter(customerMethodAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures are not reported. The list for that flag simply stays as it was.
     */
    @Override
    public void onFailure(String result, String flag) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String flag) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_customer;
    }

}
