package app.model2;

import com.module.platform.data.model.TripleBody;

/**
 * The three values a task delivers together; the same holder as {@link TripleBody}.
 */
public class TripleResult<A, B, C> extends TripleBody<A, B, C> {

    public TripleResult(A first, B second, C third) {
        super(first, second, third);
    }

    public static <A, B, C> TripleResult<A, B, C> create(A first, B second, C third) {
        return new TripleResult<>(first, second, third);
    }
}
