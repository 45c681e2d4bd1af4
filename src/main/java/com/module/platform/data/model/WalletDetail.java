/*
 * Holds a user's wallet and payout account data decoded from JSON through Gson's SerializedName
 * keys, and passes it between Android components as a Parcelable. The Parcel constructor reads the
 * nine strings in the same order writeToParcel writes them. getMobile, getPayPassword and
 * getRealName return an empty string when TextHelper.isNotBlank rejects the stored value. The
 * other getters return the stored value as decoded.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

/**
 * 钱包详情
 */
public class WalletDetail implements Parcelable {

    /**
     * 支付宝账户
     */
    @SerializedName("userali")
    private String aliAccount;

    /**
     * 金额
     */
    @SerializedName("money")
    private String money;

    /**
     * 支付宝姓名
     */
    @SerializedName("useraliname")
    private String aliAccountName;

    /**
     * 姓名
     */
    @SerializedName("realname")
    private String realName;

    /**
     * 身份证号码
     */
    @SerializedName("idcard")
    private String idCard;

    /**
     * 支付密码
     */
    @SerializedName("paypassword")
    private String payPassword;

    /**
     * 手机号
     */
    @SerializedName("mobile")
    private String mobile;

    /**
     * 福利
     */
    @SerializedName("welfare")
    private String welfare;

    /**
     * 可用金额
     */
    @SerializedName("usablemoney")
    private String usableMoney;

    /**
     * All nine fields are Strings, so swapping two reads would exchange their values without any
     * error; the order must mirror writeToParcel.
     */
    public WalletDetail(Parcel in) {
        aliAccount = in.readString();
        money = in.readString();
        aliAccountName = in.readString();
        realName = in.readString();
        idCard = in.readString();
        payPassword = in.readString();
        mobile = in.readString();
        welfare = in.readString();
        usableMoney = in.readString();
    }

    public static final Creator<WalletDetail> CREATOR = new Creator<WalletDetail>() {

        @Override
        public WalletDetail createFromParcel(Parcel in) {
            return new WalletDetail(in);
        }

        @Override
        public WalletDetail[] newArray(int size) {
            return new WalletDetail[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel layout and must stay in step with the Parcel constructor.
     */
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(aliAccount);
        dest.writeString(money);
        dest.writeString(aliAccountName);
        dest.writeString(realName);
        dest.writeString(idCard);
        dest.writeString(payPassword);
        dest.writeString(mobile);
        dest.writeString(welfare);
        dest.writeString(usableMoney);
    }

    public final String getAliAccount() {
        return aliAccount;
    }

    public final String getAliAccountName() {
        return aliAccountName;
    }

    public final String getMoney() {
        return money;
    }

    public final String getWelfare() {
        return welfare;
    }

    public final String getUsableMoney() {
        return usableMoney;
    }

    /**
     * Returns "" in place of any value that TextHelper.isNotBlank rejects; getPayPassword and
     * getRealName apply the same fallback.
     */
    public final String getMobile() {
        return TextHelper.isNotBlank(mobile) ? mobile : "";
    }

    public final String getPayPassword() {
        return TextHelper.isNotBlank(payPassword) ? payPassword : "";
    }

    public final String getRealName() {
        return TextHelper.isNotBlank(realName) ? realName : "";
    }

    /**
     * The wallet balance: its money.
     */
    public final String getBalance() {
        // Goes through getMoney, so it returns the raw money string without the empty-string
        // fallback that getMobile uses.
        return getMoney();
    }
}
