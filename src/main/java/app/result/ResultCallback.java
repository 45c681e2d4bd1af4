/*
 * Turns TaskCallback events into values on ResultBus's LiveEvent: start sets LOADING, errors set a
 * failure Resource, and success sets SUCCEED carrying the ApiResponse.
 */
package app.result;

import app.error.ApiException;
import app.resource.Resource;
import app.resource.TaskCallback;

import network2.ApiResponse;

public final class ResultCallback implements TaskCallback{
    
    public final ResultBus holder;
    
    public ResultCallback(ResultBus holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onStart() {
        holder.liveEvent
            .setValue(new Resource<>(Resource.Status.LOADING, null, null));
    }
    
    @Override
    public final void onError(ApiException e) {
        holder.liveEvent.setValue(Resource.failure(e));
    }
    
    @Override
    public final void onSuccess(Object o) {
        // The result has to be an ApiResponse, or the cast throws.
        ApiResponse response = (ApiResponse) o;
        holder.liveEvent.setValue(
            new Resource<>(Resource.Status.SUCCEED, response, null));
    }
    
    /**
     * Nothing is set here, so observers keep the last SUCCEED or failure value.
     */
    @Override
    public final void onComplete() {
    
    }
}
