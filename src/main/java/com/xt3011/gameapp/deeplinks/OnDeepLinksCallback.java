package com.xt3011.gameapp.deeplinks;

import android.os.Bundle;

/**
 * 深度链接回调
 */
public interface OnDeepLinksCallback {
    /**
     * {@link DeepLinksHelper}通知深度链接的回调
     *
     * @param bundle 深度链接的参数
     */
    void onDeepLinks(Bundle bundle);
}
