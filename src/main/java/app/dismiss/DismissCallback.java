package app.dismiss;

/**
 * Told when a quick popup has been dismissed, after its animation was stopped.
 */
public interface DismissCallback {

    void onDismiss();
}
