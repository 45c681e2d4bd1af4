package attrs;

/**
 * Attribute array of TextRoundCornerProgressBar, read by index with obtainStyledAttributes.
 * The index order is the declaration order in res/values/attrs.xml.
 */
public final class ViewCallback {

    /** 0 text, 1 text colour, 2 text margin (not read), 3 text size. */
    public static final int[] TEXT_ROUND_CORNER_PROGRESS_BAR =
            com.xt3011.gameapp.R.styleable.RoundCornerProgressText;
}
