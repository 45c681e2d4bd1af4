/*
 * Observes the mobile verification fragment's results by kind. Kind 0 passes the SMS-code Resource
 * to the fragment's static handleCodeResult. Kind 1 expects a Pair<String, String> payload; it
 * shows the first string and notifies the listener with the fragment's arguments. Other kinds
 * expect a String token and notify the listener with a new Bundle holding mobile, code, token and
 * modify flag.
 */
package app.account.handler;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.Observer;

import app.account.AccountValueCallable;
import util.CallableExecutor;
import app.resource.Resource;

import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.account.MobileVerifyFragment;

public final class MobileVerifyObserver implements Observer {

	/**
	 * 区分要执行的处理逻辑
	 */
	private final int kind;
	private final MobileVerifyFragment fragment;

	public MobileVerifyObserver(MobileVerifyFragment fragment,int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object o) {
		switch (kind){
			case 0:
				MobileVerifyFragment.handleCodeResult(fragment, (Resource) o);
				break;
			case 1:{
				Resource resource= (Resource) o;
				switch (resource.status){
					case SUCCEED:{
						fragment.stateLayout.hideLoading();
						// The cast is unchecked; a null payload skips the snackbar but still
						// notifies the listener.
						Pair<String, String>data = (Pair<String, String>) resource.data;
						if(data != null) fragment.showSnackBar(data.first);
						if (fragment.listener != null) fragment.listener.onMobileVerifyCompleted(fragment.getArguments());
						break;
					}
					case LOADING:{
						fragment.stateLayout.showLoading();
						break;
					}
					case FAILED:{
						fragment.showSnackBar(resource.error.getMsg());
						fragment.stateLayout.hideLoading();
						break;
					}
				}
				break;
			}
			default:{
				Resource resource= (Resource) o;
				switch (resource.status){
					case SUCCEED:{
						fragment.stateLayout.hideLoading();
						String toMobile = fragment.getMobile();
						String smsCode = fragment.getCode();
						String verifyToken = (String) resource.data;
						// A missing token is stored as an empty string, so the Bundle never holds
						// null for verify_token.
						if(verifyToken == null) verifyToken = "";
						Bundle parameter = new Bundle();
						parameter.putString("mobile", toMobile);
						parameter.putString("sms_code", smsCode);
						parameter.putString("verify_token", verifyToken);
						AccountHelper helper = AccountHelper.getInstance();
						// The modify flag is read from the account helper through
						// AccountValueCallable; a null result is stored as false.
						Boolean modifyType = (Boolean) CallableExecutor.call(new AccountValueCallable(helper, 9));
						parameter.putBoolean("modify_type", modifyType == null ? false : modifyType);
						if(fragment.listener != null) fragment.listener.onMobileVerifyCompleted(parameter);
						break;
					}
					case LOADING:{
						fragment.stateLayout.showLoading();
						break;
					}
					case FAILED:{
						fragment.stateLayout.hideLoading();
						fragment.showSnackBar(resource.error.getMsg());
						break;
					}
				}
				break;
			}
		}
	}
}
