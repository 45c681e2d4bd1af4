/*
 * Drives a form for listing a game account for sale, editing an existing listing, or relisting it,
 * chosen by an int argument. initData reads the arguments and registers observers on the view
 * model. It then either loads an existing order, which prefills the form and locks the game and
 * account fields, or prepares an empty form. initView wires the clicks, the price input filter,
 * the horizontal screenshot list and the loading wrapper. Static handlers called from listeners
 * and requests write into shared public fields (gameId, selectedAccount, payAmount, serviceFee,
 * receiveAmount, priceWarned), which onSubmitButtonClick then validates and sends.
 */
package com.xt3011.gameapp.release;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.alert.MsgAlertDialog;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.CurrentAccountGameList;
import com.module.platform.data.model.TradeGameAccount;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.SecurityKeyboardDialog;
import com.xt3011.gameapp.common.TradeNoteAlertDialog;
import com.xt3011.gameapp.databinding.FragmentGameAccountReleaseBinding;
import com.xt3011.gameapp.release.adapter.GameAccountReleaseScreenshotsAdapter;
import com.xt3011.gameapp.release.viewmodel.GameAccountReleaseViewModel;

import viewstate.host.ViewStateWrapper;

import app.resource.Resource;

import app.order.ui.AdapterUpdateAction;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.recommend.ScreenRouter;

import release.callback.ResultCallback;

import release.listener.ReleaseClickListener;
import release.listener.ReleaseEventListener;
import release.listener.ReleaseStateObserver;
import release.listener.ReleaseSubmitConsumer;

import app.model2.TransactionDetail;
import app.model2.ChoiceOption;

import app.request.OrderAmountRequest;
import app.request.ImageSubmitRequest;
import app.request.PaymentQueryRequest;
import app.request.GameConfigRequest;

import app.binding.BindingUtils;

import app.input.DecimalInputFilter;

import app.viewmodel.ViewModelFactory;

/**
 * Listeners and requests call back into the static handlers below with this fragment as the first
 * argument, so the handlers read and write the public fields directly.
 */
public class GameAccountReleaseFragment extends BaseFragment<FragmentGameAccountReleaseBinding> {

    // ================== 常量/字段 ==================
    public static final int DEFAULT_ACTION_TYPE = 0;

    /**
     * 1 means a new listing, 2 means editing an order, and any other value means relisting; it
     * also decides how onSubmitButtonClick submits.
     */
    public int actionType;
    /**
     * 0 means no game is chosen yet, and onSubmitButtonClick rejects submission while it stays 0.
     */
    public int gameId = 0;
    /**
     * Stays 0 for a new listing and is read from the arguments otherwise; it is sent with every
     * submission.
     */
    public int orderId = 0;
    /**
     * serviceFee and receiveAmount are only recomputed in onPriceTextChanged; payAmount comes from
     * the amount result or from the loaded order.
     */
    public Number receiveAmount = 0, serviceFee = 0, payAmount = 0;
    /**
     * Set after the one-time low-price warning in onSubmitButtonClick and cleared on each
     * successful amount result.
     */
    public boolean priceWarned = false;

    public GameAccountReleaseViewModel viewModel;
    public final GameAccountReleaseScreenshotsAdapter screenshotsAdapter;
    public TradeGameAccount selectedAccount;
    public ResultCallback callback;
    /**
     * Assigned in initView; every result handler calls it, so the handlers depend on initView
     * having run first.
     */
    public ViewStateWrapper<?> loadingView;

    public GameAccountReleaseFragment() {
        screenshotsAdapter = new GameAccountReleaseScreenshotsAdapter();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_game_account_release;
    }

