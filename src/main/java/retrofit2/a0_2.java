package retrofit2;

/**
 * The response an executor call hands to its callback; {@code a} is the retrofit response.
 */
public final class a0_2 {
    public final Response<?> a;

    public a0_2(Response<?> response) {
        this.a = response;
    }
}
