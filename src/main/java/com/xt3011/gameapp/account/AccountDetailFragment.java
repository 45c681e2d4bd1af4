/*
 * Shows the user's profile (avatar, username, nickname, masked mobile and real name) and routes
 * taps on its rows to logout, clipboard copy, an image picker or other account screens. Account
 * data comes from two sources: AccountHelper's shared account LiveData and the view model's
 * accountResult, each observed with its own AccountDetailObserver. The static updateAccountInfo
 * and loadAvatar write that data into the binding. Nickname editing is not opened here; it is
 * handed to the host activity through the ResultCallback captured in onAttach.
 */
package com.xt3011.gameapp.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.PictureSelectionConfig;
import app.account.handler.AccountDetailObserver;
import app.account.handler.PickResultListener;
import app.image.ImageLoader;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import viewstate.host.ViewStateWrapper;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.viewmodel.AccountViewModel;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.databinding.FragmentAccountInfoBinding;

import release.callback.ResultCallback;

import java.util.Set;

import mime.MimeTypes;

import viewmodel.ViewModelFactory;

/**
 * Personal Data Fragment
 */
public class AccountDetailFragment extends BaseFragment<FragmentAccountInfoBinding> implements View.OnClickListener {
    public AccountViewModel accountViewModel;
    public ViewStateWrapper<?> stateLayout;

