/*
 * Hosts the four-tab main screen. initData builds a ViewPager2 of four pages with swiping turned
 * off, connects the view model's home data to an observer, registers with the popup manager and
 * the router, and applies the launch extras through onResult. initView wires the bottom navigation
 * and the floating image. Each call to onPopupsLoaded shows at most one dialog. The activity popup
 * also drives the floating window: updateFloatVisibility decides whether it shows from the
 * activity info, the account and the current page, showFloatWindow adds its panel window, and
 * moveFloatView places it or animates it. onDestroy removes the listeners that initData
 * registered.
 */
package com.xt3011.gameapp.main;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.android.basis.adapter.fragment.FragmentPageAdapter;
import com.android.basis.arch.model.ViewModelHelper;
import com.android.basis.base.BaseActivity;
import com.android.basis.helper.AppUtils;
import com.android.basis.helper.FormatUtils;
import com.android.widget.floating.FloatWindowContext;
import com.android.widget.floating.FloatWindowParentLayout;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.ScreenAdv;
import com.module.platform.data.model.SummerDayActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.card.AppActivityDialog;
import com.xt3011.gameapp.common.OfficialNoticeDialog;
import com.xt3011.gameapp.common.QuestionSurveyDialog;
import com.xt3011.gameapp.common.ScreenAdvDialog;
import com.xt3011.gameapp.databinding.ActivityMainBinding;
import com.xt3011.gameapp.main.viewmodel.MainTab;
import com.xt3011.gameapp.main.viewmodel.MainViewModel;

import app.navigation.NavTabRegistry;
import app.navigation.OnMainNavTabReselectListener;
import app.navigation.Refreshable;

import app.router.ResultListener;
import app.router.Router;

import app.popup2.PopupManager;
import app.popup2.ResultSource;
import app.popup2.PopupState;
import app.popup2.PopupType;
import app.popup2.PopupsLoadedListener;

import app.model2.Banner;
import app.model2.StringPair;

import app.floating.AttachListener;
import app.floating.FloatingViewController;
import app.floating.LayoutChangeListener;
import app.floating.PathAnimationListener;
import app.floating.SetPositionRunnable;
import app.floating.TouchDragListener;

import app.gift.FragmentActionTask;

import app.request.DeviceInfoRequest;
import app.request.HomeLoader;

import app.startup.SdkInitializer;

import app.gamedetail.FragmentActionRunnable;
import app.gamedetail.ResourceObserver;

import app.ui.ViewClickDispatcher;

import app.dispatch.ConsumerDispatcher;

import app.wxminiprogram.WxApiHelper;

import network2.StatisticsReporter;


import callback.ViewCallback;


