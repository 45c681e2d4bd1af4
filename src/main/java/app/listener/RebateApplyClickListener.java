/*
 * Handles two clicks on the rebate application fragment: action 0 reports result code 3 with the
 * fragment's arguments to its callback, and every other action toggles the guide check through a
 * static helper.
 */
package app.listener;

import android.view.View;

import com.xt3011.gameapp.rebate.RebateApplyFragment;

import release.callback.ResultCallback;

/**
 * @describe 申请回赠首页内各种 Fragment、View 点击事件
 */
public final class RebateApplyClickListener implements View.OnClickListener {

    public final int action;

    public final RebateApplyFragment fragment;

    public RebateApplyClickListener(RebateApplyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0: {
                // Without a callback the click does nothing; getArguments may return null, and
                // that null is passed through as is.
                ResultCallback callback = fragment.callback;
                if(null != callback){
                    callback.onResult(3, fragment.getArguments());
                }
                break;
            }
            default:
                RebateApplyFragment.toggleGuideCheck(fragment);
                break;
        }
    }
}
