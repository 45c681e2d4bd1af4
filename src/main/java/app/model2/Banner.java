package app.model2;

import app.popup2.ResultSource;

/**
 * The questionnaire the start-up dialog offers (Paper/getPaperList): title, text and image.
 * As a ResultSource (for the popup queue) its result is itself.
 */
public final class Banner implements ResultSource<Banner> {
    public final String title;
    public final String detail;
    public final String image;

    public Banner(String title, String detail, String image) {
        this.title = title;
        this.detail = detail;
        this.image = image;
    }

    @Override
    public Banner getResult() {
        return this;
    }
}
