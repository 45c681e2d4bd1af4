/*
 * Holds the LiveData fields that a game-account release screen reads, and offers static helpers
 * that turn a list of strings into numbered ChoiceOption rows. loadGameAccounts runs a
 * GameSearchTask under the view model's lifecycle owner and sends its result into currentGames.
 * onCleared drops every field before handing off to the base class, so no caller may read them
 * after the view model is cleared.
 */
package com.xt3011.gameapp.release.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.CurrentAccountGameList;
import com.module.platform.data.model.TradeGameAccount;

import java.util.ArrayList;
import java.util.List;

import app.model2.ChoiceOption;
import app.model2.TransactionDetail;

import app.request.GameSearchTask;

public class GameAccountReleaseViewModel extends BaseViewModel {

    public ResultLiveData<TransactionDetail> orderDetail = new ResultLiveData<>();
    public ResultLiveData<List<CurrentAccountGameList>> currentGames = new ResultLiveData<>();
    public ResultLiveData<List<TradeGameAccount>> gameAccounts = new ResultLiveData<>();
    public ResultLiveData<Number> itemCount = new ResultLiveData<>();
    public ResultLiveData<String> message = new ResultLiveData<>();

    public GameAccountReleaseViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public final void onCleared() {
        // Each result holder is set to null before super.onCleared(), so any read after clearing
        // gets null rather than a stale holder.
        this.orderDetail = null;
        this.currentGames = null;
        this.gameAccounts = null;
        this.itemCount = null;
        this.message = null;
        super.onCleared();
    }

    /**
     * With fewer than ten strings, a selected entry with id 0 goes first. Each string then gets id
     * size+1 until the list holds ten, so three strings give ids 0, 2, 3, 4. With ten or more
     * strings no selected entry is added, ids run from 1 to 10, and strings past the tenth are
     * dropped.
     */
    @NonNull
    public static ArrayList<ChoiceOption> buildItemList(@NonNull List<String> callback) {
        ArrayList<ChoiceOption> outerList = new ArrayList<>();
        if (callback.size() > 10 && containsSelected(outerList)) {
            outerList.remove(outerList.get(0));
        } else if (callback.size() < 10 && !containsSelected(outerList)) {
            outerList.add(0, new ChoiceOption(0, "", true));
        }
        for (int innerIndex = 0; innerIndex < callback.size(); innerIndex++) {
            if (outerList.size() < 10) {
                outerList.add(new ChoiceOption(outerList.size() + 1, callback.get(innerIndex), false));
            }
        }
        return outerList;
    }

    /**
     * Stops at the first selected option; an empty list returns false.
     */
    public static boolean containsSelected(@NonNull List<ChoiceOption> callback) {
        for (ChoiceOption item : callback) {
            if (item.selected)
                return true;
        }
        return false;
    }

    /** Same as {@link #containsSelected}: the screenshot list still holds its add button. */
    public static boolean hasAddButton(@NonNull List<ChoiceOption> callback) {
        return containsSelected(callback);
    }

    public final void loadGameAccounts(String gameId) {
        // The task's result lands in currentGames; gameAccounts is not filled here.
        new GameSearchTask(getLifecycleOwner(), gameId).load(currentGames);
    }
}
