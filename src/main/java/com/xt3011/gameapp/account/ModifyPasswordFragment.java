/*
 * Shows the password options as a list and watches the stored account data for as long as the
 * fragment lives. The list adapter reports back to this fragment through its listener. When the
 * host activity implements ResultCallback, it is kept in listener for routing to other pages.
 */
package com.xt3011.gameapp.account;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.picker.FragmentResultObserver;
import com.android.basis.base.BaseFragment;
import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.adapter.ModifyPasswordListAdapter;
import com.xt3011.gameapp.databinding.FragmentModifyPasswordBinding;
import release.callback.ResultCallback;

public class ModifyPasswordFragment extends BaseFragment<FragmentModifyPasswordBinding>
        implements ModifyPasswordListAdapter.Listener {

    //  默认值
    public static final int DEFAULT_VALUE = 0;

    //  Fragment附着上下文
    @Nullable
    public ResultCallback listener;

    //  操作适配器
    public final ModifyPasswordListAdapter adapter;

    public ModifyPasswordFragment() {
        this.adapter = new ModifyPasswordListAdapter();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_modify_password;
    }

    @Override
    public final void initData() {
        final LiveData<?> liveData =
                AccountHelper.getInstance().getAccountLiveData();
        // Observed with the fragment itself as lifecycle owner, so updates stop when the fragment
        // is destroyed rather than when its view is.
        liveData.observe(this, new FragmentResultObserver(this, 4));
    }

    @Override
    public final void initView() {
        this.setOnHandleBackPressed();

        //  处理列表视图
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setAdapter(adapter);
        // Set after the adapter is attached to the list, so any adapter callback before this line
        // finds no listener.
        adapter.listener = this;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stays null when the host does not implement ResultCallback.
        if (context instanceof ResultCallback)
            this.listener = (ResultCallback)context;
    }
}
