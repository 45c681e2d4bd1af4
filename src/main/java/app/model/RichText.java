/*
 * Holds a text together with a list of spans, each marking a range of it with a typed value.
 */
package app.model;

import java.util.List;

public final class RichText {
    public String text;
    public List<Span> spans;

    /**
     * start, end and type are fixed at construction; value is the only field that can change
     * afterwards.
     */
    public static final class Span {
        public final int start;
        public final int end;
        public String value;
        public final SpanType type;
        public Span(int start, int end, String value, SpanType type) {
            this.start = start;
            this.end = end;
            this.type = type;
            this.value = value;
        }
        // postId is accepted but not stored
        public Span(int start, int end, String value, String postId, SpanType type) {
            this.start = start;
            this.end = end;
            this.type = type;
            this.value = value;
        }
    }
}
