package app.event;

import app.error.ApiException;
import app.resource.TaskCallback;

/**
 * Puts the result of the unread-message check into the hub; a failed check counts as no unread
 * messages.
 */
public final class LoadResultCallback implements TaskCallback<Boolean> {

    public final EventHub hub;

    public LoadResultCallback(EventHub hub) {
        this.hub = hub;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(Boolean data) {
        hub.loadingEvent.setValue(data);
    }

    @Override
    public void onError(ApiException e) {
        hub.loadingEvent.setValue(false);
    }
}
