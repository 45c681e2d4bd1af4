/*
 * Handles taps on customer-service list items, and kind picks the behaviour. With kind 0 the
 * tapped question's id and title go back to the fragment's host through onResult(1, bundle). With
 * any other kind the item's method decides: "sdkqq" opens a QQ chat link, "wechat" copies the item
 * text to the clipboard, and "customer" opens CustomerActivity with a URL built from the item text
 * and the logged-in account. Both branches cast data to ServiceOption.
 */
package customerservice;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.android.basis.helper.StringUtils;
import com.module.platform.data.db.AccountHelper;
import com.module.update.customer.CustomerActivity;
import com.xt3011.gameapp.service.CustomerServiceFragment;

import java.net.URISyntaxException;

import app.gamedetail.FragmentActionRunnable;
import app.model2.ServiceOption;
import app.route.RouteHelper;
import app.ui.callback2.OnItemClickListener;

/**
 * 客服界面条目点击事件
 */
public final class CustomerServiceClickListener implements OnItemClickListener {
    /**
     * Fixed at construction: 0 selects question handling, and every other value selects
     * contact-method handling.
     */
    public final int kind;

    public final CustomerServiceFragment fragment;

    public CustomerServiceClickListener(CustomerServiceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int adapterPosition, Object data) {
        switch (kind) {
            case 0: {
                final ServiceOption item = (ServiceOption) data;
                // With no host the tap is silently ignored.
                if (fragment.host != null) {

                    int id = item.getId();
                    String title = item.getTitle();

                    Bundle bundle = new Bundle();
                    bundle.putInt("question_id", id);
                    bundle.putString("question_name", title);

                    // Result code 1 and the keys "question_id" and "question_name" are what the
                    // host's result handler has to read.
                    fragment.host.onResult(1, bundle);
                }
            }
            break;
            default: {
                final ServiceOption item = (ServiceOption) data;
                final String method = item.getMethod();

                // Methods are compared exactly; an unrecognised method does nothing.
                if (method.equals("sdkqq")) { // QQ服务
                    final String qq = item.getText();
                    // The item text is inserted as the QQ number without encoding.
                    String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
                    try {
                        Intent intent;
                        // On API 22 and above the URL is parsed with URI_ANDROID_APP_SCHEME; older
                        // devices get a plain ACTION_VIEW intent for the same URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.startActivity(intent);
                    } catch (ActivityNotFoundException | URISyntaxException e) {
                        // A missing QQ app and an unparsable URI both end in the same snackbar
                        // asking the user to install QQ.
                        fragment.showSnackBar("未检测到QQ客户端，请安装后重试。");
                    }
                } else if (method.equals("wechat")) {
                    // 微信服务
                    String text = item.getText();
                    StringUtils.copyToClipboard(text, new FragmentActionRunnable(fragment, 10));
                } else if (method.equals("customer")) {
                    // 若未登录，则登陆
                    AccountHelper accountHelper = AccountHelper.getInstance();
                    if (!accountHelper.isLoggedIn()) {
                        // A user who is not logged in goes to login and the tap ends there, so
                        // they must tap again afterwards.
                        RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).navigate();
                        return;
                    }
                    String info = item.getText();
                    // Empty text opens the activity with an empty URL and no appended parameters.
                    if (info.isEmpty())
                        info = "";
                    else {
                        StringBuilder sb = new StringBuilder(info);
                        // Parameters are joined with "&" only, so they extend whatever query the
                        // item text already has, e.g. "…?a=1" becomes
                        // "…?a=1&source=2&mini=1&uid=…".
                        sb.append("&source=" + 2)
                                .append("&mini=" + 1);

                        // The uid is sent twice, as uid and user_id, and unencoded; name and
                        // avatar are Uri-encoded.
                        sb.append("&uid=" + accountHelper.getAccount().getUid());
                        sb.append("&user_id=" + accountHelper.getAccount().getUid());
                        sb.append("&name=" + Uri.encode(accountHelper.getAccount().getNickName()));
                        sb.append("&avatar=" + Uri.encode(accountHelper.getAccount().getAvatar()));
                        info = sb.toString();
                    }
                    Context context = fragment.getContext();
                    // The static URL must be set before startActivity so the new activity sees
                    // this tap's value; each tap overwrites it.
                    Intent intent = new Intent(context, CustomerActivity.class);
                    // the page URL is handed over through a static field
                    CustomerActivity.url = info;
                    context.startActivity(intent);
                }
            }
            break;
        }
    }
}
