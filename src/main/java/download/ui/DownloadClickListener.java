/*
 * Sends a click on a game download row to one of two listeners held by GameDownloadListAdapter.
 * The listener is chosen by the action type fixed at construction. Each instance holds the
 * adapter, the row binding and the row position, so a separate object is needed for each row and
 * action. At click time it reads the binding's current download item and passes it with that
 * position.
 */
package download.ui;

import android.view.View;

import com.xt3011.gameapp.databinding.ItemGameDownloadBinding;
import com.xt3011.gameapp.download.adapter.GameDownloadListAdapter;

/**
 * 游戏下载列表适配器的点击事件监听器。
 * 根据操作类型把点击事件转交给适配器上对应的监听器。
 */
public final class DownloadClickListener implements View.OnClickListener {
    /**
     * 操作类型常量，表示下载操作。
     */
    static final int ACTION_TYPE_DOWNLOAD = 0;
    /**
     * 操作类型常量，表示安装操作。
     */
    static final int ACTION_TYPE_INSTALL = 1;

    /**
     * 当前点击操作的类型标识。
     */
    public final int actionType;

    /**
     * 游戏下载列表的适配器引用，提供点击监听器
     */
    public final GameDownloadListAdapter adapter;

    /**
     * 绑定当前项的ItemGameDownloadBinding对象，提供该项的下载数据
     */
    public final ItemGameDownloadBinding binding;

    /**
     * 当前项在列表中的位置。
     */
    public final int position;

    /**
     * @param adapter    游戏下载列表适配器实例
     * @param binding    当前项的ItemGameDownloadBinding实例
     * @param position   当前项在列表中的位置索引
     * @param actionType 操作类型标识
     */
    public DownloadClickListener(GameDownloadListAdapter adapter, ItemGameDownloadBinding binding,
                          int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Only ACTION_TYPE_DOWNLOAD picks the download listener; 1 and any other value go to the
        // install listener.
        switch (actionType) {
            case ACTION_TYPE_DOWNLOAD:
                // Nothing happens if the listener is not set or the binding has no download item
                // yet.
                if (null != adapter.downloadTaskListener && null != binding.getDownload())
                    adapter.downloadTaskListener.onItemClick(v, position, binding.getDownload());
                break;
            default:
                if (null != adapter.installTaskListener && null != binding.getDownload())
                    adapter.installTaskListener.onItemClick(v, position, binding.getDownload());
                break;
        }
    }
}
