/*
 * Shows one trade notice from the "trade_detail_data" Parcelable in its arguments: a status title
 * from MsgViewModel.statusText, the relative time and the message text.
 */
package com.xt3011.gameapp.msg;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.module.platform.data.model.MsgTradeNoticeList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentTradeNoticeDetailBinding;
import com.xt3011.gameapp.msg.viewmodel.MsgViewModel;

import release.callback.ResultCallback;

public class TradeNoticeDetailFragment extends BaseFragment<FragmentTradeNoticeDetailBinding>{

	public ResultCallback listener;

	@Override
	public final int getLayoutResId() {

		return R.layout.fragment_trade_notice_detail;
	}

	@Override
	public final void initData() {

		Bundle argument = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
		// Requires the "trade_detail_data" key. Without it n is null and the next line throws.
		MsgTradeNoticeList n = argument.getParcelable("trade_detail_data");
		binding.title.setText(MsgViewModel.statusText(n.getType()));
		// The creation time is shown as a relative time.
		binding.time.setText(FormatUtils.timeAgo(n.getCreateTime()));
		binding.content.setText(n.getMessage());
	}

	@Override
	public final void onAttach(@NonNull Context context) {

		super.onAttach(context);
		if (context instanceof ResultCallback)
			this.listener = (ResultCallback) context;
	}
}
