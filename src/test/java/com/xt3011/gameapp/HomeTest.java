package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.banner.BannerViewPager;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.tabs.SlidingTabLayout;
import com.bumptech.glide.request.Request;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.databinding.ItemBannerChildImageBinding;
import com.xt3011.gameapp.download.GameDownloadListActivity;
import com.xt3011.gameapp.find.CategoryFragment;
import com.xt3011.gameapp.find.CategorySecondaryActivity;
import com.xt3011.gameapp.find.CategorySecondaryFragment;
import com.xt3011.gameapp.find.OpenServiceListFragment;
import com.xt3011.gameapp.find.RankingListFragment;
import com.xt3011.gameapp.find.RankingNewGameListFragment;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.GameInformationActivity;
import com.xt3011.gameapp.game.GameSubjectListActivity;
import com.xt3011.gameapp.msg.MsgCenterActivity;
import com.xt3011.gameapp.recommend.FeaturedGameListFragment;
import com.xt3011.gameapp.recommend.RecommendGameListActivity;
import com.xt3011.gameapp.recommend.RecommendGameListFragment;
import com.xt3011.gameapp.search.SearchActivity;
import com.xt3011.gameapp.search.SearchEmptyFragment;
import com.xt3011.gameapp.search.SearchResultFragment;

import app.popup2.PopupManager;
import app.popup2.PopupState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The recommend tab, the find-game tab and the search screen, reached from the launcher with the
 * stand-in server behind them. Native graphics: the legacy shadow's Path.op (shaped images in every
 * game row) makes a launch take seconds more.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTestBase {

    /** The activities a test opened, closed after it so their observers stop working. */
    private static final List<ActivityController<? extends Activity>> opened = new java.util.ArrayList<>();

    @After
    public void closeActivities() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    @Before
    public void loggedOutWithPermissions() {
        grantStartPermissions();
        if (AccountHelper.getInstance().isLoggedIn()) {
            AccountHelper.getInstance().clearAccount();
            until("signed out", () -> !AccountHelper.getInstance().isLoggedIn());
        }
    }

    // ---- featured home ----

    @Test
    public void featuredHomeShowsBannerAndModules() {
        FragmentActivity main = launchMain();
        FeaturedGameListFragment featured = waitForList(main, FeaturedGameListFragment.class);
        until("banner", () -> firstOf(featured.getView(), BannerViewPager.class) != null);
        for (String section : Arrays.asList("今日首发", "微信小游戏", "大家都在玩", "热门推荐", "暑期特惠专场", "精品新游")) {
            scrollToText(featured.getView(), section);
        }
        assertTrue(server.hits("game/push_day") > 0);
        assertTrue(server.hits("game/wxCpsGame") > 0);
        // A game of a custom module opens its detail.
        scrollToText(featured.getView(), "热门推荐");
        clickRowWithText(featured.getView(), "三国霸业");
        assertEquals(4, startedIntent(GameDetailActivity.class).getIntExtra("game_id", 0));
    }

    // ---- game list subtabs ----

    @Test
    public void gameListSubtabsPageRefreshAndLoadMore() {
        FragmentActivity main = launchMainPastPopups();
        SlidingTabLayout tabs = waitForView(main, R.id.recommend_tab_layout);
        clickView(tabs.getTitleView(1));
        RecommendGameListFragment normal = waitForList(main, RecommendGameListFragment.class);
        // The first page of the normal kind: the server's six games, all it has.
        assertEquals("1", server.lastParams("openserve/Gameall").get("type"));
        assertEquals("1", server.lastParams("openserve/Gameall").get("page"));
        scrollToText(normal.getView(), "全部游戏");
        until("first page", () -> allGames(normal) == 6);

        // Pull down: page 1 again.
        RefreshViewLayout refresh = normal.getView().findViewById(R.id.common_list_refresh);
        int before = server.hits("openserve/Gameall");
        refresh.autoRefresh();
        until("refreshed", () -> server.hits("openserve/Gameall") > before && refresh.getState() == RefreshState.None);
        assertEquals("1", server.lastParams("openserve/Gameall").get("page"));
        until("page 1 again", () -> allGames(normal) == 6);

        // Pull up: page 2 is empty, so the list holds the server's total and loads no more.
        refresh.autoLoadMore();
        until("no more", () -> texts(normal.getView()).contains("没有更多数据了") && refresh.getState() == RefreshState.None);
        assertEquals("2", server.lastParams("openserve/Gameall").get("page"));
        int loaded = server.hits("openserve/Gameall");
        assertFalse(refresh.autoLoadMore());
        advance(1000);
        assertEquals(loaded, server.hits("openserve/Gameall"));
        assertEquals(6, allGames(normal));

        // The BT and H5 subtabs ask for their own kinds.
        clickView(tabs.getTitleView(2));
        until("BT list", () -> "2".equals(server.lastParams("openserve/Gameall").get("type")));
        clickView(tabs.getTitleView(3));
        until("H5 list", () -> "4".equals(server.lastParams("openserve/Gameall").get("type")));
    }

    /** A game that gains a tag on the server shows it once the list is pulled down again. */
    @Test
    public void gainedTagShowsAfterARefresh() throws ReflectiveOperationException {
        FragmentActivity main = launchMainPastPopups();
        SlidingTabLayout tabs = waitForView(main, R.id.recommend_tab_layout);
        clickView(tabs.getTitleView(1));
        RecommendGameListFragment normal = waitForList(main, RecommendGameListFragment.class);
        scrollToText(normal.getView(), "全部游戏");
        until("first page", () -> allGames(normal) == 6);
        // 星海征途, the first of the server's games, gains a tag.
        java.lang.reflect.Field store = server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        Object data = store.get(server);
        java.lang.reflect.Field games = data.getClass().getDeclaredField("games");
        games.setAccessible(true);
        com.google.gson.JsonArray tags = ((com.google.gson.JsonArray) games.get(data))
                .get(0).getAsJsonObject().getAsJsonArray("tag");
        tags.add("限免");
        try {
            RefreshViewLayout refresh = normal.getView().findViewById(R.id.common_list_refresh);
            int before = server.hits("openserve/Gameall");
            refresh.autoRefresh();
            until("refreshed", () -> server.hits("openserve/Gameall") > before && refresh.getState() == RefreshState.None);
            until("new tag", () -> texts(cardOf(normal.getView(), "全部游戏")).contains("限免"));
        } finally {
            tags.remove(tags.size() - 1);
        }
    }

    /** The rows of the game list subtab's all-games card. */
    private static int allGames(Fragment list) {
        if (textView(list.getView(), "全部游戏") == null) {
            return -1;
        }
        RecyclerView games = cardOf(list.getView(), "全部游戏").findViewById(R.id.recommend_card_model_list);
        return games.getAdapter().getItemCount();
    }

    // ---- RecommendGameListActivity modes ----

    @Test
    public void recommendGameListModes() {
        FragmentActivity main = launchMainPastPopups();
        FeaturedGameListFragment featured = waitForList(main, FeaturedGameListFragment.class);
        // "more" of the featured cards: other games (mode 0) and today's releases (mode 1).
        scrollToText(featured.getView(), "大家都在玩");
        clickMoreOf(featured.getView(), "大家都在玩");
        Activity other = startedActivity(RecommendGameListActivity.class);
        until("other games", () -> texts(other.getWindow().getDecorView()).containsAll(
                Arrays.asList("大家都在玩", "星海征途", "三国霸业")));
        scrollToText(featured.getView(), "今日首发");
        clickMoreOf(featured.getView(), "今日首发");
        Activity releases = startedActivity(RecommendGameListActivity.class);
        until("releases", () -> texts(releases.getWindow().getDecorView()).containsAll(
                Arrays.asList("今日首发", "方块消消乐", "昨日首发")));
        // "more" of the normal tab's today-open card: today's open servers (mode 2).
        SlidingTabLayout tabs = main.findViewById(R.id.recommend_tab_layout);
        tabs.getTitleView(1).performClick();
        RecommendGameListFragment normal = waitForList(main, RecommendGameListFragment.class);
        clickMoreOf(normal.getView(), "今日开服");
        Activity open = startedActivity(RecommendGameListActivity.class);
        until("today open", () -> texts(open.getWindow().getDecorView()).containsAll(
                Arrays.asList("今日开服", "星海征途", "三国霸业")));
        assertEquals("1", server.lastParams("openserve/Listall").get("type"));
    }

    // ---- subject list and information page from the featured modules ----

    @Test
    public void subjectAndInformationFromFeaturedModules() {
        FragmentActivity main = launchMain();
        FeaturedGameListFragment featured = waitForList(main, FeaturedGameListFragment.class);
        scrollToText(featured.getView(), "暑期特惠专场");
        clickCoverOf(featured.getView(), "暑期特惠专场");
        FragmentActivity subject = startedActivity(GameSubjectListActivity.class);
        until("subject games", () -> texts(subject.getWindow().getDecorView()).containsAll(
                Arrays.asList("暑期特惠专场", "剑影江湖")));
        scrollToText(subject.getWindow().getDecorView(), "星海征途");
        assertEquals("1", server.lastParams("game/projectGames").get("id"));

        scrollToText(featured.getView(), "江湖快报");
        clickCoverOf(featured.getView(), "江湖快报");
        Activity information = startedActivity(GameInformationActivity.class);
        until("information", () -> texts(information.getWindow().getDecorView()).containsAll(
                Arrays.asList("江湖快报", "剑影江湖")));
        assertEquals("3", server.lastParams("Information/getInformationContent").get("information_id"));
    }

    // ---- find game: categories ----

    @Test
    public void findGameCategoriesAndTheirGames() {
        FragmentActivity main = openFindTab();
        HomeTest.<SlidingTabLayout>waitForView(main, R.id.find_game_tab_layout).getTitleView(1).performClick();
        CategoryFragment categories = waitForList(main, CategoryFragment.class);
        assertTrue(texts(categories.getView()).containsAll(Arrays.asList("角色扮演", "休闲益智", "策略", "竞速")));
        // A tapped category opens its own tab, the last one too.
        clickRowWithText(categories.getView(), "竞速");
        FragmentActivity racing = startedActivity(CategorySecondaryActivity.class);
        until("racing games", () -> shownFragment(racing, CategorySecondaryFragment.class) != null
                && texts(shownFragment(racing, CategorySecondaryFragment.class).getView()).contains("极速飞车"));
        clickRowWithText(categories.getView(), "休闲益智");

        FragmentActivity category = startedActivity(CategorySecondaryActivity.class);
        until("category tabs", () -> shownFragment(category, CategorySecondaryFragment.class) != null);
        CategorySecondaryFragment games = shownFragment(category, CategorySecondaryFragment.class);
        until("category games", () -> texts(games.getView()).containsAll(Arrays.asList("萌宠物语", "方块消消乐")));
        assertFalse(texts(games.getView()).contains("星海征途"));
        ((RefreshViewLayout) games.getView().findViewById(R.id.common_list_refresh)).autoLoadMore();
        until("page 2", () -> "2".equals(server.lastParams("game/gameList").get("page")));
        assertEquals("2", server.lastParams("game/gameList").get("game_type_id"));
        clickRowWithText(games.getView(), "萌宠物语");
        assertEquals(3, startedIntent(GameDetailActivity.class).getIntExtra("game_id", 0));
    }

    // ---- rankings ----

    /** On the default screen: a swipe up on the rows takes the banner away, the tab row stays. */
    @Test
    public void rankingsWithTheirBanner() {
        FragmentActivity main = openFindTab();
        RankingListFragment hot = waitForList(main, RankingListFragment.class);
        BannerViewPager banner = main.findViewById(R.id.ranking_header_banner);
        until("banner", banner::isShown);
        until("splash gone", () -> !main.findViewById(R.id.main_welcome).isShown());
        // The shown page's game icon has its picture, not the placeholder.
        until("banner picture", () -> {
            RecyclerView.ViewHolder page = ((RecyclerView) banner.viewPager.getChildAt(0))
                    .findViewHolderForAdapterPosition(banner.viewPager.getCurrentItem());
            Object load = page == null ? null : ((ItemBannerChildImageBinding) ((QuickViewHolder<?, ?>) page).binding)
                    .gameIcon.getTag(R.id.glide_custom_view_target_tag);
            return load instanceof Request && ((Request) load).isComplete();
        });
        RecyclerView list = listWithItems(hot.getView());
        List<String> before = rowsSeen(list);
        swipe(list, banner.getHeight() + 2 * android.view.ViewConfiguration.get(main).getScaledTouchSlop());
        View appBar = main.findViewById(R.id.ranking_appbar);
        assertEquals(-banner.getHeight(), appBar.getTop());
        // Most downloaded first, numbered, each row seen whole with its rank and name.
        List<String> after = rowsSeen(list);
        assertTrue(before + " -> " + after, before.isEmpty() && after.containsAll(Arrays.asList("1 三国霸业", "2 星海征途")));
        tap(textView(list, "星海征途"));
        assertEquals(1, startedIntent(GameDetailActivity.class).getIntExtra("game_id", 0));
        // A swipe that starts on a row's tags moves the rows too; one past the last row asks for the next page.
        while (list.canScrollVertically(1)) {
            int at = list.computeVerticalScrollOffset();
            swipe(tagsSeen(list), 150);
            assertTrue(at < list.computeVerticalScrollOffset());
        }
        swipe(tagsSeen(list), 150);
        until("page 2", () -> "2".equals(server.lastParams("game/gameList").get("page")));
        // Reselecting the tab brings the banner back.
        clickView(main.findViewById(R.id.main_nav_find));
        until("banner back", () -> appBar.getTop() == 0);

        TabLayout tabs = main.findViewById(R.id.ranking_tab_layout);
        tabs.getTabAt(1).view.performClick();
        until("BT ranking", () -> shownFragment(main, RankingListFragment.class) != hot
                && texts(shownFragment(main, RankingListFragment.class).getView()).contains("方块消消乐"));
        tabs.getTabAt(2).view.performClick();
        until("new-game ranking", () -> shownFragment(main, RankingNewGameListFragment.class) != null
                && listWithItems(shownFragment(main, RankingNewGameListFragment.class).getView()) != null);
        // Newest first.
        List<String> newTexts = texts(shownFragment(main, RankingNewGameListFragment.class).getView());
        assertTrue(newTexts.toString(), newTexts.indexOf("方块消消乐") < newTexts.indexOf("萌宠物语"));
        // The hot list, two pages away, comes back with its rows and no loading dot; a pull reloads it.
        tabs.getTabAt(0).view.performClick();
        until("hot again", () -> shownFragment(main, RankingListFragment.class) == hot);
        advance(1000);
        assertEquals(null, firstOf(hot.getView(), com.airbnb.lottie.LottieAnimationView.class));
        int loads = server.hits("game/gameList");
        swipe(listWithItems(hot.getView()), -main.getWindow().getDecorView().getHeight() / 2);
        until("pull", () -> server.hits("game/gameList") > loads);
    }

    // ---- open-server schedule ----

    @Test
    public void openServerScheduleTodayAndUpcoming() {
        FragmentActivity main = openFindTab();
        HomeTest.<SlidingTabLayout>waitForView(main, R.id.find_game_tab_layout).getTitleView(2).performClick();
        until("today", () -> shownFragment(main, OpenServiceListFragment.class) != null
                && texts(shownFragment(main, OpenServiceListFragment.class).getView()).contains("新服：今天10:00"));
        main.findViewById(R.id.soon_open_service).performClick();
        advance(600);
        until("upcoming", () -> texts(shownFragment(main, OpenServiceListFragment.class).getView())
                .containsAll(Arrays.asList("萌宠物语", "新服：明天10:00", "新服：明天18:00")));
        clickRowWithText(shownFragment(main, OpenServiceListFragment.class).getView(), "萌宠物语");
        assertEquals(3, startedIntent(GameDetailActivity.class).getIntExtra("game_id", 0));
    }

    // ---- search ----

    @Test
    public void searchByKeywordShowsPagedResults() {
        SearchActivity activity = openSearch();
        EditText input = activity.findViewById(R.id.search_input_edit);
        input.setText("星海");
        assertTrue(activity.submitSearch());
        until("results", () -> shownFragment(activity, SearchResultFragment.class) != null
                && texts(activity.getWindow().getDecorView()).contains("星海征途"));
        assertEquals("星海", server.lastParams("game/gameList").get("game_name"));
        RefreshViewLayout refresh = shownFragment(activity, SearchResultFragment.class).getView()
                .findViewById(R.id.common_list_refresh);
        refresh.autoLoadMore();
        until("page 2", () -> "2".equals(server.lastParams("game/gameList").get("page")));
        advance(1000);
        clickRowWithText(shownFragment(activity, SearchResultFragment.class).getView(), "星海征途");
        assertEquals(1, startedIntent(GameDetailActivity.class).getIntExtra("game_id", 0));
    }

    @Test
    public void searchHistoryHotTagsAndGuessYouLike() {
        SearchActivity activity = openSearch();
        View root = activity.getWindow().getDecorView();
        until("hot tags", () -> texts(root).containsAll(Arrays.asList("星海征途", "三国霸业")));
        // A tag searches for itself.
        clickView(textView(root, "三国霸业"));
        until("tag results", () -> shownFragment(activity, SearchResultFragment.class) != null);
        assertEquals("三国霸业", server.lastParams("game/gameList").get("game_name"));

        // Nothing found: the empty screen with "guess you like".
        EditText input = activity.findViewById(R.id.search_input_edit);
        input.setText("没有这个游戏");
        assertTrue(activity.submitSearch());
        until("guess you like", () -> shownFragment(activity, SearchEmptyFragment.class) != null
                && texts(root).containsAll(Arrays.asList("未搜索到游戏\"没有这个游戏\"", "三国霸业", "剑影江湖")));

        // Back to the history: both keys are kept; clearing empties it.
        input.setText("");
        advance(600);
        until("history", () -> texts(root).containsAll(Arrays.asList("没有这个游戏", "三国霸业", "搜索历史")));
        clickView(activity.findViewById(R.id.search_clear_history));
        until("history cleared", () -> !texts(root).contains("没有这个游戏"));
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity activity = openSearch();
        activity.<EditText>findViewById(R.id.search_input_edit).setText("   ");
        assertFalse(activity.submitSearch());
        advance(100);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("请输入搜索关键词!"));
    }

    // ---- top bar ----

    @Test
    public void topBarDownloadsAndMessagesNeedALogin() throws Exception {
        FragmentActivity main = launchMain();
        View downloads = waitForView(main, R.id.recommend_download_action);
        clickView(downloads);
        assertNotNull(startedIntent(AuthActivity.class));

        signIn();
        clickView(downloads);
        assertNotNull(startedIntent(GameDownloadListActivity.class));
        clickView(main.findViewById(R.id.recommend_message_action));
        assertNotNull(startedIntent(MsgCenterActivity.class));
    }

    // ---- helpers ----

    /**
     * Lets the app work (the server's answers, posted tasks and, unlike waitUntil, animations such
     * as a pager's page change: the fake clock moves on) until the condition holds.
     */
    private static void until(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            advance(20);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The demo account's token; one sign-in per run. */
    private static String token;

    /** Signs the demo account in as the login screen leaves it. */
    private static void signIn() throws Exception {
        if (token == null) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "user/login").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write("username=demo&password=123456".getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                Matcher m = Pattern.compile("\"token\"\\s*:\\s*\"([0-9a-f]+)\"")
                        .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                assertTrue(m.find());
                token = m.group(1);
            }
        }
        Account account = new Account();
        account.setId(1001);
        account.setUsername("demo");
        account.setToken(token);
        AccountHelper.getInstance().saveAccount(account);
        until("signed in", () -> AccountHelper.getInstance().isLoggedIn());
    }

    /** The launcher's activity, closed after the test. */
    private static FragmentActivity launchMain() {
        ActivityController<Activity> controller = launchLauncher();
        opened.add(controller);
        return (FragmentActivity) controller.get();
    }

    /**
     * The launcher's activity with its start popups (notice, screen ad, survey) closed one after
     * another as a user does; earlier launches' popups are dropped first. A popup opening during a
     * pager's page change stops the change halfway.
     */
    private static FragmentActivity launchMainPastPopups() {
        PopupManager.instance = null;
        FragmentActivity main = launchMain();
        until("start popups closed", () -> {
            boolean open = false;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    ((DialogFragment) f).dismiss();
                    open = true;
                }
            }
            java.util.Collection<PopupState> states = PopupManager.getInstance().popupStates.values();
            return !open && !states.isEmpty() && states.stream().allMatch(state -> state.isShowing);
        });
        return main;
    }

    private static FragmentActivity openFindTab() {
        FragmentActivity main = launchMain();
        clickView(waitForView(main, R.id.main_nav_find));
        return main;
    }

    /** The search screen as the home top bar's search bar opens it. */
    private static SearchActivity openSearch() {
        FragmentActivity main = launchMain();
        clickView(waitForView(main, R.id.recommend_search_bar));
        Intent intent = startedIntent(SearchActivity.class);
        assertEquals(1, intent.getIntExtra("search_type", 0));
        return show(Robolectric.buildActivity(SearchActivity.class, intent));
    }

    private static <T extends View> T waitForView(Activity activity, int id) {
        until("view " + id, () -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /** A user's tap, after the app's click debounce has passed. */
    private static void clickView(View view) {
        assertNotNull("nothing to click", view);
        advance(600);
        view.performClick();
        advance(100);
    }

    /** The Intent of the last activity of the class the app started. */
    private static Intent startedIntent(Class<? extends Activity> cls) {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        Intent found = null;
        while ((intent = app.getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        assertNotNull(cls.getSimpleName() + " not started", found);
        return found;
    }

    /** Builds and shows the last activity of the class the app started. */
    private static <T extends Activity> T startedActivity(Class<T> cls) {
        return show(Robolectric.buildActivity(cls, startedIntent(cls)));
    }

    private static <T extends Activity> T show(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    /** The fragment of the class whose page is the one shown (the current page of its pager). */
    private static <T extends Fragment> T shownFragment(FragmentActivity activity, Class<T> cls) {
        return find(activity.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isResumed() && onCurrentPage(f.getView())) {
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

    /** Whether the view is shown and, inside pagers, on their current page. */
    private static boolean onCurrentPage(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        View child = view;
        for (android.view.ViewParent p = view.getParent(); p instanceof View; child = (View) p, p = p.getParent()) {
            if (p instanceof ViewPager) {
                ViewPager pager = (ViewPager) p;
                if (child.getLeft() != pager.getCurrentItem() * pager.getWidth()) {
                    return false;
                }
            } else if (p instanceof RecyclerView && ((View) p).getParent() instanceof androidx.viewpager2.widget.ViewPager2) {
                androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) ((View) p).getParent();
                if (((RecyclerView) p).getChildAdapterPosition(child) != pager.getCurrentItem()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Waits until a fragment of the class shows a list with items, and gives it. */
    private static <T extends Fragment> T waitForList(FragmentActivity activity, Class<T> cls) {
        until(cls.getSimpleName(), () -> {
            T f = find(activity.getSupportFragmentManager(), cls);
            return f != null && listWithItems(f.getView()) != null;
        });
        return find(activity.getSupportFragmentManager(), cls);
    }

    private static <T extends View> T firstOf(View root, Class<T> cls) {
        if (cls.isInstance(root) && root.isShown()) {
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

    /** The first shown RecyclerView under the view whose adapter holds items. */
    private static RecyclerView listWithItems(View root) {
        if (root == null || !root.isShown()) {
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

    /** The shown TextView with exactly this text, or null. */
    private static TextView textView(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the outer list under root until a view with the text is shown. */
    private static void scrollToText(View root, String text) {
        RecyclerView list = listWithItems(root);
        for (int i = 0; i < list.getAdapter().getItemCount() && textView(root, text) == null; i++) {
            list.scrollToPosition(i);
            advance(50);
        }
        assertNotNull("no " + text + " in " + texts(root), textView(root, text));
    }

    /** The card (a row of the outer list) that shows the text. */
    private static View cardOf(View root, String text) {
        View card = textView(root, text);
        assertNotNull("no " + text + " in " + texts(root), card);
        while (!(card.getParent() instanceof RecyclerView) || card.getParent() != listWithItems(root)) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** Clicks the "more" button of the card titled so. */
    private static void clickMoreOf(View root, String title) {
        clickView(cardOf(root, title).findViewById(R.id.recommend_card_model_more));
    }

    /** Clicks the cover image of the subject card titled so. */
    private static void clickCoverOf(View root, String title) {
        clickView(cardOf(root, title).findViewById(R.id.featured_custom_subject));
    }

    /** "rank name" of each row of the list whose rank and name a user sees whole on the screen. */
    private static List<String> rowsSeen(RecyclerView list) {
        List<String> seen = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rank = list.getChildAt(i).findViewById(ui.gamelist.GameLinearItem.TEXT_VIEW_ID);
            TextView name = list.getChildAt(i).findViewById(R.id.item_game_linear_style_label);
            if (seenWhole(rank) && seenWhole(name)) {
                seen.add(rank.getText() + " " + name.getText());
            }
        }
        return seen;
    }

    /** The tags of the first row whose tags the user sees whole. */
    private static View tagsSeen(RecyclerView list) {
        for (int i = 0; ; i++) {
            View tags = list.getChildAt(i).findViewById(R.id.game_linear_label_group);
            if (seenWhole(tags)) {
                return tags;
            }
        }
    }

    private static boolean seenWhole(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return view != null && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    /** Clicks the list row (of the innermost list) that shows the text. */
    private static void clickRowWithText(View root, String text) {
        View row = textView(root, text);
        assertNotNull("no " + text + " in " + texts(root), row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        clickView(row);
    }

    // ---- rankings: a page made again ----

    /**
     * A ranking page two pages away loses its view; its list's answers then go to the view made
     * next only, so a page-2 answer is handled once, not once per view the page ever had.
     */
    @Test
    public void rankingPageWithoutViewLeavesItsAnswers() {
        FragmentActivity main = openFindTab();
        waitForList(main, RankingListFragment.class);
        TabLayout tabs = main.findViewById(R.id.ranking_tab_layout);
        tabs.getTabAt(2).view.performClick();
        RankingNewGameListFragment newGames = waitForList(main, RankingNewGameListFragment.class);
        tabs.getTabAt(0).view.performClick();
        until("new-game page gone", () -> newGames.getView() == null);
        assertFalse(viewmodel.ViewModelFactory.get(newGames,
                com.xt3011.gameapp.find.viewmodel.RankingViewModel.class).rankingGameList.hasObservers());
    }
}
