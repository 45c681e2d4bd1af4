package callback;

/**
 * The parent of a media preview page; it gets the page indicator updates of the preview.
 */
public interface PreviewCallback extends PageIndicatorCallback {
}
