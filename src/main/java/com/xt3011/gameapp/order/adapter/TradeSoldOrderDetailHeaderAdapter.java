/*
 * Fills the header of a sold-order detail screen from one TradeDetail: a rounded status panel, a
 * badge and message chosen by sold status, a horizontal strip of screenshots and the data-bound
 * detail fields. All of these are rebuilt on every bind. Each status branch sets the same three
 * values, badge text, badge background and message, so none of them keeps a value from an earlier
 * bind. After binding, a delayed task is posted on the row.
 */
package com.xt3011.gameapp.order.adapter;

import inflater.BindingInflater;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download2.UiTaskRunnable;
import app.model2.TradeType;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.module.platform.data.model.TradeDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeSoldOrderDetailHeaderBinding;
import com.xt3011.gameapp.databinding.ItemTradeSoldOrderDetailScreenshotBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TradeSoldOrderDetailHeaderAdapter extends
        QuickListAdapter<TradeDetail, ItemTradeSoldOrderDetailHeaderBinding> {

    public Consumer<Integer> actionCallback;

    public TradeSoldOrderDetailHeaderAdapter() {
        // TradeDetail.DIFF_CALLBACK decides whether a new TradeDetail rebinds this header.
        super(TradeDetail.DIFF_CALLBACK);
    }

    @Override public final ItemTradeSoldOrderDetailHeaderBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_trade_sold_order_detail_header, parent);
    }

    @Override public final void onBindItem(
            @NonNull ItemTradeSoldOrderDetailHeaderBinding binding,
            int position, @NonNull TradeDetail model
    ) {
        final Context context = binding.getRoot().getContext();
        // Only the top two corners are rounded, by the x20 dimension in pixels; the bottom corners
        // keep the builder's default square shape. The drawable is tinted with the theme's
        // windowBackground colour.
        final int width = context.getResources().getDimensionPixelSize(R.dimen.x20);
        final int color = ColorUtils.getThemeColor(context, android.R.attr.windowBackground);
        final ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopRightCorner(CornerFamily.ROUNDED, width)
                .setTopLeftCorner(CornerFamily.ROUNDED, width).build();
        final MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        shapeDrawable.setTint(color);
        binding.statusContainer.setBackground(shapeDrawable);

        // statusText takes the TradeType's own text, while the switch below picks only the badge
        // and the message.
        final TradeType type = TradeType.findSoldStatusByStatus(model.getStatus());
        binding.statusText.setText(type.text);
        switch (type) {
            // default shares its branch with SOLD_ALL, so any type without its own case gets the
            // offer badge with no text and an empty message.
            default:
            case SOLD_ALL: {
                binding.headerText.setText("");
                binding.headerText.setBackgroundResource(R.drawable.svg_trade_order_offer);
                binding.causeText.setText("");
                break;
            }

            case SOLD_PENDING: {
                binding.headerText.setText("");
                binding.headerText.setBackgroundResource(R.drawable.svg_trade_order_pending);
                binding.causeText.setText("正在审核中，请耐心等待...");
                break;
            }

            case SOLD_REJECTED: {
                binding.headerText.setText("");
                binding.headerText.setBackgroundResource(R.drawable.svg_trade_order_reject);
                // The admin remark is printed as returned after the "驳回备注：" label; String.format
                // writes a null remark as "null".
                binding.causeText.setText(String.format("驳回备注：%s", model.getAdminRemarks()));
                break;
            }

            case SOLD_OFFER: {
                // Only SOLD_OFFER and SOLD_OUT put text on the badge ("SALE" and "SOLD"); every
                // other branch clears it.
                binding.headerText.setText("SALE");
                binding.headerText.setBackgroundResource(R.drawable.svg_trade_order_offer);
                binding.causeText.setText("您的商品已上架快去看看吧~");
                break;
            }

            case SOLD_OUT: {
                binding.headerText.setText("SOLD");
                binding.headerText.setBackgroundResource(R.drawable.svg_trade_order_sold_out);

                // The profit string is parsed and formatted with RoundingMode.DOWN, which drops
                // extra digits toward zero instead of rounding them. The result is then prefixed
                // with the currency symbol inside "本次出售获得…收益".
                final BigDecimal decimal = FormatUtils.parseNumber(model.getProfit());
                final String profitText = FormatUtils.formatAmount(decimal, RoundingMode.DOWN);
                binding.causeText.setText(String.format("本次出售获得%s%s收益", FormatUtils.getCurrencySymbol(), profitText));
                break;
            }

            case SOLD_SHELVES: {
                binding.headerText.setText("");
                binding.headerText.setBackgroundResource(R.drawable.svg_trade_order_down_shelves);
                binding.causeText.setText("您的商品已下架~");
                break;
            }

            case SOLD_UNPAID: {
                binding.headerText.setText("");
                binding.headerText.setBackgroundResource(R.drawable.svg_trade_order_unpaid);
                binding.causeText.setText("商品已被买家拍下，处于待付款状态~");
                break;
            }
        }

        binding.screenshot.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());

        // A new horizontal layout manager and screenshot adapter are set up on every bind and
        // filled with the detail's screenshots.
        final QuickListAdapter<String, ItemTradeSoldOrderDetailScreenshotBinding> adapter = new TradeSoldOrderDetailScreenshotAdapter();
        final LinearLayoutManager manager = new LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false);
        binding.screenshotList.setLayoutManager(manager);
        binding.screenshotList.setAdapter(adapter);
        adapter.replaceItems(model.getScreenshots());

        binding.setDetail(model);
        // setDetail runs before the post, so the binding already holds this detail when the task
        // runs on the row's view about 100 ms later.
        binding.getRoot().postDelayed(new UiTaskRunnable(
                this, context, 9,
                binding), 100);
    }
}
