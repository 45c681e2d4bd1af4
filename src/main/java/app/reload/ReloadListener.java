package app.reload;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.AbstractViewOverlay;

import java.io.Serializable;

/**
 * 重新加载事件监听
 */
public interface ReloadListener extends Serializable {
    /**
     * 回调重加载
     */
    void onReload(AbstractViewOverlay overlay, @NonNull View overlaid);
}
