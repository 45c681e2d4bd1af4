/*
 * Change-nickname screen. The input is prefilled with the stored nickname. Submit checks the
 * length, leaves without a request when the name is unchanged, and otherwise sends an
 * AccountLoader request into accountResult. handleNicknameResult shows loading while the request
 * runs. On success it updates the locally stored nickname in the background, shows a message and
 * pops the fragment; on failure it shows the error. The handlers use stateLayout from initView and
 * viewModel from initData.
 */
package com.xt3011.gameapp.account;

import android.view.View;

import app.account.AccountEmitter;
import app.account.AccountLogConsumer;
import app.account.AccountUpdateConsumer;
import app.account.AccountValueCallable;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.KeyboardHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.viewmodel.AccountViewModel;
import com.xt3011.gameapp.databinding.FragmentModifyNicknameBinding;

import util.CallableExecutor;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import app.picker.FragmentResultObserver;

import app.request.AccountLoader;

import app.resource.Resource;

import scheduler.SchedulerProvider;

import state.StateCallbacks;

import app.ui.ViewClickDispatcher;

import viewmodel.ViewModelFactory;

import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

/**
 * ModifyNicknameFragment
 * 描 述：修改昵称界面
 */
public class ModifyNicknameFragment extends BaseFragment<FragmentModifyNicknameBinding> {

    public AccountViewModel viewModel;
    public ViewStateWrapper<?> stateLayout;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_modify_nickname;
    }

    @Override
    public final void initView() {

        // Unlike the other account screens, the wrapper is built directly from a config of
        // StateCallbacks.buildCallbacks(true).
        stateLayout = new ViewStateWrapper<>(binding.modifyNicknameContent, new ViewStateConfig(StateCallbacks.buildCallbacks(true)), null);
    }

    @Override
    public final void initData() {

        setOnHandleBackPressed(new androidx.activity.SharedRunnable(this, 19));

        AccountHelper accountHelper = AccountHelper.getInstance();
        // The stored value is cast to String and used both as the field text and to place the
        // cursor.
        String nickname = (String) CallableExecutor.call(new AccountValueCallable(accountHelper, 5));
        binding.modifyNicknameInput.setText(nickname);

        // The cursor moves to the end of the prefilled name only when the field text is not blank.
        if (TextHelper.isNotBlank(TextHelper.getTextString(binding.modifyNicknameInput)))
            binding.modifyNicknameInput.setSelection(nickname.length());

        viewModel = ViewModelFactory.create(this, AccountViewModel.class);
        viewModel.accountResult.observe(this, new FragmentResultObserver(this, 3));

        // Submit goes through a plain, non-debounced click dispatcher.
        binding.modifyNicknameSubmit.setOnClickListener(new ViewClickDispatcher(this, 7));
    }

    /**
     * 处理修改昵称的结果
     */
    public static void handleNicknameResult(ModifyNicknameFragment fragment, Resource res) {

        switch (res.status) {

            case LOADING: {
                fragment.stateLayout.showLoading();
                break;
            }

            case SUCCEED: {

                // The saved name is taken from the input field, stripped like in submitNickname,
                // rather than from res.data.
                String nickname2 = TextHelper.getTextString(fragment.binding.modifyNicknameInput).replaceAll(" +", "");

                // 在后台更新本地保存的昵称
                AccountHelper accountHelper2 = AccountHelper.getInstance();
                // Buffered Flowable run on the SchedulerProvider scheduler. ScopeProvider.UNBOUND
                // ties it to no lifecycle, so the local update continues after this fragment is
                // popped. The first consumer receives the emitted value along with the new name,
                // and the second receives any error.
                Flowable.create(new AccountEmitter(accountHelper2, 5), BackpressureStrategy.BUFFER)
                        .subscribeOn(SchedulerProvider.getInstance().scheduler)
                        .observeOn(SchedulerProvider.getInstance().scheduler)
                        .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                        .subscribe(new AccountUpdateConsumer(nickname2, 0), new AccountLogConsumer(accountHelper2, 6));

                // The local update is started but not awaited before the fragment leaves.
                fragment.stateLayout.showEmpty();
                fragment.showSnackBar("修改成功");
                fragment.onBackStack();

                break;
            }

            case FAILED: {

                // Assumes res.error is set for FAILED; the state layout is cleared after the
                // message.
                fragment.showSnackBar(res.error.getMsg());
                fragment.stateLayout.showEmpty();
                break;
            }

            default:
                break;
        }
    }

    /**
     * 提交昵称
     */
    public static void submitNickname(ModifyNicknameFragment fragment, View view) {

        // Spaces are removed before every check, so length is counted without them.
        String nickname = TextHelper.getTextString(fragment.binding.modifyNicknameInput).replaceAll(" +", "");
        if (TextHelper.isBlank(nickname)) {
            fragment.showSnackBar("请输入昵称");
        } else if (nickname.length() < 3) {
            fragment.showSnackBar("昵称长度不能少于3个字符");
        } else if (nickname.length() > 20) {
            fragment.showSnackBar("昵称长度不能大于20个字符");
        } else {

            AccountHelper accountHelper = AccountHelper.getInstance();
            // An unchanged name just leaves the screen with no request; a null stored value never
            // equals the input, so a request is sent.
            if (nickname.equals((String) CallableExecutor.call(new AccountValueCallable(accountHelper, 5)))) {
                fragment.onBackStack();
            } else {

                // The keyboard is hidden before the request, whose result reaches
                // handleNicknameResult through accountResult.
                KeyboardHelper.hideKeyboard(view);
                AccountViewModel viewModel = fragment.viewModel;
                new AccountLoader(viewModel.getLifecycleOwner(), nickname).execute(viewModel.accountResult);
            }
        }
    }

    public static final int defaultType = 0;
}
