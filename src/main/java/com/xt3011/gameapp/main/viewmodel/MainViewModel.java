package com.xt3011.gameapp.main.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.SettingsStore;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.db.TimestampHelper;

import java.util.Calendar;
import java.util.Date;

import app.model2.StartupSources;

public class MainViewModel extends BaseViewModel {

    public final ResultLiveData<StartupSources> resultData = new ResultLiveData<>();

    public MainViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * True when nothing is stored under key (value 0) or the stored date differs from today's.
     * Example: stored day 5, current day 6 gives true, and so does the 5th of another month.
     */
    public static boolean isDayChanged(String key) {
        int currentDay = TimestampHelper.getInstance().getCalendar().get(Calendar.DAY_OF_YEAR);
        int currentYear = TimestampHelper.getInstance().getCalendar().get(Calendar.YEAR);
        long timestamp = SettingsStore.getInstance().getLong(key, 0L);
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(timestamp));
        int day = instance.get(Calendar.DAY_OF_YEAR);
        return timestamp == 0 || day != currentDay || instance.get(Calendar.YEAR) != currentYear;
    }

}
