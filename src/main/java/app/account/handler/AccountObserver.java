/*
 * Observes account screen data for one AccountFragment and picks its handling by the kind fixed at
 * construction. Kind 0 adds the account, or a new empty Account when null, to the header adapter.
 * Kind 1 hands a Resource to the fragment's amount handler. Other kinds drive the loading dialog
 * and, on success, open the bottom-sheet share panel built from a TripleResult payload.
 */
package app.account.handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.resource.Resource;
import app.share.ShareClickListener;
import app.share.ShareListener;
import app.share.ShareManager;
import app.model2.TripleResult;

import com.module.platform.data.model.Account;
import com.module.platform.share.BottomSheetSharePanelDialog;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.AccountFragment;

import java.util.concurrent.CopyOnWriteArraySet;

public final class AccountObserver implements Observer {

	/**
	 * 区分要执行的处理逻辑
	 */
	private final int kind;
	private final AccountFragment fragment;

	public AccountObserver(AccountFragment fragment,int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Object o) {
		switch (kind){
			case 0:{
				Account account = (Account) o;
				if(account == null) account = new Account();
				fragment.headerAdapter.addItem(account);
				break;
			}
			case 1:
				AccountFragment.handleAmountEvent(fragment, (Resource) o);
				break;
			default:{
				Resource resource= (Resource) o;
				switch (resource.status){
					case SUCCEED:{
						fragment.loadingDialog.dismissDialog();
						TripleResult result = (TripleResult) resource.data;
						String title = (String) result.second;
						String linkUrl = (String) result.third;
						String description = fragment.getString(R.string.share_description);
						ShareManager shareManager = ShareManager.getInstance();
						FragmentActivity activity = fragment.requireActivity();
						String appName = fragment.getString(com.umeng.umzid.R.string.app_name);
						ShareResultLogger logger = new ShareResultLogger();
						// The shared ShareManager's listener set is cleared first, so only the new
						// ShareResultLogger reports this share and none left from earlier shares
						// remain.
						CopyOnWriteArraySet<ShareListener> listeners = shareManager.listeners;
						listeners.clear();
						listeners.add(logger);
						FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
						// Any panel still registered under the same tag is removed before a new
						// one is shown, so repeated successes do not stack dialogs.
						Fragment previous = supportFragmentManager.findFragmentByTag("BottomSheetSharePanelDialog");
						if (previous != null) {
							supportFragmentManager.beginTransaction().remove(previous).commit();
						}
						BottomSheetSharePanelDialog dialog = new BottomSheetSharePanelDialog();
						dialog.show(supportFragmentManager, "BottomSheetSharePanelDialog");
						// The click listener is attached after show(); it carries the title from
						// result.second, the link from result.third, the app name and the share
						// description.
						dialog.shareClickListener = new ShareClickListener(shareManager, activity, appName, description, title, linkUrl);
						break;
					}
					case FAILED:{
						fragment.showSnackBar(resource.error.getMsg());
						fragment.loadingDialog.dismissDialog();
						break;
					}
					case LOADING:{
						fragment.loadingDialog.showDialog();
						break;
					}
				}
				break;
			}
		}
	}
}
