/*
 * Holds a single LiveEvent, shared by the whole process, that carries API results wrapped in
 * Resource.
 */
package app.result;

import android.util.Pair;

import com.android.basis.arch.event.LiveEvent;

import app.resource.Resource;

import network2.ApiResponse;

public final class ResultBus{
    
    public static volatile ResultBus instance;
    
    /**
     * Double-checked locking on the volatile field makes concurrent first calls create one
     * instance between them.
     */
    public static ResultBus getInstance(){
        if(instance == null){
            synchronized (ResultBus.class){
                if(instance == null)
                    instance = new ResultBus();
            }
        }
        return instance;
    }
    
    public final LiveEvent<Resource<ApiResponse<Pair<Integer, String>>>> liveEvent = new LiveEvent<>();
}
