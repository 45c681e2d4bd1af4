/*
 * Shows the wallet home in one RecyclerView, using a ConcatAdapter that places balances in a
 * header, then the trade record list, then an empty placeholder. initData observes both the
 * combined detail-plus-records result and the records-only result, starts the first load, and
 * reloads the detail when a "refresh_wallet_detail" fragment result arrives. viewRefreshState is
 * the state the handlers share: filter and reload set Append, pull-down sets Refresh and paging
 * sets LoadMore. showRecords and onTradeRecordState read it to decide whether to replace or extend
 * the list. Recharge and withdrawal are handed to the host ResultCallback with codes 3 and 1,
 * recharge only after a real-name and age check.
 */
package com.xt3011.gameapp.wallet;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.AccountValueCallable;
import app.error.ApiException;
import app.model2.MoneyRecord;
import app.model2.TripleResult;
import network2.ApiResponse;
import app.recommend.ScreenRouter;
import app.reload.ReloadListener;
import app.resource.Resource;
import app.ui.AbstractViewOverlay;
import app.ui.select.LayoutProvider;
import app.wallet.callback.WalletAlertCallback;
import app.wallet.callback.WalletObserver;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.alert.MsgAlertDialog;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.IdCardHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.WalletDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentWalletBinding;
import com.xt3011.gameapp.wallet.adapter.WalletHeaderAdapter;
import com.xt3011.gameapp.wallet.adapter.WalletRecordEmptyAdapter;
import com.xt3011.gameapp.wallet.adapter.WalletRecordSortWindowAdapter;
import com.xt3011.gameapp.wallet.adapter.WalletTradeRecordAdapter;
import com.xt3011.gameapp.wallet.viewmodel.WalletViewModel;

import util.CallableExecutor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import lifecycle.ViewModelFactory;

import logging.Logger;

import refresh.OnLoadMoreListener;

import release.callback.ResultCallback;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

/**
 * 钱包主界面
 */
