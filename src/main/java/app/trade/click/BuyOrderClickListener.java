package app.trade.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
                // The row's current position, which moves without a rebind when rows are added
                // above it. A row being removed has none, and the click does nothing.
                int position = ((RecyclerView.LayoutParams) binding.getRoot().getLayoutParams()).getBindingAdapterPosition();
                
                OnItemClickListener<TradeOrder> callback = adapter.cancelListener;
                // Without a registered cancel callback the click is ignored as well.
                if (null != callback && position != RecyclerView.NO_POSITION) {
                    
                    callback.onItemClick(view, position, binding.buyOrder);
                }
                break;
            default:
                // 支付
                int position1 = ((RecyclerView.LayoutParams) binding.getRoot().getLayoutParams()).getBindingAdapterPosition();
                
                OnItemClickListener<TradeOrder> callback1 = adapter.payListener;
                // Without a pay callback or a current position, nothing happens.
                if (null != callback1 && position1 != RecyclerView.NO_POSITION) {
                    
                    callback1.onItemClick(view, position1, binding.buyOrder);
                }
                break;
        }
    }
}
