/*
 * Forwards clicks on a sold-order row's shelves or modify button to the adapter's matching
 * callback, along with the bound order and a row position. The position is read from an Integer
 * tag on the button. It is therefore the value stored there when the tag was last set, not the
 * row's live adapter position.
 */
package app.trade.click;

import android.view.View;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeSoldOrderBinding;
import com.xt3011.gameapp.order.adapter.TradeSoldOrderListAdapter;

import app.model2.OrderDetail;
import app.ui.callback2.OnItemClickListener;

public final class SoldOrderClickListener implements View.OnClickListener {
    
    public final int action;
    
    public final TradeSoldOrderListAdapter adapter;
    public final ItemTradeSoldOrderBinding binding;
    
    public SoldOrderClickListener(TradeSoldOrderListAdapter adapter, ItemTradeSoldOrderBinding binding, int action) {
    
        this.action = action;
        this.adapter = adapter;
        this.binding = binding;
    }
    
    @Override
    public void onClick(View view) {
    
        // Action 0 takes its position from shelvesButton's tag and reports to shelvesCallback.
        // Other actions read modifyButton's tag and report to modifyCallback.
        switch(this.action) {
            case 0:
                Object tag = binding.shelvesButton.getTag(R.id.trade_order_list_shelves);
                
                OnItemClickListener<OrderDetail> callback = adapter.shelvesCallback;
                // If the callback is missing, or the tag is absent or not an Integer, the click
                // does nothing.
                if (null != callback && tag instanceof Integer) {
                    
                    int position = (Integer) tag;
                    callback.onItemClick(view, position, binding.mOrder);
                }
                break;
            default:
                Object tag1 = binding.modifyButton.getTag(R.id.trade_order_list_modify);
                
                // Each branch reads its callback at click time, so a callback assigned after
                // binding still receives the click.
                OnItemClickListener<OrderDetail> callback1 = adapter.modifyCallback;
                if (null != callback1 && tag1 instanceof Integer) {
                    
                    int position1 = (Integer) tag1;
                    callback1.onItemClick(view, position1, binding.mOrder);
                }
                break;
        }
    }
}
