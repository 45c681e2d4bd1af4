/*
 * Sends bottom-navigation tab reselect events from one process-wide instance to every registered
 * lifecycle owner that implements OnMainNavTabCallback. Owners add and remove themselves, and post
 * calls each listener in the order it was registered.
 */
package com.xt3011.gameapp.main.callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.xt3011.gameapp.main.viewmodel.MainTab;

import java.util.ArrayList;
import java.util.List;

public class MainNavTabDispatcher {

    private static volatile MainNavTabDispatcher dispatcher;
    private final List<OnMainNavTabCallback> mainNavTabCallbacks = new ArrayList<>();

    /**
     * Double-checked locking on the volatile field means that at most one instance is created,
     * even when the first calls race.
     */
    public static MainNavTabDispatcher getDefault(){
        if(null == dispatcher){
            synchronized (MainNavTabDispatcher.class){
                if(null == dispatcher){
                    dispatcher = new MainNavTabDispatcher();
                }
            }
        }
        return dispatcher;
    }

    /**
     * An owner that does not implement the callback is silently skipped. Registering the same
     * owner twice adds it twice, so it is notified twice per post.
     */
    public void register(@NonNull LifecycleOwner lifecycleOwner){
        if(lifecycleOwner instanceof OnMainNavTabCallback){
            mainNavTabCallbacks.add((OnMainNavTabCallback) lifecycleOwner);
        }
    }

    /**
     * List.remove drops only the first matching entry, so a twice-registered owner needs two
     * unregister calls.
     */
    public void unregister(@NonNull LifecycleOwner lifecycleOwner){
        if(lifecycleOwner instanceof OnMainNavTabCallback) {
            mainNavTabCallbacks.remove(lifecycleOwner);
        }
    }

    public void post(@NonNull MainTab tabType){
        for(OnMainNavTabCallback callback : mainNavTabCallbacks){
            callback.onMainNavTabReselected(tabType);
        }
    }
}
