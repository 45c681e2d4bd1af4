/*
 * Receives package added, replaced and removed broadcasts and only writes a debug log line for
 * each. It changes no state.
 */
package com.xt3011.gameapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xt3011.gameapp.uitls.LogUtils;

/**
 * 应用安装卸载监听
 */

public class PackageReceiver extends BroadcastReceiver {
    private String TAG = "PackageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The data string is read and discarded.
        intent.getDataString();
        //接收安装广播
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            LogUtils.d(TAG, "\u5f53\u524dapp\u5b89\u88c5\u4e86~");
        }
        //接收替换广播
        if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
            LogUtils.d(TAG, "\u5f53\u524dapp\u8986\u76d6\u4e86~");
        }
        //接收卸载广播
        if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            LogUtils.d(TAG, "\u5f53\u524dapp\u79fb\u9664\u4e86~");
        }
    }
}
