/*
 * Forwards LiveData updates to the recommend fragment: key 0 passes a list to applyGameList, and
 * any other key passes a Boolean loading flag to applyLoading.
 */
package app.recommend;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.recommend.RecommendFragment;

import java.util.List;

public final class RecommendObserver implements Observer {
    public final int key;
    public final RecommendFragment fragment;

    public RecommendObserver(RecommendFragment fragment, int key) {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (key) {
            case 0:
                RecommendFragment.applyGameList(fragment, (List) o);
                break;
            default:
                RecommendFragment.applyLoading(fragment, (Boolean) o);
                break;
        }
    }
}
