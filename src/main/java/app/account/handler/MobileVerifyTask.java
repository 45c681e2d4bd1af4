/*
 * Runs one action on the mobile verification fragment chosen by kind: 0 calls its static
 * handleBack, and any other kind calls the static resetCodeButton.
 */
package app.account.handler;

import com.xt3011.gameapp.account.MobileVerifyFragment;

public final class MobileVerifyTask implements Runnable {

	/**
	 * 区分要执行的处理逻辑
	 */
	private final int kind;
	private final MobileVerifyFragment fragment;

	public MobileVerifyTask(MobileVerifyFragment fragment,int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		switch (kind){
			case 0:
				MobileVerifyFragment.handleBack(fragment);
				break;
			default:
				MobileVerifyFragment.resetCodeButton(fragment);
				break;
		}
	}
}
