package app.data.indexed;

/**
 * 下标数据源
 * @param <E> 确切类型的数据源
 */
public interface IndexedSource<E> {

    /**
     * 获取源的数量
     *
     * @return 数量
     */
    int size();

    /**
     * 根据下标读取数据
     *
     * @param position 下标
     * @return 数据
     */
    E getItem(int position);
}
