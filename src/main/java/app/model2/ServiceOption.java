package app.model2;

import androidx.annotation.Nullable;

/**
 * One row of the customer service screen, a contact (QQ, WeChat, phone ...) or a question type:
 * what it shows and how it is reached.
 * Menu entry contract; GameMenuItem implements it with both flags false.
 */
public interface ServiceOption {

    boolean isEnabled();

    boolean isChecked();

    @Nullable
    String getIcon();

    int getId();

    /**
     * The kind of contact (the entry's name field).
     */
    @Nullable
    String getMethod();

    /**
     * The contact value (number, account, link).
     */
    @Nullable
    String getText();

    @Nullable
    String getTitle();
}
