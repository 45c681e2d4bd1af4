package com.xt3011.gameapp.payment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

/**
 * One row of a payment method list. The type is the payType that PaymentHelper.start dispatches
 * on (1 WeChat, 3 Alipay, 5 wallet); -1 marks the "more methods" placeholder row.
 */
public class PaymentMethod extends BaseObservable implements Parcelable {

    public final int type;
    /** Same value as {@link #type}; the adapter reads it under this name. */
    public final int id;
    public final int iconRes;
    public final String title;
    public final String subtitle;
    /** Gravity of the subtitle text. */
    public final int gravity;
    /** Value shown at the end of the row, such as the wallet balance. */
    public final String name;
    /** Colour of the value text; 0 leaves the layout's colour. */
    public final int textColor;
    /** Tint of the icon; 0 skips tinting. */
    public int tintColor;
    public boolean selected;

    public PaymentMethod(int type, int iconRes, String title, String subtitle, int gravity, String name,
                         int textColor, boolean selected) {
        this.type = type;
        this.id = type;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.gravity = gravity;
        this.name = name;
        this.textColor = textColor;
        this.selected = selected;
    }

    protected PaymentMethod(Parcel in) {
        this(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readInt(), in.readString(),
                in.readInt(), in.readByte() != 0);
        tintColor = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(iconRes);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(gravity);
        dest.writeString(name);
        dest.writeInt(textColor);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(tintColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };
}
