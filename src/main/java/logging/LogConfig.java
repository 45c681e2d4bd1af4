package logging;

import format.DefaultFormatStrategy;

/**
 * Log settings fixed at start: the tag used when a line has none, whether anything is written at
 * all, and how a line is formatted.
 */
public final class LogConfig {
    public final String globalTag;
    public final boolean enabled;
    public final DefaultFormatStrategy formatStrategy;

    public LogConfig(Builder builder) {
        this.globalTag = builder.globalTag;
        this.enabled = builder.enabled;
        this.formatStrategy = builder.formatStrategy;
    }

    public static final class Builder {
        public String globalTag;
        public boolean enabled;
        public DefaultFormatStrategy formatStrategy;
    }
}
