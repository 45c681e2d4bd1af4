/*
 * Holds one order row parsed by Gson and supplies a DiffUtil callback for lists of such orders.
 * The callback identifies rows by order number and compares a few display fields through the
 * static accessors, which share names with the instance getters but take the order as an argument.
 * getFirstGoodsName reduces the nested goods list to the name of its first item.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 订单列表
 */
public final class OrderDetailSummary {
    @SerializedName("ordernumber")
    private String orderNumber;
    @SerializedName("status")
    private int status;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("game_name")
    private String gameName;
    /**
     * Two keys carry a game name: game_name fills gameName, which the getters and the callback
     * use, and gamename fills gameTitle, which nothing in this class reads.
     */
    @SerializedName("gamename")
    private String gameTitle;
    @SerializedName("icon")
    private String icon;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("orderamount")
    private String orderAmount;
    @SerializedName("payamount")
    private String payAmount;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("cp_id")
    private int cpId;
    @SerializedName("order_goods")
    private List<OrderGoodsItem> orderGoods;

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getGameName() {
        return this.gameName;
    }

    @NonNull
    public final String getFirstGoodsName() {
        // Returns an empty string when the goods list is null or empty; otherwise it returns the
        // first item's name as stored, e.g. goods named "Gem pack" and "Coins" give "Gem pack",
        // and null if that first item had no name key.
        String name = "";

        if (orderGoods != null && orderGoods.size() > 0) {
            name = OrderGoodsItem.getName(orderGoods.get(0));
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

    public final static DiffUtil.ItemCallback orderDiffCallback = new DiffUtil.ItemCallback() {

        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {

            final OrderDetailSummary oldOrder = (OrderDetailSummary) oldItem;
            final OrderDetailSummary newOrder = (OrderDetailSummary) newItem;

            // Calls equals on the old order's number, so every order in the list must carry an
            // ordernumber; equal numbers such as "A100" and "A100" mark the same row.
            return getOrderNumber(oldOrder).equals(getOrderNumber(newOrder));
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {

            final OrderDetailSummary oldOrder = (OrderDetailSummary) oldItem;
            final OrderDetailSummary newOrder = (OrderDetailSummary) newItem;

            // Only game name, order amount and create time are compared. A change in status,
            // nickname or goods alone does not rebind the row. A missing value equals only a
            // missing value.
            return Objects.equals(getGameName(oldOrder), getGameName(newOrder))
                    && Objects.equals(getOrderAmount(oldOrder), getOrderAmount(newOrder))
                    && Objects.equals(getCreateTime(oldOrder), getCreateTime(newOrder));
        }
    };

    /**
     * Static accessors read the field of a non-null argument directly; inside the callback these
     * overloads, not the instance getters, are the ones called.
     */
    static public String getOrderNumber(OrderDetailSummary it) {
        return it.orderNumber;
    }

    static public String getGameName(OrderDetailSummary it) {
        return it.gameName;
    }

    static public String getOrderAmount(OrderDetailSummary it) {
        return it.orderAmount;
    }

    static public String getCreateTime(OrderDetailSummary it) {
        return it.createTime;
    }


    public static final class OrderGoodsItem {
        @SerializedName("name")
        private String name;
        @SerializedName("details")
        private String details;

        static public String getName(OrderGoodsItem it) {
            return it.name;
        }
    }
}
