/*
 * Builds the detail screen for one rebate order, read from the "rebate_order_detail" parcelable
 * argument. A single RecyclerView shows a ConcatAdapter that stacks a header adapter and three
 * label/value sections, each behind its own spacer adapter. A section's rows and spacer are filled
 * only when at least one field in it is non-blank. Empty sections therefore take no room. The
 * bottom bar with the resubmit button is shown only for status 2.
 */
package com.xt3011.gameapp.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.RebateOrderList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.adapter.ItemSpaceAdapter;
import com.xt3011.gameapp.databinding.FragmentRebateOrderDetailBinding;
import com.xt3011.gameapp.order.adapter.RebateOrderDetailAdapter;
import com.xt3011.gameapp.order.adapter.RebateOrderItemTextAdapter;
import com.xt3011.gameapp.order.viewmodel.RebateOrderViewModel;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.listener2.DispatchClickListener;

import app.model2.ChoiceItem;

import w0.ViewModelFactory;

public class RebateOrderDetailFragment extends BaseFragment<FragmentRebateOrderDetailBinding> {

    public final RebateOrderDetailAdapter detailAdapter = new RebateOrderDetailAdapter();
    public final ItemSpaceAdapter topSpaceAdapter = new ItemSpaceAdapter();
    public final RebateOrderItemTextAdapter orderTextAdapter = new RebateOrderItemTextAdapter();
    public final ItemSpaceAdapter middleSpaceAdapter = new ItemSpaceAdapter();
    public final RebateOrderItemTextAdapter middleTextAdapter = new RebateOrderItemTextAdapter();
    public final ItemSpaceAdapter bottomSpaceAdapter = new ItemSpaceAdapter();
    public final RebateOrderItemTextAdapter bottomTextAdapter = new RebateOrderItemTextAdapter();

    /**
     * The order of adapters here sets the on-screen order. The last ItemSpaceAdapter gets no
     * addSpace call in this class.
     */
    public final ConcatAdapter concatAdapter = new ConcatAdapter(
            detailAdapter, topSpaceAdapter, orderTextAdapter,
            middleSpaceAdapter, middleTextAdapter,
            bottomSpaceAdapter, bottomTextAdapter, new ItemSpaceAdapter()
    );

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_rebate_order_detail;
    }

    @Override
    public final void initData() {
        ViewModelFactory.get(this, RebateOrderViewModel.class);
        Bundle args = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        RebateOrderList model = args.getParcelable("rebate_order_detail");

        // A single pixel size, taken from the x20 dimension, is used for every spacer added below.
        int internal = getResources().getDimensionPixelSize(R.dimen.x20);

        // 模块0
        detailAdapter.addItem(model);

        // 模块1
        List<ChoiceItem> orderBodyItemList = new ArrayList<>();
        // Rows appear in the order of these checks, and each blank field is skipped. For example,
        // a nickname and a create time give just two rows.
        if (StringUtils.isNotBlank(model.getNickname())) {
            orderBodyItemList.add(ChoiceItem.create("充值小号", model.getNickname()));
        }
        if (StringUtils.isNotBlank(model.getGameServer())) {
            orderBodyItemList.add(ChoiceItem.create("游戏区服", model.getGameServer()));
        }
        if (StringUtils.isNotBlank(model.getRoleName())) {
            orderBodyItemList.add(ChoiceItem.create("角色名称", model.getRoleName()));
        }
        if (StringUtils.isNotBlank(model.getRoleId())) {
            orderBodyItemList.add(ChoiceItem.create("角色ID", model.getRoleId()));
        }
        if (StringUtils.isNotBlank(model.getCreateTime())) {
            orderBodyItemList.add(ChoiceItem.create("创建时间", model.getCreateTime()));
        }
        if (!orderBodyItemList.isEmpty()) {
            // The space above the first section is added only when the order has both admin
            // remarks and an update time. Otherwise the section sits directly under the header.
            if (model.hasAdminRemarks() && model.hasUpdateTime()) {
                topSpaceAdapter.addSpace(internal);
            }
            orderTextAdapter.replaceItems(orderBodyItemList);
        }

        // 模块2
        List<ChoiceItem> orderIdItemList = new ArrayList<>();
        if (StringUtils.isNotBlank(model.getBtOrderNumber())) {
            String orderNumber = model.getBtOrderNumber();
            // The order number row uses the three-argument constructor with true, unlike the rows
            // made through ChoiceItem.create.
            orderIdItemList.add(new ChoiceItem("订单编号", orderNumber, true));
        }
        if (StringUtils.isNotBlank(model.getRechargeMoney())) {
            // The amount string is parsed to a number and formatted with RoundingMode.DOWN. Extra
            // fraction digits are truncated toward zero, never rounded up.
            String rechargeMoney = FormatUtils.formatAmount(
                    FormatUtils.parseNumber(model.getRechargeMoney()), RoundingMode.DOWN);
            // The currency symbol is prepended with no space, for example symbol + "10.00".
            orderIdItemList.add(ChoiceItem.create("充值金额", String.format("%s%s",
                    FormatUtils.getCurrencySymbol(), rechargeMoney)));
        }
        if (!orderIdItemList.isEmpty()) {
            middleSpaceAdapter.addSpace(internal);
            middleTextAdapter.replaceItems(orderIdItemList);
        }

        // 模块3
        List<ChoiceItem> remarkItemList = new ArrayList<>();
        String applyProp = "";
        if (StringUtils.isNotBlank(model.getApplyProp())) {
            // replaceAll removes every run of ASCII spaces, interior ones too, so "a b c" becomes
            // "abc". trim then strips other leading and trailing control whitespace such as
            // newlines.
            applyProp = model.getApplyProp().replaceAll(" +", "").trim();
        }
        // The blank check is repeated on the cleaned value, since a field made only of spaces
        // becomes empty after removal and must not produce a row.
        if (StringUtils.isNotBlank(applyProp)) {
            remarkItemList.add(new ChoiceItem("申请道具", applyProp, true));
        }
        String remarks = "";
        if (StringUtils.isNotBlank(model.getRemarks())) {
            remarks = model.getRemarks().replaceAll(" +", "").trim();
        }
        if (StringUtils.isNotBlank(remarks)) {
            remarkItemList.add(new ChoiceItem("备注", remarks, true));
        }
        if (!remarkItemList.isEmpty()) {
            bottomSpaceAdapter.addSpace(internal);
            bottomTextAdapter.replaceItems(remarkItemList);
        }

        // 底部栏
        binding.rebateOrderBottomBar.setVisibility(model.getStatus() != 2 ? View.GONE : View.VISIBLE);

        // Clicks on the resubmit button are debounced and go through DispatchClickListener, which
        // is given this fragment and the order model.
        ViewHelper.setDebouncedClickListener(new DispatchClickListener(16, this, model), binding.rebateOrderResubmit);
    }

    @Override
    public final void initView() {
        // The back-press handling is installed before the list is set up.
        this.setOnHandleBackPressed();
        binding.rebateOrderList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rebateOrderList.setAdapter(concatAdapter);
    }
}
