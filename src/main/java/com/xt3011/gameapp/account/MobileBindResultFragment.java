/*
 * Confirmation screen after binding. It reads the stored mobile number through AccountHelper,
 * shows it with its middle masked, and gives the confirm button to a click dispatcher. onAttach
 * keeps the host as the OnMobileChangedCallback only when the host implements it.
 */
package com.xt3011.gameapp.account;

import android.content.Context;

import androidx.annotation.NonNull;

import app.account.AccountValueCallable;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentMobileBindResultBinding;

import util.CallableExecutor;

import com.xt3011.gameapp.account.callback.OnMobileChangedCallback;

import app.ui.ViewClickDispatcher;

public class MobileBindResultFragment extends BaseFragment<FragmentMobileBindResultBinding> {

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mobile_bind_result;
    }

    @Override
    public final void initData() {

        // The no-argument overload is used, so no custom back task is installed.
        setOnHandleBackPressed();

        AccountHelper accountHelper = AccountHelper.getInstance();
        // The value returned by the account lookup is cast to String and masked before it is
        // displayed.
        binding.mobileBindResultMobile.setText(TextHelper.maskMiddle((String) CallableExecutor.call(new AccountValueCallable(accountHelper, 4))));
        binding.mobileBindResultConfirm.setOnClickListener(new ViewClickDispatcher(this, 6));
    }

    public OnMobileChangedCallback listener;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // listener stays null unless the host implements OnMobileChangedCallback.
        if (context instanceof OnMobileChangedCallback)
            this.listener = (OnMobileChangedCallback) context;
    }
}
