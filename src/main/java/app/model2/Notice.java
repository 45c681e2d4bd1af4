/*
 * Plain mutable notice entry with a DiffUtil callback. Each row is identified by its NoticeType,
 * so two notices of the same type count as the same row. Text fields are compared after blank
 * values are folded to the empty string.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.TextHelper;

public final class Notice {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem,
                                              @NonNull Object newItem) {
            return ((Notice) oldItem).type.equals(((Notice) newItem).type);
        }

        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem,
                                                 @NonNull Object newItem) {
            final Notice old = (Notice) oldItem;
            final Notice new2 = (Notice) newItem;
            // A null title and a blank one such as "  " both compare as "", so switching between
            // them does not rebind. Icon and status are compared as ints.
            return (TextHelper.isNotBlank(old.title) ? old.title : "").equals(TextHelper.isNotBlank(new2.title) ? new2.title : "")
                    && old.icon == new2.icon
                    && (TextHelper.isNotBlank(old.content) ? old.content : "").equals(TextHelper.isNotBlank(new2.content) ? new2.content : "")
                    && (TextHelper.isNotBlank(old.time) ? old.time : "").equals(TextHelper.isNotBlank(new2.time) ? new2.time : "")
                    && old.status == new2.status
                    && (TextHelper.isNotBlank(old.tagName) ? old.tagName : "").equals(TextHelper.isNotBlank(new2.tagName) ? new2.tagName : "");
        }
    };
    public String title;
    public int icon;

    public String content;
    public String time;
    public int status;
    public String tagName;
    /**
     * Defaults to OFFICIAL_NOTICE, so a notice built without setting type shares identity with
     * official notices.
     */
    public NoticeType type = NoticeType.OFFICIAL_NOTICE;

    public enum NoticeType {
        OFFICIAL_NOTICE,
        TRADE_NOTICE,
        COMMENT_NOTICE
    }
}
