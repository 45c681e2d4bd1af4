/*
 * Shows the about screen: a header, a button that opens a web page in an external viewer, and a
 * list of contact methods read from the basic configuration response. The list gets its layout
 * manager in initView and its adapter only in the success callback. A failed or cancelled request
 * therefore leaves the list with no items.
 */
package com.xt3011.gameapp.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.adapter.mine.CustomerMethodAdapter;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.mine.CustomerMethodBean;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.about_recycle)
    public RecyclerView aboutRecycle;
    @BindView(R.id.tv_table_title)
    public TextView tvTableTitle;
    /**
     * Created only after a successful response, with exactly two entries.
     */
    private CustomerMethodAdapter customerMethodAdapter;
    @Override
    public void initView() {
        tvTableTitle.setText("关于GameApp");
        aboutRecycle.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // ACTION_VIEW hands the address to whichever app handles it. FLAG_ACTIVITY_NEW_TASK starts
        // that app in a task of its own.
        findViewById(R.id.tv_web).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("http://gameapp.example"));
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        // The map stays empty, so the request sends no parameters of its own.
        Map<String,String> parem = new HashMap<>();
        HttpCom.POST(NetRequestURL.basicConfig, new NetWorkCallback() {

            @Override
            public void onSuccess(String resStr, String url) {
                try {
                    JSONObject object =new JSONObject(resStr);
                    // Only a code that checkCode maps to 1 builds the list; any other result
                    // leaves the screen as it is.
                    int resCode = ResponseCodeUtils.checkCode(object.optInt("code"));
                    if (resCode ==1){
                        // Builds the entries in a fixed order, "sdkqq" first and "wechat" second.
                        // Each takes its title and account from the "title" and "value" of its
                        // object, and its icon from the "value" of the matching "_icon" object.
                        // The data object must contain all four of these objects.
                        List<CustomerMethodBean> listbean = new ArrayList<>();
                        JSONObject data =object.optJSONObject("data");
                        CustomerMethodBean qqbean =new CustomerMethodBean();
                        JSONObject sdkqq =data.optJSONObject("sdkqq");
                        qqbean.setTitle(sdkqq.optString("title"));
                        qqbean.setAccount(sdkqq.optString("value"));
                        qqbean.setIcon(data.optJSONObject("sdkqq_icon").optString("value"));
                        listbean.add(qqbean);
                        JSONObject wechat =data.optJSONObject("wechat");
                        CustomerMethodBean wxbean =new CustomerMethodBean();
                        wxbean.setTitle(wechat.optString("title"));
                        wxbean.setAccount(wechat.optString("value"));
                        wxbean.setIcon(data.optJSONObject("wechat_icon").optString("value"));
                        listbean.add(wxbean);
                        // A new adapter replaces the old one on each successful response.
                        customerMethodAdapter =new CustomerMethodAdapter(listbean,AboutActivity.this);
                        aboutRecycle.setAdapter(customerMethodAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failure is ignored, and the list stays as it was.
            @Override
            public void onFailure(String msg, String url) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex, String url) {

            }
        },parem,"basicConfig");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }
}
