/*
 * Models one recharge order as Gson reads it from JSON through the SerializedName keys, together
 * with its goods and payment-log lists, and provides a DiffUtil callback for list display. There
 * are no setters, so every value comes from deserialization. Amounts and times stay as the strings
 * received and are not parsed here.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeOrderDetail {
    public static final DiffUtil.ItemCallback<RechargeOrderDetail> ITEM_DIFF = new DiffUtil.ItemCallback<RechargeOrderDetail>() {
        @Override
        public boolean areItemsTheSame(@NonNull RechargeOrderDetail oldItem, @NonNull RechargeOrderDetail newItem) {
            // The order number is the item identity and must be non-null, since equals is called
            // on the old item's value.
            return oldItem.getOrderNumber().equals(newItem.getOrderNumber());
        }

        @Override
        public boolean areContentsTheSame(@NonNull RechargeOrderDetail oldItem, @NonNull RechargeOrderDetail newItem) {
            // Only the first goods name, game name, username and nickname are compared. A change
            // limited to status, amounts or pay logs leaves this true, so DiffUtil reports no
            // change for that row.
            return oldItem.getItemGoodsName().equals(newItem.getItemGoodsName())
                    && oldItem.getGameName().equals(newItem.getGameName())
                    && oldItem.getUsername().equals(newItem.getUsername())
                    && oldItem.getNickname().equals(newItem.getNickname());
        }
    };

    @SerializedName("ordernumber")
    private String orderNumber;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("orderamount")
    private String orderAmount;//订单金额
    @SerializedName("status")
    private int status;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("payamount")
    private String payAmount; //实付金额
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("username")
    private String username;
    /**
     * Either list may be missing from the JSON, in which case Gson leaves it null;
     * getItemGoodsName guards against that.
     */
    @SerializedName("order_goods")
    private List<OrderGoods> orderGoods;
    @SerializedName("order_pay_logs")
    private List<OrderPayLogs> orderPayLogs;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getGameName() {
        return gameName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public List<OrderGoods> getOrderGoods() {
        return orderGoods;
    }

    public List<OrderPayLogs> getOrderPayLogs() {
        return orderPayLogs;
    }

    /**
     * Returns the first goods entry's name, or an empty string when the list is null or empty. For
     * example, goods named A and B give A. The first entry's name can itself still be null.
     */
    public String getItemGoodsName() {
        if (getOrderGoods() != null && getOrderGoods().size() > 0) {
            return getOrderGoods().get(0).getName();
        }
        return "";
    }

    public static class OrderGoods {
        @SerializedName("name")
        private String name;
        @SerializedName("details")
        private String details;

        public String getName() {
            return name;
        }

        public String getDetails() {
            return details;
        }
    }

    /**
     * One payment attempt. Its status and createTime are separate from the order's own fields,
     * which use the same JSON key names.
     */
    public static class OrderPayLogs {
        @SerializedName("paycodename")
        private String payCodeName;
        @SerializedName("amount")
        private String amount;
        @SerializedName("paynumber")
        private String payNumber;
        @SerializedName("status")
        private int status;
        @SerializedName("createtime")
        private String createTime;

        public String getPayCodeName() {
            return payCodeName;
        }

        public String getAmount() {
            return amount;
        }

        public String getPayNumber() {
            return payNumber;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
