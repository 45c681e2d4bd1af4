package app.ui;

/**
 * The view-state target for a plain ViewGroup: it fits any non-null content view. The view-state
 * builder seeds its plugin list with one, since the wrapper refuses an empty list.
 */
public class ViewGroupTargetContext {
}
