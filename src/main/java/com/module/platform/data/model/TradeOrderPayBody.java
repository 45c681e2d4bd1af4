package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * The buy order a payment page pays: its ids for the payment requests and what the page header
 * shows. It is also the diff callback of the page's header adapter.
 */
public class TradeOrderPayBody extends DiffUtil.ItemCallback<TradeOrderPayBody> implements Parcelable {
    public final int id;
    /**
     * The order number (ordernumber of the payment requests).
     */
    public final String orderId;
    /**
     * The buy order's own number (ordernumberno of the payment requests).
     */
    public final String tradeId;
    public final String name;
    public final String img;
    public final String price;
    /**
     * The amount to pay: the price.
     */
    public final String totalFee;

    public TradeOrderPayBody() {
        this(0, "", "", "", "", "");
    }

    public TradeOrderPayBody(int id, String orderNumber, String orderNumberNo, String name, String img, String price) {
        this.id = id;
        this.orderId = orderNumber;
        this.tradeId = orderNumberNo;
        this.name = name;
        this.img = img;
        this.price = price;
        this.totalFee = price;
    }

    protected TradeOrderPayBody(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<TradeOrderPayBody> CREATOR = new Creator<TradeOrderPayBody>() {
        @Override
        public TradeOrderPayBody createFromParcel(Parcel in) {
            return new TradeOrderPayBody(in);
        }

        @Override
        public TradeOrderPayBody[] newArray(int size) {
            return new TradeOrderPayBody[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(orderId);
        dest.writeString(tradeId);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean areItemsTheSame(@NonNull TradeOrderPayBody oldItem, @NonNull TradeOrderPayBody newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    public boolean areContentsTheSame(@NonNull TradeOrderPayBody oldItem, @NonNull TradeOrderPayBody newItem) {
        return Objects.equals(oldItem.name, newItem.name) && Objects.equals(oldItem.img, newItem.img)
                && Objects.equals(oldItem.price, newItem.price);
    }
}
