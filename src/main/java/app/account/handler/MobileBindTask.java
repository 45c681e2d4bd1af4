/*
 * Runs one action on the mobile binding fragment chosen by kind: 0 calls onBackStack, and any
 * other kind calls the static resetCodeButton.
 */
package app.account.handler;

import com.xt3011.gameapp.account.MobileBindFragment;

public final class MobileBindTask implements Runnable {

	/**
	 * 区分要执行的处理逻辑
	 */
	private final int kind;
	private final MobileBindFragment fragment;

	public MobileBindTask(MobileBindFragment fragment,int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		switch (kind){
			case 0:
				fragment.onBackStack();
				break;
			default:
				MobileBindFragment.resetCodeButton(fragment);
				break;
		}
	}
}
