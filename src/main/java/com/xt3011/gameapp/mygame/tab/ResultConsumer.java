package com.xt3011.gameapp.mygame.tab;

import com.xt3011.gameapp.mygame.DownloadedFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.List;

import logging.Logger;

/**
 * Receives the downloaded-games list of DownloadedFragment: kind 0 the list, any other kind the
 * error, which is logged and shown as the empty page.
 */
public final class ResultConsumer implements Consumer<Object> {

    public final DownloadedFragment fragment;
    public final int kind;

    public ResultConsumer(DownloadedFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            DownloadedFragment.applyDownloadedList(fragment, (List) value);
        } else {
            Logger.error("已下载游戏加载失败：" + ((Throwable) value).getMessage());
            DownloadedFragment.applyDownloadedList(fragment, Collections.emptyList());
        }
    }
}
