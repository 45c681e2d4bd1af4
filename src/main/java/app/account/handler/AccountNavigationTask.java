package app.account.handler;

import app.route.RouteBuilder;
import app.route.RouteHelper;

import com.xt3011.gameapp.account.AccountFragment;
import com.xt3011.gameapp.card.CardVoucherCenterActivity;
import com.xt3011.gameapp.gift.GiftBoxActivity;
import com.xt3011.gameapp.wallet.WalletActivity;

/**
 * Opens one of three screens by kind: 0 card voucher center, 1 wallet, anything else gift box,
 * each with requireLogin set. requireContext() throws when the fragment is not attached, so run
 * this only while it is.
 */
public final class AccountNavigationTask implements Runnable {

	/**
	 * 区分要执行的处理逻辑
	 */
	private final int kind;
	private final AccountFragment fragment;

	public AccountNavigationTask(AccountFragment fragment,int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		switch (kind){
			case 0:{
				RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), CardVoucherCenterActivity.class);
				builder.requireLogin = true;
				builder.start();
				break;
			}
			case 1:{
				RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), WalletActivity.class);
				builder.requireLogin = true;
				builder.start();
				break;
			}
			default:{
				RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), GiftBoxActivity.class);
				builder.requireLogin = true;
				builder.start();
				break;
			}
		}
	}
}
