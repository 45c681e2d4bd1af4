/*
 * Plain holder of a string value, an integer code and an epoch-millisecond expiry; toString prints
 * all three fields.
 */
package app.store;

public final class ValueData {
    public String value = null;
    public int code = 0;
    // expires one day after creation
    public long expired = System.currentTimeMillis() + 86400000L;

    @Override
    public final String toString() {
        return "ValueData{value='" + value + "', code=" + code + ", expired=" + expired + "}";
    }
}
