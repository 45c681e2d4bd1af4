package autolink;

/**
 * Told the text of a link that was clicked.
 */
public interface OnLinkClickListener {
    void onLinkClick(String link);
}
