package selection;

/**
 * An item the user can pick from a list or wheel; it is shown by its display name.
 */
public interface SelectableItem {
    String getDisplayName();
}
