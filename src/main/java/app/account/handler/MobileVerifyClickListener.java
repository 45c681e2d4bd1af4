/*
 * Handles the two buttons of the mobile verification screen by kind. Kind 0 hides the keyboard and
 * requests an SMS code for the entered number into codeResult, using the fragment's verifyType as
 * the purpose. Other kinds also need a non-blank code and then submit number and code through the
 * request that verifyType selects.
 */
package app.account.handler;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.KeyboardHelper;
import com.android.basis.helper.StringUtils;
import com.xt3011.gameapp.account.MobileVerifyFragment;
import com.xt3011.gameapp.account.viewmodel.MobileChangeViewModel;

import app.request.LoginTokenLoader;
import app.request.SmsCodeLoader;
import app.request.StatusRequest;

public final class MobileVerifyClickListener implements View.OnClickListener {

	/**
	 * 区分要执行的处理逻辑
	 */
	private final int kind;
	private final MobileVerifyFragment fragment;

	public MobileVerifyClickListener(MobileVerifyFragment fragment,int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (kind){
			case 0:{
				// Both branches act only when checkMobileInput returns false; otherwise the click
				// does nothing.
				if(!fragment.checkMobileInput()){
					KeyboardHelper.hideKeyboard(view);
					MobileChangeViewModel viewModel = fragment.viewModel;
					String mobile = fragment.getMobile();
					LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
					// verifyType is sent as the SMS purpose, so the code request and the later
					// submit branch depend on the same value.
					new SmsCodeLoader(lifecycleOwner, mobile, fragment.verifyType).execute(viewModel.codeResult);
				}
				break;
			}
			default:{
				if(!fragment.checkMobileInput()){
					String code = fragment.getCode();
					// A blank code only shows a snackbar and leaves the keyboard open.
					if(StringUtils.isBlank(code)) fragment.showSnackBar("请输入验证码");
					else{
						KeyboardHelper.hideKeyboard(view);
						// verifyType must be non-null here. "changeMobileFirst" checks the bound
						// number (user/changeMobileFirst, status) into pairResult; "modPaycode"
						// gets the one-shot token for the pay password (user/modPaycode) into
						// messageResult. Any other value sends nothing, though the keyboard is
						// already hidden.
						if (fragment.verifyType.equals("changeMobileFirst")) {
							MobileChangeViewModel viewModel = fragment.viewModel;
							String mobile = fragment.getMobile();
							LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
							new StatusRequest(lifecycleOwner, mobile, code).execute(viewModel.pairResult);
						} else if (fragment.verifyType.equals("modPaycode")) {
							MobileChangeViewModel viewModel = fragment.viewModel;
							String mobile = fragment.getMobile();
							LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
							new LoginTokenLoader(lifecycleOwner, mobile, code).execute(viewModel.messageResult);
						}
					}
				}
				break;
			}
		}
	}
}
