package app.model2;

/**
 * Menu entry contract; GameMenuItem implements it with both flags false.
 */
public interface MenuItem2 {

    boolean isEnabled();

    boolean isChecked();

    String getIcon();
    int getId();

    String getMethod();

    String getText();

    String getTitle();
}
