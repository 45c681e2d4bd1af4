/*
 * Shows the detail page of a special information item and its game. initData reads the id, title
 * and subtitle extras and posts the id as information_id to getInformationContent, with the
 * activity_special_details layout on screen. On a code-1 reply, netWorkCallback first builds up to
 * three tag chips in rl_game_lable, then fills the headers, icon and game name, and loads href
 * into the WebView. game_id is written by the callback and read by the tv_down click that opens
 * DetailsActivity. The bound view fields must be set before initView, which uses web directly.
 */
package com.xt3011.gameapp.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SpecialInfooDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_two_title)
    TextView tv_two_title;
    @BindView(R.id.web)
    WebView web;


    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_game_name)
    TextView tv_game_name;
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_down)
    TextView tv_down;

    /**
     * Information id from the "id" extra; a missing extra is posted as the text "null", because it
     * is joined with "".
     */
    private String id;

    private String TAG = "SpecialInfooDetailsActivity";

    /**
     * Caller-supplied header texts; the reply's own title is read but not shown.
     */
    private String outTitle, outSubtitle;
    /**
     * Filled from the reply's game_id; it is 0 before a code-1 reply, or when the field is
     * missing.
     */
    private int game_id;

    @BindView(R.id.rl_game_lable)
    LinearLayout rl_game_lable;

    @Override
    public void initView() {

        // Hides the scroll bars only; scrolling still works.
        web.setHorizontalScrollBarEnabled(false);
        web.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void initListener() {

        // Shared by the back icon and the download text, and dispatched on view id.
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_down:
                    // Passes game_id as a string extra, so 0 becomes "0" if the reply has not
                    // arrived yet; FLAG_ACTIVITY_NEW_TASK is added.
                    startActivity(new Intent(this, DetailsActivity.class)
                            .putExtra("game_id", String.valueOf(game_id))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;

            }
        };
        ivBack.setOnClickListener(onClickListener);
        tv_down.setOnClickListener(onClickListener);

    }

    @Override
    public void initData() {

        // A failure reading the extras is only logged, and the request is still sent.
        try {
            id = getIntent().getStringExtra("id");
            outTitle = getIntent().getStringExtra("title");
            outSubtitle = getIntent().getStringExtra("subtitle");

        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }

        HashMap map = new HashMap();
        map.put("information_id", "" + id);

        // Runs asynchronously; onSuccess matches the tag "getInformationContent" to recognise this
        // reply.
        HttpCom.POST(NetRequestURL.getInformationContent, netWorkCallback, map, "getInformationContent");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_special_details;
    }


    NetWorkCallback netWorkCallback = new NetWorkCallback() {
        @Override
        public void onSuccess(String content, String tag) {
            // Replies with other tags are ignored.
            if (tag.equals("getInformationContent")) {
                LogUtils.d(TAG, "首页专题资讯详情：" + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int code = jsonObject.optInt("code");
                    // Any code other than 1 leaves the views as inflated.
                    if (code == 1) {

                        JSONObject data = jsonObject.optJSONObject("data");
                        game_id = data.optInt("game_id");
                        String title = data.optString("title");
                        String createtime = data.optString("createtime");
                        String identification = data.optString("identification");
                        String href = data.optString("href");
                        String game_name = data.optString("game_name");
                        String icon = data.optString("icon");

                        JSONArray jsonArray = data.optJSONArray("tag");
                        JSONArray jsonArray_key = data.optJSONArray("key_tag");
                        // Absent arrays are replaced by empty ones, so the checks below need no
                        // null tests.
                        if (jsonArray == null) {
                            jsonArray = new JSONArray();
                        }
                        if (jsonArray_key == null) {
                            jsonArray_key = new JSONArray();
                        }
                        int tagCount = 0;
                        LinearLayout.LayoutParams dtp = null;
                        List<Map<String, String>> list = new ArrayList<>();

                        // With no labels of either kind, the whole label row is hidden.
                        if (jsonArray.length() <= 0 && jsonArray_key.length() <= 0) {//如果没有标签显示
                            rl_game_lable.setVisibility(View.GONE);

                        } else {
                            // 最多显示3个标签
                            for (int i = 0; i < jsonArray.length(); i++) {//动态添加值
                                // At most three labels, tag first; tag [a] with key_tag [x,y,z]
                                // gives a, x, y.
                                if (tagCount < 3) {
                                    tagCount++;
                                    Map<String, String> map = new HashMap<>();
                                    // Each entry maps the label text to "1" for tag or "2" for
                                    // key_tag, and the list keeps display order.
                                    map.put(String.valueOf(jsonArray.get(i)), "1");
                                    list.add(map);

                                }
                            }

                            for (int i = 0; i < jsonArray_key.length(); i++) {//动态添加值
                                if (tagCount < 3) {
                                    tagCount++;
                                    Map<String, String> map = new HashMap<>();
                                    map.put(String.valueOf(jsonArray_key.get(i)), "2");
                                    list.add(map);
                                }
                            }


                            for (int i = 0; i < list.size(); i++) {
                                Map<String, String> map = list.get(i);
                                Set<String> strings = (Set<String>) map.keySet();

                                // Each map has exactly one key, so this runs once per entry.
                                for (String str : strings) {
                                    if (map.get(str).equals("1")) {
                                        //普通标签显示效果设置
                                        TextView tv2 = new TextView(SpecialInfooDetailsActivity.this);
                                        // New wrap-content params for each chip keep margins
                                        // separate.
                                        dtp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        tv2.setLayoutParams(dtp);
                                        tv2.setText(str);
                                        tv2.setBackgroundResource(R.drawable.bg_select_recomment_label);
                                        tv2.setMaxEms(5);
                                        tv2.setEllipsize(TextUtils.TruncateAt.END);
                                        tv2.setSingleLine(true);
                                        tv2.setTextColor(getResources().getColor(R.color.tag_text_f7642a));
                                        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                                        tv2.setPadding((int) 7, (int) 3, (int) 7, (int) 3);
                                        tv2.setGravity(Gravity.CENTER);
                                        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) tv2.getLayoutParams();
                                        // Tag chips after the first get a 12px left margin; 7 and
                                        // 3 above are pixel paddings.
                                        if (i > 0) {
                                            lp2.setMargins(12, 0, 0, 0);
                                        }

                                        rl_game_lable.addView(tv2);

                                    } else {
                                        //key_tag标签显示效果设置
                                        TextView tv2 = new TextView(SpecialInfooDetailsActivity.this);
                                        dtp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        tv2.setLayoutParams(dtp);
                                        tv2.setText(String.valueOf(str));
                                        tv2.setMaxEms(5);
                                        tv2.setEllipsize(TextUtils.TruncateAt.END);
                                        tv2.setSingleLine(true);
                                        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                                        tv2.setTextColor(getResources().getColor(R.color.zi_back_9));
                                        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) tv2.getLayoutParams();
                                        // A key_tag chip is spaced if tag chips exist or it is not
                                        // first; with tag [a] and key_tag [x], x at i 1 gets 12px.
                                        if (jsonArray.length() > 0 || i > 0) {
                                            lp2.setMargins(12, 0, 0, 0);
                                        }
                                        rl_game_lable.addView(tv2);
                                    }

                                }
                            }
                        }


                        // The headers are filled after the chips, from the Intent extras and the
                        // reply.
                        tv_title.setText(outTitle);
                        tv_two_title.setText(outSubtitle);
                        tv_starttime.setText(createtime);
                        Utils.loadImageOrGifRoundedCorners(icon, iv_icon, 20);
                        tv_game_name.setText(game_name);

                        // Loads the reply's href before the settings below are applied.
                        web.loadUrl(href);

                        WebSettings webSettings = web.getSettings();
                        webSettings.setJavaScriptEnabled(true);   // 是否允许执行JS
                        webSettings.setUseWideViewPort(true);    // 支持viewport
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setAppCacheEnabled(true);   // 是否使用缓存
                        // LOAD_NO_CACHE fetches from the network instead of the cache.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);     // 关闭webview中缓存
                        webSettings.setSupportZoom(false);     //禁止缩放
                        webSettings.setBuiltInZoomControls(false); //关闭手势缩放
                        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
                        webSettings.setDomStorageEnabled(true); //启用DOM存储
                        // Mixed-content mode exists only from API 21. NEVER_ALLOW keeps an HTTPS
                        // page from loading HTTP subresources.
                        if (Build.VERSION.SDK_INT >= 21) {
                            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                        }
                        // setLayerType is available only from API 11, hence the check.
                        if (Build.VERSION.SDK_INT >= 11) {
                            web.setLayerType(View.LAYER_TYPE_HARDWARE, null); //硬件加速
                        }


                        web.setWebViewClient(new WebViewClient() {

                            @Override
                            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent event) {
                                // Returns the default result, so the page gets key events.
                                return super.shouldOverrideKeyEvent(webView, event);
                            }

                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                //拒绝无效证书
                                handler.cancel();

                            }
                        });


                    }

                } catch (JSONException e) {
                    // A malformed reply is only printed; the screen keeps its current state.
                    e.printStackTrace();
                }

            }
        }

        // Failures and cancellations change nothing on screen.
        @Override
        public void onFailure(String errorMessage, String tag) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex, String tag) {
        }

    };


}
