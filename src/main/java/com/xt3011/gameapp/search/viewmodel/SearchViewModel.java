/*
 * Holds the live data of a search screen: suggestion strings, plus search results and related
 * results as request results. The fields are public and reassignable, and clearing the model sets
 * them to null.
 */
package com.xt3011.gameapp.search.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.SearchResult;

import java.util.List;

public class SearchViewModel extends BaseViewModel {

    public MutableLiveData<List<String>> suggestions =
            new MutableLiveData<>();

    public ResultLiveData<List<SearchResult>> searchResults =
            new ResultLiveData<>();

    public ResultLiveData<List<SearchResult>> relatedResults =
            new ResultLiveData<>();

    public SearchViewModel(@NonNull LifecycleOwner provider) {
        super(provider);
    }

    @Override
    public final void onCleared() {
        // After onCleared, any later read of these fields gets null rather than the old data
        // holders.
        suggestions = null;
        relatedResults = null;
        searchResults = null;
        super.onCleared();
    }
}
