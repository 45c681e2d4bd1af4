package mime;

/**
 * Tells the kind of a MediaStore item from its MIME type string; a null type is none of them.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isGif(String mimeType) {
        return "image/gif".equals(mimeType);
    }
}
