/*
 * Gson model of one banner: image, url and jumpType are exposed through getters, while the id,
 * type, user and timestamp fields are only filled from JSON.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public final class BannerItem {

    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private int type;
    @SerializedName("image")
    private String image;

    public final String getImage() {
        return image;
    }

    /**
     * 跳转类型
     */
    @SerializedName("jump_type")
    private int jumpType;

    public final int getJumpType() {
        return jumpType;
    }

    @SerializedName("url")
    private String url;

    public final String getUrl() {
        return url;
    }

    @SerializedName("user_id")
    private int userId;
    @SerializedName("username")
    private String username;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("updatetime")
    private String updateTime;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: null, a String, a
     * Double or a map.
     */
    @SerializedName("deletetime")
    private Object deleteTime;
}
