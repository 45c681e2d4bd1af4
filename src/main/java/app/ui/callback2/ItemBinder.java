package app.ui.callback2;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * RecyclerView适配器项视图绑定接口
 *
 * @param <V> 视图类型，必须继承自 {@link ViewDataBinding}
 */
public interface ItemBinder<V extends ViewDataBinding> {
    @Nullable
    void recycle();

    /**
     * 检查是否支持指定的数据项
     *
     * @param item 待检查的数据项
     * @return 如果支持该数据项返回 {@code true}，否则返回 {@code false}
     */
    boolean isSupported(Object item);

    /**
     * 检查当前数据项是否支持局部更新
     *
     * @param item 数据项
     * @return 如果支持局部更新返回 {@code true}，否则返回 {@code false}
     */
    boolean supportsPartialUpdate(Object item);

    /**
     * 获取当前绑定器对应的布局资源ID
     *
     * @return 布局资源ID
     */
    @LayoutRes
    int getLayoutResId();
}
