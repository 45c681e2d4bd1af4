/*
 * Channel model filled from the JSON keys mp_id, mp_name and version; each field starts as an
 * empty string.
 */
package app.channel;

import com.google.gson.annotations.SerializedName;

public final class MiniProgramInfo {

    @SerializedName("mp_id")
    private String mpId = "";
    @SerializedName("mp_name")
    private String mpName = "";
    @SerializedName("version")
    private String version = "";

    public String getMpId() {
        return mpId;
    }

    public String getMpName() {
        return mpName;
    }
}
