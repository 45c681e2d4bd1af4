/*
 * Shows the details of one game and keeps its bottom download button in step with that game's
 * download task. A GameDetailLoader puts the game's Resource<GameDetail> into
 * viewModel.gameDetail, and handleDetailState turns its LOADING, SUCCEED and FAILED states into
 * overlay changes, header text, badges, discount and genre tags, tab titles and the bottom-bar
 * constraints. Button clicks either go to the host through ResultCallback with a bundle holding
 * game_id, open the login route, request an online-play URL, launch a mini program, or start or
 * dispatch a download task. The fragment adds itself to GameDownloadHelper's listener list in
 * initData and removes itself in onDestroyView, and each event for this game redraws
 * binding.gameDetailDownload. The static helpers take the fragment as an argument and read and
 * write its private fields directly.
 */
package com.xt3011.gameapp.game;

import app.download.OnDownloadChangedListener;
import app.download.GameDownloadEntity;
import app.gamedetail.FragmentEventRouter;
import app.gamedetail.GameDetailActivityTab;
import app.gamedetail.GameDetailFeaturedTab;
import app.gamedetail.GameDetailObserver;
import app.gamedetail.GameDetailOffsetListener;
import app.gamedetail.GameDetailStrategyTab;
import app.gamedetail.GameDetailTradeTab;
import app.gamedetail.RouteConfigProvider;
import app.image.ImageLoader;
import app.model2.SearchHint;
import app.reload.ReloadListener;
import app.request.GameDetailLoader;
import app.request.TicketUrlRequest;
import app.resource.Resource;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.tab.TabPage;
import app.ui.AbstractViewOverlay;
import app.ui3.EaseType;
import app.error.ApiException;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.fragment.FragmentPageAdapter;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.android.widget.popup.QuickPopup;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GameDetail;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentGameDetailBinding;
import com.xt3011.gameapp.game.adapter.GameDetailDiscountAdapter;
import com.xt3011.gameapp.game.viewmodel.GameDetailViewModel;

import logging.Logger;

import network2.ApiConfig;
import network2.StatisticsReporter;

import release.callback.ResultCallback;

import viewmodel.ViewModelFactory;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.wxminiprogram.WxApiHelper;

/**
 * Game detail screen. It loads one game by id, fills the header, tabs and discount tags, and
 * mirrors that game's download state on binding.gameDetailDownload.
 */
