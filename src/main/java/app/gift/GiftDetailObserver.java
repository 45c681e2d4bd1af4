/*
 * Observes LiveData for GiftBoxDetailFragment. Kind 0 refreshes the detail whenever the download
 * entity changes, kind 1 passes a Resource to the recommended-list handler, and any other kind
 * passes it to the receive-result handler.
 */
package app.gift;

import androidx.lifecycle.Observer;

import app.download.GameDownloadEntity;
import app.resource.Resource;

import com.xt3011.gameapp.gift.GiftBoxDetailFragment;

public final class GiftDetailObserver implements Observer{
    
    public final int kind;
    public final GiftBoxDetailFragment fragment;
    
    public GiftDetailObserver(GiftBoxDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                // The entity is cast only to check its type; the refresh reads nothing from it.
                GameDownloadEntity entity = (GameDownloadEntity) o;
                GiftBoxDetailFragment.refreshDetail(fragment);
                break;
            case 1:
                GiftBoxDetailFragment.onRecommendListResult(fragment, (Resource) o);
                break;
            default:
                GiftBoxDetailFragment.onReceiveResult(fragment, (Resource) o);
                break;
        }
    }
}
