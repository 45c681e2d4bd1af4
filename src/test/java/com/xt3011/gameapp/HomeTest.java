package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xt3011.gameapp.recommend.FeaturedGameListFragment;
import com.xt3011.gameapp.recommend.RecommendGameListActivity;
import com.xt3011.gameapp.search.SearchActivity;
import com.xt3011.gameapp.search.SearchResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The recommend tab, the find-game tab and the search screen, reached from the main screen or by
 * the Intent the app builds, against the stand-in server.
 */
public class HomeTest extends AppTestBase {

    @Before
    public void grant() {
        grantStartPermissions();
    }

    @Test
    public void featuredHomeShowsBannerAndModules() {
        FragmentActivity main = (FragmentActivity) launchLauncher().get();
        waitUntil("featured modules", () -> {
            Fragment f = find(main.getSupportFragmentManager(), FeaturedGameListFragment.class);
            RecyclerView list = f == null || f.getView() == null ? null : firstList(f.getView());
            return list != null && list.getAdapter().getItemCount() >= 3;
        });
        assertTrue(server.hits("game/gameTypeBanner") + server.hits("game/gameTypeBannerToken") > 0);
        assertTrue(server.hits("game/customGameAll") + server.hits("game/customGameAllToken") > 0);
    }

    @Test
    public void todayReleasesMode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendGameListActivity.class)
                .putExtra("game_list_title", "今日首发").putExtra("game_list_mode", 1);
        Activity activity = Robolectric.buildActivity(RecommendGameListActivity.class, intent).setup().get();
        waitUntil("release list", () -> server.hits("game/new_game") + server.hits("game/new_game_token") > 0
                && listWithItems(activity.getWindow().getDecorView()) != null);
    }

    @Test
    public void searchByKeywordShowsResults() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = firstOf(activity.getWindow().getDecorView(), EditText.class);
        input.setText("星海");
        assertTrue(activity.submitSearch());
        waitUntil("results", () -> find(activity.getSupportFragmentManager(), SearchResultFragment.class) != null
                && listWithItems(activity.getWindow().getDecorView()) != null);
        assertEquals("星海", server.lastParams("game/gameList") != null
                ? server.lastParams("game/gameList").get("game_name")
                : server.lastParams("game/gameListToken").get("game_name"));
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        firstOf(activity.getWindow().getDecorView(), EditText.class).setText("   ");
        assertFalse(activity.submitSearch());
        advance(100);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("请输入搜索关键词!"));
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), cls);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    private static <T extends View> T firstOf(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = firstOf(group.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView firstList(View root) {
        return firstOf(root, RecyclerView.class);
    }

    /** The first shown RecyclerView under the view whose adapter holds items. */
    private static RecyclerView listWithItems(View root) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() > 0) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = listWithItems(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
