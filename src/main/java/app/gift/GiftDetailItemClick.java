/*
 * Handles item clicks for gift lists in GiftBoxDetailFragment: kind 0 exchanges the clicked gift
 * and any other kind opens its detail. The view and position are ignored, and the item has to be a
 * GiftBoxList.
 */
package app.gift;

import android.view.View;

import com.module.platform.data.model.GiftBoxList;
import com.xt3011.gameapp.gift.GiftBoxDetailFragment;

import app.ui.callback2.OnItemClickListener;

public final class GiftDetailItemClick implements OnItemClickListener{
    
    public final int kind;
    public final GiftBoxDetailFragment fragment;
    
    public GiftDetailItemClick(GiftBoxDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemClick(View view, int position, Object o) {
        switch (kind) {
            case 0:
                fragment.exchangeGift((GiftBoxList) o);
                break;
            default:
                GiftBoxDetailFragment.openGiftDetail(fragment, (GiftBoxList) o);
                break;
        }
    }
}
