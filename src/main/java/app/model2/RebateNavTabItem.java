package app.model2;

/**
 * One tab of the rebate application page: what it opens (type), its icon and its title.
 */
public final class RebateNavTabItem {
    public final int type;
    public final int iconResId;
    public final String title;

    public RebateNavTabItem(int type, int iconResId, String title) {
        this.type = type;
        this.iconResId = iconResId;
        this.title = title;
    }
}
