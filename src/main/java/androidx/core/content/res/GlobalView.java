package androidx.core.content.res;

import android.graphics.Color;
import android.view.View;

import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.databinding.ItemOrderDetailTextBinding;
import com.xt3011.gameapp.databinding.ItemRebateOrderDetailBinding;

/**
 * Posted by the order detail rows once their content is laid out: it gives the text box a light
 * rounded background with corner radius {@code a}; kind 3 the value box of an order detail row,
 * kind 4 the remarks box of a rebate order.
 */
public final class GlobalView implements Runnable {
    public final int a;
    public final int b;
    public final Object c;

    public GlobalView(int radius, int kind, Object binding) {
        this.a = radius;
        this.b = kind;
        this.c = binding;
    }

    @Override
    public void run() {
        View box = b == 3 ? ((ItemOrderDetailTextBinding) c).itemOrderCopy : ((ItemRebateOrderDetailBinding) c).remarksLayout;
        ViewHelper.setRoundedBackground(ColorUtils.withAlpha(0.05f, Color.BLACK), box, a);
    }
}