    // ================== 数据初始化 ==================
    @Override
    public final void initData() {
        // 初始化参数
        Bundle args = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        // A missing argument counts as 1, so a fragment opened without arguments behaves as a new
        // listing.
        actionType = args.getInt("game_release_action_type", 1);
        // Only 1 and 2 have their own titles; every other action type gets the relist title.
        String title = (actionType == 1) ? "我要出售" : (actionType == 2) ? "修改订单" : "重新上架";
        binding.toolbar.setTitle(title);

        // ViewModel初始化
        viewModel = ViewModelFactory.get(this, GameAccountReleaseViewModel.class);

        // Observers are attached before the order-detail request below is started.
        setupObservers();

        // 初始化页面状态
        if (actionType != 1) {
            // The key is read exactly as spelled here, so the caller must use the same spelling; a
            // missing key leaves orderId at 0.
            orderId = args.getInt("release_oder_id", 0);
            GameAccountReleaseViewModel vm = viewModel;
            LifecycleOwner lifecycleOwner = vm.getLifecycleOwner();
            // The order detail is delivered into vm.orderDetail, whose observer was registered by
            // setupObservers above.
            new GameConfigRequest(lifecycleOwner, orderId).execute(vm.orderDetail);
        } else {
            // Only a new listing lets the user pick a game; onOrderDetailResult makes the picker
            // unclickable for existing orders.
            binding.gameAccountReleaseSelect.setClickable(true);
            List<ChoiceOption> options = GameAccountReleaseViewModel.buildItemList(Collections.emptyList());
            // Seeds the screenshot list from an empty source so the adapter has its initial items
            // before any image is added.
            screenshotsAdapter.replaceItems(options);

            // 显示卖家须知弹窗
            String[] descriptions = this.getResources()
                    .getStringArray(R.array.seller_note_description);

            // The seller-notice dialog appears only for new listings, and its name limits it to
            // once per day.
            TradeNoteAlertDialog.showOncePerDay(
                    getChildFragmentManager(),
                    true,
                    getString(R.string.seller_note_title),
                    descriptions,
                    false
            );
        }

        // 监听游戏选择结果
        this.getParentFragmentManager().setFragmentResultListener(
                "game_account", this,
                new ReleaseEventListener(this, 3)
        );

        // 出售价格变动时实时更新手续费和到账金额
        ViewHelper.bindTextChange(binding.gameAccountReleaseSoldPrice, new AdapterUpdateAction(this, 6));

    }

    // ================== 观察状态 ==================
    private void setupObservers() {
        // Each index passed to ReleaseStateObserver selects which of this fragment's handlers
        // receives that state.
        viewModel.orderDetail.observe(this, new ReleaseStateObserver(this, 0));
        viewModel.gameAccounts.observe(this, new ReleaseStateObserver(this, 1));
        viewModel.itemCount.observe(this, new ReleaseStateObserver(this, 2));
        viewModel.message.observe(this, new ReleaseStateObserver(this, 3));
    }

    // 出售总金额
    public static void onPriceResult(GameAccountReleaseFragment fragment, Resource state) {
        switch (state.status) {
            case LOADING:
                fragment.loadingView.showDefault();
                break;
            case FAILED:
                fragment.showSnackBar(state.error.getMsg());
                fragment.loadingView.showEmpty();
                break;
            case SUCCEED:
                fragment.loadingView.showEmpty();
                // Every successful amount result resets the flag, so the low-price warning at
                // submit can appear again for the newly chosen account.
                fragment.priceWarned = false; // ✅ 每次换小号后都允许重新弹窗
                // The cast assumes a successful amount result always carries a Number.
                fragment.payAmount = (Number) state.data;
                // The amount is rounded down for display only; fragment.payAmount keeps the full
                // value.
                String amountText = FormatUtils.formatAmount(fragment.payAmount, RoundingMode.DOWN);
                BindingUtils.setText(fragment.binding.footerLabel, amountText);
                break;
            default:
                break;
        }
    }

