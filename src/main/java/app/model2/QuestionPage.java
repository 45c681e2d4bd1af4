/*
 * Holds one page of FAQ questions parsed by Gson, with a total count and the list of Question
 * items. The DiffUtil callback declared on the page compares Question objects, not pages, reading
 * their fields through the static accessors of Question.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 常见问题 - 分页数据
 */
public final class QuestionPage {
    /**
     * Raw ItemCallback whose methods cast both arguments to Question, so it must be given a list
     * of Question items; any other type throws ClassCastException.
     */
    public static final DiffUtil.ItemCallback questionDiffCallback = new DiffUtil.ItemCallback() {
        public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            QuestionPage.Question oldQuestion = (QuestionPage.Question) oldItem;
            QuestionPage.Question newQuestion = (QuestionPage.Question) newItem;

            // Fields are compared with equals called on the old item, so the old item needs
            // non-null title, content, description and createtime, while a null in the new item
            // just yields false. The && chain stops at the first difference: a changed title
            // returns false without reading the rest.
            return QuestionPage.Question.getTitle(oldQuestion).equals(QuestionPage.Question.getTitle(newQuestion))
                    && QuestionPage.Question.getContent(oldQuestion).equals(QuestionPage.Question.getContent(newQuestion))
                    && QuestionPage.Question.getDescription(oldQuestion).equals(QuestionPage.Question.getDescription(newQuestion))
                    && QuestionPage.Question.getCreateTime(oldQuestion).equals(QuestionPage.Question.getCreateTime(newQuestion));
        }

        public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            QuestionPage.Question oldQuestion = (QuestionPage.Question) oldItem;
            QuestionPage.Question newQuestion = (QuestionPage.Question) newItem;

            // Identity is the numeric id; two questions without an id key both read 0 and count as
            // the same item.
            return QuestionPage.Question.getId(oldQuestion) == QuestionPage.Question.getId(newQuestion);
        }
    };

    /**
     * Parsed from the total key but not exposed by any getter.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("questionList")
    private List<Question> questionList;

    @Nullable
    public final List<QuestionPage.Question> getQuestionList() {
        return questionList;
    }


    public static final class Question {
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("description")
        private String description;
        @SerializedName("createtime")
        private String createTime;

        public static int getId(QuestionPage.Question it) {
            return it.id;
        }

        public static String getTitle(QuestionPage.Question it) {
            return it.title;
        }

        public static String getContent(QuestionPage.Question it) {
            return it.content;
        }

        public static String getDescription(QuestionPage.Question it) {
            return it.description;
        }

        public static String getCreateTime(QuestionPage.Question it) {
            return it.createTime;
        }

        @Nullable
        public final String getDescription() {
            return description;
        }

        public final int getId() {
            return id;
        }

        @Nullable
        public final String getTitle() {
            return title;
        }
    }
}
