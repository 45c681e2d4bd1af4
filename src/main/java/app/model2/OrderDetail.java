/*
 * Gson-mapped order detail with a DiffUtil callback keyed on order number. Most string getters
 * fold null or blank values to the empty string, which lets the callback call equals on them
 * without null checks; getIcon returns the raw value. A second set of getters gives the names a
 * sold-order row reads and forwards to the first set. getStatusTitle turns the numeric status into
 * text through TradeType.
 */
package app.model2;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

public final class OrderDetail {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem, 
                                              @NonNull Object newItem) {
            // Uses the folded getOrderNumber, so two orders whose numbers are null or blank both
            // give "" and count as the same item.
            return ((OrderDetail) oldItem).getOrderNumber().equals(((OrderDetail) newItem).getOrderNumber());
        }

        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem,
                                                 @NonNull Object newItem) {
            final OrderDetail old = (OrderDetail) oldItem;
            final OrderDetail new2 = (OrderDetail) newItem;
            // Folded getters make null and blank equal here: a null finishTime and "  " both give
            // "", so no rebind. getIcon is not folded, so it is compared null-safely.
            return old.getOrderId() == new2.getOrderId()
                    && old.getGameId() == new2.getGameId()
                    && old.getStatus() == new2.getStatus()
                    && old.getPrice().equals(new2.getPrice())
                    && old.getTitle().equals(new2.getTitle())
                    && old.getFinishTime().equals(new2.getFinishTime())
                    && old.getDealTime().equals(new2.getDealTime())
                    && old.getAdminRemarks().equals(new2.getAdminRemarks())
                    && old.getCreateTime().equals(new2.getCreateTime())
                    && old.getUpTime().equals(new2.getUpTime())
                    && old.getDownTime().equals(new2.getDownTime())
                    && old.getGameName().equals(new2.getGameName())
                    && Objects.equals(old.getIcon(), new2.getIcon());
        }
    };
    @SerializedName("id")
    private int orderId;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("ordernumber")
    private String orderNumber;
    @SerializedName("price")
    private String price;
    /**
     * Numeric status; the callback compares it and getStatusTitle maps it to text.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("title")
    private String title;
    @SerializedName("finishtime")
    private String finishTime;
    @SerializedName("dealtime")
    private String dealTime;
    @SerializedName("admin_remarks")
    private String adminRemarks;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("uptime")
    private String upTime;
    @SerializedName("downtime")
    private String downTime;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("icon")
    private String icon;

    public final String getAdminRemarks() {
        // TextHelper.isNotBlank decides the fold: adminRemarks " " or null returns "", while "ok"
        // returns "ok". Every other string getter except getIcon follows the same rule.
        return TextHelper.isNotBlank(adminRemarks) ? adminRemarks : "";
    }

    public final String getCreateTime() {
        return TextHelper.isNotBlank(createTime) ? createTime : "";
    }

    public final String getDealTime() {
        return TextHelper.isNotBlank(dealTime) ? dealTime : "";
    }

    public final String getDownTime() {
        return TextHelper.isNotBlank(downTime) ? downTime : "";
    }

    public final String getFinishTime() {
        return TextHelper.isNotBlank(finishTime) ? finishTime : "";
    }

    public final int getGameId() {
        return gameId;
    }

    public final String getGameName() {
        return TextHelper.isNotBlank(gameName) ? gameName : "";
    }

    public final String getIcon() {
        // Returns the raw field, so null and blank values stay as given, and getImgUrl passes it
        // on unchanged.
        return icon;
    }

    public final int getOrderId() {
        return orderId;
    }

    public final String getOrderNumber() {
        return TextHelper.isNotBlank(orderNumber) ? orderNumber : "";
    }

    public final String getPrice() {
        return TextHelper.isNotBlank(price) ? price : "";
    }

    public final int getStatus() {
        return status;
    }

    public final String getTitle() {
        return TextHelper.isNotBlank(title) ? title : "";
    }

    public final String getUpTime() {
        return TextHelper.isNotBlank(upTime) ? upTime : "";
    }

    // ----- the names the sold-order row uses for the accessors above

    public final String getGameOrderId() {
        // Returns the folded order number, so it is never null.
        return getOrderNumber();
    }

    public final String getImgUrl() {
        return getIcon();
    }

    /**
     * Returns the price string as sent, or "" when blank, with no formatting applied.
     */
    public final String getFormatPrice() {
        return getPrice();
    }

    /**
     * The sold-order status as its tab names it (待审核, 出售中 ...).
     */
    public final String getStatusTitle() {
        // Relies on TradeType.findSoldStatusByStatus returning an entry for each status this order
        // can carry; that entry's text field is returned as is.
        return TradeType.findSoldStatusByStatus(status).text;
    }

    public final String getSubTitle() {
        // Folded game name, which is "" when blank.
        return getGameName();
    }
}
