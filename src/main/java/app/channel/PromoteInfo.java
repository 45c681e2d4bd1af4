/*
 * Promote data parsed from channel JSON by its SerializedName keys. It defaults to 0 and empty
 * strings, so an empty instance stands for no channel. The string getters turn blank values into
 * "", and toString serializes the object back to JSON.
 */
package app.channel;

import androidx.annotation.NonNull;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

public final class PromoteInfo {

    @SerializedName("game_id")
    private int gameId = 0;
    @SerializedName("promote_id")
    private int promoteId = 0;
    @SerializedName("promote_account")
    private String promoteAccount = "";
    @SerializedName("version")
    private String version = "";

    public String getPromoteAccount() {
        return TextHelper.isNotBlank(promoteAccount) ? promoteAccount : "";
    }

    public int getGameId() {
        return gameId;
    }

    public int getPromoteId() {
        return promoteId;
    }

    public String getVersion() {
        return TextHelper.isNotBlank(version) ? version : "";
    }

    @NonNull
    @Override
    public String toString() {
        return JSONHelper.toJson(this);
    }
}
