/*
 * Holds the login and authorization screens' shared state: one set of result channels, a location
 * provider and helpers for location, handing authorization back to a calling app, and password
 * visibility. The screens observe the result fields, several of which are the same objects under
 * other names, so a value posted to one reaches the observers of each of its aliases.
 * startLocationUpdates subscribes the provider's listener on the main looper, and onCleared
 * unsubscribes it when permission is held, then drops the view model's own references.
 */
package com.xt3011.gameapp.auth.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.AppUtils;
import com.android.basis.helper.PermissionHelper;
import com.android.basis.helper.TextHelper;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.Account;
import com.xt3011.gameapp.R;

import app.startup.LocationProvider;
import logging.Logger;
import app.model2.HelpArticle;
import app.pay.AuthRepository;
import app.snackbar.CustomSnackBar;

public class AuthViewModel extends BaseViewModel {

	/**
	 * Created per view model instance; onCleared sets it to null, so nothing may use it after the
	 * view model is cleared.
	 */
	public AuthRepository authRepository = new AuthRepository();
	public ResultLiveData<String> tokenResult = new ResultLiveData<>();
	public ResultLiveData<Account> accountResult = new ResultLiveData<>();
	public ResultLiveData<String> messageResult = new ResultLiveData<>();
	public ResultLiveData<String> urlResult = new ResultLiveData<>();
	public ResultLiveData<Pair<Account, Integer>> accountPairResult = new ResultLiveData<>();
	public ResultLiveData<HelpArticle> articleResult = new ResultLiveData<>();
	// The names the screens read these results under
	public ResultLiveData<String> sendCodeResult = messageResult;
	public ResultLiveData<String> verifyCodeResult = tokenResult;
	public ResultLiveData<String> loadingData = urlResult;
	/**
	 * loginResult, platformLoginResult, resultData and authResult all point at accountResult, so a
	 * post to any of them is delivered to observers of all four.
	 */
	public ResultLiveData<Account> loginResult = accountResult;
	public ResultLiveData<Account> platformLoginResult = accountResult;
	public ResultLiveData<Account> resultData = accountResult;
	public ResultLiveData<Account> authResult = accountResult;
	public ResultLiveData<Pair<Account, Integer>> registerResult = accountPairResult;
	public ResultLiveData<HelpArticle> helpArticleResult = articleResult;
	// 定位
	public LocationProvider locationProvider = new LocationProvider();

	/**
	 * The owner is passed straight to the base class, which ties this view model to that
	 * lifecycle.
	 */
	public AuthViewModel(@NonNull LifecycleOwner owner) {
		super(owner);
	}

	/**
	 * 开始请求定位
	 */
	public final void startLocationUpdates() {
		Context context = AppUtils.getContext();
		// Reads whether the device location service is switched on; this value alone also admits
		// the request below when permission has not been granted.
		boolean locationEnabled = LocationManagerCompat.isLocationEnabled(locationProvider.locationManager);
		// A request is made when the location permissions are held or the location service is on;
		// otherwise the method returns without asking for updates.
		if (PermissionHelper.hasPermissionsVarargs(context, LocationProvider.LOCATION_PERMISSIONS) || locationEnabled) {
			try {
				Logger.debug("开始请求定位权限");
				// GPS provider, updates at most every 500 ms with no minimum distance, delivered
				// to the provider's listener on the main thread.
				locationProvider.locationManager.requestLocationUpdates("gps", 500L, 0.0F,
						locationProvider.listener, Looper.getMainLooper());
			} catch (SecurityException e) {
				Log.e(LocationProvider.class.getSimpleName(), "请求定位失败");
			}
		}
	}

