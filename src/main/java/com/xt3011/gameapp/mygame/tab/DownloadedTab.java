/*
 * Supplies the downloaded-games page of the my-games tabs: each call to createFragment builds a
 * new DownloadedFragment, shown under the title 已下载.
 */
package com.xt3011.gameapp.mygame.tab;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.mygame.DownloadedFragment;

import app.tab.TabPage;

/**
 * 我的游戏：已下载
 */
public final class DownloadedTab implements TabPage {
    @Override
    public Fragment createFragment() {
        return new DownloadedFragment();
    }

    @Override
    public String getTitle() {
        return "已下载";
    }

    @Override
    public int getItemId() {
        return -1;
    }
}
