/*
 * Receives the results of the popup loading chain in PopupManager. An instance built with type 0
 * treats the value as the loaded state list and passes it to every listener in the manager's list;
 * any other type treats it as an error and logs its message.
 */
package app.popup2;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗监听结果接收
 */
public final class PopupListCallback implements Consumer{
    public final int type;
    public final PopupManager manager;

    public PopupListCallback(PopupManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final void accept(Object m) {
        switch (type){
            case 0:
                //弹窗数据列表加载成功
                List<PopupState> popupStateList = (List<PopupState>) m;
                //传递数据给监听者
                for (PopupsLoadedListener listener : (ArrayList<PopupsLoadedListener>)manager.listeners)
                    listener.onPopupsLoaded(popupStateList);
                break;
            default:
                //报错
                Throwable error = (Throwable) m;
                // String.valueOf turns a missing message into the text "null".
                Log.e(PopupManager.class.getSimpleName(), String.valueOf(error.getMessage()));
                break;
        }
    }
}
