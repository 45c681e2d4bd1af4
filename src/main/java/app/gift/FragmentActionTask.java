/*
 * Runs one UI action, chosen by kind, on the target object with a boolean flag. Kinds 0, 2, 3 and
 * anything above 4 scroll a list fragment to the top, kind 1 moves MainActivity's floating view,
 * and kind 4 acts on AboutFragment. The target has to match the class its kind casts to, or run
 * throws ClassCastException.
 */
package app.gift;

import com.xt3011.gameapp.gift.GiftBoxListFragment;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.order.TradeBuyOrderListFragment;
import com.xt3011.gameapp.order.TradeSoldOrderListFragment;
import com.xt3011.gameapp.setting.AboutFragment;
import com.xt3011.gameapp.trade.GameTradeListFragment;

public final class FragmentActionTask implements Runnable{
    
    public final Object target;
    public final boolean flag;
    public final int kind;
    
    public FragmentActionTask(int kind, Object target, boolean flag){
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                GiftBoxListFragment.scrollToTopIfNeeded((GiftBoxListFragment) target, flag);
                break;
            case 1:
                MainActivity.moveFloatView((MainActivity) target, flag);
                break;
            case 2:
                ((TradeBuyOrderListFragment) target).scrollToTop(flag);
                break;
            case 3:
                TradeSoldOrderListFragment.scrollToTopIfNeeded((TradeSoldOrderListFragment) target, flag);
                break;
            case 4:
                AboutFragment fragment = (AboutFragment) target;
                // For AboutFragment, true goes back through onBackStack and false finishes the
                // hosting activity.
                if (flag) {
                    fragment.onBackStack();
                } else {
                    fragment.requireActivity().finish();
                }
                break;
            // Any kind outside 0 to 4, negative ones included, treats the target as a
            // GameTradeListFragment.
            default:
                GameTradeListFragment.scrollToTopIfNeeded((GameTradeListFragment) target, flag);
                break;
        }
    }
}