import home.BottomNavListener;
import home.DismissCallback;
import home.MainCallback;
import home.MainPage;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding>
        implements Refreshable, ResultListener, PopupsLoadedListener {

    public static final int DEFAULT_TAB = 0;

    /**
     * Created in initData; refresh, onPopupsLoaded and the reselect path read it, so initData must
     * run before any of them.
     */
    public MainViewModel mainViewModel;
    /**
     * 悬浮控制器
     */
    public final FloatingViewController floatWindowHelper;
    /**
     * 首页活动
     */
    public SummerDayActivity activityInfo;
    /**
     * 悬浮图标
     */
    public AppCompatImageView floatImage;
    /**
     * 悬浮窗
     */
    public View floatView;

    /**
     * Every MainActivity shares one process-wide FloatingViewController; the lock and second null
     * check stop two activities built at once from creating two controllers.
     */
    public MainActivity() {
        /* 全局悬浮窗工具实例化 */
        if (FloatingViewController.instance == null) {
            synchronized (FloatingViewController.class) {
                if (FloatingViewController.instance == null) {
                    FloatingViewController.instance = new FloatingViewController();
                }
            }
        }
        floatWindowHelper = FloatingViewController.instance;
    }

    @Override
    public final void initData() {
        /* 初始化 FragmentPageAdapter */
        FragmentPageAdapter adapter = new FragmentPageAdapter(this);
        /* 创建主 Fragment 集合 */
        ArrayList mainPages = new ArrayList<>();
        // This order fixes pages 0 to 3, which onResult (2 and 3), the nav handlers (menu order as
        // page index) and updateFloatVisibility (page 0 only) all rely on.
        mainPages.add(new MainPage(0));
        mainPages.add(new MainPage(1));
        mainPages.add(new MainPage(2));
        mainPages.add(new MainPage(3));
        /* 添加主 Fragment */
        adapter.setItems(mainPages);
        /* 设置适配器 */
        binding.viewPager.setAdapter(adapter);
        /* 禁止 ViewPager2 左右滚动 */
        binding.viewPager.setUserInputEnabled(false);
        /* 预留缓存界面的数量为 tabs 数量 */
        binding.viewPager.setOffscreenPageLimit(adapter.getItemCount());
        /* 获取首页ViewModel */
        mainViewModel = ViewModelHelper.createViewModel(this, MainViewModel.class);
        /* 监听首页数据 */
        mainViewModel.resultData.observe(this, new ResourceObserver(this, 2));

        /* 启动参数 */
        Bundle bundle = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);

        /*注册弹窗监听*/
        PopupManager popupManager = PopupManager.getInstance();
        // Registered before onResult runs, so popup lists that arrive later reach onPopupsLoaded;
        // onDestroy removes this entry so the shared manager stops calling into a destroyed
        // activity.
        popupManager.listeners.add(this);

        /*注册页面结果监听*/
        Router router = Router.getInstance();
        // Lets the router deliver page results to onResult; like the popup listener, it is removed
        // in onDestroy.
        router.listeners.add(this);

        // Applies the launch extras, or the empty bundle when there are none, so a launch with
        // tabstate 2 or 3 opens straight on that tab.
        onResult(bundle);

        /*初始化微信*/
        WxApiHelper wxApiHelper = WxApiHelper.getInstance();
        Log.d("WxApiHelper", "initWechat");
        wxApiHelper.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public final void initView() {
        binding.bottomNavigation.setOnItemSelectedListener(new BottomNavListener(this));
        binding.bottomNavigation.setOnItemReselectedListener(new BottomNavListener(this));
        /* 页面切换时更新悬浮窗显示 */
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Runs on every page switch because the float may only show on page 0; leaving page 0
            // hides it and returning shows it again, provided the other checks pass.
            @Override
            public void onPageSelected(int position) {
                /* 处理悬浮球显示隐藏 */
                updateFloatVisibility(AccountHelper.getInstance().getAccount());
            }
        });
        /* account同步 */
        AccountHelper.getInstance().observeAccount(
                this, new MainCallback(this, 0)
        );

        /* 悬浮窗 */
        floatView = View.inflate(this, R.layout.widget_float_view, null);
        // floatView is only inflated here and is added to a window later by showFloatWindow, which
        // does nothing while floatView is null, so initView must run first.
        floatImage = floatView.findViewById(R.id.float_image);
        floatImage.setOnClickListener(new ViewClickDispatcher(this, 25));
    }

    /**
     * 更新悬浮窗显示隐藏
     */
    public final void updateFloatVisibility(Account account) {
        /* ViewPager 是否已附着到窗口 */
        boolean isStart = binding != null && binding.viewPager.isAttachedToWindow();

        /* 首页活动状态 */
        boolean isVisible = activityInfo != null &&
                activityInfo.getIsShow() == 1 && isStart;
        // Hidden when no activity popup has been received, when its isShow flag is anything but 1,
        // or when the binding is null or the pager is detached.
        if (!isVisible) {
            floatWindowHelper.setFloatingVisible(false);
            return;
        }
        /* 是否显示悬浮窗 */
        boolean showFloatWindow = !(account != null && (!account.isActivated() || account.getStatus() != 0));
        // With the previous line: shown for a null account or for one that is activated with
        // status 0, and only while page 0 is current; an activated account with status 1, for
        // example, hides it.
        showFloatWindow = showFloatWindow && binding.viewPager.getCurrentItem() == 0;

        /* 更新悬浮窗状态 */
        floatWindowHelper.setFloatingVisible(showFloatWindow);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate inflates the layout, or the layout would
        // not use it.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        /* 显示容器 */
        binding.container.setVisibility(View.VISIBLE);
        /* 设置状态栏颜色 */
        setStatusBarColor(Color.WHITE);
    }

    @Override
    public void onDestroy() {
        /* 注销弹窗与页面结果监听 */
        PopupManager.getInstance().listeners.remove(this);
        Router.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    /**
     * Reads tabstate. Only 2 (trade) and 3 (account) switch pages; a null bundle, a missing key or
     * any other value keeps the current page. Pager and bottom navigation are both set so they
     * stay in step, with no smooth scroll.
     */
    @Override
    public final void onResult(Bundle resultData) {
        Router.getInstance();
        int tabState = resultData != null ? resultData.getInt("tabstate", 0) : 0;
        if (tabState == 2) {
            /* 交易页 */
            binding.viewPager.setCurrentItem(2, false);
            binding.bottomNavigation.setSelectedItemId(MainTab.TRADE.id);
        }
        else if (tabState == 3) {
            /* 账号页 */
            binding.viewPager.setCurrentItem(3, false);
            binding.bottomNavigation.setSelectedItemId(MainTab.ACCOUNT.id);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A relaunch of this running activity delivers its extras here; onResult runs before
        // setIntent, so getIntent still returns the older intent while onResult runs.
        super.onNewIntent(intent);

        /* 处理 intent 回调 */
        onResult(intent.getExtras());
        /* 更新 intent*/
        setIntent(intent);
    }

    @Override
    public final void refresh() {
        // Creates the SDK initializer singleton if needed, initializes it, and reports device info
        // before home data is requested.
        if (SdkInitializer.instance == null) {
            synchronized (SdkInitializer.class) {
                if (SdkInitializer.instance == null) {
                    SdkInitializer.instance = new SdkInitializer();
                }
            }
        }
        SdkInitializer.initialize();
        new DeviceInfoRequest().load(new ViewCallback());
        /* 请求首页数据 */
        MainViewModel viewModel = mainViewModel;
        // Throws if initData has not yet created mainViewModel; the home data loaded here goes
        // into resultData, which the ResourceObserver from initData consumes.
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        new HomeLoader(lifecycleOwner).load(viewModel.resultData);
        /* 清空并隐藏容器 */
        if (binding != null) {
            // The container made visible in onCreate is emptied and hidden once loading starts;
            // the float task is posted 500 ms later on the decor view, and only when the binding
            // exists.
            binding.container.removeAllViews();
            binding.container.setVisibility(View.GONE);

            /* 延迟处理悬浮窗 */
            getWindow().getDecorView().postDelayed(new FragmentActionRunnable(this, 1), 500L);
        }
    }

    /**
     * 上一次按返回键的时间
     */
    public long lastBackPressTime;
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so super never sees it and the activity is never finished
        // by a back press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // lastBackPressTime starts at 0, so the first press always shows the hint. Presses at
            // t=0 and t=1500 ms send the app to the home screen; presses at t=0 and t=2500 ms show
            // the hint twice.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                showSnackBar("再按一次退出程序");
                return true;
            }

            try {
                /* 返回桌面，程序转入后台 */
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (Exception ignored) {
                // If the home intent cannot be started, the app is restarted instead of being left
                // on screen.
                AppUtils.restartApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示悬浮窗
     * @param moveDirectly 是否直接移动到目标位置，否则沿路径动画移动
     */
    public final void showFloatWindow(boolean moveDirectly) {

        /* 创建悬浮窗 */
        if (floatView != null) {
            // The window counts as shown only while the controller's reference still holds a
            // context with showing set; a cleared reference or a failed earlier add leads to a new
            // window.
            Reference<FloatWindowContext> windowRef = floatWindowHelper.viewRef;
            FloatWindowContext shownWindow = windowRef != null ? windowRef.get() : null;
            boolean isShowing = shownWindow != null && shownWindow.showing;
            if (!isShowing) {
                /* 悬浮窗基础配置 */
                FloatWindowContext.FloatWindowConfig config =
                        new FloatWindowContext.FloatWindowConfig(this);
                /* 设置动画效果 */
                config.animStyle = 2;
                /* 设置view */
                config.anchorView = floatView;
                /* 设置不消耗外部点击事件 */
                config.touchOutside = false;
                // parentLayout is linked back to its window before being added, so its touch and
                // layout callbacks below can reach the window.
                FloatWindowContext floatWindow = new FloatWindowContext(config);
                ConsumerDispatcher callback = new ConsumerDispatcher(floatWindowHelper, 1);
                FloatWindowParentLayout parentLayout = floatWindow.parentLayout;
                parentLayout.floatWindow = floatWindow;
                parentLayout.invalidate();
                WindowManager.LayoutParams layoutParams = floatWindow.layoutParams;
                boolean isAdded = false;
                try {
                    // TYPE_APPLICATION_PANEL attaches the window to the activity's token, so it
                    // needs no overlay permission and lasts only as long as the activity;
                    // NOT_FOCUSABLE with NOT_TOUCH_MODAL lets touches outside it go through to the
                    // activity.
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                    layoutParams.token = floatWindow.getActivityWindowToken();
                    layoutParams.format = PixelFormat.RGBA_8888;
                    layoutParams.gravity = Gravity.START | Gravity.TOP;
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    floatWindow.windowManager.addView(parentLayout, layoutParams);
                    isAdded = true;
                } catch (Exception e) {
                    /* 添加失败时悬浮窗保持未显示 */
                }
                // showing is true only when addView succeeded; any exception, such as a missing or
                // stale window token, is swallowed and leaves it false, which routes the callback
                // to the attach listener.
                floatWindow.showing = isAdded;
                /* 已有窗口令牌时直接回调，否则等待附着到窗口后回调 */
                if (floatWindow.getActivityWindowToken() != null && floatWindow.showing) {
                    callback.accept(floatWindow);
                } else {
                    floatWindow.getActivity().getWindow().getDecorView()
                            .addOnAttachStateChangeListener(new AttachListener(floatWindow, callback));
                }
                View anchorView = floatWindow.config.anchorView;
                if (anchorView != null) {
                    // The anchor view is put into the parent layout after the window has been
                    // added, and its size sets the WRAP_CONTENT window size.
                    parentLayout.addView(anchorView);
                }
                parentLayout.setOnTouchCallbacks(new TouchDragListener(floatWindow));
                parentLayout.setOnLayoutCallback(new TouchDragListener(floatWindow));
                parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(floatWindow));
            }
        }

        /* 更新悬浮窗位置 */
        if (floatImage != null && binding != null && binding.viewPager.isAttachedToWindow()) {
            // Posting to the pager puts the position update after its pending layout pass; nothing
            // is positioned while the pager is detached or floatImage is null.
            binding.viewPager.post(new FragmentActionTask(1, this, moveDirectly));
        }
    }

    /**
     * 设置悬浮窗位置
     * @param moveDirectly 是否直接移动到目标位置，否则沿路径动画移动
     */
    public static void moveFloatView(MainActivity activity, boolean moveDirectly) {
        /* 根据 ViewPager 的大小计算悬浮窗的起止位置 */
        ActivityMainBinding binding = activity.binding;
        if (binding != null && activity.floatImage != null) {
            int wWidth = binding.viewPager.getWidth();
            int wHeight = activity.binding.viewPager.getHeight();

            // Start is horizontally centred at half height, end is the bottom-right corner. For a
            // 1080x1920 pager and a 150x150 image: start (465, 960), end (930, 1770). Integer
            // division truncates odd differences.
            int startX = (wWidth - activity.floatImage.getWidth()) / 2;
            int startY = wHeight / 2;
            int endX = wWidth - activity.floatImage.getWidth();
            int endY = wHeight - activity.floatImage.getHeight();
            FloatingViewController floatWindowHelper = activity.floatWindowHelper;
            // Visibility follows the account and page checks in updateFloatVisibility.
            activity.updateFloatVisibility(AccountHelper.getInstance().getAccount());
            // Direct mode jumps to the end point, but only while the window is still referenced,
            // has a window manager and params, and its parent is attached; the move is posted to
            // the anchor view so it runs on the UI thread after pending layout.
            if (moveDirectly) {
                Reference<FloatWindowContext> windowRef = floatWindowHelper.viewRef;
                if (windowRef != null) {
                    FloatWindowContext floatWindow = windowRef.get();
                    if (floatWindow != null && floatWindow.windowManager != null && floatWindow.layoutParams != null) {
                        FloatWindowParentLayout parentLayout = floatWindow.parentLayout;
                        if (parentLayout != null && parentLayout.isAttachedToWindow()) {
                            View anchorView = floatWindow.config.anchorView;
                            if (anchorView != null) {
                                anchorView.post(new SetPositionRunnable(floatWindow, endX, endY));
                            }
                        }
                    }
                }
            }
            else {
                Reference<FloatWindowContext> windowRef = floatWindowHelper.viewRef;
                if (windowRef != null) {
                    FloatWindowContext floatWindow = windowRef.get();
                    // A cleared reference ends the call with no animation; a null reference object
                    // also skips it.
                    if (floatWindow == null) {
                        return;
                    }
                    /* 沿起点到终点的直线移动 */
                    Path path = new Path();
                    path.moveTo(startX, startY);
                    path.lineTo(endX, endY);
                    PathMeasure measure = new PathMeasure(path, false);
                    // Animates a distance along the straight path from 0 to its length; for the
                    // example points that is about 934 px. position is a two-element buffer for
                    // one x, y point.
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, measure.getLength());
                    if (animator.isRunning()) {
                        animator.cancel();
                    }
                    animator.start();
                    float[] position = new float[2];
                    animator.addUpdateListener(new PathAnimationListener(floatWindow, animator, measure, position));
                }
            }
        }
    }

    /**
     * 底部导航选中
     */
    public static void onNavItemSelected(MainActivity activity, MenuItem item) {
        // The menu item's order is used directly as the page index, so the menu orders must run 0
        // to 3 in the same order as the pages built in initData.
        int order = item.getOrder();
        // Each menu item needs a title, since toString is called on it.
        String title = item.getTitle().toString();
        /* 上报导航点击 */
        // Order 1, 2 and 3 report types 10, 11 and 12. Any other order, including 0, reports 9.
        int type = order != 1 ? order != 2 ? order != 3 ? 9 : 12 : 11 : 10;
        StatisticsReporter.getInstance().report(type, 0, title);
        activity.binding.viewPager.setCurrentItem(order, false);
    }

    /**
     * 底部导航重复选中，通知监听者
     */
    public static void onNavItemReselected(MainActivity activity) {
        int currentItem = activity.binding.viewPager.getCurrentItem();
        // Maps page to tab: 1 is FIND_GAME, 2 is TRADE, 3 is ACCOUNT, and any other index,
        // including 0, is RECOMMEND.
        MainTab tab = currentItem != 1
                ? currentItem != 2 ? currentItem != 3 ? MainTab.RECOMMEND : MainTab.ACCOUNT : MainTab.TRADE
                : MainTab.FIND_GAME;
        for (OnMainNavTabReselectListener listener :
                NavTabRegistry.getInstance().observers) {
            // Each observer in the registry receives the same tab; none is told about a tab
            // switch, only a repeated selection.
            listener.onMainNavTabReselected(tab);
        }
    }

    @Override
    public final void onPopupsLoaded(@NonNull List<PopupState> states) {
        /* 状态栏不使用深色文字 */
        setAppearanceLightStatusBars(false);

        /* 显示第一个可显示的弹窗 */
        for (PopupState popupState : states) {
            // Every branch that shows or marks a popup returns, so at most one is handled per
            // call. States that fail canShow, carry another data type, or are a screen ad for
            // another page or type fall through to the next state.
            PopupManager popupManager = PopupManager.getInstance();
            boolean isShowing = popupState.isShowing;
            ResultSource<?> data = popupState.data;

            /* 显示官方公告 */
            if (popupManager.canShow(this, isShowing) &&
                    data instanceof StringPair) {
                /* first 为公告标题，second 为公告地址 */
                StringPair stringPair = (StringPair) data;

                // When isDayChanged returns false for this key, the notice is only marked as
                // shown, no dialog appears, and the loop ends.
                if (!mainViewModel.isDayChanged("show_official_notice")) {
                    PopupManager.getInstance().setShowing(PopupType.OFFICIAL_NOTICE);
                    return;
                }

                /* 展示官方通知 */
                Bundle bundle = new Bundle();
                bundle.putString("content_url", stringPair.second);
                bundle.putString("content_title", stringPair.first);
                OfficialNoticeDialog dialog = new OfficialNoticeDialog();
                dialog.showDialog(getSupportFragmentManager(), "OfficialNoticeDialog", bundle);
                dialog.onDestroyCallback = new DismissCallback(0);
                return;
            }

            /* 显示app活动对话框 */
            if (popupManager.canShow(this, isShowing) &&
                    data instanceof SummerDayActivity) {
                // Stored before the day check so updateFloatVisibility can read its isShow flag in
                // either path; the marked-shown path then calls showFloatWindow with moveDirectly
                // true.
                activityInfo = (SummerDayActivity) data;
                if (!mainViewModel.isDayChanged("show_app_activity")) {
                    /* 表示此弹窗已经显示 */
                    PopupManager.getInstance().setShowing(PopupType.APP_ACTIVITY);

                    showFloatWindow(true);

                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("app_activity", activityInfo);
                AppActivityDialog appActivityDialog = new AppActivityDialog();
                appActivityDialog.showDialog(getSupportFragmentManager(), "AppActivityDialog", bundle);
                appActivityDialog.dismissListener = new MainCallback(this, 1);
                return;
            }

            /* 显示屏幕广告 */
            if (popupManager.canShow(this, isShowing) &&
                    data instanceof ScreenAdv) {
                ScreenAdv screenAdv = (ScreenAdv) data;

                /* 当广告显示位置符合，则呈现 */
                Pair<Integer, Integer> screenSize = PopupManager.getInstance().screenSize;
                // A missing size pair falls back to (0, 0), so such an ad only shows on page 0
                // when its type is 0.
                if (screenSize == null) {
                    screenSize = Pair.create(0, 0);
                }
                int position = screenSize.first;
                int type = screenSize.second;
                // first must equal the current page and second the ad's type; a pair of (2, 1)
                // while page 0 is current, for example, skips the ad and moves to the next state.
                if (position != binding.viewPager.getCurrentItem() || screenAdv.getType() != type) {
                    continue;
                }

                /* 展示屏幕广告 */
                Bundle bundle = new Bundle();
                bundle.putParcelable("screen_adv", screenAdv);
                ScreenAdvDialog dialog = new ScreenAdvDialog();
                dialog.showDialog(getSupportFragmentManager(), "ScreenAdvDialog", bundle);
                dialog.dismissCallback = new DismissCallback(1);
                return;
            }

            /* 展示问卷调查 */
            if (popupManager.canShow(this, isShowing) &&
                    data instanceof Banner) {
                // Unlike the notice and the activity popup, the survey has no day check and shows
                // whenever canShow allows it.
                Banner banner = (Banner) data;
                Bundle bundle = new Bundle();
                bundle.putString("question_survey_title", banner.title);
                bundle.putString("question_survey_detail", banner.detail);
                bundle.putString("question_survey_image", banner.image);
                QuestionSurveyDialog dialog = new QuestionSurveyDialog();
                dialog.showDialog(getSupportFragmentManager(), "QuestionSurveyDialog", bundle);
                dialog.dismissCallback = new DismissCallback(2);
                return;
            }
        }
    }
}
