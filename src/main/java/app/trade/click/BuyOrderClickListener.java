package app.trade.click;

import android.view.View;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeBuyOrderBinding;
import com.xt3011.gameapp.order.adapter.TradeBuyOrderListAdapter;

import app.model2.TradeOrder;
import app.ui.callback2.OnItemClickListener;

public final class BuyOrderClickListener implements View.OnClickListener {
    
    public final int action;
    public final TradeBuyOrderListAdapter adapter;
    public final ItemTradeBuyOrderBinding binding;
    
    public BuyOrderClickListener(TradeBuyOrderListAdapter adapter, ItemTradeBuyOrderBinding binding, int action) {
        
        this.action = action;
        this.adapter = adapter;
        this.binding = binding;
    }
    
    @Override
    public void onClick(View view) {
    
        switch(this.action) {
            case 0:
                // 取消
                TradeBuyOrderListAdapter adapter1 = this.adapter;
                ItemTradeBuyOrderBinding binding1 = this.binding;
                
                int position;
                // The row position is read from a view tag. A missing or non-Integer tag makes the
                // click do nothing.
                Object tag = binding1.actionButton.getTag(R.id.trade_order_list_cancel);
                
                OnItemClickListener<TradeOrder> callback = adapter1.cancelListener;
                // Without a registered cancel callback the click is ignored as well.
                if (null != callback && tag instanceof Integer) {
                    
                    position = (Integer) tag;
                    callback.onItemClick(view, position, binding1.buyOrder);
                }
                break;
            default:
                // 支付
                TradeBuyOrderListAdapter adapter = this.adapter;
                ItemTradeBuyOrderBinding binding = this.binding;
                
                // The pay branch reads its tag from secondaryButton under its own id, not from
                // actionButton. A position stored on another view or key is not found here.
                Object tag1 = binding.secondaryButton.getTag(R.id.trade_order_list_now_pay);
                
                OnItemClickListener<TradeOrder> callback1 = adapter.payListener;
                // Without a pay callback or an Integer tag, nothing happens.
                if (null != callback1 && tag1 instanceof Integer) {
                    
                    int position1 = (Integer) tag1;
                    callback1.onItemClick(view, position1, binding.buyOrder);
                }
                break;
        }
    }
}
