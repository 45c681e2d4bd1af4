/*
 * Holds the observable results for account screens and runs the account-amount load.
 * loadAccountAmount first checks the login state. If the user is logged in, it starts an
 * AccountInfoLoader whose callback turns each loader event into a Resource in amountState, so
 * observers see LOADING, SUCCEED, failure or COMPLETED as the loader reports them.
 * togglePasswordVisibility switches a password field between hidden and shown input. onCleared
 * nulls every holder, so neither method may run after the view model is cleared.
 */
package com.xt3011.gameapp.account.viewmodel;

import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.AccountAmount;
import com.xt3011.gameapp.R;

import app.error.ApiException;
import app.model2.TripleResult;
import app.request.AccountInfoLoader;
import app.resource.Resource;
import app.resource.TaskCallback;

import network2.ApiResponse;

import repository.ViewCallback;

public class AccountViewModel extends BaseViewModel {

    /**
     * Given to each AccountInfoLoader as its repository, and created once per view model.
     */
    public ViewCallback repository;
    public ResultLiveData<Account> accountResult;
    public MutableLiveData<Resource<AccountAmount>> amountState;
    public ResultLiveData<Pair<String, String>> pairResult;

    public ResultLiveData<TripleResult<String, String, String>> tripleResult;

    public AccountViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
        repository = new ViewCallback();
        accountResult = new ResultLiveData<>();
        amountState = new MutableLiveData<>();
        pairResult = new ResultLiveData<>();
        new ResultLiveData<>();
        tripleResult = new ResultLiveData<>();
    }

    public final void loadAccountAmount() {
        // 未登录
        if (!(AccountHelper.getInstance().isLoggedIn())) {
            amountState.setValue(Resource.failure(ApiException.builder(1001, "登录过期，请重新登录!")));
            return;
        }
        new AccountInfoLoader(repository, getLifecycleOwner())
                .load(new TaskCallback() {
                    @Override
                    public final void onError(ApiException error) {
                        amountState.setValue(Resource.failure(error));
                    }

                    @Override
                    public final void onStart() {
                        amountState.setValue(new Resource<>(Resource.Status.LOADING, null, null));
                    }

                    @Override
                    public final void onComplete() {
                        amountState.setValue(new Resource<>(Resource.Status.COMPLETED, null, null));
                    }

                    @Override
                    public final void onSuccess(Object o) {
                        // The loader must deliver a Pair whose second element is an ApiResponse
                        // carrying an AccountAmount; any other shape fails these casts with a
                        // ClassCastException.
                        ApiResponse response = (ApiResponse) ((Pair) o).second;
                        amountState.setValue(new Resource<>(Resource.Status.SUCCEED, (AccountAmount) response.value, null));
                    }
                });
    }

    public final void togglePasswordVisibility(@NonNull AppCompatEditText editText, AppCompatImageView imageView) {
        // Masking with TYPE_MASK_VARIATION keeps only the variation bits; only the
        // visible-password variation counts as shown, so any other variation, plain text included,
        // is switched to visible.
        if ((editText.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.icon_visibility_off);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.icon_visibility_on);
        }
        // Puts the cursor after the last character once the type has changed; null text counts as
        // empty, giving position 0.
        editText.setSelection((editText.getText() != null ? editText.getText().toString() : "").length());
    }

    @Override
    public final void onCleared() {
        this.repository = null;
        this.accountResult = null;
        this.amountState = null;
        this.pairResult = null;
        this.tripleResult = null;
        super.onCleared();
    }
}
