package attrs;

/**
 * Attribute arrays read by index with obtainStyledAttributes. The index order is the
 * declaration order in res/values/attrs.xml.
 */
public final class Styleable {

    /**
     * GradientProgressBar: 0 max, 1 progress, 2 start colour, 3 end colour, 4 indicator size,
     * 5 background colour.
     */
    public static final int[] GradientProgressBar = com.xt3011.gameapp.R.styleable.GradientProgressBar;
}
