/*
 * Binds available gift codes with game icon, title, code and expiry date, and copies the code to
 * the system clipboard when the copy button is tapped.
 */
package com.xt3011.gameapp.adapter.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.GiftListBean;
import com.xt3011.gameapp.uitls.ToastUtil;
import com.xt3011.gameapp.uitls.Utils;
import com.xt3011.gameapp.views.FilletImageView;

import org.xutils.x;

public class GiftAvailableAdapter extends BaseQuickAdapter<GiftListBean, BaseViewHolder> {

    public GiftAvailableAdapter() {
        super(R.layout.adapter_gift_available);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final GiftListBean item) {
        FilletImageView icon = baseViewHolder.getView(R.id.iv_game_icon);
        Utils.loadImageGlide(item.getIcon(),icon);
        baseViewHolder.setText(R.id.tv_game_name, "《" + item.getGamename() + "》" + item.getName());
        baseViewHolder.setText(R.id.tv_activation_code, item.getKey());

        // An end time equal to exactly this string is shown as permanently valid. Any other value
        // is shown as received.
        if (item.getEndtime().equals("1970-01-01 08:00")){
            baseViewHolder.setText(R.id.tv_expiration_date, "有效期至：永久有效");
        }else{
            baseViewHolder.setText(R.id.tv_expiration_date, "有效期至：" + item.getEndtime());
        }

        ((TextView) baseViewHolder.getView(R.id.tv_copy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clipboard service comes from the xUtils application context, not the
                // adapter's context. The older ClipboardManager.setText stores the code as plain
                // text.
                ClipboardManager cmb = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(item.getKey());
                ToastUtil.showToast("复制成功");
            }
        });
    }
}
