package res;

/**
 * Attribute arrays read by index with obtainStyledAttributes. The index order is the
 * declaration order in res/values/attrs.xml.
 */
public final class Styleable {

    /**
     * PasswordEditText: 0 count, 1 dot colour, 2 dot radius, 3 corner, 4 stroke colour,
     * 5 stroke width.
     */
    public static final int[] PASSWORD_EDIT_TEXT = com.xt3011.gameapp.R.styleable.PasswordEditText;

    /** LoadingView: 0 colour, 1 size. */
    public static final int[] LOADING_VIEW = com.xt3011.gameapp.R.styleable.LoadingView;
}
