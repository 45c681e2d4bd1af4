/*
 * Lists customer contact methods with icon, title and account, and reacts to taps by the entry's
 * name. A QQ entry opens a chat in the QQ app when it is installed, and a WeChat entry hands the
 * account to a copy helper. Either entry shows a not-yet-open toast when its account is empty. Any
 * other name does nothing on tap.
 */
package com.xt3011.gameapp.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.mine.CustomerMethodBean;
import com.xt3011.gameapp.uitls.TextHelper;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;

import java.util.List;

public class CustomerMethodAdapter extends BaseQuickAdapter<CustomerMethodBean, BaseViewHolder> {
    /**
     * The caller's context is used to start the QQ chat, while the installed-app check uses the
     * base adapter's context.
     */
    private Context mContext2;
    public CustomerMethodAdapter(List<CustomerMethodBean> data,Context mContext) {
        super(R.layout.adapter_customer_method, data);
        this.mContext2=mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CustomerMethodBean item) {
        ImageView icon = baseViewHolder.getView(R.id.xt_customer_method_icon);
        Utils.loadImageGlide(item.getIcon(),icon);

        baseViewHolder.setText(R.id.xt_customer_method_name,item.getTitle())
                      .setText(R.id.xt_customer_method_account,item.getAccount());

        LinearLayout  rootLayout= baseViewHolder.getView(R.id.root_layout);
        // Rows are recycled, so the underline is cleared for every other contact; only the QQ row
        // is underlined as a link. The other paint flags are kept.
        TextView accountView = baseViewHolder.getView(R.id.xt_customer_method_account);
        if ("sdkqq".equals(item.getName())){
            accountView.setPaintFlags(accountView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }else{
            accountView.setPaintFlags(accountView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        rootLayout.setOnClickListener(v -> {
            String title = item.getTitle();
            String name = item.getName();
            // The two name checks are separate ifs, but a name can match only one, so at most one
            // action runs per tap.
            if ("sdkqq".equals(name)){
                if (TextUtils.isEmpty(item.getAccount())){
                    ToastUtil.showToast("暂未开放");
                }else if(checkApkExist(mContext, "com.tencent.mobileqq")) {
                    // The account is inserted unencoded as the uin parameter of the chat URI.
                    String qqUrl = "mqqwpa://im/chat?chat_type=crm&uin="+item.getAccount()+"&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
                    mContext2.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                }else{
                    ToastUtil.showToast("本机未安装QQ应用");
                }
            }
            if ("wechat".equals(name)){
                if (TextUtils.isEmpty(item.getAccount())){
                    ToastUtil.showToast("暂未开放");
                }else {
                    // The success toast is passed as a callback to TextHelper.plainText rather
                    // than shown directly here.
                    TextHelper.plainText(item.getAccount(),()->{
                        ToastUtil.showToast("复制成功");
                    });
                }
            }
        });
    }

    /**
     * Reports whether a package is known to the package manager. Null or empty names give false,
     * and NameNotFoundException means the package is absent. GET_UNINSTALLED_PACKAGES also counts
     * packages that were uninstalled but kept their data.
     */
    private boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)){
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
