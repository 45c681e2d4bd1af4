/*
 * Gson-mapped money transaction record with a DiffUtil callback keyed on record id. Content
 * equality compares title, type, amount, money type and creation time through TextUtils.equals.
 * That method treats two nulls as equal, so null string fields from the server compare without
 * throwing. Static getters feed the callback and instance getters feed display code.
 */
package app.model2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public final class MoneyRecord {

    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem,
                                              @NonNull Object newItem) {
            // Identity is the numeric id only, so two records with equal ids are one row even if
            // every other field differs.
            return getId((MoneyRecord) oldItem) == getId((MoneyRecord) newItem);
        }

        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem,
                                                 @NonNull Object newItem) {
            final MoneyRecord old = (MoneyRecord) oldItem;
            final MoneyRecord new2 = (MoneyRecord) newItem;
            // User id, transaction id and welfare are not compared, so a change in those fields
            // alone keeps the old binding.
            return TextUtils.equals(getTitle(old), getTitle(new2))
                    && TextUtils.equals(getType(old), getType(new2))
                    && TextUtils.equals(getAmount(old), getAmount(new2))
                    && getMoneyType(old) == getMoneyType(new2)
                    && TextUtils.equals(getCreateTime(old), getCreateTime(new2));
        }
    };
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("user_id")
    private int userId;
    /**
     * transaction_money_records_type is mapped to transactionType. That field is separate from the
     * type field below, which is what getType returns.
     */
    @SerializedName("transaction_money_records_type")
    private String transactionType;
    @SerializedName("transaction_money_records_id")
    private int transactionId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("welfare")
    private String welfare;
    @SerializedName("money_type")
    private int moneyType;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("type")
    private String type;

    public static int getId(MoneyRecord record) {
        return record.id;
    }

    public static String getTitle(MoneyRecord record) {
        return record.title;
    }

    public static String getType(MoneyRecord record) {
        return record.type;
    }

    public static String getAmount(MoneyRecord record) {
        return record.amount;
    }

    public static int getMoneyType(MoneyRecord record) {
        return record.moneyType;
    }

    public static String getCreateTime(MoneyRecord record) {
        return record.createTime;
    }

    public final String getAmount() {
        return amount;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final int getMoneyType() {
        return moneyType;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

}
