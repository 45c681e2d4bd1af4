/*
 * Hosts the customer service screens in one container and stacks question lists and details on
 * request. Child fragments call onResult with a request code: 1 adds CommonQuestionListFragment
 * and 2 adds CommonQuestionDetailFragment. In both cases the result bundle is passed on as the
 * fragment's arguments. The title string is passed to addFragment and also names the back stack
 * entry. updateTitle puts the shown fragment's tag in the toolbar.
 */
package com.xt3011.gameapp.service;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FragmentNavigator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityCustomerServiceBinding;

import release.callback.ResultCallback;

import app.order.ui.AdapterUpdateAction;

public class CustomerServiceActivity
        extends BaseActivity<ActivityCustomerServiceBinding>
        implements ResultCallback {

    /**
     * Created while the activity is being constructed, so it is ready before initView sets its
     * listener.
     */
    public final FragmentNavigator navigator =
            FragmentNavigator.fromActivity(this);

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        super.setToolbar(binding.toolbar);
        navigator.setResumedListener(new AdapterUpdateAction(this, 10));
    }

    @Override
    public final void onResult(int requestCode, Bundle result) {
        // Request codes other than 1 and 2 are ignored.
        switch (requestCode) {
            case 1: {
                // Falls back to "常见问题" when the bundle has no question_name.
                String questionTitle = result.getString("question_name", "常见问题");
                navigator.addFragment(
                        R.id.customer_service_container,
                        CommonQuestionListFragment.class,
                        result,
                        questionTitle)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .setReorderingAllowed(true)
                        .addToBackStack(questionTitle)
                        .commitAllowingStateLoss();
                break;
            }
            case 2: {
                navigator.addFragment(
                        R.id.customer_service_container,
                        CommonQuestionDetailFragment.class,
                        result,
                        "问题详情")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .setReorderingAllowed(true)
                        .addToBackStack("问题详情")
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Uses the tag of the shown fragment as the toolbar title.
     */
    public static void updateTitle(CustomerServiceActivity activity, Fragment fragment) {
        // A fragment added without a tag gives a null title.
        activity.binding.toolbar.setTitle(fragment.getTag());
    }
}
