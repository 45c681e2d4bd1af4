package retrofit2;

/**
 * Callback of an executor call: a is the failure, b the response.
 */
public interface d_2 {
    void a(h_2.a_2 call, Throwable t);

    void b(h_2.a_2 call, a0_2 response);
}