    // 商品信息
    public static void onOrderDetailResult(GameAccountReleaseFragment fragment, Resource state) {
        switch (state.status) {
            case LOADING:
                fragment.loadingView.showDefault();
                break;
            case SUCCEED:
                // The cast assumes a successful orderDetail result carries a TransactionDetail.
                TransactionDetail detail = (TransactionDetail) state.data;
                    fragment.gameId = detail.getGameId();
                    // Rebuilt from the order so that the submit checks on selectedAccount pass
                    // without the user picking an account again.
                    fragment.selectedAccount = new TradeGameAccount(
                            detail.getUserPlayId(),
                            detail.getGameId(),
                            detail.getUid(),
                            detail.getNickname(),
                            detail.getStatus(),
                            detail.getGameName(),
                            detail.getIcon());
                    // 更新表单UI
                    int colorHint = ColorUtils.getThemeColor(fragment.requireContext(), R.attr.textColorHint);
                    {
                        // The game and account of an existing order are fixed: both fields become
                        // unclickable and are drawn in the hint color.
                        fragment.binding.gameAccountReleaseSelect.setClickable(false);
                        fragment.binding.gameAccountReleaseGameName.setTextColor(colorHint);
                        fragment.binding.gameAccountReleaseGameName.setText(detail.getGameName());

                        fragment.binding.gameAccountReleaseSelectAccount.setClickable(false);
                        fragment.binding.gameAccountReleaseSelectAccount.setTextColor(colorHint);
                        fragment.binding.gameAccountReleaseSelectAccount.setText(detail.getNickname());

                        String gameServer = detail.getGameServer();
                        fragment.binding.gameAccountReleaseService.setText(gameServer);
                        // Places the cursor at the end of the prefilled text; the same pattern is
                        // repeated for each editable field below.
                        BindingUtils.setSelection(fragment.binding.gameAccountReleaseService, gameServer.length());

                        String roleName = detail.getRoleName();
                        fragment.binding.gameAccountReleaseRoleName.setText(roleName);
                        BindingUtils.setSelection(fragment.binding.gameAccountReleaseRoleName, roleName.length());

                        String roleId = detail.getRoleId();
                        fragment.binding.gameAccountReleaseRoleId.setText(roleId);
                        BindingUtils.setSelection(fragment.binding.gameAccountReleaseRoleId, roleId.length());

                        // The total comes from the order, not from a new amount request; it is
                        // kept in fragment.payAmount for the submission and the low-price warning.
                        fragment.payAmount = FormatUtils.parseNumber(detail.getPayAmount());
                        // The label shows the raw string from the order rather than a rounded
                        // format, unlike onPriceResult.
                        BindingUtils.setText(fragment.binding.footerLabel, detail.getPayAmount());

                        String soldPrice = detail.getPrice();
                        // serviceFee and receiveAmount are not read from the order here; only the
                        // display labels below are filled from it.
                        fragment.binding.gameAccountReleaseSoldPrice.setText(soldPrice);
                        BindingUtils.setSelection(fragment.binding.gameAccountReleaseSoldPrice, soldPrice.length());

                        // 手续费----------------------------
                        fragment.binding.amountLabel.setText(detail.getServiceCharge());
                        // 到账金额----------------------------
                        fragment.binding.gameAccountReleaseFinallyGains.setText(detail.getProfit());
                        // 商品标题-----------------------------
                        fragment.binding.gameAccountReleaseGoodsTitle.setText(detail.getTitle());
                        // 商品描述-----------------------------
                        fragment.binding.gameAccountReleaseGoodsDescription.setText(detail.getDescribe());

                        // 图像列表-----------------------
                        List<ChoiceOption> options = GameAccountReleaseViewModel.buildItemList(detail.getScreenshots());
                        // Existing screenshots replace the adapter's items; their remote labels
                        // later decide which submit request is used.
                        fragment.screenshotsAdapter.replaceItems(options);
                    }
                // The loading indicator is cleared only after every field has been filled.
                fragment.loadingView.showEmpty();
                break;
            case FAILED:
                fragment.showSnackBar(state.error.getMsg());
                fragment.loadingView.showEmpty();
                break;
            default:
                break;
        }
    }

    // 游戏选择结果
    public static void onFragmentResult(GameAccountReleaseFragment fragment, String key, Bundle bundle) {
        // Any other result key is ignored.
        if (key.equals("game_account")) {
            CurrentAccountGameList selectedGame = bundle.getParcelable("game_account_selected");
            fragment.binding.gameAccountReleaseGameName.setText(selectedGame.getGameName());
            fragment.gameId = selectedGame.getGameId();
            // Changing the game clears the previously chosen account and its label, so the user
            // must pick an account again before submitting.
            fragment.selectedAccount = null;
            fragment.binding.gameAccountReleaseSelectAccount.setText("");
        }
    }

