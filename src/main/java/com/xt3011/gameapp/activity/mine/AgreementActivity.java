/*
 * Loads the user agreement into a WebView. initData posts to the agreement endpoint, and the
 * shared callback field reads the page address from data.hearf and loads it. Failures and
 * cancellations do nothing, and parse errors are only logged. The back arrow closes the screen.
 */
package com.xt3011.gameapp.activity.mine;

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

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

  @BindView(R.id.tv_table_title)
  TextView tvTableTitle;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_table_right)
  ImageView ivTableRight;
  @BindView(R.id.web)
  WebView web;


  String TAG = "AgreementActivity";
  /**
   * Kept as a field so that initData can pass the same instance to HttpCom.POST. It acts only when
   * url equals "agreement", the string initData passes as the last argument of POST.
   */
  NetWorkCallback netWorkCallback = new NetWorkCallback() {
    @Override
    public void onSuccess(String resStr, String url) {
      if (url.equals("agreement")) {
        LogUtils.loger(TAG, resStr);
        try {
          JSONObject jsonObje = new JSONObject(resStr);
          int code = jsonObje.optInt("code");
          // The raw code is compared directly, without ResponseCodeUtils; only 1 loads the page.
          if (code == 1) {
            JSONObject data = jsonObje.optJSONObject("data");
            String hearf = data.optString("hearf");
            LogUtils.d(TAG, "hearf:" + hearf);
            web.loadUrl(hearf);
            // Runs after loadUrl has been called, so the scroll bar is hidden for the agreement
            // page.
            web.setVerticalScrollBarEnabled(false);
          }
        } catch (JSONException e) {
          LogUtils.loger(TAG, "agreement parse error: " + e.getMessage());

        }
      }
    }

    @Override
    public void onFailure(String msg, String url) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex, String url) {

    }
  };

  @Override
  public void initView() {
    tvTableTitle.setText("用户协议");
  }

  @Override
  public void initData() {
    Map<String, String> pharam = new HashMap<>();
    HttpCom.POST(NetRequestURL.agreement, netWorkCallback, pharam, "agreement");
  }

  @Override
  public void initListener() {
    ivBack.setOnClickListener(v -> finish());
  }

  @Override
  public int getLayout() {
    return R.layout.activity_agreement;
  }
}
