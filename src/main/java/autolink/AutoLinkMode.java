package autolink;

/**
 * What an AutoLinkTextView turns into links: MODE_CUSTOM marks the texts matched by its custom
 * regular expressions.
 */
public enum AutoLinkMode {
    MODE_CUSTOM
}
