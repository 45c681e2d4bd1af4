package com.module.platform.data.model;

/**
 * Three values carried together, e.g. the three answers of a zipped request.
 */
public class TripleBody<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public TripleBody(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <A, B, C> TripleBody<A, B, C> create(A first, B second, C third) {
        return new TripleBody<>(first, second, third);
    }
}
