/*
 * Shows one FAQ entry. initData posts the question_id from the launching intent to the
 * question-content endpoint. onSuccess fills in the title and time and loads the returned content
 * into a WebView. The tag "getQuestionContent" ties the callback back to that request, and other
 * tags are ignored. Failures and cancellations leave the screen as it is, with no retry or
 * message.
 */
package com.xt3011.gameapp.activity.mine;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.callback.NetWorkCallback;
import com.xt3011.gameapp.http.HttpCom;
import com.xt3011.gameapp.http.NetRequestURL;
import com.xt3011.gameapp.uitls.ResponseCodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 常见问题详情
 */
public class QuestionInfoActivity extends BaseActivity implements NetWorkCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.xt_question_info_title)
    TextView xtQuestionInfoTitle;
    @BindView(R.id.xt_question_info_time)
    TextView xtQuestionInfoTime;
    /**
     * Filled only after a successful response; until then it stays blank.
     */
    @BindView(R.id.xt_question_info_tv_content)
    WebView xtQuestionInfoTvContent;

    private static final String TAG = "QuestionInfoActivity";

    @Override
    public void initView() {
        // The header text is fixed; the question's own title goes into xtQuestionInfoTitle once it
        // is loaded.
        tvTableTitle.setText("问题详情");

    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        // QuestionInfoListActivity sets this as the decimal string of the clicked question's id.
        String question_id = getIntent().getStringExtra("question_id");
        Map<String, String> map = new HashMap<>();
        map.put("question_id",""+question_id);
        // The response arrives in onSuccess or onFailure with the tag given here, which must match
        // the string compared there.
        HttpCom.POST(NetRequestURL.getQuestionContent, this, map, "getQuestionContent");

    }

    @Override
    public int getLayout() {
        return R.layout.activity_question_info;
    }

    @Override
    public void onSuccess(String result, String tag) {
        if (tag.equals("getQuestionContent")) {

            try {
                JSONObject object = new JSONObject(result);
                // optInt gives 0 when code is missing, and checkCode then judges that 0 like any
                // other value.
                int code = object.optInt("code");
                int res = ResponseCodeUtils.checkCode(code);
                // Only a result of 1 updates the screen; any other result leaves it unchanged.
                if (res == 1) {
                    JSONObject dataObject = object.optJSONObject("data");
                    JSONObject questionObject = dataObject.optJSONObject("question");

                    String title = questionObject.optString("title");
                    String content = questionObject.optString("content");
                    String description = questionObject.optString("description");
                    int type = questionObject.optInt("type");
                    // Shown as received, without date formatting.
                    String createtime = questionObject.optString("createtime");
                    String href = questionObject.optString("href");

                    xtQuestionInfoTitle.setText(title);
                    xtQuestionInfoTime.setText(createtime);

                    // The WebView is configured on each successful response, just before loading,
                    // rather than in initView.
                    WebSettings webSettings = xtQuestionInfoTvContent.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    //将图片调整到适合webView的大小
                    webSettings.setUseWideViewPort(true);
                    //缩放至屏幕的大小
                    webSettings.setLoadWithOverviewMode(true);
                    //设置缓存
                    webSettings.setAppCacheEnabled(true);
                    // LOAD_NO_CACHE makes each load fetch from the network instead of reusing
                    // cached copies.
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    //缩放操作
                    webSettings.setSupportZoom(false);
                    //隐藏原生缩放控件
                    webSettings.setBuiltInZoomControls(false);
                    webSettings.setDisplayZoomControls(false);
                    // setMixedContentMode exists only from API 21, so older devices skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //https页面中不加载http资源
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                    }
                    //隐藏横向滚动条
                    xtQuestionInfoTvContent.setHorizontalScrollBarEnabled(false);
                    //隐藏纵向滚动条
                    xtQuestionInfoTvContent.setVerticalScrollBarEnabled(false);
                    //滚动条自动淡出
                    xtQuestionInfoTvContent.setScrollbarFadingEnabled(true);

                    xtQuestionInfoTvContent.setWebViewClient(new WebViewClient() {

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            // Returns the default result, so the WebView opens the link itself
                            // instead of handing it to another app.
                            return super.shouldOverrideUrlLoading(view, request);
                        }
                    });//把所有加载的页面限制在webview里面
                    // The content field is passed as a URL, so it must hold an address the WebView
                    // can load, not HTML markup.
                    xtQuestionInfoTvContent.loadUrl(content);

                }
            } catch (JSONException e) {
                // A malformed body is only logged, and the screen stays as it was.
                e.printStackTrace();
            }

        }
    }

    /**
     * Empty: on network failure the page stays blank.
     */
    @Override
    public void onFailure(String result, String tag) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String tag) {

    }

}
