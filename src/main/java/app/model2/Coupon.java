/*
 * Gson-mapped coupon with a DiffUtil callback keyed on the coupon id. Content equality compares
 * amount, threshold, range, term, received flag and project id. Static getters feed the callback
 * and instance getters feed display code. getJumpType and getJumpId tell a click handler whether
 * and where to open a game subject. markReceived is the only mutator, and it changes the received
 * flag that the content check compares.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public final class Coupon {

    /**
     * Both items are cast to Coupon. The string fields are compared with equals called on the old
     * item, so they must be non-null there.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem,
                                              @NonNull Object newItem) {
            return getId((Coupon) oldItem) == getId((Coupon) newItem);
        }

        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem,
                                                 @NonNull Object newItem) {
            final Coupon old = (Coupon) oldItem;
            final Coupon new2 = (Coupon) newItem;
            return getAmount(old).equals(getAmount(new2))
                    && getThreshold(old).equals(getThreshold(new2))
                    && getRange(old).equals(getRange(new2))
                    && getTermOf(old).equals(getTermOf(new2))
                    && getReceive(old) == getReceive(new2)
                    && getProjectId(old) == getProjectId(new2);
        }
    };
    @SerializedName("id")
    private int couponId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("threshold")
    private String threshold;
    @SerializedName("range")
    private String range;
    @SerializedName("term_of")
    private String termOf;
    @SerializedName("receive")
    private int receive;
    @SerializedName("project_id")
    private int projectId;

    public static int getId(Coupon coupon) {
        return coupon.couponId;
    }

    public static String getAmount(Coupon coupon) {
        return coupon.amount;
    }

    public static String getThreshold(Coupon coupon) {
        return coupon.threshold;
    }

    public static String getRange(Coupon coupon) {
        return coupon.range;
    }

    public static String getTermOf(Coupon coupon) {
        return coupon.termOf;
    }

    public static int getReceive(Coupon coupon) {
        return coupon.receive;
    }

    public static int getProjectId(Coupon coupon) {
        return coupon.projectId;
    }

    public final String getAmount() {
        return amount;
    }

    public final int getId() {
        return couponId;
    }

    public final int getProjectId() {
        return projectId;
    }

    /**
     * 1 when the coupon belongs to a game subject (project_id set), which a click opens.
     */
    public final int getJumpType() {
        // Any nonzero project id gives 1, negative ids included. A value of 0, which is also what
        // an absent project_id leaves in the field, gives 0.
        return projectId != 0 ? 1 : 0;
    }

    /**
     * Meaningful only when getJumpType is 1; when the type is 0 this is 0 as well.
     */
    public final int getJumpId() {
        return projectId;
    }

    public final String getRange() {
        return range;
    }

    public final int getReceive() {
        return receive;
    }

    public final String getTermOf() {
        return termOf;
    }

    public final String getThreshold() {
        return threshold;
    }

    /**
     * Sets receive to 1 in place. Since areContentsTheSame compares receive, a list update that
     * swaps an unreceived copy for a received one rebinds that row.
     */
    public final void markReceived() {
        receive = 1;
    }
}
