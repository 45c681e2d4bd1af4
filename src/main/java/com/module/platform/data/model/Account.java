/*
 * Model of the account, read from the server's JSON through the Gson names, stored as a Room row
 * keyed by id, and passed between screens as a Parcelable. The token decides whether an account
 * counts as signed in, and it is also what getAccountId returns. Several getters and setters are
 * second names for the same field, so a value set through one is read back through the others.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in account, as the server sends it under "userInfo" and as the single row of the
 * "account" table. The token is what identifies the user to the server. Parcelable, as the
 * set-password screen receives it in its arguments.
 */
@Entity(tableName = "account")
public class Account implements Parcelable {
    /**
     * Rows match by id; the content check compares what the account header shows.
     */
    public static final DiffUtil.ItemCallback<Account> DIFF_CALLBACK = new DiffUtil.ItemCallback<Account>() {
        @Override
        public boolean areItemsTheSame(@NonNull Account oldItem, @NonNull Account newItem) {
            // Identity is the id alone, so two objects with the same id count as one row even when
            // their tokens differ.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Account oldItem, @NonNull Account newItem) {
            // Only these five header fields are compared, so a change in token, score or email
            // alone does not rebind the row.
            return Objects.equals(oldItem.nickname, newItem.nickname)
                    && Objects.equals(oldItem.username, newItem.username)
                    && Objects.equals(oldItem.portrait, newItem.portrait)
                    && Objects.equals(oldItem.mobile, newItem.mobile)
                    && Objects.equals(oldItem.realName, newItem.realName);
        }
    };

    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    private int id;
    @ColumnInfo(name = "username")
    @SerializedName("username")
    private String username;
    @ColumnInfo(name = "email")
    @SerializedName("email")
    private String email;
    @ColumnInfo(name = "mobile")
    @SerializedName("mobile")
    private String mobile;
    @ColumnInfo(name = "nickname")
    @SerializedName("nickname")
    private String nickname;
    @ColumnInfo(name = "score")
    @SerializedName("score")
    private int score;
    /**
     * isLoggedIn and getAccountId both read this field.
     */
    @ColumnInfo(name = "token")
    @SerializedName("token")
    private String token;
    /**
     * The column is named idCard while the JSON key is idcard; the two names are set
     * independently.
     */
    @ColumnInfo(name = "idCard")
    @SerializedName("idcard")
    private String idCard;
    @ColumnInfo(name = "realName")
    @SerializedName("realname")
    private String realName;
    @ColumnInfo(name = "portrait")
    @SerializedName("portrait")
    private String portrait;
    @ColumnInfo(name = "promoteId")
    @SerializedName("promote_id")
    private int promoteId;
    @ColumnInfo(name = "expiresIn")
    @SerializedName("expires_in")
    private int expiresIn;
    @ColumnInfo(name = "hasPassword")
    @SerializedName("has_password")
    private int hasPassword;
    @ColumnInfo(name = "gameIcon")
    @SerializedName("game_icon")
    private String gameIcon;
    @ColumnInfo(name = "gameId")
    @SerializedName("game_id")
    private int gameId;
    @ColumnInfo(name = "status")
    @SerializedName("status")
    private int status;
    @ColumnInfo(name = "defaultAvatar")
    @SerializedName("avatar")
    private String defaultAvatar;
    /**
     * Reached through two pairs of accessors, getPayPassword/setPayPassword and
     * getPayPasswordStatus/setPayPasswordStatus, which all share this one field.
     */
    @ColumnInfo(name = "payPassword")
    @SerializedName("paypassword")
    private int payPassword;

    /**
     * Room and Gson can build an account through this constructor and then fill in its fields.
     */
    public Account() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A new field must be added at
     * the same place in both methods, or every later value shifts into the wrong field.
     */
    protected Account(Parcel in) {
        id = in.readInt();
        // A null written by writeString comes back as null here, so absent strings survive the
        // round trip.
        username = in.readString();
        email = in.readString();
        mobile = in.readString();
        nickname = in.readString();
        score = in.readInt();
        token = in.readString();
        idCard = in.readString();
        realName = in.readString();
        portrait = in.readString();
        promoteId = in.readInt();
        expiresIn = in.readInt();
        hasPassword = in.readInt();
        gameIcon = in.readString();
        gameId = in.readInt();
        status = in.readInt();
        defaultAvatar = in.readString();
        payPassword = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild accounts from a parcel.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(nickname);
        dest.writeInt(score);
        dest.writeString(token);
        dest.writeString(idCard);
        dest.writeString(realName);
        dest.writeString(portrait);
        dest.writeInt(promoteId);
        dest.writeInt(expiresIn);
        dest.writeInt(hasPassword);
        dest.writeString(gameIcon);
        dest.writeInt(gameId);
        dest.writeInt(status);
        dest.writeString(defaultAvatar);
        dest.writeInt(payPassword);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The id the requests send for this account: its token.
     */
    public String getAccountId() {
        // Returns the token, not the numeric id; getUid gives the id as text.
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getPromoteId() {
        return promoteId;
    }

    public void setPromoteId(int promoteId) {
        this.promoteId = promoteId;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public int getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDefaultAvatar() {
        return defaultAvatar;
    }

    public void setDefaultAvatar(String defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
    }

    /**
     * 1 when a pay password is set, else 0 (the server's "paypassword").
     */
    public int getPayPasswordStatus() {
        return payPassword;
    }

    public void setPayPasswordStatus(int payPassword) {
        this.payPassword = payPassword;
    }

    public int getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(int payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * Whether this is a signed-in account: it holds a token.
     */
    public boolean isLoggedIn() {
        // Trims before the empty check. A token of "  " trims to "", so the account counts as
        // signed out, while "ab" counts as signed in; a null token is also signed out.
        return token != null && !token.trim().isEmpty();
    }

    /**
     * isLogin, isActivated and isValid all run this same check.
     */
    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isActivated() {
        return isLoggedIn();
    }

    public boolean isValid() {
        return isLoggedIn();
    }

    // ----- the names some callers use for the accessors above

    public String getUid() {
        // The numeric id as text, for example id 1024 gives "1024". This differs from
        // getAccountId, which returns the token.
        return String.valueOf(id);
    }

    public String getNickName() {
        return nickname;
    }

    /**
     * getAvatar and getAvatarUrl both return portrait, not defaultAvatar.
     */
    public String getAvatar() {
        return portrait;
    }

    public String getAvatarUrl() {
        return portrait;
    }

    /**
     * Writes gameIcon, the field that getGameIcon reads.
     */
    public void setGameLogo(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    /**
     * setIdCardName writes realName, and setIdCardNumber below writes idCard.
     */
    public void setIdCardName(String realName) {
        this.realName = realName;
    }

    public void setIdCardNumber(String idCard) {
        this.idCard = idCard;
    }
}
