/*
 * Holds one order parsed by Gson, including its goods and payment records as nested lists. Getters
 * return fields as received, so strings such as amounts and create time stay unparsed and may be
 * null. getFirstGoodsName reduces the goods list to one name, and getOrderPayLogs returns the
 * parsed payment list itself, so callers share that list.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OrderSummary {
    @SerializedName("ordernumber")
    private String orderNumber;
    @SerializedName("status")
    private int status;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("orderamount")
    private String orderAmount;
    @SerializedName("payamount")
    private String payAmount;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("username")
    private String username;
    /**
     * order_goods and order_pay_logs are arrays of objects mapped to the nested OrderGoods and
     * OrderPayLog classes; either field is null when its key is absent.
     */
    @SerializedName("order_goods")
    private List<OrderGoods> orderGoods;
    @SerializedName("order_pay_logs")
    private List<OrderPayLog> orderPayLogs;

    /**
     * Static twin of getOrderNumber(); it reads the field of its argument directly, so the order
     * passed in must be non-null.
     */
    public static String getOrderNumber(OrderSummary it) {
        return it.orderNumber;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getGameName() {
        return this.gameName;
    }

    @NonNull
    public final String getFirstGoodsName() {
        // Empty string for a missing or empty goods list, else the first item's name as stored,
        // e.g. two goods named "A" and "B" give "A".
        String name = "";

        if (orderGoods != null && orderGoods.size() > 0) {
            name = orderGoods.get(0).getName();
        }

        return name;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getOrderAmount() {
        return this.orderAmount;
    }

    public final String getOrderNumber() {
        return this.orderNumber;
    }

    @Nullable
    public final List<OrderPayLog> getOrderPayLogs() {
        return this.orderPayLogs;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Goods entry with name and details; only name is exposed.
     */
    public final static class OrderGoods {
        @SerializedName("name")
        private String name;
        @SerializedName("details")
        private String details;

        public final String getName() {
            return this.name;
        }
    }

    /**
     * One payment record; amount stays a string, and only amount and paycodename have getters,
     * each returning null when its key was absent. paynumber, status and createtime are parsed but
     * not exposed.
     */
    public final static class OrderPayLog {
        @SerializedName("amount")
        private String amount;
        @SerializedName("paycodename")
        private String payCodeName;
        @SerializedName("paynumber")
        private String payNumber;
        @SerializedName("status")
        private int status;
        @SerializedName("createtime")
        private String createTime;

        @Nullable
        public final String getAmount() {
            return amount;
        }

        @Nullable
        public final String getPayCodeName() {
            return payCodeName;
        }
    }

    // The diff callback is built but not kept
    static {
        new DiffUtil.ItemCallback() {

            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {

                final OrderSummary oldOrder = (OrderSummary) oldItem;
                final OrderSummary newOrder = (OrderSummary) newItem;

                return getOrderNumber(oldOrder).equals(getOrderNumber(newOrder));
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {

                final OrderSummary oldOrder = (OrderSummary) oldItem;
                final OrderSummary newOrder = (OrderSummary) newItem;

                return oldOrder.getFirstGoodsName().equals(newOrder.getFirstGoodsName())
                        && oldOrder.getGameName().equals(newOrder.getGameName())
                        && oldOrder.getUsername().equals(newOrder.getUsername())
                        && oldOrder.getNickname().equals(newOrder.getNickname());
            }
        };
    }
}
