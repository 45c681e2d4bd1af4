/*
 * Shows the customer service page as one list made of two CustomerServiceAdapter instances joined
 * by a ConcatAdapter. initData observes the view model's contactInfo and runs a TypeAndInfoRequest
 * that posts into it. initView sets the layout manager, spacing and one click listener per
 * adapter, 0 for the header and 1 for the content. onAttach keeps the host when the context
 * implements ResultCallback.
 */
package com.xt3011.gameapp.service;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentCustomerServiceBinding;
import com.xt3011.gameapp.service.adapter.CustomerServiceAdapter;
import com.xt3011.gameapp.service.viewmodel.CustomerServiceViewModel;

import release.callback.ResultCallback;

import customerservice.CustomerServiceClickListener;

import factory.ViewModelFactory;

import app.gamedetail.ResourceObserver;

import app.request.TypeAndInfoRequest;

/**
 * 客服界面
 */
public class CustomerServiceFragment
        extends BaseFragment<FragmentCustomerServiceBinding> {

    public ResultCallback host;
    public CustomerServiceViewModel viewModel;
    public static final int DEFAULT_ID = 0;

    /**
     * Both adapters are created along with the fragment, so concatAdapter can be built in a field
     * initializer before any view exists.
     */
    public final CustomerServiceAdapter headerAdapter = new CustomerServiceAdapter();
    public final CustomerServiceAdapter contentAdapter = new CustomerServiceAdapter();
    /**
     * Rows of headerAdapter come first, followed by those of contentAdapter.
     */
    public final ConcatAdapter concatAdapter = new ConcatAdapter(
            headerAdapter, contentAdapter);

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_customer_service;
    }

    @Override
    public final void initData() {
        viewModel = ViewModelFactory.get(this, CustomerServiceViewModel.class);
        viewModel.contactInfo.observe(this, new ResourceObserver(this, 22));
        new TypeAndInfoRequest(viewModel.repository, viewModel.getLifecycleOwner())
                .execute(viewModel.contactInfo);
    }

    @Override
    public final void initView() {
        binding.customerServiceList.setLayoutManager(
                new LinearLayoutManager(requireContext()));
        binding.customerServiceList.setAdapter(concatAdapter);
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.x20);
        builder.mode = 3;
        // Transparent dividers of size x20 act only as gaps between rows.
        builder.color = Color.TRANSPARENT;
        binding.customerServiceList.addItemDecoration(builder.build());
        headerAdapter.itemClickListener = new CustomerServiceClickListener(this, 0);
        contentAdapter.itemClickListener = new CustomerServiceClickListener(this, 1);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the context is not a ResultCallback, host stays null.
        if (context instanceof ResultCallback) {
            host = (ResultCallback) context;
        }
    }
}
