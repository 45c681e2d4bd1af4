package listeners;

import android.view.View;

import com.module.platform.data.model.GiftBoxList;
import com.xt3011.gameapp.gift.adapter.GiftBoxDetailAdapter;

/**
 * Click on one of the four tappable views of a gift box detail row. The view index picks the
 * adapter callback: 0 the code label and 1 the receive icon go to onItemClick, 2 the game button
 * to onDownloadClick, and 3 the gift list link to onReceiveClick. Each gets the row's gift box.
 */
public final class DetailClickListener implements View.OnClickListener {

    public final GiftBoxDetailAdapter adapter;
    public final int position;
    public final int view;

    public DetailClickListener(GiftBoxDetailAdapter adapter, int position, int view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A row removed since its holder was created has no gift box to hand on.
        if (position >= adapter.getCurrentList().size()) {
            return;
        }
        GiftBoxList giftBox = (GiftBoxList) adapter.getCurrentList().get(position);
        switch (view) {
            case 0:
            case 1:
                if (adapter.onItemClick != null) adapter.onItemClick.accept(giftBox);
                break;
            case 2:
                if (adapter.onDownloadClick != null) adapter.onDownloadClick.accept(giftBox);
                break;
            default:
                if (adapter.onReceiveClick != null) adapter.onReceiveClick.accept(giftBox);
                break;
        }
    }
}