	/**
	 * 授权返回APP
	 * @param activity 上下文
	 * @param code 授权码
	 */
	public static void authorize(FragmentActivity activity, @Nullable String code,
								 @NonNull String appPackage, Account accountData) {
		// With a blank code the method returns at once and, unlike every other path, leaves the
		// activity open.
		if (TextHelper.isBlank(code)) return;
		try {
			// An http or https target is opened as a web page; anything else is treated as an
			// Android package name.
			if (appPackage.startsWith("http://") || appPackage.startsWith("https://")) {
				// web方式
				String url = appPackage + "&token=" + accountData.getToken() + "&game_id=" + accountData.getGameId() + "&game_icon=" + accountData.getGameIcon();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			} else {
				// 发送广播
				Intent intent = new Intent("com.xt3011.gameapp.authorization");
				// Restricting the broadcast to the target package means only that app receives the
				// account details.
				intent.setPackage(appPackage);
				Bundle bundle = new Bundle();
				bundle.putInt("id", accountData.getId());
				bundle.putString("token", accountData.getToken());
				bundle.putString("app_pkg", appPackage);
				bundle.putString("username", accountData.getUsername());
				bundle.putString("nickname", accountData.getNickname());
				bundle.putString("portrait", accountData.getPortrait());
				bundle.putString("idcard", accountData.getIdCard());
				bundle.putString("mobile", accountData.getMobile());
				bundle.putInt("score", accountData.getScore());
				bundle.putString("email", accountData.getEmail());
				bundle.putInt("expires_in", accountData.getExpiresIn());
				bundle.putInt("game_id", accountData.getGameId());
				bundle.putString("game_icon", accountData.getGameIcon());
				bundle.putInt("promote_id", accountData.getPromoteId());
				// A fixed code of 1 is sent with every broadcast made here.
				bundle.putInt("code", 1);
				activity.sendBroadcast(intent.putExtras(bundle));
				// After the broadcast, the target app's launcher activity is started so the user
				// returns to it; if it has no launch intent, only the broadcast is sent.
				Intent forPackage = AppUtils.getContext().getPackageManager().getLaunchIntentForPackage(appPackage);
				if (null != forPackage) {
					forPackage.setPackage(null);
					forPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(forPackage);
				}
			}
		} catch (Exception e) {
			// Any exception from building or starting the intents shows a toast, and the activity
			// still finishes below.
			CustomSnackBar.makeToast(activity, "授权失败!").show();
		}
		// Reached after success or failure, so the authorization screen always closes once a
		// non-blank code was given.
		activity.finish();
	}

	/**
	 * 密码框密码可见
	 * @param editText 密码框
	 * @param imageView 图标
	 */
	public final void togglePasswordVisibility(AppCompatEditText editText, AppCompatImageView imageView) {
		// 密码框是我们设置的密码输入框，修改成密码不显示样式
		if ((editText.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {// 密码可见
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			imageView.setImageResource(R.drawable.icon_visibility_off);
		} else {
			// 修改成可见状态
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			imageView.setImageResource(R.drawable.icon_visibility_on);
		}
		// Null text counts as empty, so the cursor is placed at position 0.
		CharSequence text = "";
		Editable passwordText = editText.getText();
		if (passwordText != null) {
			text = passwordText.toString();
		}
		// Moves the cursor to the end of the text after the input type and transformation change.
		editText.setSelection(text.length());
	}

	@Override
	public final void onCleared() {
		// Only the primary fields are cleared here; the alias fields declared above keep their own
		// references.
		authRepository = null;
		tokenResult = null;
		accountResult = null;
		messageResult = null;
		urlResult = null;
		accountPairResult = null;
		articleResult = null;
		try {
			Context context = AppUtils.getContext();
			// Listener removal is attempted only when permission is held; otherwise the debug line
			// is logged and no removal is made.
			if (PermissionHelper.hasPermissionsVarargs(context, LocationProvider.LOCATION_PERMISSIONS)) {
				locationProvider.locationManager.removeUpdates(locationProvider.listener);
			} else {
				Logger.debug("定位权限关闭");
			}
		} catch (Exception e) {
			Log.e(LocationProvider.class.getSimpleName(), "移除定位监听异常" + e.getMessage());
		}
		locationProvider = null;
		// The base class cleanup runs last, after the location listener has been handled.
		super.onCleared();
	}
}
