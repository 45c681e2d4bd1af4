package styleable;

/**
 * Attribute arrays read by index with obtainStyledAttributes. The index order is the
 * declaration order in res/values/attrs.xml.
 */
public final class Styleables {

    /** AspectRatioTextView: 0 title (string), 1 width ratio (float), 2 height ratio (float). */
    public static final int[] aspectRatio = com.xt3011.gameapp.R.styleable.AspectRatioTextView;
}
