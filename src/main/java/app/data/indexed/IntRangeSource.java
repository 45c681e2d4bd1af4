/*
 * Exposes the inclusive integer range from start to end as an indexed source: position p maps to
 * start + p, and any position outside the range yields 0.
 */
package app.data.indexed;

/** 整数数据源,包含首尾,比如[1..3] */
public final class IntRangeSource implements IndexedSource<Integer> {

    public final int start;
    public final int end;

    public IntRangeSource(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        // Both ends count, so [1..3] gives 3 - 1 + 1 = 3; an end below start gives zero or a
        // negative size.
        return end - start + 1;
    }

    /**
     * @param position 下标
     * @return 数字,下标越界时为0
     */
    @Override
    public Integer getItem(int position) {
        if (position < 0 || position >= size())
            return 0;
        // For [1..3], position 2 gives 1 + 2 = 3, while position 3 fails the bounds check and
        // gives 0.
        return start + position;
    }
}
