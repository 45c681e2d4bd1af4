package app.ui.callback2;

import android.view.View;

/**
 * RecyclerView列表项点击事件监听接口，用于处理列表项被点击的回调
 *
 * @param <T> 数据类型，表示列表项点击事件处理的数据类型
 */
public interface OnItemClickListener<T> {
    /**
     * 当列表项被点击时回调此方法
     *
     * @param clickedView 被点击的视图对象
     * @param position    被点击的列表项在RecyclerView中的位置
     * @param model       绑定到被点击的列表项的数据模型
     */
    void onItemClick(View clickedView, int position, T model);
}
