package mime;

import java.util.EnumSet;
import java.util.Set;

/**
 * The media kinds a picker can be asked for. Callers pass sets of these (stored by name in the
 * picker arguments) and the picker narrows its MediaStore query when a set holds one kind only.
 */
public enum MimeTypes {
    JPEG, PNG, GIF, BMP, WEBP,
    MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI;

    public static Set<MimeTypes> ofAll() {
        return EnumSet.allOf(MimeTypes.class);
    }

    public static Set<MimeTypes> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeTypes> ofGif() {
        return EnumSet.of(GIF);
    }

    public static Set<MimeTypes> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI);
    }
}
