package callback;

import app.error.ApiException;
import app.resource.TaskCallback;

import logging.Logger;

/**
 * Receives the device activation result that the main screen sends once the splash is left. Nothing
 * on screen depends on it, so the result is only logged.
 */
public final class ViewCallback implements TaskCallback<String> {

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(String message) {
        Logger.debug("device activated: " + message);
    }

    @Override
    public void onError(ApiException e) {
        Logger.debug("device activation failed: " + e.getMsg());
    }
}
