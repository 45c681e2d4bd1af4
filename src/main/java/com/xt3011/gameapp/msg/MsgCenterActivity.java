/*
 * Hosts the message center and lets child fragments open one another: each fragment calls onResult
 * with a request code, and the activity pushes the matching fragment into the single container and
 * onto the back stack. The fragment tag passed to the navigator becomes the toolbar title, because
 * the resumed listener set in initData passes every resumed fragment to applyToolbarStyle. The
 * navigator is shared by initData, onResult and onDestroy.
 */
package com.xt3011.gameapp.msg;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FragmentNavigator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityMsgCenterBinding;

import network2.StatisticsReporter;

import release.callback.ResultCallback;

public class MsgCenterActivity extends BaseActivity<ActivityMsgCenterBinding>
		implements ResultCallback{

	/**
	 * Built when the field is initialised, so it exists before any lifecycle callback runs.
	 */
	public final FragmentNavigator navigator = FragmentNavigator.fromActivity(this);

	@Override
	public final int getLayoutResId() {

		return R.layout.activity_msg_center;
	}

	@Override
	public final void initData() {

		setStatusBarColor(Color.TRANSPARENT);
		setToolbar(binding.toolbar);
		StatisticsReporter.getInstance().reportStat(17, 0, "");
		// The theme colour is read once and captured by the listener, so every later resumed
		// fragment is styled with the same value.
		final int color = ColorUtils.getThemeColor(this, R.attr.textColorPrimary);

		/*替换文字颜色*/
		navigator.setResumedListener(fragment -> applyToolbarStyle(this, color, fragment));
	}

	@Override
	public final void onResult(int requestCode,@NonNull Bundle resultData) {

		// Codes 1 to 5 each add one page and push a back stack entry named after its title, so
		// Back returns to the previous page. Codes 2 and 5 reuse the list pages' titles, so a
		// detail page shows the same title as its list. Any other code is ignored.
		switch (requestCode) {

			/*官方公告*/
			case 1:
				navigator.addFragment(R.id.msg_center_container,
						OfficialNoticeFragment.class, resultData, "官方公告")
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
						.setReorderingAllowed(true)
						.addToBackStack("官方公告")
						.commitAllowingStateLoss();
				break;

			/*官方公告详情*/
			case 2:
				navigator.addFragment(R.id.msg_center_container,
						OfficialNoticeDetailFragment.class, resultData, "官方公告")
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
						.setReorderingAllowed(true)
						.addToBackStack("官方公告")
						.commitAllowingStateLoss();
				break;

			/*交易通知*/
			case 3:
				navigator.addFragment(R.id.msg_center_container,
						TradeNoticeFragment.class, resultData, "交易通知")
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
						.setReorderingAllowed(true)
						.addToBackStack("交易通知")
						.commitAllowingStateLoss();
				break;

			/*互动消息*/
			case 4:
				navigator.addFragment(R.id.msg_center_container,
						CommentMsgFragment.class, resultData, "互动消息")
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
						.setReorderingAllowed(true)
						.addToBackStack("互动消息")
						.commitAllowingStateLoss();
				break;

			/*交易详情*/
			case 5:
				navigator.addFragment(R.id.msg_center_container,
						TradeNoticeDetailFragment.class, resultData, "交易通知")
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
						.setReorderingAllowed(true)
						.addToBackStack("交易通知")
						.commitAllowingStateLoss();
				break;

			default: break;
		}
	}

	@Override
	public final void onDestroy() {

		// Fragments are removed before the base teardown runs.
		navigator.removeAllFragments();
		super.onDestroy();
	}

	/**
	 * There are three styles. A CommentMsgListFragment leaves the toolbar as it is. A
	 * MsgCenterFragment gets a white title and icon over the header drawable. Every other page
	 * gets the theme text colour on white, with elevation 0 for CommentMsgFragment and 1
	 * otherwise.
	 */
	public static void applyToolbarStyle(MsgCenterActivity context,@ColorInt int textColor,@NonNull Fragment fragment) {

		/*评论消息列表不修改标题栏*/
		if (fragment instanceof CommentMsgListFragment) return;

		/*标题使用页面标签*/
		context.binding.toolbar.setTitle(fragment.getTag());

		if (fragment instanceof MsgCenterFragment) {

			context.binding.toolbar.setTitleTextColor(Color.WHITE);
			context.binding.toolbar.setNavigationIconTint(Color.WHITE);
			context.binding.appBar.setBackgroundResource(R.drawable.draw_msg_header);
			context.binding.appBar.setElevation(1.0F);
			return;
		}

		context.binding.toolbar.setNavigationIconTint(textColor);
		context.binding.toolbar.setTitleTextColor(textColor);
		context.binding.appBar.setBackgroundColor(Color.WHITE);

		/*互动消息页面不显示阴影*/
		if (fragment instanceof CommentMsgFragment) {

			context.binding.appBar.setElevation(0.0F);
			return;
		}

		context.binding.appBar.setElevation(1.0F);
	}
}