public class GameDetailFragment extends BaseFragment<FragmentGameDetailBinding>
        implements View.OnClickListener, ReloadListener, OnDownloadChangedListener {
    public static final int DEFAULT_INDEX = 0;
    private GameDetailViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;
    private ResultCallback callbacks;
    /**
     * Built with the fragment and attached in initView; handleDetailState replaces its items on
     * every successful load.
     */
    private final GameDetailDiscountAdapter discountAdapter = new GameDetailDiscountAdapter();
    /**
     * Passed to showLoading and showData; it is Default for the first load, and once onReload sets
     * it to Append it is never set back.
     */
    private LoadType viewRefreshState = LoadType.Default;
    private FragmentPageAdapter adapter;

    /**
     * The accent colour at 0.85 alpha; only the downloading state (2) uses it, as the button
     * background.
     */
    private int progressBackgroundColor;
    private int progressColor;
    /**
     * Read from the "game_id" argument, 0 when absent; it keys download-task lookups, statistics
     * reports and every bundle built in onClick.
     */
    private int gameId;
    private String gameName;
    /**
     * Set from the detail on SUCCEED and appended in parentheses to the default download label
     * when not blank.
     */
    private String gameApkSize;
    /*** 游戏扩展类型，2为小程序*/
    private int external_type;
    /**
     * Handed to WxApiHelper.launchMiniProgram when external_type is 2.
     */
    private String wx_mini_game_id;

    /**
     * Static accessor so code outside this class can read the private gameId.
     */
    public static int getGameId(GameDetailFragment fragment) {
        return fragment.gameId;
    }

    public String getGameName() {
        return gameName;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_detail;
    }

    @Override
    public void initData() {
        // When there are no arguments, Bundle.EMPTY stands in, so getInt falls back to 0 instead
        // of failing on null.
        Bundle argument = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        gameId = argument.getInt("game_id", 0);

        viewModel = ViewModelFactory.getViewModel(requireActivity(), GameDetailViewModel.class);
        // Both observers use the fragment as lifecycle owner, so they stop receiving values once
        // the fragment's lifecycle ends.
        viewModel.gameDetail.observe(this, new GameDetailObserver(this, 0));
        viewModel.warningMessage.observe(this, new GameDetailObserver(this, 1));
        // Starts the first load while viewRefreshState is still Default; onReload repeats this
        // same call.
        new GameDetailLoader(viewModel.getLifecycleOwner(), gameId).load(viewModel.gameDetail);

        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(this);
        // The page order fixes the positions configureTab uses: position 1 gets the activity
        // count, 2 the counsel count and 3 the transaction count, while position 0 gets no suffix.
        pageAdapter.setItems(Arrays.asList(new TabPage[]{new GameDetailFeaturedTab(this),
                new GameDetailActivityTab(this),
                new GameDetailStrategyTab(this),
                new GameDetailTradeTab(this)}));
        adapter = pageAdapter;
        binding.gameDetailViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        binding.gameDetailViewPager.setOffscreenPageLimit(1);

        // Reported once per initData, tagged with this game's id.
        StatisticsReporter.getInstance().report(16, gameId, "");
        // Paired with the removal in onDestroyView; without that removal the helper would keep
        // calling into a fragment whose views are gone.
        GameDownloadHelper.getInstance().listeners.add(this);
    }

    @Override
    public void initView() {
        int toolbarColor = ColorUtils.getThemeColor(requireContext(), R.attr.textColorPrimary);
        // The colour is resolved once here; the listener hands it to updateToolbarTitleColor,
        // which only changes its alpha.
        binding.gameDetailAppbar.addOnOffsetChangedListener(new GameDetailOffsetListener(this, toolbarColor));

        binding.gameDetailLogo.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());

        binding.gameDetailDiscount.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.gameDetailDiscount.setAdapter(discountAdapter);
        discountAdapter.itemListener = new FragmentEventRouter(this, 0);

        // The accent colour is kept both as the progress fill and, at 85% alpha, as the background
        // while downloading.
        int progressColor = ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent);
        this.progressColor = progressColor;
        this.progressBackgroundColor = ColorUtils.withAlpha(0.85f, progressColor);

        // All six views share onClick, which tells them apart by view id; the helper debounces
        // repeated taps.
        ViewHelper.setDebouncedClickListener(this, binding.gameDetailOpenServiceTimeContainer);
        ViewHelper.setDebouncedClickListener(this, binding.gameDetailCoupon);
        ViewHelper.setDebouncedClickListener(this, binding.gameDetailGift);
        ViewHelper.setDebouncedClickListener(this, binding.gameDetailComment);
        ViewHelper.setDebouncedClickListener(this, binding.gameDetailPlayOnline);
        ViewHelper.setDebouncedClickListener(this, binding.gameDetailDownload);

        // The fragment is passed as the second argument and implements ReloadListener, whose
        // onReload starts a new load.
        viewStateService = ViewStateWrapper.create(binding.gameDetailContainer,
                this,
                new RouteConfigProvider(0),
                new RouteConfigProvider(1));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // callbacks stays null when the host does not implement ResultCallback, so the clicks that
        // route through it then do nothing.
        if (context instanceof ResultCallback)
            callbacks = (ResultCallback) context;
    }

    @Override
    public void onClick(@NonNull View v) {
        // Built before any branch, so every callback receives the same bundle with only game_id.
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", gameId);

        //点击开服时间
        if (v.getId() == R.id.game_detail_open_service_time_container) {
            if (callbacks != null)
                callbacks.onResult(1, bundle);
            return;
        }
        //点击优惠券
        if (v.getId() == R.id.game_detail_coupon && callbacks != null) {
            if (!AccountHelper.getInstance().isLoggedIn())
                RouteHelper.getInstance().createLoginRoute(requireContext()).start();
            else callbacks.onResult(2, bundle);
            return;
        }
        //点击礼包
        if (v.getId() == R.id.game_detail_gift) {
            if (callbacks != null)
                callbacks.onResult(4, bundle);
            return;
        }

        //点击评论
        if (v.getId() == R.id.game_detail_comment && callbacks != null) {
            if (!AccountHelper.getInstance().isLoggedIn())
                RouteHelper.getInstance().createLoginRoute(requireContext()).start();
            else
                callbacks.onResult(7, bundle);
            return;
        }

        //点击在线玩
        if (v.getId() == R.id.game_detail_play_online) {
            // Reported before the login check, so the tap is counted even when the user is sent to
            // log in.
            StatisticsReporter.getInstance().report(3, gameId, "在线玩");

            if (!AccountHelper.getInstance().isLoggedIn()) {
                RouteHelper.getInstance().createLoginRoute(requireContext()).start();
                return;
            }

            // The result goes into viewModel.warningMessage, which initData observes with the
            // second GameDetailObserver.
            new TicketUrlRequest(viewModel.getLifecycleOwner(), gameId).load(viewModel.warningMessage);
            return;
        }

        //点击下载
        if (v.getId() == R.id.game_detail_download) {
            StatisticsReporter.getInstance().report(3, gameId, "下载");

            if (!AccountHelper.getInstance().isLoggedIn()) {
                RouteHelper.getInstance().createLoginRoute(requireContext()).start();
                return;
            }

            //小程序游戏
            if(external_type == 2){
                WxApiHelper.getInstance().launchMiniProgram(wx_mini_game_id);
                Logger.debug("startWeGame:wx_mini_game_id:"+wx_mini_game_id);
                return;
            }

            GameDownloadEntity entity = GameDownloadHelper.getInstance().getTask(gameId);
            // An existing task is handed back to the helper's dispatch; only a game with no task
            // is enqueued.
            if (entity != null) GameDownloadHelper.getInstance().dispatch(entity);
            else {
                // gameDetailLive is set only on a successful load, so before that the task is
                // enqueued with blank name, icon and URL.
                GameDetail value = viewModel.gameDetailLive.getValue();

                String name = value != null ? value.getName() : "";
                String imageUrl = value != null ? value.getIcon() : "";
                String downloadUrl = value != null ? value.getFileUrl() : "";
                GameDownloadHelper.getInstance().enqueue(gameId, name, imageUrl, downloadUrl);
            }
        }
    }

    @Override
    public void onDownloadChanged(@NonNull GameDownloadEntity entity) {
        // GameDownloadHelper fans out events for every task, so events for other games are
        // dropped. Updates are also skipped while binding.gameDetailDownload is not attached.
        if (gameId != entity.getGameId() || !binding.gameDetailDownload.isAttachedToWindow())
            return;

        // The states follow the labels in the case comments; any state outside 1 to 7 falls to the
        // default label.
        switch (entity.getState()) {
            case 1: //排队中
                binding.gameDetailDownload.setProgressText(getString(R.string.game_download_wait));
                binding.gameDetailDownload.setBackgroundColor(progressColor);
                break;
            case 2: //下载中
                binding.gameDetailDownload.setProgress(entity.getProgress());
                // A progress of 42 sets the bar to 42 and the text to "42%".
                binding.gameDetailDownload.setProgressText(entity.getProgress() + "%");
                // Only this state sets the fill colour and switches to the lighter background;
                // every other branch uses the opaque accent colour.
                binding.gameDetailDownload.progressColor = progressColor;
                binding.gameDetailDownload.setBackgroundColor(progressBackgroundColor);
                break;
            case 6: //下载成功
                binding.gameDetailDownload.setProgress(100);
                binding.gameDetailDownload.setProgressText(getString(R.string.game_download_install));
                binding.gameDetailDownload.setBackgroundColor(progressColor);
                break;
            case 5: //下载失败
                binding.gameDetailDownload.setProgressText(getString(R.string.game_download_failure));
                binding.gameDetailDownload.setBackgroundColor(progressColor);
                break;
            case 4: //断点暂停
                binding.gameDetailDownload.setProgress(entity.getProgress());
                binding.gameDetailDownload.setProgressText(getString(R.string.game_download_continue));
                binding.gameDetailDownload.setBackgroundColor(progressColor);
                break;
            case 3: //取消
                binding.gameDetailDownload.setProgressText(getString(R.string.game_download_retry));
                binding.gameDetailDownload.setBackgroundColor(progressColor);
                break;
            case 7://已安装
                binding.gameDetailDownload.setProgress(100);
                binding.gameDetailDownload.setProgressText(getString(R.string.game_download_open));
                binding.gameDetailDownload.setBackgroundColor(progressColor);
                break;
            default: //默认状态
                binding.gameDetailDownload.setProgress(0);
                binding.gameDetailDownload.setBackgroundColor(progressColor);
                // With gameApkSize "120MB" the label becomes the default string plus "(120MB)";
                // when blank, only the default string is shown.
                if (TextHelper.isNotBlank(gameApkSize))
                    binding.gameDetailDownload.setProgressText(getString(R.string.game_download_default) + String.format("(%s)", gameApkSize));
                else binding.gameDetailDownload.setProgressText(getString(R.string.game_download_default));
                break;
        }
    }

    @Override
    public void onReload(AbstractViewOverlay abstractViewOverlay, @NonNull View view) {
        // Later showLoading and showData calls receive Append instead of Default.
        viewRefreshState = LoadType.Append;
        new GameDetailLoader(viewModel.getLifecycleOwner(), gameId).load(viewModel.gameDetail);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        //屏幕旋转后,重新布局TabLayout
        binding.gameDetailTabLayout.requestLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        // Must run before the binding is released, because onDownloadChanged touches binding.gameDetailDownload.
        GameDownloadHelper.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    /**
     * Fades the toolbar title in as the header collapses. It returns early when the binding is
     * gone or binding.gameDetailAppbar is detached.
     */
    public static void updateToolbarTitleColor(GameDetailFragment fragment, int toolbarColor, int offset) {
        // The offset is negative while the header collapses, so its absolute value is used.
        int absOffset = Math.abs(offset);

        if (fragment.binding != null && fragment.binding.gameDetailAppbar.isAttachedToWindow()) {
            int scrollRange = fragment.binding.gameDetailAppbar.getTotalScrollRange();

            // Tracing scrollRange 400 and offset -250: 250/400 = 0.625, cut down to 0.6, so the
            // title gets 60% alpha; offsets beyond the range are capped at 1.
            Number numerator = absOffset <= scrollRange ?
                    FormatUtils.divide(absOffset, scrollRange) : Float.valueOf(1f);
            float precision = FormatUtils.setScale(numerator, 1, RoundingMode.DOWN).floatValue();
            int targetColor = ColorUtils.withAlpha(precision, toolbarColor);

            // Only a GameDetailActivity host exposes the toolbar; under any other host the colour
            // is computed but not applied.
            if (fragment.requireActivity() instanceof GameDetailActivity) {
                Toolbar toolbar = ((GameDetailActivity) fragment.requireActivity()).getToolbar();
                if (toolbar != null) toolbar.setTitleTextColor(targetColor);
            }
        }
    }

    //region 游戏详情
    public static void handleDetailState(GameDetailFragment fragment, Resource<GameDetail> resource) {
        switch (resource.status) {
            case LOADING: //加载中
                // binding.gameDetailDownload is not clickable and binding.gameDetailPlayOnline not checkable until a detail arrives.
                // SUCCEED turns both back on.
                fragment.binding.gameDetailDownload.setClickable(false);
                fragment.binding.gameDetailPlayOnline.setCheckable(false);
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;
            case SUCCEED:
                GameDetail detail = resource.data;
                Logger.error("body:" + detail.getIcon());
                Logger.error("wx_mini_game_id:" + detail.getWxMiniGameId());

                // On success the overlay is told to show its empty state, and the disabled buttons
                // from LOADING are turned back on.
                fragment.viewStateService.showEmpty();
                fragment.binding.gameDetailDownload.setClickable(true);
                fragment.binding.gameDetailPlayOnline.setCheckable(true);

                // Stored before the download rendering at the end of this branch, which reads
                // external_type.
                fragment.external_type = detail.getExternalType();
                fragment.wx_mini_game_id = detail.getWxMiniGameId();
                //基础数据
                ImageLoader.getInstance().loadImage(fragment.binding.gameDetailLogo, detail.getIcon(), R.drawable.svg_image_placeholder, 124, 124);
                fragment.gameName = detail.getName();
                fragment.binding.gameDetailTitle.setText(detail.getName());
                // Marquee settings: repeat without limit, and the view must scroll horizontally
                // and take focus for the marquee to run.
                fragment.binding.gameDetailTitle.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                fragment.binding.gameDetailTitle.setHorizontallyScrolling(true);//跑马灯必须设置setHorizontallyScrolling与setFocusableInTouchMode
                fragment.binding.gameDetailTitle.setFocusableInTouchMode(true);
                fragment.binding.gameDetailTitle.setFocusable(true);
                fragment.binding.gameDetailDescription.setText(detail.getFeatures());


                //开服信息
                Date startDate = FormatUtils.parseDate(detail.getStartTime());
                // An unparsable or missing start time becomes 0L.
                Number startTime = startDate != null ? startDate.getTime() : 0L;
                int tintColor = ColorUtils.getThemeColor(fragment.requireContext(), R.attr.textColorSecondary);
                SpannableString spannableString;
                // 0L prints as "0", one character, so an unparsed time shows "动态开服"; a millisecond
                // timestamp from Date.getTime normally has 13 digits and goes to the else branch.
                if (startTime.toString().length() < 10) {
                    spannableString = TextHelper.highlightText("动态开服", tintColor, "动态开服");
                } else {
                    //秒级时间戳转换为毫秒
                    long startMillis = String.valueOf(startTime).length() > 10
                            ? startTime.longValue() : startTime.longValue() * 1000L;
                    // Each instant is shifted by the zone offset in effect at that instant (daylight
                    // saving included) before the integer division by 86,400,000, so the result
                    // counts local calendar days rather than UTC days. With a +8h zone the offset
                    // is 28,800,000 ms.
                    TimeZone timeZone = Calendar.getInstance().getTimeZone();
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    long dayDiff = (startMillis + timeZone.getOffset(startMillis)) / 86400000L
                            - (currentTime + timeZone.getOffset(currentTime)) / 86400000L;
                    String startText;
                    // If the local day numbers come out as 19000 for the start and 18999 for now,
                    // dayDiff is 1 and the text is "明天" plus HH:mm; 0 gives "今天", and past or
                    // later days show the full date.
                    if (dayDiff == 0L)
                        startText = "今天" + FormatUtils.formatDate("HH:mm", startMillis);
                    else if (dayDiff == 1L)
                        startText = "明天" + FormatUtils.formatDate("HH:mm", startMillis);
                    else
                        startText = FormatUtils.formatDate("yyyy年MM月dd日 HH:mm", startMillis);
                    spannableString = TextHelper.highlightText(startText, tintColor, startText);
                }
                fragment.binding.gameDetailOpenServiceTime.setText(spannableString);
                // The arrow shows whenever the start string is not blank, but the row is clickable
                // only when it is also not "0".
                fragment.binding.gameDetailOpenServiceTimeArrow.setVisibility(TextHelper.isNotBlank(detail.getStartTime()) ? View.VISIBLE : View.GONE);
                fragment.binding.gameDetailOpenServiceTimeContainer.setClickable(detail.getStartTime().equals("0") == false && TextHelper.isNotBlank(detail.getStartTime()));

                // 优惠券/礼包信息
                int tagColor = ColorUtils.getThemeColor(fragment.requireContext(), R.attr.colorAccent);
                // The badge is hidden for counts of 0 or less; 42 shows "42" and 150 shows "99+",
                // and the gift badge below follows the same rule.
                fragment.binding.gameDetailCouponCount.setVisibility(detail.getGameCoupon() > 0 ? View.VISIBLE : View.GONE);
                int couponCount = detail.getGameCoupon();
                fragment.binding.gameDetailCouponCount.setText(couponCount > 99 ? "99+" : String.format("%s", couponCount));
                ViewHelper.setBackgroundTint(tagColor, fragment.binding.gameDetailCouponCount);

                fragment.binding.gameDetailGiftCount.setVisibility(detail.getGameGift() > 0 ? View.VISIBLE : View.GONE);
                int giftCount = detail.getGameGift();
                fragment.binding.gameDetailGiftCount.setText(giftCount <= 99 ? String.format("%s", giftCount) : "99+");
                ViewHelper.setBackgroundTint(tagColor, fragment.binding.gameDetailGiftCount);

                String mainDiscount = ApiConfig.formatDiscount(detail.getDiscount());
                int isFirst = detail.getIsFirst();
                String secondaryDiscount = ApiConfig.formatDiscount(detail.getContinueDiscount());
                List<SearchHint> discountTags = new ArrayList<>();
                // Both strings must be non-blank and equal for the single combined tag.
                boolean sameDiscount = TextHelper.isNotBlank(mainDiscount) && TextHelper.isNotBlank(secondaryDiscount)
                        && mainDiscount.equals(secondaryDiscount);
                double mainValue = FormatUtils.parseDecimal(mainDiscount).doubleValue();
                // Only isFirst 0 or 1 produces tags; for example, both discounts "8" give one
                // type-0 tag "8.00折" with an empty label, and values of 10 or 0 give none.
                if ((isFirst == 0 || isFirst == 1) && sameDiscount && mainValue > 0.0 && mainValue != 10.0) {
                    discountTags.add(new SearchHint(0, "", String.format("%.2f折", mainValue)));
                } else {
                    // With main "8.5" and secondary "9", this adds a type-1 tag "8.50折" labelled
                    // by isFirst, then a type-2 "续充" tag "9.00折".
                    if ((isFirst == 0 || isFirst == 1) && mainValue > 0.0 && mainValue != 10.0) {
                        String label = isFirst == 0 ? "首充" : "当日首充";
                        discountTags.add(new SearchHint(1, label, String.format("%.2f折", mainValue)));
                    }
                    double secondaryValue = FormatUtils.parseDecimal(secondaryDiscount).doubleValue();
                    if ((isFirst == 0 || isFirst == 1) && secondaryValue > 0.0 && secondaryValue != 10.0) {
                        discountTags.add(new SearchHint(2, "续充", String.format("%.2f折", secondaryValue)));
                    }
                }
                // Any other isFirst value leaves the list empty, which clears the tags shown from
                // an earlier load.
                fragment.discountAdapter.replaceItems(discountTags);

                //游戏标签
                List<String> genres = detail.getKeyTags();
                List<String> tags = detail.getTags();
                List<Pair<Integer, String>> tagInfo = new ArrayList<>();
                // Plain tags are added first as type 2 and key tags after them as type 3, which
                // sets their display order.
                for (String tag : tags) {
                    tagInfo.add(Pair.create(2, tag));
                }
                for (String genre : genres) {
                    tagInfo.add(Pair.create(3, genre));
                }
                fragment.binding.gameDetailAttrs.setVisibility(tagInfo.isEmpty() == false ? View.VISIBLE : View.GONE);
                FlexboxLayoutManager manager = new FlexboxLayoutManager(fragment.getContext());
                // 0 is the row direction in the flexbox library, so tags flow left to right.
                manager.setFlexDirection(0);
                fragment.binding.gameDetailAttrs.setLayoutManager(manager);

                fragment.binding.gameDetailAttrs.setDataChangedKeepLayout(tagInfo);
                // The download click and showDiscountTip read the detail from gameDetailLive.
                fragment.viewModel.gameDetailLive.setValue(detail);
                // Must be set before the download rendering below, because the default label there
                // and in onDownloadChanged reads it.
                fragment.gameApkSize = detail.getFileSize();

                if (fragment.requireActivity() instanceof GameDetailActivity) {
                    Toolbar toolbar = ((GameDetailActivity) fragment.requireActivity()).getToolbar();
                    if (toolbar != null) toolbar.setTitle(detail.getName());
                }

                boolean hasPlayUrl = TextHelper.isNotBlank(detail.getGameUrl());
                // In a ConstraintSet a width of 0 is MATCH_CONSTRAINT, so binding.gameDetailPlayOnline stretches
                // between binding.gameDetailDownload and the parent end margin.
                final int maxWidth = 0;

                //初始化TabLayout
                new TabLayoutMediator(fragment.binding.gameDetailTabLayout,
                        fragment.binding.gameDetailViewPager,
                        (tab, position) -> configureTab(fragment, detail, tab, position)).attach();

                //底部按钮布局
                fragment.binding.gameDetailBottomBar.setVisibility(View.VISIBLE);
                ConstraintSet set = new ConstraintSet();
                // Cloning keeps the bar's current constraints, so only the connections set below
                // change.
                set.clone(fragment.binding.gameDetailBottomBar);
                int margin = fragment.getResources().getDimensionPixelSize(R.dimen.x32);

                // binding.gameDetailDownload always starts after the comment button and is centred
                // vertically in the bar.
                set.connect(fragment.binding.gameDetailDownload.getId(), ConstraintSet.START, fragment.binding.gameDetailComment.getId(), ConstraintSet.END);
                set.connect(fragment.binding.gameDetailDownload.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(fragment.binding.gameDetailDownload.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                // With a play URL, binding.gameDetailDownload and binding.gameDetailPlayOnline form a packed horizontal chain. Without
                // one, binding.gameDetailDownload alone spans to the parent end and binding.gameDetailPlayOnline is gone.
                if (hasPlayUrl) {
                    set.setHorizontalChainStyle(fragment.binding.gameDetailDownload.getId(), ConstraintSet.CHAIN_PACKED);
                    set.connect(fragment.binding.gameDetailDownload.getId(), ConstraintSet.END, fragment.binding.gameDetailPlayOnline.getId(), ConstraintSet.START);
                    set.constrainWidth(fragment.binding.gameDetailPlayOnline.getId(), maxWidth);
                    set.setVisibility(fragment.binding.gameDetailPlayOnline.getId(), View.VISIBLE);
                    set.setHorizontalChainStyle(fragment.binding.gameDetailPlayOnline.getId(), ConstraintSet.CHAIN_PACKED);
                    set.connect(fragment.binding.gameDetailPlayOnline.getId(), ConstraintSet.START, fragment.binding.gameDetailDownload.getId(), ConstraintSet.END);
                    set.connect(fragment.binding.gameDetailPlayOnline.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin);
                    set.connect(fragment.binding.gameDetailPlayOnline.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    set.connect(fragment.binding.gameDetailPlayOnline.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    ColorStateList backgroundTintList = fragment.binding.gameDetailPlayOnline.getBackgroundTintList();
                    // The tint read before applyTo is applied again in a posted runnable, which
                    // runs after this method has returned and the new constraints are applied.
                    fragment.binding.gameDetailPlayOnline.post(() -> fragment.binding.gameDetailPlayOnline.setBackgroundTintList(backgroundTintList));
                } else {
                    set.connect(fragment.binding.gameDetailDownload.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    set.setVisibility(fragment.binding.gameDetailPlayOnline.getId(), View.GONE);
                }
                set.applyTo(fragment.binding.gameDetailBottomBar);

                //根据下载状态分别渲染
                GameDownloadEntity entity = GameDownloadHelper.getInstance().getTask(fragment.gameId);
                // onDownloadChanged skips the update when the button is not attached to a window.
                if (entity != null) fragment.onDownloadChanged(entity);
                else {
                    // Matches the default branch of onDownloadChanged for a game with no task.
                    fragment.binding.gameDetailDownload.setProgress(0);
                    fragment.binding.gameDetailDownload.setBackgroundColor(fragment.progressColor);
                    if (TextHelper.isNotBlank(fragment.gameApkSize))
                        fragment.binding.gameDetailDownload.setProgressText(
                                fragment.getString(R.string.game_download_default) + String.format("(%s)", fragment.gameApkSize));
                    else
                        fragment.binding.gameDetailDownload.setProgressText(
                                fragment.getString(R.string.game_download_default));
                }

                //微游戏
                if (fragment.external_type == 2) {
                    fragment.binding.gameDetailDownload.setProgressText(fragment.getString(R.string.game_download_open));
                    fragment.binding.gameDetailDownload.setBackgroundColor(fragment.progressColor);
                }

                break;
            case FAILED: //加载异常
                // The error is handed to the overlay together with the current load type.
                fragment.viewStateService.showData(fragment.viewRefreshState, resource.error);
                break;
        }
    }

    public static void configureTab(GameDetailFragment fragment, GameDetail detail, TabLayout.Tab tab, int position) {
        String title = fragment.adapter.getTitle(position);
        String tabTitle = title;
        // For a title of two characters and 5 activities, tabTitle is the title plus "(5)"; a
        // count of 0 leaves the title unchanged.
        if (position == 1)
            tabTitle = String.format("%s%s", title, detail.getGameActivity() > 0 ? "(" + detail.getGameActivity() + ")" : "");
        else if (position == 2)
            tabTitle = String.format("%s%s", title, detail.getGameCounsel() > 0 ? "(" + detail.getGameCounsel() + ")" : "");
        else if (position == 3)
            tabTitle = String.format("%s%s", title, detail.getGameTransaction() > 0 ? "(" + detail.getGameTransaction() + ")" : "");

        SpannableString spannableString = new SpannableString(tabTitle);
        int primaryTextSize = fragment.getResources().getDimensionPixelSize(R.dimen.x30);

        // The title part gets the larger x30 size; for the example above, that covers characters 0
        // to 2.
        spannableString.setSpan(new AbsoluteSizeSpan(primaryTextSize), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (position != 0) {
            int secondaryTextSize = fragment.getResources().getDimensionPixelSize(R.dimen.x20);
            // Covers the count suffix, characters 2 to 5 in the example; when no count is appended
            // the span has zero length.
            spannableString.setSpan(new AbsoluteSizeSpan(secondaryTextSize), title.length(), tabTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tab.setText(spannableString);
    }
    //endregion

    //region 游玩链接
    public static void handlePlayUriState(GameDetailFragment fragment, Resource<String> resource) {
        switch (resource.status) {
            case LOADING: //加载中
                fragment.viewStateService.showDefault();
                break;
            case SUCCEED:
                // On success the overlay is cleared and the online-play screen opens with the URL
                // as the "game_play_uri" extra.
                fragment.viewStateService.showEmpty();

                RouteBuilder route = RouteHelper.getInstance().createRoute(fragment.requireContext(), OnlinePlayGameActivity.class);
                route.extras.putString("game_play_uri", resource.data);
                // The route itself also requires login, besides the check in onClick.
                route.requireLogin = true;
                route.start();
                break;
            case FAILED: //加载失败
                // The server message is shown in a snackbar, and the overlay is reset as on
                // success.
                fragment.showSnackBar(resource.error.getMsg());
                fragment.viewStateService.showEmpty();
                break;
        }
    }
    //endregion

    //region 列表事件
    public static void showDiscountTip(GameDetailFragment fragment, View view) {
        // Null before the first successful load, and then no popup is shown.
        GameDetail item = fragment.viewModel.gameDetailLive.getValue();
        if (item != null) {
            String discountStr1 = ApiConfig.formatDiscount(item.getDiscount());
            String discountStr2 = ApiConfig.formatDiscount(item.getContinueDiscount());
            String tip;

            // Only isFirst 0 and 1 produce a tip; any other value shows nothing.
            switch (item.getIsFirst()) {
                case 0: //首充
                    // Equal non-blank discounts such as "8" and "8" give the single line "充值享受8折";
                    // otherwise both rates are named.
                    if (TextUtils.isEmpty(discountStr1) == false &&
                            TextUtils.isEmpty(discountStr2) == false &&
                            discountStr1.equals(discountStr2))
                        tip = "充值享受" + discountStr1 + "折";
                    else
                        tip = "首次充值享受" + discountStr1 + "折，后续充值" + discountStr2 + "折";
                    fragment.showPopup(view, tip);
                    break;
                case 1: //当日首充
                    if (TextUtils.isEmpty(discountStr1) == false &&
                            TextUtils.isEmpty(discountStr2) == false &&
                            discountStr1.equals(discountStr2))
                        tip = "充值享受" + discountStr1 + "折";
                    else
                        tip = "首次充值自然日内享受" + discountStr1 + "折，后续充值" + discountStr2 + "折";
                    fragment.showPopup(view, tip);
                    break;
            }
        }
    }

    public final void showPopup(View target, String label) {
        // The popup body is 12sp white text on a bubble coloured with the theme accent.
        MaterialTextView textView = new MaterialTextView(requireContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.WHITE);
        textView.setText(label);
        float popupRadius = 16f;

        //弹窗背景色
        int color = ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent);

        QuickPopup.Builder builder = new QuickPopup.Builder(requireContext());
        builder.animation = EaseType.FADE;
        if (builder.animation == EaseType.CIRCULAR) {
            builder.enabled = false;
        }
        builder.backgroundColor = color;
        // The fragment is passed as lifecycle owner of the popup.
        builder.lifecycleOwner = this;
        builder.customView = textView;
        builder.cornerRadius = popupRadius;
        builder.rightMargin = 20;
        builder.arrowSize = 30;
        builder.paddingLeft = 20;
        builder.paddingTop = 20;
        builder.paddingRight = 20;
        builder.paddingBottom = 20;

        builder.build().show(0, target, 10);
    }
    //endregion
}
