/*
 * Gson-mapped trade order with a DiffUtil callback keyed on the numeric order id. Content equality
 * compares both order number strings, buy status, icon, game name, title, finish and sale times,
 * and price. It calls equals on the old item, so those strings must be non-null on the old record.
 * Getters return fields as sent, without folding blank values.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TradeOrder {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem,
                                              @NonNull Object newItem) {
            // Identity is the int id from key id, not either order number string.
            return ((TradeOrder) oldItem).getOrderId() == ((TradeOrder) newItem).getOrderId();
        }

        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem,
                                                 @NonNull Object newItem) {
            final TradeOrder old = (TradeOrder) oldItem;
            final TradeOrder new2 = (TradeOrder) newItem;
            // Username, password, role name and screenshots are not compared, so a change in those
            // fields alone does not rebind the row.
            return old.getOrderNumberNo().equals(new2.getOrderNumberNo())
                    && old.getOrderNumber().equals(new2.getOrderNumber())
                    && old.getBuyStatus() == new2.getBuyStatus()
                    && old.getIcon().equals(new2.getIcon())
                    && old.getGameName().equals(new2.getGameName())
                    && old.getTitle().equals(new2.getTitle())
                    && old.getFinishTime().equals(new2.getFinishTime())
                    && old.getSelTime().equals(new2.getSelTime())
                    && old.getPrice().equals(new2.getPrice());
        }
    };
    /**
     * ordernumberno and ordernumber are two separate keys, read by getOrderNumberNo and
     * getOrderNumber respectively.
     */
    @SerializedName("ordernumberno")
    private String orderNumberNo;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("icon")
    private String icon;
    @SerializedName("username")
    private String username;
    @SerializedName("account_password")
    private String accountPassword;
    @SerializedName("role_name")
    private String roleName;
    @SerializedName("ordernumber")
    private String orderNumber;
    @SerializedName("buy_status")
    private int buyStatus;
    @SerializedName("title")
    private String title;
    @SerializedName("game_server")
    private String gameServer;


    /**
     * Screenshot list as Gson built it; it is null when the key is absent.
     */
    @SerializedName("screenshot")
    private List<String> screenshots;
    @SerializedName("id")
    private int orderId;
    @SerializedName("trp_id")
    private int trpId;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("game_name")
    private String gameName;

    @SerializedName("finishtime")
    private String finishTime;
    /**
     * seltime is the sale time, which the callback compares; createtime is held separately and is
     * not compared.
     */
    @SerializedName("seltime")
    private String selTime;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("price")
    private String price;
    @SerializedName("payamount")
    private String payAmount;
    @SerializedName("paymoney")
    private String payMoney;

    public final String getAccountPassword() {
        return accountPassword;
    }

    public final int getBuyStatus() {
        // Numeric buy status as sent; it is not mapped to text here.
        return buyStatus;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final String getFinishTime() {
        // Returned raw, so null stays null, unlike the folded getters of OrderDetail.
        return finishTime;
    }

    public final int getGameId() {
        return gameId;
    }

    public final String getGameName() {
        return gameName;
    }

    public final String getGameServer() {
        return gameServer;
    }

    public final String getIcon() {
        return icon;
    }

    public final int getOrderId() {
        return orderId;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getOrderNumber() {
        return orderNumber;
    }

    public final String getOrderNumberNo() {
        return orderNumberNo;
    }

    public final String getPayAmount() {
        return payAmount;
    }

    public final String getPrice() {
        return price;
    }

    public final String getRoleName() {
        return roleName;
    }

    public final String getSelTime() {
        return selTime;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUsername() {
        return username;
    }
}