    /**
     * Set only when the host context implements ResultCallback and null otherwise, which is why
     * the nickname branch checks it before use.
     */
    public ResultCallback activityCallback;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_account_info;
    }

    @Override
    public final void initData() {
        // Both observers are bound to this fragment's lifecycle. They are separate
        // AccountDetailObserver instances told apart by their second argument.
        AccountHelper.getInstance().getAccountLiveData().observe(this, new AccountDetailObserver(this, 0));

        accountViewModel = ViewModelFactory.get(this, AccountViewModel.class);
        accountViewModel.accountResult.observe(this, new AccountDetailObserver(this, 1));
    }

    @Override
    public final void initView() {
        binding.setDetailFragment(this);

        setOnHandleBackPressed();

        binding.avatar.setShapeAppearanceModel(ViewHelper.pillShapeAppearance());
        stateLayout = ViewStateWrapper.create(binding.container, null,
                new androidx.constraintlayout.core.state.SharedStatelessCallback(25), null);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            activityCallback = ((ResultCallback) context);
        }
    }

    @Override
    public final void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.account_detail_exit: {
                // Logs out first, then opens AuthActivity and finishes the host activity, so Back
                // cannot return to the profile of the account that just logged out.
                AccountHelper.getInstance().logout();
                startActivity(AuthActivity.class);
                requireActivity().finish();
                break;
            }
            case R.id.account_detail_number: {
                // Copies the username shown in nameText. The runnable passed along receives this
                // fragment.
                TextHelper.copyToClipboard(binding.nameText.getText(),
                        new androidx.activity.SharedRunnable(this, 17));
                break;
            }
            case R.id.account_detail_modify_avatar: {
                FragmentActivity activity = requireActivity();
                Set<MimeTypes> mimeTypes = MimeTypes.ofImage();
                // Allows a single image with cropping. Both limits are written into
                // config.arguments before start() is called, and the pick result comes back
                // through PickResultListener.
                PictureSelectionConfig config = new PictureSelectionConfig(activity, 0, mimeTypes);
                Bundle options = config.arguments;
                options.putInt(PictureSelectionConfig.maxSelectableKey, 1);
                options.putBoolean(PictureSelectionConfig.cropEnableKey, true);
                config.resultListener = new PickResultListener(this, 0);
                config.start();
                break;
            }
            case R.id.account_detail_modify_password: {
                RouteHelper helper = RouteHelper.getInstance();
                RouteBuilder routeBuilder = helper.createRoute(requireContext(), ModifyPasswordActivity.class);
                // The password and real-name routes set requireLogin. The mobile route does not.
                routeBuilder.extras.putInt("modify_password_type", 0);
                routeBuilder.requireLogin = true;
                routeBuilder.start();
                break;
            }
            case R.id.account_detail_modify_mobile: {
                boolean mobileBound = AccountHelper.getInstance().isMobileBound();
                RouteHelper helper = RouteHelper.getInstance();
                RouteBuilder routeBuilder = helper.createRoute(requireContext(), MobileActivity.class);
                // Mode 2 is used when a number is already bound, otherwise 0. MobileActivity opens
                // the bind-result page for 2 and the bind page for 0.
                routeBuilder.extras.putInt("mobile_mode", mobileBound ? 2 : 0);
                routeBuilder.start();
                break;
            }
            case R.id.account_detail_modify_nickname: {
                if (activityCallback != null) {
                    // Id 1 makes AccountActivity add the nickname fragment on top of this one,
                    // using an empty Bundle as its arguments.
                    activityCallback.onResult(1, Bundle.EMPTY);
                }
                break;
            }
            case R.id.account_detail_modify_realname: {
                RouteHelper helper = RouteHelper.getInstance();
                RouteBuilder routeBuilder = helper.createRoute(requireContext(), RealNameAuthActivity.class);
                routeBuilder.requireLogin = true;
                routeBuilder.start();
                break;
            }
        }
    }

    /**
     * Reads the avatar's current width and height to size the decode, which is why
     * updateAccountInfo posts this call. The load is skipped when the binding is gone or the view
     * is detached.
     */
    public static void loadAvatar(AccountDetailFragment fragment, Account account) {
        if (fragment.binding == null || !fragment.binding.avatar.isAttachedToWindow()) {
            return;
        }
        final int avatarWidth = fragment.binding.avatar.getWidth();
        final int avatarHeight = fragment.binding.avatar.getHeight();
        ImageLoader instance = ImageLoader.getInstance();
        // Decodes as RGB_565 at the view's size. The launcher logo is shown while loading, on
        // error and when the URL is null, and only the transformed resource is written to the disk
        // cache.
        ImageLoader.asDrawableRequest(fragment.requireContext())
                .load(account.getAvatarUrl())
                .encodeQuality(80)
                .override(avatarWidth, avatarHeight)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(R.drawable.icon_launcher_logo)
                .fallback(R.drawable.icon_launcher_logo)
                .placeholder(R.drawable.icon_launcher_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(fragment.binding.avatar);
    }

    public static void updateAccountInfo(AccountDetailFragment fragment, Account account) {
        if (fragment.binding == null) {
            return;
        }
        // A null account shows both hints and leaves every other field unchanged.
        if (account == null) {
            fragment.binding.mobileTipsText.setVisibility(View.VISIBLE);
            fragment.binding.realnameTipsText.setVisibility(View.VISIBLE);
        } else {
            // Posted to the avatar view's queue, so loadAvatar runs after pending layout work
            // rather than inline.
            fragment.binding.avatar.post(() -> loadAvatar(fragment, account));
            fragment.binding.nameText.setText(account.getUsername());
            fragment.binding.nicknameText.setText(account.getNickname());
            // Mobile
            String mobile = account.getMobile();
            // True when the mobile number is non-blank. INVISIBLE hides the hint but keeps its
            // layout space.
            boolean mobileBlank = TextHelper.isNotBlank(mobile);
            fragment.binding.mobileText.setText(TextHelper.maskMiddle(mobile));
            fragment.binding.mobileTipsText.setVisibility(mobileBlank ? View.INVISIBLE : View.VISIBLE);
            // Real name
            String realName = account.getRealName();
            String idCard = account.getIdCard();
            // The real-name hint hides only when both the real name and the ID card are non-blank;
            // a real name alone is not enough.
            boolean mobileVerify = TextHelper.isNotBlank(realName) && TextHelper.isNotBlank(idCard);
            fragment.binding.realnameText.setText(TextHelper.maskAllButFirst(realName));
            fragment.binding.realnameTipsText.setVisibility(mobileVerify ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public static final int DEFAULT_STATE = 0;
}
