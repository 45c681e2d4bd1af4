package app.search.observer;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.search.SearchFragment;

import java.util.List;

/**
 * Routes the search page's lists to SearchFragment: kind 0 is the search history, any other kind
 * the suggested labels. Both expect a List of String.
 */
public final class FragmentDataObserver implements Observer<Object> {

    public final SearchFragment fragment;

    public final int kind;

    public FragmentDataObserver(SearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            SearchFragment.showHistory(fragment, (List<String>) value);
        } else {
            SearchFragment.showLabels(fragment, (List<String>) value);
        }
    }
}
