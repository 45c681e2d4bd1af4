/*
 * Opens a gift's detail from a GiftBoxListFragment list, forwarding the flag fixed at construction
 * together with the clicked item.
 */
package app.gift;

import android.view.View;

import com.module.platform.data.model.GiftBoxList;
import com.xt3011.gameapp.gift.GiftBoxListFragment;

import app.ui.callback2.OnItemClickListener;

public final class GiftListItemClick implements OnItemClickListener{
    
    public final GiftBoxListFragment fragment;
    public final boolean flag;
    
    public GiftListItemClick(GiftBoxListFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // The item has to be a GiftBoxList; the view and position are unused.
        GiftBoxList box = (GiftBoxList) item;
        GiftBoxListFragment.openDetail(fragment, flag, box);
    }
}
