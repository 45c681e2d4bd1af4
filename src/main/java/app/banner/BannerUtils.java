package app.banner;

/**
 * Position helper of the banner pager. BannerAdapter holds one page per item, so an adapter
 * position maps to the item at the same index of the list.
 */
public final class BannerUtils {

    /**
     * The list index of the page at the given adapter position; 0 when the list is empty.
     */
    public static int getRealPosition(int position, int realCount) {
        return realCount <= 0 ? 0 : position % realCount;
    }
}