    // 出售小号
    public static void onAccountSelected(GameAccountReleaseFragment fragment, TradeGameAccount account) {
        // A null account shows a snackbar and leaves the previous selection untouched.
        if (account == null) {
            fragment.showSnackBar("请选择出售小号");
            return;
        }
        // Status 0 marks an account that cannot be listed; a dialog is shown and selectedAccount
        // keeps its old value.
        if (account.getStatus() == 0) {
            MsgAlertDialog.Builder builder = new MsgAlertDialog.Builder(fragment.getChildFragmentManager());
            builder.setTitle("提示");
            builder.setContent("当前小号不可上架，请重新选择!");
            builder.args.putString(MsgAlertDialog.Builder.CONFIRM, "确定");
            builder.show();
            return;
        }
        // Stored before the amount request is started, so the submit checks see the new account
        // even while the amount is still loading.
        fragment.selectedAccount = account;
        String nickname = account.getNickname();
        GameAccountReleaseViewModel vm = fragment.viewModel;
        LifecycleOwner lifecycleOwner = vm.getLifecycleOwner();
        // The amount request posts to vm.itemCount, which onPriceResult handles. The nickname label is
        // set right away and does not wait for that result.
        new OrderAmountRequest(lifecycleOwner, account.getAccountId()).execute(vm.itemCount);
        fragment.binding.gameAccountReleaseSelectAccount.setText(nickname);
    }

    // 实时更新出售金额
    public static void onPriceTextChanged(GameAccountReleaseFragment fragment, String text) {

        boolean isTextNotEmpty = StringUtils.isNotBlank(text);

        String priceText = isTextNotEmpty ? text : "";

        // Blank text is parsed as an empty string; the code below treats any price of 0 or less as
        // producing no fee and no profit.
        Number price = FormatUtils.parseNumber(priceText);

        // Prices under 5 return early with a snackbar, so the fee, profit and currency labels keep
        // the values from the last valid price.
        if(StringUtils.isNotBlank(text) && price.doubleValue() < 5){
            fragment.showSnackBar("出售金额不能低于5元~");
          return;
        }

        // 显示/隐藏单位
        fragment.binding.gameAccountReleaseSoldPricePrefix.setText(isTextNotEmpty ? FormatUtils.getCurrencySymbol() : "");

        // 计算手续费（3%，最低5）
        double fee = FormatUtils.multiplyAsDouble(price, 0.03);

        // 最终手续费
        double fee5 = price.doubleValue() > 0 ? Math.max(fee, 5.0) : 0;
        // The fee is truncated to two decimals: price 166.67 gives 5.0001, which is stored as
        // 5.00.
        fragment.serviceFee = FormatUtils.setScale(fee5, 2, RoundingMode.DOWN).doubleValue();
        BindingUtils.setText(fragment.binding.amountLabel, FormatUtils.formatAmount(fragment.serviceFee, RoundingMode.DOWN));

        // 计算实际收益
        double profit = 0;
        if (price.doubleValue() > 0) {
            // BigDecimal.valueOf subtracts the decimal forms of the two doubles, which avoids
            // binary rounding error in the profit.
            BigDecimal bdA = BigDecimal.valueOf(price.doubleValue());
            BigDecimal bdB = BigDecimal.valueOf(fragment.serviceFee.doubleValue());
            profit = bdA.subtract(bdB).doubleValue();
        }
        // Example: price 166.67 minus fee 5.00 gives 161.67; price 5 gives a fee of 5 and a profit
        // of 0.
        fragment.receiveAmount = FormatUtils.setScale(profit, 2, RoundingMode.DOWN).doubleValue();
        BindingUtils.setText(fragment.binding.gameAccountReleaseFinallyGains, FormatUtils.formatAmount(fragment.receiveAmount, RoundingMode.DOWN));
    }

