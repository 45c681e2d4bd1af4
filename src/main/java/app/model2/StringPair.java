/*
 * Immutable pair of strings that acts as a ResultSource whose result is the pair itself.
 */
package app.model2;

import app.popup2.ResultSource;

public final class StringPair implements ResultSource {

    public final String first;
    public final String second;
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object getResult() {
        return this;
    }
}
