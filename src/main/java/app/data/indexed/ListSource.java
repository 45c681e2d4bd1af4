/*
 * Adapts a List to IndexedSource by delegating size and lookup straight to it.
 */
package app.data.indexed;

import java.util.List;

/**
 * 下标数据源
 * @param <E> 确切类型的数据源
 */
public final class ListSource<E> implements IndexedSource<E> {

    public final List<E> items;
    public ListSource(List<E> items) {
        this.items = items;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E getItem(int position) {
        // There is no bounds check here, so an out-of-range position is handled by the list's own
        // get.
        return items.get(position);
    }
}
