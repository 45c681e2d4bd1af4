/*
 * Runs one of two fragment actions as a Runnable: action 0 calls the fragment's static back
 * handler, and any other value finishes the host activity; the submit-success dialog uses action
 * 1.
 */
package app.listener;

import com.xt3011.gameapp.rebate.RebateApplyEditFragment;

/**
 * @describe 申请回赠编辑任务
 */
public final class RebateApplyEditTask implements Runnable {

    public final int action;

    public final RebateApplyEditFragment fragment;

    public RebateApplyEditTask(RebateApplyEditFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                RebateApplyEditFragment.handleBack(fragment);
                break;
            default: {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when this runs.
                fragment.requireActivity().finish();
                break;
            }
        }
    }
}