public class WalletFragment extends BaseFragment<FragmentWalletBinding>
        implements OnLoadMoreListener, ReloadListener, WalletHeaderAdapter.WalletHeaderListener {

    /**
     * Blank static final; the static block below is its single assignment.
     */
    public static final int DEFAULT_INDEX;

    //Owner的UI切换回调
    private ResultCallback onUiSwitchCallbacks;

    //ViewModel
    private WalletViewModel viewModel;

    //Services
    private ViewStateWrapper<ApiException> viewStateService;

    //Header
    private final WalletHeaderAdapter walletHeaderAdapter = new WalletHeaderAdapter();
    //Records
    private final WalletTradeRecordAdapter walletTradeRecordAdapter = new WalletTradeRecordAdapter();
    //Composed
    private final ConcatAdapter walletAdapter = new ConcatAdapter(walletHeaderAdapter, walletTradeRecordAdapter,
            new WalletRecordEmptyAdapter(walletTradeRecordAdapter));

    //记录是否按照排序取数据
    private String walletListRecordType = "";
    //记录是否是刷新数据还是加载更多
    private LoadType viewRefreshState = LoadType.Default;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * 布局文件Id
     *
     * @return 布局文件Id
     */
    @Override
    public int getLayoutResId() {

        //返回布局文件Id
        return R.layout.fragment_wallet;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        //创建ViewModel
        viewModel = ViewModelFactory.get(this, WalletViewModel.class);

        //加载钱包主页面
        viewModel.combinedLiveData.observe(this, new WalletObserver(this, 0));

        //加载交易记录
        viewModel.moneyRecordsLiveData.observe(this, new WalletObserver(this, 1));

        //加载钱包数据
        viewModel.loadWalletDetail();

        //监听刷新钱包详情的请求
        getParentFragmentManager().setFragmentResultListener(
                "refresh_wallet_detail",
                this,
                new WalletAlertCallback(this)
        );
    }

    /**
     * 监听交易记录加载状态
     *
     * @param owner  当前页面
     * @param action 处理交易记录状态动作
     */
    public static void onTradeRecordState(
            @NonNull WalletFragment owner,
            @NonNull Resource<List<MoneyRecord>> action
    ) {

        //获取数据
        switch (action.status) {
            // The current load type is passed along, so the loading view follows whichever action
            // started the request.
            case LOADING:
                //加载中
                owner.viewStateService.showLoading(owner.viewRefreshState);
                break;
            case FAILED:
                //加载失败
                owner.viewStateService.showEmpty();
                //仅当加载更多的时候，并不进行Header与Records的清空
                owner.binding.refresh.completeLoading(owner.viewRefreshState);
                // A failed next page keeps the records already shown; for Default, Append or
                // Refresh the list is cleared so rows from the previous filter or load are not
                // left behind.
                if (owner.viewRefreshState != LoadType.LoadMore) {

                    //清空交易列表
                    owner.walletTradeRecordAdapter.clearList(null);
                }
                break;
            // On success the records go through showRecords, which replaces or appends by
            // viewRefreshState, and finishLoading is told whether this page came back empty.
            case SUCCEED:
                //加载成功
                List<MoneyRecord> remoteRecords = action.data;
                //提交交易记录
                owner.showRecords(remoteRecords);
                //检索是否为空
                boolean isEmpty = remoteRecords.isEmpty();
                //加载完成，控制刷新状态
                owner.binding.refresh.finishLoading(owner.viewRefreshState, isEmpty);
                //显示视图
                owner.viewStateService.showEmpty();
                break;
            default:
                break;
        }
    }

    /**
     * 提交显示交易记录列表的数据
     */
    public final void showRecords(@NonNull List<MoneyRecord> remoteRecords) {

        //判断是否为刷新数据还是加载更多
        if (viewRefreshState == LoadType.Default || viewRefreshState == LoadType.Append) {

            //清空列表数据后提交
            walletTradeRecordAdapter.clearList(() -> submitRecords(this, remoteRecords));

            //返回
            return;
        }

        //刷新或加载更多
        boolean refresh = viewRefreshState == LoadType.LoadMore;
        // Only Refresh and LoadMore reach here, because Default and Append return above after
        // clearing the list and replacing its items in the clear callback. The flag is true only
        // for LoadMore: onLoadMore sets LoadMore, so a page arrives as submitItems(records, true,
        // null), while a pull-down refresh passes false.
        walletTradeRecordAdapter.submitItems(remoteRecords, refresh, null);
    }

    /**
     * 提交交易记录
     */
    public static void submitRecords(WalletFragment owner, List<MoneyRecord> records) {

        //提交数据
        owner.walletTradeRecordAdapter.replaceItems(records);
    }

    /**
     * 监听钱包主页面状态
     *
     * @param owner  当前页面
     * @param action 钱包主页面状态处理动作
     */
    public static void onWalletDetailState(
            @NonNull WalletFragment owner,
            @NonNull Resource<Pair<ApiResponse<WalletDetail>, ApiResponse<List<MoneyRecord>>>> action
    ) {

        //分情况获取数据
        switch (action.status) {
            // The combined load shows the default view rather than a loading overlay while it
            // runs.
            case LOADING:
                //加载中
                owner.viewStateService.showDefault();
                break;
            // first carries the wallet detail for the header and second the first page of records.
            // showRecords then runs with the current state, which is Default on first open and
            // Append after onReload, so the list is cleared and replaced rather than extended.
            case SUCCEED:
                //加载成功

                //获取钱包详情与交易记录
                Pair<ApiResponse<WalletDetail>, ApiResponse<List<MoneyRecord>>> recordResponse = action.data;
                //头部的数据
                owner.setWalletHeaderView(recordResponse.first.value);
                //交易记录的数据
                owner.showRecords(recordResponse.second.value);
                //切换视图
                owner.viewStateService.showEmpty();
                // The view switches only after both header and records have been handed to their
                // adapters.
                break;
            // A failed combined load only switches the view; header and records keep whatever they
            // held before.
            case FAILED:
                //加载失败
                owner.viewStateService.showEmpty();
                break;
            default:
                break;
        }
    }

    /**
     * 设置钱包头部信息
     *
     * @param walletDetail 钱包详情
     */
    public void setWalletHeaderView(@NonNull WalletDetail walletDetail) {
        //获取金额
        String totalWithdrawalIncome = walletDetail.getMoney();
        // getMoney, getWelfare and getUsableMoney go into the triple in that order, as one header
        // item that replaces any earlier one.
        String currentTotalIncome = walletDetail.getWelfare();
        String currentWithdrawalIncome = walletDetail.getUsableMoney();

        //分别设置数额
        walletHeaderAdapter.replaceItems(Collections.singletonList(new TripleResult<>(
                totalWithdrawalIncome,
                currentTotalIncome,
                currentWithdrawalIncome
        )));
    }

    /**
     * 初始化UI控件
     */
    @Override
    public void initView() {

        //设置导航
        super.setOnHandleBackPressed();

        //监听上下拉刷新
        binding.refresh.setRefreshListener(this);

        //设置交易记录列表布局管理器
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        //设置分割线
        LinearDividerDecoration.Builder dividerBuilder = new LinearDividerDecoration.Builder(requireContext());
        // Row spacing comes from the x20 dimension converted to pixels; the builder fields are all
        // set before build() is called.
        dividerBuilder.dividerSize = getResources().getDimensionPixelSize(R.dimen.x20);
        dividerBuilder.mode = 3;
        dividerBuilder.color = 0;
        binding.list.addItemDecoration(dividerBuilder.build());
        //设置适配器
        binding.list.setAdapter(walletAdapter);

        //监听过滤选项
        walletHeaderAdapter.listener = this;
        //设置选项
        Pair[] sortOptions = {
                Pair.create("全部", ""),
                Pair.create("收入", "income"),
                Pair.create("支出", "expenditure")
        };
        // Each option is a display label plus the type sent to loadMoneyRecords. The empty type
        // for "全部" matches the initial walletListRecordType of "". notifyDataSetChanged is needed
        // because the items were added to the list directly.
        WalletRecordSortWindowAdapter sortWindowAdapter = walletHeaderAdapter.sortWindowAdapter;
        // The raw List cast lets the raw Pair array go into items whatever element type that list
        // declares.
        sortWindowAdapter.items.addAll((List) Arrays.asList(sortOptions));
        sortWindowAdapter.notifyDataSetChanged();

        //创建默认的统一的页面Wrapper
        viewStateService = ViewStateWrapper.create(
                binding.refresh,
                this,
                new ScreenRouter(26),
                new ScreenRouter(27)
        );
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //判断是否为UI跳转主要角色
        if (context instanceof ResultCallback) {
            // Kept only when the host context implements ResultCallback; otherwise it stays null
            // and recharge and withdrawal open nothing.
            onUiSwitchCallbacks = (ResultCallback) context;
        }
    }

    /**
     * 执行过滤
     *
     * @param recordType 需要过滤的类型
     */
    @Override
    public void onFilterWalletTradeRecord(String recordType) {

        //记录排序类型
        walletListRecordType = recordType;
        //记录加载状态
        viewRefreshState = LoadType.Append;
        //调整请求状态
        viewModel.loadMoneyRecords(this.viewRefreshState, walletListRecordType);
        //默认就是没有底部加载更多的
        binding.refresh.setEnableLoadMore(false);
    }

    /**
     * 加载更多
     *
     * @param layout 当前刷新布局
     */
    @Override
    public void onLoadMore(@NonNull LayoutProvider layout) {

        //记录数据刷新状态
        this.viewRefreshState = LoadType.LoadMore;
        //执行获取
        viewModel.loadMoneyRecords(viewRefreshState, walletListRecordType);
    }

    /**
     * 充值事件
     */
    @Override
    public void onRechargeClick() {
        //是否已实名制认证
        boolean certification = AccountHelper.getInstance().isAccountFlagSet();

        //判断是否实名制认证
        if (!certification) {
            //初始化Dialog
            MsgAlertDialog.Builder certificationAlert = new MsgAlertDialog.Builder(getChildFragmentManager());
            //标题
            certificationAlert.setTitle("提示");
            //内容
            certificationAlert.setContent("您还未进行实名认证，请先认证!");
            //按钮
            certificationAlert.setCancel("稍后认证", null);
            // Cancel has no action; confirm gets a WalletAlertCallback for this fragment, the same
            // type registered for refresh_wallet_detail results. Either way the method returns
            // before the age check.
            certificationAlert.setConfirm("去认证", new WalletAlertCallback(this));
            //Show
            certificationAlert.show();

            //直接返回
            return ;
        }

        //检查年龄是否满18周岁
        int userAge = -1;
        // Same singleton that supplied the real-name flag above.
        AccountHelper accountHelper = AccountHelper.getInstance();
        // The result is cast to String and must be non-null, since its length is read next.
        String idNumber = (String) CallableExecutor.execute(new AccountValueCallable(accountHelper, 2));

        //从身份证号中提取出生日期文本
        String birthText;
        int idLength = idNumber.length();
        // Under 15 characters gives no birth text; exactly 15 is first rebuilt as 18 characters;
        // 16 or more is read directly.
        if (idLength < 15) {
            birthText = null;
        } else {
            //15位身份证先转换为18位
            if (idLength == 15) {
                Pattern idPattern = IdCardHelper.ID_CARD_PATTERN;
                // A 15-character number that fails ID_CARD_PATTERN, or a null pattern, sets
                // idNumber to null, which later yields an empty birth text.
                if (idPattern != null && idPattern.matcher(idNumber).matches()) {
                    //15位身份证中的两位年份出生日期
                    String shortBirthText = idNumber.substring(6, 12);
                    Date shortBirthDate = null;
                    if (TextHelper.isNotBlank(shortBirthText)) {
                        try {
                            // SimpleDateFormat places a two-digit year within 80 years before and
                            // 20 years after the moment the format is created, so low values come
                            // out in the 2000s.
                            shortBirthDate = new SimpleDateFormat("yyMMdd", Locale.getDefault()).parse(shortBirthText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    Calendar shortBirthCalendar = Calendar.getInstance();
                    shortBirthCalendar.setTime(shortBirthDate);
                    int birthYear = shortBirthCalendar.get(Calendar.YEAR);
                    //两位年份解析到2000年之后的，退回上一个世纪
                    if (birthYear > 2000) {
                        // For example, "050301" parsed as 2005 becomes 1905, while "800115" stays
                        // 1980; a parsed year of exactly 2000 is kept.
                        birthYear -= 100;
                    }
                    //拼接前17位
                    StringBuilder builder = new StringBuilder();
                    // The 17 characters are the first 6, the four-digit year, then everything from
                    // index 8 (month, day and the three trailing characters): 6 + 4 + 7 = 17.
                    builder.append(idNumber, 0, 6);
                    builder.append(birthYear);
                    builder.append(idNumber.substring(8));
                    //按权重求和计算校验码
                    char[] digits = builder.toString().toCharArray();
                    int[] weights = IdCardHelper.ID_CARD_WEIGHTS;
                    int weightedSum = 0;
                    // The sum is built only when there is one weight per character; otherwise it
                    // stays 0 and the check character becomes '1'.
                    if (weights.length == digits.length) {
                        for (int index = 0; index < digits.length; index++) {
                            // Each character must be a digit, since Integer.parseInt throws
                            // NumberFormatException on anything else.
                            weightedSum += Integer.parseInt(String.valueOf(digits[index])) * weights[index];
                        }
                    }
                    char checkCode;
                    // The remainder picks the check character; for example, a weighted sum of 13
                    // leaves 2 and gives 'x'.
                    switch (weightedSum % 11) {
                        case 0:
                            checkCode = '1';
                            break;
                        case 1:
                            checkCode = '0';
                            break;
                        case 2:
                            checkCode = 'x';
                            break;
                        case 3:
                            checkCode = '9';
                            break;
                        case 4:
                            checkCode = '8';
                            break;
                        case 5:
                            checkCode = '7';
                            break;
                        case 6:
                            checkCode = '6';
                            break;
                        case 7:
                            checkCode = '5';
                            break;
                        case 8:
                            checkCode = '4';
                            break;
                        case 9:
                            checkCode = '3';
                            break;
                        case 10:
                            checkCode = '2';
                            break;
                        default:
                            checkCode = ' ';
                            break;
                    }
                    // idNumber now has 18 characters, so the substring below reads an eight-digit
                    // date.
                    idNumber = builder.append(checkCode).toString();
                } else {
                    idNumber = null;
                }
            }
            // Characters 6 to 13 hold the birth date as yyyyMMdd; a null idNumber gives an empty
            // string.
            birthText = TextHelper.isNotBlank(idNumber) ? idNumber.substring(6, 14) : "";
        }

        //解析出生日期
        Date birthDate = null;
        if (TextHelper.isNotBlank(birthText)) {
            try {
                // Empty birth text skips parsing, and a parse failure only prints the stack trace;
                // both leave birthDate null.
                birthDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(birthText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //获取当前时间
        Date now = new Date();
        //初始化
        Calendar cal = Calendar.getInstance();
        // cal holds today first, so its year, month, day and month-end flag are read before it is
        // reset to the birth date.
        cal.setTime(now);
        //判断生日是否在当前时间之前
        if (cal.before(birthDate))
            //生日在当前时间之后，说明输入错误
            Logger.error("Birthday is after date " + now + " !");
        else {
            //获取当前时间的年月日
            int yearNow = cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, but both dates use the same basis, so the comparisons
            // below still hold.
            int monthNow = cal.get(Calendar.MONTH);
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
            //计算"日"位是否是月末
            boolean dayNowIsLast = dayOfMonthNow == cal.getActualMaximum(Calendar.DATE);
            //获取生日的年月日
            cal.setTime(birthDate);
            // Age starts as the year difference and drops by one when this year's birthday is
            // still ahead. For example, today month 5 day 10 and born month 5 day 20 eighteen
            // years earlier gives 18, then 17, so the under-18 alert shows.
            int yearBirthday = cal.get(Calendar.YEAR);
            int monthBirthday = cal.get(Calendar.MONTH);
            // The month-end flag is taken while cal holds the birth date. If today is 28 February
            // in a common year and the birthday is 29 February, both are month ends, so the year
            // counts as complete.
            int dayOfMonthBirthday = cal.get(Calendar.DAY_OF_MONTH);
            //计算"日"位是否是月末
            boolean dayBirthdayIsLast = dayOfMonthBirthday == cal.getActualMaximum(Calendar.DATE);

            //开始计算岁数
            //首先取年份作为基本的岁数
            userAge = yearNow - yearBirthday;
            //通过比较月份，可以进一步计算岁数
            if (monthNow == monthBirthday) {
                //月份一样，比较日期
                //两者都是月末时视为满一年，否则当前日小于生日中的日位则不满一年
                if ((!dayNowIsLast || !dayBirthdayIsLast) && dayOfMonthNow < dayOfMonthBirthday) {
                    //不满一年，则岁数少一岁
                    userAge--;
                }
            }
            //月份不一样，不用比较日期了
            else {
                //当前月份小于生日中的月份
                if (monthNow < monthBirthday) {
                    //一方的月份不满一年，则岁数少一岁
                    userAge--;
                }
            }
        }

        //判断Age
        if (userAge < 18) {
            //创建未满18周岁弹窗提示
            MsgAlertDialog.Builder minAgeAlert = new MsgAlertDialog.Builder(getChildFragmentManager());
            //标题
            minAgeAlert.setTitle("提示");
            //内容
            minAgeAlert.setContent("您未满18周岁，根据有关法规您不可进行充值!");
            //关闭按钮
            minAgeAlert.args.putString(MsgAlertDialog.Builder.NEUTRAL, "关闭");
            //Show
            minAgeAlert.show();

            //直接返回
            return ;
        }

        //调转UI
        if (onUiSwitchCallbacks != null) {
            //继续剩下的Owner的页面流程
            onUiSwitchCallbacks.onResult(3, Bundle.EMPTY);
        }
    }

    /**
     * 下拉刷新
     *
     * @param layout 当前刷新布局
     */
    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {

        //记录数据刷新状态
        this.viewRefreshState = LoadType.Refresh;
        //执行获取
        viewModel.loadMoneyRecords(viewRefreshState, walletListRecordType);
    }

    /**
     * 查看福利收入描述
     */
    @Override
    public void showWelfareDescription() {

        //调出福利描述框
        new WelfareDescriptionDialog().showDialog(
                getChildFragmentManager(),
                WelfareDescriptionDialog.class.getCanonicalName()
        );
    }

    /**
     * 提现事件
     */
    @Override
    public void onWithdrawalClick() {

        //调转UI
        if (onUiSwitchCallbacks != null) {
            //继续剩下的Owner的页面流程
            onUiSwitchCallbacks.onResult(1, Bundle.EMPTY);
        }
    }

    /**
     * 重载
     *
     * @param ignored Ignored
     */
    @Override
    public void onReload(AbstractViewOverlay ignored, @NonNull View buttonView) {

        //记录加载状态
        viewRefreshState = LoadType.Append;
        //获取数据
        viewModel.loadWalletDetail();
    }

    /**
     * 重新加载钱包数据
     *
     * @param owner 当前页面
     */
    public static void reloadWallet(WalletFragment owner) {

        //加载钱包数据
        owner.viewModel.loadWalletDetail();
    }
}
