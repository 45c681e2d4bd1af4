/*
 * Forwards LiveData updates to the featured fragment's static result handlers, with key choosing
 * which handler gets the value. Key 1 delivers a HomeModule and every other key a Resource. Any
 * key above 5 goes to the mini game handler.
 */
package app.recommend;

import androidx.lifecycle.Observer;

import app.model2.HomeModule;
import app.resource.Resource;

import com.xt3011.gameapp.recommend.FeaturedGameListFragment;

public final class FeaturedObserver implements Observer {
    public final int key;
    public final FeaturedGameListFragment fragment;

    public FeaturedObserver(FeaturedGameListFragment fragment, int key) {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (key) {
            case 0:
                // Each cast must match what the observed LiveData emits, or it throws
                // ClassCastException.
                FeaturedGameListFragment.onCustomModuleResult(fragment, (Resource) o);
                break;
            case 1:
                FeaturedGameListFragment.onUiModeLoaded(fragment, (HomeModule) o);
                break;
            case 2:
                FeaturedGameListFragment.onBannerResult(fragment, (Resource) o);
                break;
            case 3:
                FeaturedGameListFragment.onNewcomerAwardResult(fragment, (Resource) o);
                break;
            case 4:
                FeaturedGameListFragment.onDailyRecommendResult(fragment, (Resource) o);
                break;
            case 5:
                FeaturedGameListFragment.onRecommendGameResult(fragment, (Resource) o);
                break;
            default:
                FeaturedGameListFragment.onWxMiniGameResult(fragment, (Resource) o);
                break;
        }
    }
}
