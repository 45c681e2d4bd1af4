package retrofit2;

/**
 * The executor call adapter: a call whose callbacks are delivered on an executor.
 */
public final class h_2 {
    /**
     * A call delivered on an executor; {@code b} is the call it wraps.
     */
    public static final class a_2 {
        public final Call<?> b;

        public a_2(Call<?> delegate) {
            this.b = delegate;
        }
    }
}
