/*
 * Collects a real name and an ID number, strips runs of spaces from both, and checks them in a
 * fixed order: name blank, name format, ID blank, ID format. The first failed check shows a
 * snackbar and stops. Only when all four checks pass does it hide the keyboard and start a
 * RealNameVerifier request. That request writes into the view model's pairResult, which initData
 * observes through a FragmentResultObserver. onAttach keeps the host as a ResultCallback only when
 * the host implements it.
 */
package com.xt3011.gameapp.account;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.KeyboardUtils;
import com.android.basis.helper.TextHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.viewmodel.AccountViewModel;
import com.xt3011.gameapp.databinding.FragmentRealNameAuthBinding;

import viewstate.host.ViewStateWrapper;

import app.account.handler.ViewStateHandler;

import app.picker.FragmentResultObserver;

import release.callback.ResultCallback;

import app.request.RealNameVerifier;

import factory.ViewModelFactory;

// 用户实名认证页
public class RealNameAuthFragment extends BaseFragment<FragmentRealNameAuthBinding> {

    public static final int DEFAULT_VALUE = 0;
    public ViewStateWrapper<?> statusLayout;
    public AccountViewModel viewModel;
    public ResultCallback listener;

    @Override
    public void initData() {
        viewModel = ViewModelFactory.get(this, AccountViewModel.class);
        // The observer is registered here, before any submit, so a result that lands in pairResult
        // always has a receiver tied to this fragment's lifecycle.
        viewModel.pairResult.observe(this, new FragmentResultObserver(this, 7));

        // The click passes the fragment and the clicked view into the static submitAuth, which
        // reads the bindings and hides the keyboard from that view.
        binding.submitButton.setOnClickListener(view -> submitAuth(this, view));
    }

    @Override
    public void initView() {
        setOnHandleBackPressed();
        statusLayout = ViewStateWrapper.create(binding.refreshView, null, new ViewStateHandler(1), null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_real_name_auth;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement ResultCallback leaves listener null.
        if (context instanceof ResultCallback) {
            listener = ((ResultCallback)context);
        }
    }

    // 提交实名认证
    public static void submitAuth(RealNameAuthFragment fragment, View view) {
        // Only ASCII spaces are removed, so "张 三" becomes "张三"; tabs and full-width spaces stay
        // and then fail the name pattern.
        String authName = TextHelper.getTextString(fragment.binding.nameEdit).replaceAll(" +","");
        String idCard = TextHelper.getTextString(fragment.binding.idCardEdit).replaceAll(" +","");

        // 真实姓名-不能为空
        if (TextHelper.isBlank(authName)) {
            fragment.showSnackBar("请输入真实姓名!");
            return;
        }

        // 真实姓名-有效性
        if (!isValidChineseName(authName)) {
            fragment.showSnackBar("请输入正确真实姓名!");
            return;
        }

        // 证件号码-不能为空
        if (TextHelper.isBlank(idCard)) {
            fragment.showSnackBar("请输入证件号码!");
            return;
        }

        // 证件号码-有效性
        if (!isValidIDNumber(idCard)) {
            fragment.showSnackBar("请输入正确的证件号码!");
            return;
        }

        //关闭键盘
        KeyboardUtils.hideSoftInput(view);

        AccountViewModel viewModel = fragment.viewModel;
        // The request runs under the view model's lifecycle owner and delivers into the same
        // pairResult observed in initData.
        new RealNameVerifier(viewModel.getLifecycleOwner(), authName, idCard).load(viewModel.pairResult);
    }

    /**
     * 判断是否为中文姓名，『·』是Unicode编码：00B7，『•』是Unicode编码：2022
     */
    public static boolean isValidChineseName(String authName) {
        if (TextHelper.isBlank(authName)) return false;

        if (authName.contains("·") || authName.contains("•")) {
            return authName.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$");
        }

        return authName.matches("^[\\u4e00-\\u9fa5]+$");
    }

    // 判断是否为有效身份证
    public static boolean isValidIDNumber(String idCard) {
        if (TextHelper.isBlank(idCard)) return false;

        idCard = idCard.toUpperCase();
        // Accepts 15 digits, or 17 digits followed by a digit or X. Uppercasing first lets a
        // trailing lowercase x pass; no checksum is computed.
        return idCard.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)");
    }
}
