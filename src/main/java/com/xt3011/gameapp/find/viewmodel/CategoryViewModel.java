/*
 * Holds the category list and the games of one category as two result streams and fills them
 * through request tasks. Both loads get their page from the same PageTracker, and updatePage turns
 * each LoadType into that page. onCleared drops the tracker and both streams.
 */
package com.xt3011.gameapp.find.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;

import viewstate.host.LoadType;

import java.util.List;

import app.model2.Game;
import app.model2.GameItem;

import app.request.GameListTask;
import app.request.CategoryGameListLoader;

public class CategoryViewModel extends BaseViewModel {

    @Nullable
    public PageTracker pageTracker = new PageTracker();

    public CategoryViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
    }

    @Nullable
    public ResultLiveData<List<GameItem>> categoryList
            = new ResultLiveData<>();

    @Nullable
    public ResultLiveData<List<Game>> gameList
            = new ResultLiveData<>();

    public final void loadGames(LoadType loadType, int categoryId) {

        // Results go into gameList; the page comes from the same tracker that loadCategories uses,
        // so calls to either load go through one page state.
        new CategoryGameListLoader(getLifecycleOwner(), categoryId,
                pageTracker.updatePage(loadType))
                .load(gameList);
    }

    public final void loadCategories(LoadType loadType) {

        // GameListTask takes the page as its first argument and fills categoryList.
        new GameListTask(pageTracker.updatePage(loadType),
                getLifecycleOwner(), "")
                .load(categoryList);
    }

    @Override
    public final void onCleared() {

        // Neither load may run after this, as both read pageTracker and write to a stream that is
        // now null.
        pageTracker = null;
        categoryList = null;
        gameList = null;
        super.onCleared();
    }
}
