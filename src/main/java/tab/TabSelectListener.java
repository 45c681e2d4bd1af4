package tab;

/**
 * Told which tab of a tab layout was selected, or that the selected tab was clicked again.
 */
public interface TabSelectListener {
    void onTabSelected(int position);

    void onTabReselected();
}
