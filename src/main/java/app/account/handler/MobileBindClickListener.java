/*
 * Handles clicks on the mobile binding screen by kind. Kind 0 requests an SMS code for the entered
 * number with purpose "bindMobile" and delivers it into the view model's codeResult. Other kinds
 * defer to the fragment's static requestVerifyCode.
 */
package app.account.handler;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.request.SmsCodeLoader;

import com.xt3011.gameapp.account.MobileBindFragment;
import com.xt3011.gameapp.account.viewmodel.MobileChangeViewModel;

public final class MobileBindClickListener implements View.OnClickListener {

	/**
	 * 区分要执行的处理逻辑
	 */
	private final int kind;
	private final MobileBindFragment fragment;

	public MobileBindClickListener(MobileBindFragment fragment,int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (kind){
			case 0:{
				// The code request is sent only when checkMobileInput returns false; otherwise the
				// click does nothing.
				if(!fragment.checkMobileInput()) {
					MobileChangeViewModel viewModel = fragment.viewModel;
					String mobile = fragment.getMobile();
					LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
					new SmsCodeLoader(lifecycleOwner, mobile, "bindMobile").execute(viewModel.codeResult);
				}
				break;
			}
			default:
				MobileBindFragment.requestVerifyCode(fragment);
				break;
		}
	}
}
