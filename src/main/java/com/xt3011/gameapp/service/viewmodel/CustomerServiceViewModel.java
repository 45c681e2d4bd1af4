/*
 * Holds the result streams for the customer-service screen and starts page loads. loadData takes a
 * paging value from the PageTracker for the given load type, then runs a PageDataRequest under the
 * view model's lifecycle owner and delivers the result into serviceInfo. questionList and
 * contactInfo are only created and released here. onCleared drops every reference before the base
 * class cleans up.
 */
package com.xt3011.gameapp.service.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;

import viewstate.host.LoadType;

import repository.ViewCallback;

import java.util.List;

import network2.ApiResponse;

import app.model2.GameMenuItem;
import app.model2.NoticeInfo;
import app.model2.QuestionPage;
import app.model2.ContactConfig;

import app.request.PageDataRequest;

public class CustomerServiceViewModel extends BaseViewModel {

    public PageTracker converter;
    public ViewCallback repository;

    public ResultLiveData<QuestionPage> serviceInfo;
    public ResultLiveData<NoticeInfo> questionList;
    public ResultLiveData<Pair<ApiResponse<List<GameMenuItem>>, ApiResponse<ContactConfig>>> contactInfo;

    public CustomerServiceViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
        converter = new PageTracker();
        repository = new ViewCallback();
        serviceInfo= new ResultLiveData<>();
        questionList = new ResultLiveData<>();
        contactInfo = new ResultLiveData<>();
    }

    /**
     * pageId selects which page is requested, while converter.updatePage(loadType) supplies the
     * paging value, so the tracker is consulted before each request starts.
     */
    public final void loadData(LoadType loadType, int pageId) {
        new PageDataRequest(getLifecycleOwner(), pageId, converter.updatePage(loadType)).execute(serviceInfo);
    }

    @Override
    public final void onCleared() {
        // All fields are nulled so the view model stops referencing them once cleared; loadData
        // must not be called after this point.
        converter = null;
        repository = null;
        serviceInfo = null;
        questionList = null;
        contactInfo = null;
        super.onCleared();
    }
}