    // ================== UI与事件 ==================
    @Override
    public final void initView() {
        // Back handling is delegated to the base class.
        setOnHandleBackPressed();
        binding.toolbar.setNavigationOnClickListener(new ReleaseClickListener(this, 0));

        // Menu
        Menu menu = binding.toolbar.getMenu();
        Drawable drawable = ResourcesCompat.getDrawable(
                getResources(), R.drawable.icon_mark_note, requireContext().getTheme()
        );
        if (drawable != null) {
            drawable.setTint(
                    ColorUtils.getThemeColor(requireActivity(),
                            R.attr.textColorPrimary));
            // The tinted icon is set only when the drawable resolves; otherwise the menu item
            // keeps its default icon.
            menu.findItem(R.id.single_action).setIcon(drawable);
        }

        binding.toolbar.setOnMenuItemClickListener(new ReleaseEventListener(this, 0));

        // The click actions use debounced listeners, so rapid repeated taps do not open pickers or
        // submit twice.
        ViewHelper.setDebouncedClickListener(new ReleaseClickListener(this, 1), binding.gameAccountReleaseSelect);

        ViewHelper.setDebouncedClickListener(new ReleaseClickListener(this, 2), binding.gameAccountReleaseSelectAccount);

        ViewHelper.setDebouncedClickListener(new ReleaseClickListener(this, 3), binding.helpIcon);

        // 提交按钮
        ViewHelper.setDebouncedClickListener(new ReleaseClickListener(this, 4), binding.submitButton);

        // 价格过滤
        DecimalInputFilter inputFilter = new DecimalInputFilter();
        // The decimal filter runs before the length filter, and the length filter caps the price
        // input at 12 characters.
        binding.gameAccountReleaseSoldPrice.setFilters(
                new InputFilter[]{
                        inputFilter,
                        new InputFilter.LengthFilter(12)
                });

        // 图像列表
        LinearLayoutManager layout = new LinearLayoutManager(requireContext());
        layout.setOrientation(RecyclerView.HORIZONTAL);
        // Prefetches four items ahead while the screenshot list scrolls horizontally.
        layout.setInitialPrefetchItemCount(4);
        binding.gameAccountReleaseGoodsScreenshotsList.setLayoutManager(layout);
        binding.gameAccountReleaseGoodsScreenshotsList.setAdapter(screenshotsAdapter);
        // 添加截图
        screenshotsAdapter.itemCallback = new ReleaseEventListener(this, 1);
        // 删除截图
        screenshotsAdapter.itemListener = new ReleaseEventListener(this, 2);

        // 刷新控件
        loadingView = ViewStateWrapper.create(
                binding.refreshLayout,
                null,
                new ScreenRouter(4),
                null);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: game, account, server, role name,
     * role ID, price, low-price warning, title, description, then screenshot count.
     */
    public static void onSubmitButtonClick(GameAccountReleaseFragment fragment) {
        if (fragment.gameId == 0) {
            fragment.showSnackBar("选择游戏不能为空~");
            return;
        }
        if (fragment.selectedAccount == null) {
            fragment.showSnackBar("出售小号不能为空~");
            return;
        }
        // replaceAll removes every ASCII space, including inner ones, so "S 1" is both validated
        // and submitted as "S1"; this applies to each text field below.
        String serverName = StringUtils.getTextString(fragment.binding.gameAccountReleaseService).replaceAll(" +", "");
        if (StringUtils.isBlank(serverName)) {
            fragment.showSnackBar("游戏区服不能为空~");
            return;
        }
        String roleName = StringUtils.getTextString(fragment.binding.gameAccountReleaseRoleName).replaceAll(" +", "");
        if (StringUtils.isBlank(roleName)) {
            fragment.showSnackBar("角色名不能为空~");
            return;
        }
        String roleId = StringUtils.getTextString(fragment.binding.gameAccountReleaseRoleId).replaceAll(" +", "");
        if (StringUtils.isBlank(roleId)) {
            fragment.showSnackBar("角色ID不能为空~");
            return;
        }
        String textString = StringUtils.getTextString(fragment.binding.gameAccountReleaseSoldPrice).replaceAll(" +", "");
        if (StringUtils.isBlank(textString)) {
            fragment.showSnackBar("出售价格不能为空~");
            return;
        }
        // 出售价格
        Number price = FormatUtils.parseNumber(textString);

        // Prices under 5 always show the low-price dialog and block submission, with no one-time
        // flag involved.
        if (price.doubleValue() < 5) {
            MsgAlertDialog.Builder builder = new MsgAlertDialog.Builder(fragment.getChildFragmentManager());
            builder.setTitle("提示");
            builder.setContent("当前商品出售价格较低，建议提高售价获取更多收益。");
            builder.args.putString(MsgAlertDialog.Builder.CONFIRM, "知道了");
            builder.show();
            return;
        }

        // ✅ 只弹一次提示弹窗
        if (price.doubleValue() > 5 && price.doubleValue() <= fragment.payAmount.doubleValue() * 0.09 && !fragment.priceWarned) {
            fragment.priceWarned = true; // ✅ 标记已弹出
            MsgAlertDialog.Builder builder = new MsgAlertDialog.Builder(fragment.getChildFragmentManager());
            builder.setTitle("提示");
            builder.setContent("当前商品出售价格较低，建议提高售价获取更多收益。");
            builder.args.putString(MsgAlertDialog.Builder.CONFIRM, "知道了");
            builder.show();
            return;
        }

        String title = StringUtils.getTextString(fragment.binding.gameAccountReleaseGoodsTitle).replaceAll(" +", "");
        if (StringUtils.isBlank(title)) {
            fragment.showSnackBar("商品标题不能为空~");
            return;
        }
        String description = StringUtils.getTextString(fragment.binding.gameAccountReleaseGoodsDescription).replaceAll(" +", "");
        if (StringUtils.isBlank(description)) {
            fragment.showSnackBar("商品描述不能为空~");
            return;
        }

        GameAccountReleaseScreenshotsAdapter imageAdapter = fragment.screenshotsAdapter;
        // Only unselected items count toward the screenshot range, which accepts 3 to 10
        // inclusive.
        if (imageAdapter.getUnselectedItems().size() < 3 || imageAdapter.getUnselectedItems().size() > 10) {
            fragment.showSnackBar("游戏截图需要传3-10张~");
            return;
        }

        GameAccountReleaseViewModel vm = fragment.viewModel;
        // A new listing does not submit here; the validated values are handed to
        // ReleaseSubmitConsumer, which runs once the security keyboard dialog reports a result.
        if (fragment.actionType == 1) {
            SecurityKeyboardDialog dialog = new SecurityKeyboardDialog();
            dialog.showDialog(fragment.getChildFragmentManager());
            dialog.resultListener = new ReleaseSubmitConsumer(fragment,
                    serverName, roleName, roleId, price, title, description);
            return;
        }

        // 收集尚未上传的本地截图
        List<ChoiceOption> temp = new ArrayList<>();
        for (Object item : imageAdapter.getCurrentList()) {
            ChoiceOption e = (ChoiceOption) item;
            // Selected items and items whose label begins with "http" are skipped, so temp ends up
            // holding only the local images.
            if (e.selected || e.label.startsWith("https") || e.label.startsWith("http"))
                continue;
            temp.add(e);
        }

        // When every image already has a remote label, the labels are joined and sent in one
        // request with no image upload.
        if (temp.isEmpty()) {
            List images = new ArrayList<>();
            for (Object item : imageAdapter.getCurrentList()) {
                ChoiceOption e = (ChoiceOption) item;
                // 跳过选中项
                if (e.selected)
                    continue;
                images.add(e.label);
            }
            // 转换参数 -------------------------------------
            String imageUrls = StringUtils.joinList(images);
            LifecycleOwner lifecycleOwner = vm.getLifecycleOwner();
            new PaymentQueryRequest(lifecycleOwner, fragment.gameId, fragment.selectedAccount.getUid(),
                    fragment.selectedAccount.getAccountId(), serverName, roleName,
                    roleId, fragment.payAmount, price, fragment.serviceFee, fragment.receiveAmount,
                    title, description, fragment.actionType, fragment.orderId, imageUrls)
                    .execute(vm.message);
        } else {
            LifecycleOwner lifecycleOwner = vm.getLifecycleOwner();
            // When at least one local image remains, the whole current list, including selected
            // items, goes to ImageSubmitRequest together with the same form values.
            new ImageSubmitRequest(fragment.gameId,
                    fragment.selectedAccount.getAccountId(),
                    fragment.actionType,
                    fragment.orderId,
                    lifecycleOwner,
                    fragment.payAmount,
                    price,
                    fragment.serviceFee,
                    fragment.receiveAmount,
                    fragment.selectedAccount.getUid(),
                    serverName,
                    roleName,
                    roleId,
                    title,
                    description,
                    imageAdapter.getCurrentList())
                    .execute(vm.message);
        }
    }

    // ================== 生命周期 ==================
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The callback is set only when the host context implements ResultCallback; otherwise it
        // stays null.
        if (context instanceof ResultCallback) {
            callback = (ResultCallback) context;
        }
    }

}
