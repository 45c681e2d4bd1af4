package androidx.core.content.res;

import android.graphics.Color;
import android.view.View;

import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.databinding.ItemOrderDetailTextBinding;
import com.xt3011.gameapp.databinding.ItemRebateOrderDetailBinding;

/**
 * Posted by the order detail rows once their content is laid out: it gives the text box a light
 * rounded background with corner radius {@code radius}; kind 3 the value box of an order detail row,
 * kind 4 the remarks box of a rebate order.
 */
public final class GlobalView implements Runnable {
    public final int radius;
    public final int kind;
    public final Object binding;

    public GlobalView(int radius, int kind, Object binding) {
        this.radius = radius;
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void run() {
        View box = kind == 3 ? ((ItemOrderDetailTextBinding) binding).itemOrderCopy : ((ItemRebateOrderDetailBinding) binding).remarksLayout;
        ViewHelper.setRoundedBackground(ColorUtils.withAlpha(0.05f, Color.BLACK), box, radius);
    }
}
