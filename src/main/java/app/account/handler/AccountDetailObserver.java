/*
 * Observes account detail data and picks its handling by the kind fixed at construction. Kind 0
 * passes each Account to the fragment's static updateAccountInfo. Any other kind reads a Resource
 * and mirrors its status onto the fragment's loading view.
 */
package app.account.handler;

import androidx.lifecycle.Observer;

import app.resource.Resource;

import com.module.platform.data.model.Account;
import com.xt3011.gameapp.account.AccountDetailFragment;

public final class AccountDetailObserver implements Observer {

	/**
	 * 区分要执行的处理逻辑
	 */
	private final int kind;
	private final AccountDetailFragment fragment;

	public AccountDetailObserver(AccountDetailFragment fragment,int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object o) {
		switch (kind){
			case 0:
				AccountDetailFragment.updateAccountInfo(fragment,(Account) o);
				break;
			default:{
				Resource resource= (Resource) o;
				switch (resource.status){
					case SUCCEED:{
						fragment.stateLayout.hideLoading();
						break;
					}
					case LOADING:{
						fragment.stateLayout.showLoading();
						break;
					}
					case FAILED:{
						// A FAILED resource must carry a non-null error, because its message is
						// shown before loading is hidden.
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
