/*
 * Holds one notice parsed by Gson and supplies a DiffUtil callback for lists of notices. The
 * callback reads the fields through the static accessors, which take the article as an argument,
 * while the instance getters act on the article they are called on.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class NoticeArticle {
    /**
     * Raw ItemCallback: both methods cast their arguments to NoticeArticle, so a list holding any
     * other type throws ClassCastException when diffed.
     */
    public static final DiffUtil.ItemCallback noticeDiffCallback = new DiffUtil.ItemCallback() {
        public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            NoticeArticle oldNotice = (NoticeArticle) oldItem;
            NoticeArticle newNotice = (NoticeArticle) newItem;

            // Rebinds when title, content, description or hearf change. Null values compare as
            // equal only to null.
            return Objects.equals(NoticeArticle.getTitle(oldNotice), NoticeArticle.getTitle(newNotice))
                    && Objects.equals(NoticeArticle.getContent(oldNotice), NoticeArticle.getContent(newNotice))
                    && Objects.equals(NoticeArticle.getDescription(oldNotice), NoticeArticle.getDescription(newNotice))
                    && Objects.equals(NoticeArticle.getHearf(oldNotice), NoticeArticle.getHearf(newNotice));
        }

        // Items match by id alone, so a notice whose text changes keeps its row and goes on to
        // areContentsTheSame; two notices that both lack an id key both read 0 and match.
        public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            NoticeArticle oldNotice = (NoticeArticle) oldItem;
            NoticeArticle newNotice = (NoticeArticle) newItem;

            return NoticeArticle.getId(oldNotice) == NoticeArticle.getId(newNotice);
        }
    };

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("content")
    private String content;
    @SerializedName("hearf")
    private String hearf;

    /**
     * Static accessors read the field of their argument directly, so the article passed in must be
     * non-null.
     */
    public final static int getId(NoticeArticle it) {
        return it.id;
    }

    public final static String getTitle(NoticeArticle it) {
        return it.title;
    }

    public final static String getContent(NoticeArticle it) {
        return it.content;
    }

    public final static String getDescription(NoticeArticle it) {
        return it.description;
    }

    public final static String getHearf(NoticeArticle it) {
        return it.hearf;
    }

    @Nullable
    public final String getDescription() {
        return description;
    }

    @Nullable
    public final String getHearf() {
        return hearf;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }
}
