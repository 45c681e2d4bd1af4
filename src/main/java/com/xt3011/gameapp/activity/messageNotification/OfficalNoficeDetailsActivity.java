/*
 * Shows the details of one announcement. The bean comes from the intent extra "item", and the
 * screen displays its title, loads the bean's hearf value as a URL in a WebView, and shows a time
 * text built from createtime. The toolbar title is fixed, and the back arrow closes the screen.
 */
package com.xt3011.gameapp.activity.messageNotification;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.base.BaseActivity;
import com.xt3011.gameapp.bean.NoticeListBean;
import com.xt3011.gameapp.uitls.LogUtils;
import com.xt3011.gameapp.uitls.TimeUtil;

import java.text.ParseException;

public class OfficalNoficeDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.iv_table_right)
    ImageView ivTableRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.web)
    WebView web;
    private String TAG = "OfficalNoficeDetailsActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_offical_nofice_details;
    }

    @Override
    public void initView() {
        tvTableTitle.setText("官方公告");
    }

    @Override
    public void initListener() {
        // Looks up the same iv_back view that the ivBack field is bound to, instead of using that
        // field.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        // Requires the launching intent to carry a NoticeListBean under "item". Without one, the
        // cast yields null and the next line fails.
        NoticeListBean noticeListBean = (NoticeListBean) getIntent().getSerializableExtra("item");
        tvTitle.setText(noticeListBean.getTitle());

        String url = noticeListBean.getHearf();
        LogUtils.d(TAG, "获取的链接：" + url);
        // JavaScript runs in the page, and images loaded over the network are not blocked.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older devices skip this setting.
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettings webSettings = web.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        web.loadUrl(url);

        try {
            // createtime is turned into a timestamp by dateToStamp2 and then formatted by
            // getTimeRange. If a ParseException occurs, tvTime keeps its layout text and the rest
            // of the screen is unaffected.
            String time = TimeUtil.getTimeRange(TimeUtil.dateToStamp2("" + noticeListBean.getCreatetime()));
            tvTime.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
