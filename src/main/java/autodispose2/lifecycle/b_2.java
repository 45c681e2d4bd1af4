package autodispose2.lifecycle;

import java.util.Comparator;
import java.util.Map;

/**
 * Shared comparator; kind 3 orders map entries by their keys' natural order (popup types by
 * declaration order).
 */
public final class b_2 implements Comparator<Object> {
    public final int a;

    public b_2(int kind) {
        this.a = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object first, Object second) {
        Comparable<Object> key = (Comparable<Object>) ((Map.Entry<?, ?>) first).getKey();
        return key.compareTo(((Map.Entry<?, ?>) second).getKey());
    }
}
