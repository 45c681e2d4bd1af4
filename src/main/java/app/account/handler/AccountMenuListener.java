/*
 * Handles the account screen's toolbar menu, pull-to-refresh and item clicks for one
 * AccountFragment, choosing click handling by the kind fixed at construction. The toolbar's single
 * action opens settings, and a refresh asks the fragment's view model to reload the account
 * amount. A click either routes a tools-grid entry to its screen or, for kind 2, opens the account
 * page or login. Navigation goes through the shared RouteHelper singleton and needs the fragment
 * attached, since requireContext() throws otherwise.
 */
package app.account.handler;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;

import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.request.FileUrlRequest;
import app.ui.callback2.OnItemClickListener;
import app.ui.select.LayoutProvider;
import refresh.OnRefreshListener;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.AccountToolsItem;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.AccountActivity;
import com.xt3011.gameapp.account.AccountFragment;
import com.xt3011.gameapp.account.QuestionSurveyActivity;
import com.xt3011.gameapp.account.viewmodel.AccountViewModel;
import com.xt3011.gameapp.msg.MsgCenterActivity;
import com.xt3011.gameapp.mygame.MyGameActivity;
import com.xt3011.gameapp.order.OrderListActivity;
import com.xt3011.gameapp.service.CustomerServiceActivity;
import com.xt3011.gameapp.setting.SettingActivity;

public final class AccountMenuListener implements Toolbar.OnMenuItemClickListener,OnRefreshListener,OnItemClickListener {

	/**
	 * 区分要执行的处理逻辑
	 */
	private final int kind;
	private final AccountFragment fragment;

	public AccountMenuListener(AccountFragment fragment,int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	/**
	 * Returns true only for R.id.single_action, so the toolbar treats that item as consumed; any
	 * other id returns false and is left to other handlers.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.single_action) {
			fragment.startActivity(SettingActivity.class);
			return true;
		}
		return false;
	}

	/**
	 * The provider is ignored; a refresh only triggers loadAccountAmount on the fragment's shared
	 * view model.
	 */
	@Override
	public void onRefresh(LayoutProvider provider) {
		fragment.accountViewModel.loadAccountAmount();
	}

	/**
	 * Kind 2 expects an Account item; every other kind takes the default branch and casts the item
	 * to AccountToolsItem, so the item type must match the kind.
	 */
	@Override
	public void onItemClick(View view, int position, Object item) {
		switch (kind){
			default:{
				AccountToolsItem toolsItem = (AccountToolsItem) item;
				switch (toolsItem.type){
					// SHARE and VOLUME check login here and open the login route instead. ORDER,
					// MSG and GAME set requireLogin on the route and make no such check; CUSTOMER
					// and ABOUT do neither.
					case SHARE:{
						if(!AccountHelper.getInstance().isLoggedIn()){
							RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
							return;
						}
						// The request delivers its result into the view model's tripleResult and
						// does nothing else here, so showing the share UI is left to whatever
						// observes that result.
						AccountViewModel accountViewModel = fragment.accountViewModel;
						LifecycleOwner lifecycleOwner = accountViewModel.getLifecycleOwner();
						new FileUrlRequest(lifecycleOwner).execute(accountViewModel.tripleResult);
						break;
					}
					case ORDER:{
						RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(),OrderListActivity.class);
						builder.requireLogin = true;
						builder.start();
						break;
					}
					case MSG:{
						RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), MsgCenterActivity.class);
						builder.requireLogin = true;
						builder.start();
						break;
					}
					case VOLUME:{
						if(!AccountHelper.getInstance().isLoggedIn()){
							RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
							return;
						}
						// A logged-in account without a token is stopped with a snackbar before
						// the survey opens.
						if(!AccountHelper.getInstance().hasToken()) {
							fragment.showSnackBar("请绑定手机号后才可参与!");
							return;
						}
						RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), QuestionSurveyActivity.class);
						// Extras are put on the builder before start() so the target activity
						// receives them.
						builder.extras.putInt("question_type", 8);
						builder.start();
						break;
					}
					case CUSTOMER:{
						RouteHelper.getInstance().createRoute(fragment.requireContext(), CustomerServiceActivity.class).start();
						break;
					}
					case GAME:{
						RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), MyGameActivity.class);
						builder.requireLogin = true;
						builder.start();
						break;
					}
					case ABOUT:{
						RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), SettingActivity.class);
						builder.extras.putInt("setting_mode", 1);
						builder.start();
						break;
					}
				}
				break;
			}
			case 2:{
				// A null Account counts as logged out, so both null and logged-out items open the
				// login route instead of the account page.
				Account account = (Account) item;
				if(account == null || !account.isLoggedIn()){
					RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
					return;
				}
				RouteHelper.getInstance().createRoute(fragment.requireContext(), AccountActivity.class).start();
				break;
			}
		}
	}
}
