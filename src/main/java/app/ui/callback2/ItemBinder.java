package app.ui.callback2;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

/**
 * RecyclerView适配器项视图绑定接口
 *
 * @param <V> 视图类型，必须继承自 {@link ViewDataBinding}
 */
public interface ItemBinder<V extends ViewDataBinding> {
    /**
     * Releases what the item holds once its row is rebound with new contents.
     */
    void release();

    /**
     * 检查是否与指定的数据项为同一项
     *
     * @param item 待检查的数据项
     * @return 如果为同一项返回 {@code true}，否则返回 {@code false}
     */
    boolean areItemsTheSame(Object item);

    /**
     * 检查当前数据项与指定数据项的内容是否相同
     *
     * @param item 数据项
     * @return 如果内容相同返回 {@code true}，否则返回 {@code false}
     */
    boolean areContentsTheSame(Object item);

    /**
     * 获取当前绑定器对应的布局资源ID
     *
     * @return 布局资源ID
     */
    @LayoutRes
    int getLayoutResId();
}
