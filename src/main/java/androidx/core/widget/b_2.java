package androidx.core.widget;

import android.text.Html;
import android.text.Spanned;

/**
 * Shared static helper: HTML text for the callers that guard it to API 24 and above.
 */
public final class b_2 {
    /**
     * html as styled text (Html.FROM_HTML_MODE_LEGACY).
     */
    public static Spanned f(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
