/*
 * Represents one game account row, built by Gson or rebuilt from a Parcel: uid, game id, nickname,
 * status, game name and icon, plus a selected flag used only by the UI. DIFF_CALLBACK lets list
 * adapters match rows by uid and redraw a row when any shown field or its selection changes.
 * Parceling covers the six server fields in a fixed order shared by the constructor and
 * writeToParcel. selected is left out, so a copy restored from a parcel starts unselected.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public class CurrentAccountGameList implements Parcelable {

    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {

        @Override
        public final boolean areItemsTheSame(@NonNull Object o, @NonNull Object t1) {
            CurrentAccountGameList old = (CurrentAccountGameList) o;
            CurrentAccountGameList currentAccount = (CurrentAccountGameList) t1;
            // uid alone is the row identity. A changed game id under the same uid is reported as a
            // content change, not as a new row.
            return old.uid.equals(currentAccount.uid);
        }

        @Override
        public final boolean areContentsTheSame(@NonNull Object o, @NonNull Object t1) {
            CurrentAccountGameList old = (CurrentAccountGameList) o;
            CurrentAccountGameList currentAccount = (CurrentAccountGameList) t1;
            // Including selected makes a selection toggle count as a content change, so DiffUtil
            // rebinds that row.
            return old.gameId == currentAccount.gameId &&
                    old.nickname.equals(currentAccount.nickname) &&
                    old.status == currentAccount.status &&
                    old.gameName.equals(currentAccount.gameName) &&
                    old.icon.equals(currentAccount.icon) &&
                    old.selected == currentAccount.selected;
        }
    };
    public static final Creator<CurrentAccountGameList> CREATOR = new Creator<CurrentAccountGameList>() {
        @Override
        public CurrentAccountGameList createFromParcel(Parcel in) {
            return new CurrentAccountGameList(in);
        }

        @Override
        public CurrentAccountGameList[] newArray(int size) {
            return new CurrentAccountGameList[size];
        }
    };
    @SerializedName("uid")
    private String uid;

    @SerializedName("game_id")
    private int gameId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("status")
    private int status;

    //游戏名称
    @SerializedName("game_name")
    private String gameName;

    //游戏ICON
    @SerializedName("icon")
    private String icon;

    //选中
    public boolean selected;

    /**
     * The only declared constructor. It reads in the order writeToParcel writes: game id, uid,
     * nickname, status, game name, icon.
     */
    public CurrentAccountGameList(Parcel in) {
        gameId = in.readInt();
        uid = in.readString();
        nickname = in.readString();
        status = in.readInt();
        gameName = in.readString();
        icon = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeInt(status);
        dest.writeString(gameName);
        dest.writeString(icon);
    }

    public final int getGameId() {
        return gameId;
    }

    public final String getGameName() {
        return gameName;
    }

    public final String getIcon() {
        return icon;
    }

}
