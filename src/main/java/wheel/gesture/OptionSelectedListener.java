package wheel.gesture;

/**
 * Listener of the option wheels' selection (kept by OptionWheelView's setter; the picked index is
 * read with getSelectedResultIndex).
 */
public interface OptionSelectedListener {
}
