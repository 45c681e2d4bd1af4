/*
 * Tab page that creates a screenshot preview fragment for one image URL, passed in its arguments
 * as "game_screenshot_url"; the title is always empty and the item id always -1.
 */
package app.gamedetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.game.GameScreenshotPreviewFragment;

import app.tab.TabPage;

public final class ScreenshotPreviewTab implements TabPage {
    public final String url;

    public ScreenshotPreviewTab(String url) {
        this.url = url;
    }

    @Override
    public final int getItemId() {
        return -1;
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final Fragment createFragment() {
        // A new Bundle per call gives each created fragment its own arguments.
        Bundle bundle = new Bundle();
        bundle.putString("game_screenshot_url", url);
        Fragment previewFragment = new GameScreenshotPreviewFragment();
        previewFragment.setArguments(bundle);
        return previewFragment;
    }
}
