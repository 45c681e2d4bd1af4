/*
 * Loads one subject's games page by page. loadSubjects gets the page for the load type from
 * subjectSource and hands it, with the id, to a ProjectGamesTask that publishes a GameSubject into
 * subjectList. Its repository is a ViewCallback rather than the ActionCallback the other view
 * models here use. Like theirs, it must be non-null when a load starts.
 */
package com.xt3011.gameapp.game.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;

import viewstate.host.LoadType;

import repository.ViewCallback;

import java.util.Objects;

import app.model2.GameSubject;

import app.request.ProjectGamesTask;

public class GameSubjectListViewModel extends BaseViewModel {

    @Nullable
    public PageTracker subjectSource;

    @Nullable
    public ViewCallback subjectRepository;

    @Nullable
    public ResultLiveData<GameSubject> subjectList;

    public GameSubjectListViewModel(@NonNull LifecycleOwner ownerProducer) {
        super(ownerProducer);
        this.subjectSource = new PageTracker();
        this.subjectRepository = new ViewCallback();
        this.subjectList = new ResultLiveData<>();
    }

    /**
     * After onCleared both checks throw NullPointerException, so no task is built and the tracker
     * is not consulted.
     */
    public final void loadSubjects(LoadType loadType, int id) {
        Objects.requireNonNull(subjectRepository);
        Objects.requireNonNull(subjectSource);
        ProjectGamesTask task = new ProjectGamesTask(
            getLifecycleOwner(),
                id,
                subjectSource.updatePage(loadType)
        );
        task.load(subjectList);
    }

    @Override
    public final void onCleared() {
        subjectSource = null;
        subjectRepository = null;
        subjectList = null;
        super.onCleared();
    }
}
