/*
 * Gson-mapped menu entry exposed through ServiceOption. Id and icon pass through unchanged, and
 * typename serves as both method and title. The text is always empty, and the entry is never
 * enabled or checked.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public final class GameMenuItem implements ServiceOption {
    @SerializedName("id")
    private int itemId;
    @SerializedName("typename")
    private String typeName;
    @SerializedName("icon")
    private String icon;

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isChecked() {
        return false;
    }

    @Override
    public final String getIcon() {
        return icon;
    }

    @Override
    public final int getId() {
        return itemId;
    }

    @Override
    public final String getMethod() {
        return typeName;
    }

    @Override
    public final String getText() {
        return "";
    }

    @Override
    public final String getTitle() {
        return typeName;
    }

}
