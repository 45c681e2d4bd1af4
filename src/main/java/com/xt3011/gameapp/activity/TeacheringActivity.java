/*
 * Shows one game's instructional page. initData reads the "game_id" extra from the launching
 * intent and posts it to the getBtjpg endpoint. The shared callback picks out the reply by its
 * "getBtjpg" tag and parses it. When the reply's code is 1, the title from data.list goes into
 * teacher_title and the WebView loads the address held under "hearf". initView sets the fixed
 * header text, and the back icon closes the screen.
 */
package com.xt3011.gameapp.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TeacheringActivity extends BaseActivity {


    @BindView(R.id.web_teachering)
    WebView webTeachering;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.teacher_title)
    TextView teacher_title;

    private String TAG = "TeacheringActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_teachering;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("图文教学");
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        try {
            Intent intent = getIntent();
            // getStringExtra returns null when the extra is absent, and the concatenation below
            // then sends the text "null" as game_id.
            String game_id = intent.getStringExtra("game_id");
            Map<String, String> map = new HashMap<>();
            map.put("game_id", game_id + "");
            // The last argument is the tag that comes back to the callback as TAT, and it is the
            // only way onSuccess tells this reply apart.
            HttpCom.POST(NetRequestURL.getBtjpg, netWorkCallback, map, "getBtjpg");
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
    }

    /**
     * This one callback receives every reply. Failures and cancellations do nothing, so after an
     * error the title and web page stay empty.
     */
    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String result, String TAT) {
            if (TAT.equals("getBtjpg")) {
                LogUtils.d(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // optInt reads a missing code as 0, so any reply without code 1 leaves the
                    // title and page untouched.
                    if (code == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONObject list = data.optJSONObject("list");
                        String title = list.optString("title");
                        String hearf = list.optString("hearf");
                        String description = list.optString("description");
                        teacher_title.setText(title);
                        webTeachering.loadUrl(hearf);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        public void onFailure(String error, String TAT) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String TAT) {

        }
    };
}
