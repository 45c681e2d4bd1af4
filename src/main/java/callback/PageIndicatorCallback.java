package callback;

/**
 * Host of the media preview, told which page of how many is on screen.
 */
public interface PageIndicatorCallback {
    /**
     * index is zero-based; max is the page count.
     */
    void updatePageIndicator(int max, int index);
}
