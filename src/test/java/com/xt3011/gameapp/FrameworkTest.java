package com.xt3011.gameapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.basis.helper.ActivityStackHelper;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.IdCardHelper;
import com.android.basis.helper.TextHelper;
import com.android.basis.viewState.core.ViewStateLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.error.ApiException;
import app.reload.ReloadListener;
import app.ui.AbstractViewOverlay;
import app.ui.VisibilityOverlay;
import state.EmptyStateCallback;
import state.NetErrorStateCallback;
import state.StateCallbacks;
import state.TokenExceedStateCallback;
import viewstate.host.LoadType;
import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

/**
 * The rules the screens rest on from the shared framework: masking and phone checks, date and
 * money text, the identity-number pattern, and the view-state switching every list and detail
 * page uses (content, empty, network error, expired login; refreshes keep what is shown).
 * These run on a plain Application: they need no server and none of the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FrameworkTest {
    private TimeZone zone;

    @Before
    public void setZone() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Runs what is posted to the main looper (the view-state switches are posted). */
    private static void advance() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void masksAndPhoneNumbers() {
        // Phone numbers keep the first three and last two digits; names keep the first character.
        assertEquals("138******78", TextHelper.maskMiddle("138 1234 5678"));
        assertEquals("12345", TextHelper.maskMiddle("12345"));
        assertEquals("张**", TextHelper.maskAllButFirst("张三丰"));

        assertTrue(TextHelper.isPhoneNumber("138 1234 5678"));
        assertFalse(TextHelper.isPhoneNumber("1381234567"));
        assertFalse(TextHelper.isPhoneNumber("abcdefghijk"));
        assertFalse(TextHelper.isPhoneNumber(null));
    }

    @Test
    public void datesFromSecondsOrMilliseconds() {
        // Ten digits are seconds, more are milliseconds, fewer give no text.
        assertEquals("2019-11-30 13:20", FormatUtils.formatTimestamp("yyyy-MM-dd HH:mm", 1575091245));
        assertEquals("11月30日", FormatUtils.formatTimestamp("MM月dd日", 1575091245000L));
        assertEquals("", FormatUtils.formatTimestamp("yyyy-MM-dd", 157509124));

        assertEquals(1575091245000L, FormatUtils.parseDefaultDate("1575091245").getTime());
        assertEquals(1575091245000L, FormatUtils.parseDefaultDate("2019-11-30 13:20:45").getTime());
        assertNull(FormatUtils.parseDefaultDate("30/11/2019"));
    }

    @Test
    public void timeAgo() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", FormatUtils.timeAgo(String.valueOf(now - 10)));
        assertEquals("5分钟前", FormatUtils.timeAgo(String.valueOf(now - 5 * 60 - 2)));
        assertEquals("半小时前", FormatUtils.timeAgo(String.valueOf(now - 45 * 60)));
        assertEquals("3小时前", FormatUtils.timeAgo(String.valueOf(now - 3 * 3600 - 2)));
        assertEquals("2天前", FormatUtils.timeAgo(String.valueOf(now - 2 * 86400 - 2)));
        assertEquals("半个月前", FormatUtils.timeAgo(String.valueOf(now - 20 * 86400)));
    }

    @Test
    public void moneyAndNumbers() {
        assertEquals("1,234.50", FormatUtils.formatAmount(1234.5, RoundingMode.HALF_UP));
        assertEquals("0.13", FormatUtils.formatAmount(0.125, RoundingMode.HALF_UP));
        assertEquals("0.12", FormatUtils.formatAmount(0.125, RoundingMode.DOWN));
        assertEquals(new BigDecimal("2.35"), FormatUtils.setScale(2.345, 2, RoundingMode.HALF_UP));
        assertEquals(0.25f, FormatUtils.divide(50, 200).floatValue(), 0f);

        // Server numbers arrive as text: missing or unreadable text counts as 0.
        assertEquals(0, FormatUtils.parseNumber(null).intValue());
        assertEquals(0, FormatUtils.parseNumber("abc").intValue());
        assertEquals(12, FormatUtils.parseNumber("12abc").intValue());
        assertEquals(0, new BigDecimal("12.5").compareTo(FormatUtils.parseNumber("12.5")));
    }

    @Test
    public void firstGenerationIdNumbers() {
        assertTrue(IdCardHelper.ID_CARD_PATTERN.matcher("110105491231002").matches());
        assertFalse(IdCardHelper.ID_CARD_PATTERN.matcher("110105491331002").matches());
        assertFalse(IdCardHelper.ID_CARD_PATTERN.matcher("11010519491231002X").matches());
    }

    @Test
    public void stackTopIsTheNewestActivity() {
        ActivityStackHelper stack = new ActivityStackHelper();
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        stack.onActivityCreated(first, null);
        stack.onActivityCreated(second, null);
        assertSame(second, stack.getStackTopActivity());
    }

    @Test
    public void viewStateSwitching() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        parent.addView(content);
        activity.setContentView(parent);
        List<AbstractViewOverlay> reloads = new ArrayList<>();
        ReloadListener listener = (overlay, overlaid) -> reloads.add(overlay);

        // Built the way the screens build it: the common overlays and their error mapping.
        ViewStateWrapper<ApiException> wrapper = ViewStateWrapper.create(content, listener,
                () -> new ViewStateConfig(StateCallbacks.buildCallbacks(true)),
                () -> StateCallbacks::resolveCallbackClass);
        advance();
        ViewStateLayout layout = wrapper.layout;
        assertSame(layout, parent.getChildAt(0));
        assertEquals(View.VISIBLE, content.getVisibility());

        // An empty page shows the empty overlay over the hidden content.
        wrapper.showDefaultData(ApiException.builder(-202));
        advance();
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals("暂无数据", ((TextView) layout.callbacks.get(EmptyStateCallback.class)
                .obtainRootView().findViewById(R.id.widget_state_title)).getText().toString());
        assertTrue(layout.callbacks.get(EmptyStateCallback.class).obtainRootView().isShown());

        // Data arriving (the screens call showEmpty on success) brings the content back.
        wrapper.showEmpty();
        advance();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(1, layout.getChildCount());

        // A network error shows its overlay; a tap on it asks the screen to load again.
        wrapper.showData(LoadType.Default, ApiException.builder(-101));
        advance();
        View netError = layout.callbacks.get(NetErrorStateCallback.class).obtainRootView();
        assertTrue(netError.isShown());
        netError.performClick();
        assertEquals(1, reloads.size());
        assertSame(layout.callbacks.get(NetErrorStateCallback.class), reloads.get(0));

        // A pull-to-refresh error leaves the page as it is; an expired login has its own overlay.
        wrapper.showData(LoadType.Refresh, ApiException.builder(1001));
        advance();
        assertTrue(netError.isShown());
        wrapper.showDefaultData(ApiException.builder(1001));
        advance();
        assertTrue(layout.callbacks.get(TokenExceedStateCallback.class).obtainRootView().isShown());
        assertFalse(netError.isShown());

        wrapper.showContent();
        advance();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(layout.callbacks.containsKey(VisibilityOverlay.class));
    }
}
