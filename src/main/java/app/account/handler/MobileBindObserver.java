/*
 * Observes the mobile binding fragment's results by kind. Kind 0 passes the SMS-code Resource to
 * the fragment's static handleCodeResult. Other kinds map a Resource onto the loading view and
 * show errors in a snackbar.
 */
package app.account.handler;

import androidx.lifecycle.Observer;

import app.resource.Resource;

import com.xt3011.gameapp.account.MobileBindFragment;

public final class MobileBindObserver implements Observer {

	/**
	 * 区分要执行的处理逻辑
	 */
	private final int kind;
	private final MobileBindFragment fragment;

	public MobileBindObserver(MobileBindFragment fragment,int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object o) {
		switch (kind){
			case 0:
				MobileBindFragment.handleCodeResult(fragment, (Resource) o);
				break;
			default:{
				Resource resource= (Resource) o;
				switch (resource.status){
					case SUCCEED:{
						// On success the optional listener is notified with the fragment's own
						// arguments, then loading is hidden; with no listener only the loading
						// view changes.
						if(fragment.listener != null) {
							fragment.listener.onMobileBindCompleted(fragment.getArguments());
						}
						fragment.stateLayout.hideLoading();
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
		}
	}
}
