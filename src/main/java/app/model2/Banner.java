package app.model2;

/**
 * The questionnaire the start-up dialog offers (Paper/getPaperList): title, text and image.
 */
public final class Banner {
    public final String title;
    public final String detail;
    public final String image;

    public Banner(String title, String detail, String image) {
        this.title = title;
        this.detail = detail;
        this.image = image;
    }
}
