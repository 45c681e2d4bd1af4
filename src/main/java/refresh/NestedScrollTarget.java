package refresh;

/**
 * The content side of a pull-to-refresh layout that follows the nested scrolling of an app bar
 * (HeaderScrollHelper is one; AppBarOffsetListener tells it when it may scroll).
 */
public interface NestedScrollTarget {
}
