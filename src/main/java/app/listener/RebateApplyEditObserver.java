/*
 * Reacts to three observed values of the rebate edit fragment, chosen by action. Action 0 passes
 * amount states to the fragment. Action 1 shows the loader, then on success an account-selector
 * dialog or on failure the error. Any other action handles the submit result and, on success,
 * shows a completion dialog whose callback finishes the activity. Every success or failure branch
 * hides the loader that LOADING showed.
 */
package app.listener;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.xt3011.gameapp.common.GameAccountSelectorDialog;
import com.xt3011.gameapp.rebate.RebateApplyCompletedDialog;
import com.xt3011.gameapp.rebate.RebateApplyEditFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.gamedetail.FragmentEventRouter;
import app.resource.Resource;

/**
 * @describe 申请回赠编辑事件变量监测
 */
public final class RebateApplyEditObserver implements Observer {

    public final int action;

    public final RebateApplyEditFragment fragment;

    public RebateApplyEditObserver(RebateApplyEditFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object r) {
        switch (action){
            case 0:
                RebateApplyEditFragment.onAmountStateChanged(fragment, (Resource) r);
                break;
            case 1: {
                // The cast is unchecked, so the observed value must be a Resource carrying a List.
                Resource<List> resource = (Resource<List>) r;
                // A status other than LOADING, SUCCEED or FAILED falls through without effect.
                switch (resource.status) {
                    case LOADING:
                        fragment.loader.showLoading();
                        break;
                    case SUCCEED:
                        // A null list becomes an empty one, so the dialog still opens with no
                        // accounts. The copy into a new ArrayList is needed because
                        // putParcelableArrayList takes an ArrayList.
                        List accounts = null != resource.data ? resource.data : Collections.emptyList();
                        GameAccountSelectorDialog dialog = new GameAccountSelectorDialog();
                        FragmentManager manager = fragment.getChildFragmentManager();
                        Bundle args = new Bundle();
                        args.putParcelableArrayList("account_list", new ArrayList<>(accounts));
                        dialog.showDialog(manager, "GameAccountSelectorDialog", args);
                        // The listener is set after showDialog, and a pick is routed back through
                        // FragmentEventRouter with code 17.
                        dialog.listener = new FragmentEventRouter(fragment, 17);
                        fragment.loader.hideLoading();
                        break;
                    case FAILED:
                        // A FAILED status must carry a non-null error, since its message is read
                        // directly.
                        fragment.showSnackBar(resource.error.getMsg());
                        fragment.loader.hideLoading();
                        break;
                }
                break;
            }
            default: {
                Resource<String> resource = (Resource<String>) r;
                switch (resource.status) {
                    case LOADING:
                        fragment.loader.showLoading();
                        break;
                    case SUCCEED:
                        // On success the data string itself is shown as the message before the
                        // completion dialog opens.
                        fragment.showSnackBar(resource.data);
                        fragment.loader.hideLoading();
                        RebateApplyCompletedDialog dialog = new RebateApplyCompletedDialog();
                        FragmentManager manager = fragment.getChildFragmentManager();
                        dialog.showDialog(manager, "RebateApplyCompletedDialog", null);
                        // When the completion dialog runs completeListener, RebateApplyEditTask
                        // action 1 finishes the host activity.
                        dialog.completeListener = new RebateApplyEditTask(fragment, 1);
                        break;
                    case FAILED:
                        fragment.showSnackBar(resource.error.getMsg());
                        fragment.loader.hideLoading();
                        break;
                }
                break;
            }
        }
    }
}
