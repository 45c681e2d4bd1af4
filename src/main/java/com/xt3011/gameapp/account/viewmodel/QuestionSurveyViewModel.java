/*
 * Runs a typed UserTokenRequest and exposes its outcome through answerResult; each loadSurvey call
 * starts a new request bound to the view model's lifecycle owner.
 */
package com.xt3011.gameapp.account.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;

import repository.ViewCallback;

import app.request.UserTokenRequest;

public class QuestionSurveyViewModel extends BaseViewModel {

    public ViewCallback repository;
    public ResultLiveData<String> answerResult;

    public QuestionSurveyViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
        repository = new ViewCallback();
        answerResult = new ResultLiveData<>();
    }

    public final void loadSurvey(int type) {
        // Needs answerResult to be non-null, so this must not run after onCleared has nulled it.
        new UserTokenRequest(getLifecycleOwner(), type).execute(answerResult);
    }

    @Override
    public final void onCleared() {
        this.repository = null;
        this.answerResult = null;
        super.onCleared();
    }
}
