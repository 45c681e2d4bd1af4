package selection;

/**
 * Marks a callback object that can be handed to the media selection (it has no methods of its
 * own).
 */
public interface SelectionCallback {
}
