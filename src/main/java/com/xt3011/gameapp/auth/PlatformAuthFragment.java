/*
 * Shows the account currently signed in to the app and logs it in to a game named by the
 * arguments. initData reads the stored account name, observes platformLoginResult, reads type,
 * game id, access key and package name from the arguments, and starts an AccountLoginTask that
 * delivers into that LiveData. On success the returned account is kept and its avatar is posted to
 * the image view. An error code of 1001 sends the user back to the mobile-login screen through
 * ResultCallback. The loader created in initView is used by every status branch.
 */
package com.xt3011.gameapp.auth;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.bumptech.glide.load.DecodeFormat;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;
import com.xt3011.gameapp.databinding.FragmentPlatformAuthBinding;

import app.account.AccountValueCallable;
import release.callback.ResultCallback;
import config.ArgumentKeys;
import app.error.ApiException;
import util.CallableExecutor;
import factory.ViewModelFactory;
import app.account.handler.ViewStateHandler;
import app.image.ImageLoader;
import app.auth.listener.PlatformAuthClickListener;
import app.picker.FragmentResultObserver;
import app.request.AccountLoginTask;
import app.resource.Resource;
import app.model2.LoginScreen;
import viewstate.host.ViewStateWrapper;

public class PlatformAuthFragment extends BaseFragment<FragmentPlatformAuthBinding> {

    /**
     * Null until a successful login result, when it is set from model.data.
     */
    public Account account;
    public String userPackageName;
    public int gameId;
    public String accessKey;
    public ViewStateWrapper<?> loader;
    public ResultCallback callback;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_platform_auth;
    }

    @Override
    public final void initData() {
        AccountHelper helper = AccountHelper.getInstance();
        // Reads the stored account name through CallableExecutor. If the value is null,
        // String.format prints "null" in the label.
        String accountName = (String) CallableExecutor.execute(new AccountValueCallable(helper, 6));
        binding.accountText.setText(String.format("APP当前登录账号 %s", accountName));
        binding.accountText.post(new androidx.activity.SharedRunnable(this,22));
        AuthViewModel authViewModel = ViewModelFactory.create(this, AuthViewModel.class);
        authViewModel.platformLoginResult.observe(this,new FragmentResultObserver(this,9));

        //初始化参数
        final Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        ArgumentKeys.getInstance();
        String type = arguments.getString("type", "");
        ArgumentKeys.getInstance();
        gameId = arguments.getInt("game_id", 0);
        ArgumentKeys.getInstance();
        accessKey = arguments.getString("accesskey", "");
        ArgumentKeys.getInstance();
        userPackageName = arguments.getString("user_package_name","");
        // Launched directly from initData, so the request begins as soon as the fragment
        // initialises its data. Its result reaches the observer registered above.
        new AccountLoginTask(authViewModel.getLifecycleOwner(),gameId, accessKey,type).execute(authViewModel.platformLoginResult);
    }

    public static void handleLoginState(PlatformAuthFragment fragment, Resource<Account> model) {
        switch (model.status){
            case SUCCEED:{
                fragment.loader.showContent();
                // Stored before the avatar is posted, because the posted task reads the avatar
                // from this account.
                fragment.account = model.data;
                fragment.binding.avatarImage.post(new androidx.constraintlayout.motion.widget.SharedBiRunnable(11,fragment,fragment.account.getAvatar()));
                break;
            }
            case LOADING:fragment.loader.showLoading();break;
            case FAILED:{
                fragment.loader.showContent();
                ApiException exception = model.error;
                fragment.showSnackBar(exception.getMsg());
                // The server message is shown first. For code 1001 an expiry message follows, and
                // the user is sent to the mobile-login screen with this fragment's original
                // arguments, so the access key and package name carry over.
                if(exception.getCode() == 1001){
                    fragment.showSnackBar("登录过期，请重新登录!");
                    if(fragment.callback != null){
                        fragment.callback.onResult(LoginScreen.MOBILE_LOGIN.ordinal(),fragment.getArguments());
                    }
                }
                break;
            }
        }
    }

    /**
     * Checks for binding and window attachment because it may run after the view is gone.
     */
    public static void applyRoundedBackground(PlatformAuthFragment fragment){
        if(fragment.binding != null && fragment.binding.accountText.isAttachedToWindow()){
            // Uses half the measured height as the right-hand corner radius, so the right end
            // becomes a semicircle. For example, a 40 px height gives a 20 px radius, while the
            // left corners stay square.
            int i = fragment.binding.accountText.getHeight() / 2;
            View firstView = fragment.binding.accountText;
            ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
            builder.setAllCorners(new RoundedCornerTreatment());
            builder.setTopRightCornerSize(i);
            builder.setBottomRightCornerSize(i);
            MaterialShapeDrawable drawable = new MaterialShapeDrawable(builder.build());
            drawable.setTint(Color.parseColor("#fee9e2"));
            firstView.setBackground(drawable);
        }
    }

    /**
     * Checks for binding and window attachment before using the view's measured width and height
     * as the decode size. The string passed in is used as the image source.
     */
    public static void loadAvatar(PlatformAuthFragment fragment, String accountName){
        if(fragment.binding != null && fragment.binding.avatarImage.isAttachedToWindow()){
            int width = fragment.binding.avatarImage.getWidth();
            int height = fragment.binding.avatarImage.getHeight();
            // RGB_565 decoding uses about half the memory per pixel of ARGB_8888 but drops alpha.
            // The same placeholder is used while loading, on error and for a null source.
            ImageLoader.getInstance().asDrawableRequest(fragment.requireContext())
                    .load(accountName)
                    .override(width, height)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .error(R.drawable.svg_image_placeholder)
                    .fallback(R.drawable.svg_image_placeholder)
                    .placeholder(R.drawable.svg_image_placeholder)
                    .into(fragment.binding.avatarImage);
        }
    }

    @Override
    public final void initView() {
        binding.logoImage.setShapeAppearanceModel(ViewHelper.pillShapeAppearance());
        binding.avatarImage.setShapeAppearanceModel(ViewHelper.pillShapeAppearance());
        ViewHelper.setDebouncedClickListener(new PlatformAuthClickListener(this,0),binding.enterButton);
        ViewHelper.setDebouncedClickListener(new PlatformAuthClickListener(this,1),binding.switchAccountText);
        // Must exist before the login result arrives, since handleLoginState calls showLoading or
        // showContent on it in every branch.
        loader = ViewStateWrapper.create(binding.platformAuthLayout,null,new ViewStateHandler(6),null);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof ResultCallback){
            callback = (ResultCallback) context;
        }
    }

    public final static int DEFAULT_FLAG = 0;
}
