/*
 * Forwards LiveData updates to the recommend game list fragment: key 0 goes to the list result
 * handler and any other key to the refresh state handler, both cast to Resource.
 */
package app.recommend;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.recommend.RecommendGameListFragment;

import app.resource.Resource;

public final class RecommendGameListObserver implements Observer {
    public final int key;
    public final RecommendGameListFragment fragment;

    public RecommendGameListObserver(RecommendGameListFragment fragment, int key) {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (key) {
            case 0:
                RecommendGameListFragment.onListResult(fragment, (Resource) o);
                break;
            default:
                RecommendGameListFragment.onRefreshState(fragment, (Resource) o);
                break;
        }
    }
}
