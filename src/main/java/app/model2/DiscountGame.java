/*
 * Gson model of a discounted game: Gson fills each field from its JSON key, and getters expose id,
 * name, icon and the discount string as received.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 折扣游戏
 */
public final class DiscountGame {

    @SerializedName("id")
    private int id;

    public final int getId() {
        return this.id;
    }

    @SerializedName("name")
    private String name;

    public final String getName() {
        return this.name;
    }

    @SerializedName("icon")
    private String icon;

    @SerializedName("url")
    private String url;

    @SerializedName("discount")
    private String discount;

    public final String getDiscount() {
        return this.discount;
    }

    public final String getIcon(){ return  this.icon;}
}
