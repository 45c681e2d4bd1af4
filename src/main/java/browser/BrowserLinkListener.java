package browser;

/**
 * Told which link of a text was clicked.
 */
public interface BrowserLinkListener {
    void onLinkClick(String link);
}
