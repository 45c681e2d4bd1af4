package select;

/**
 * An entry a wheel or list selector can offer: the text it shows for the entry.
 */
public interface SelectableItem {

    String getDisplayName();
}
