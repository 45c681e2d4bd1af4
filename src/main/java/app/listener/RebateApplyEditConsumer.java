/*
 * Forwards a string from an edit view to one of three static updaters on the rebate edit fragment:
 * action 0 updates the reason count, 1 updates the description count, and any other value,
 * including the 2 that the time picker uses, handles the selected start time.
 */
package app.listener;

import androidx.core.util.Consumer;

import com.xt3011.gameapp.rebate.RebateApplyEditFragment;

/**
 * @describe 申请回赠编辑各个视图内容变化通知
 */
public final class RebateApplyEditConsumer implements Consumer<String> {

    public final int action;

    public final RebateApplyEditFragment fragment;

    public RebateApplyEditConsumer(RebateApplyEditFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void accept(String s) {
        switch (action){
            case 0:
                RebateApplyEditFragment.updateReasonCount(fragment, s);
                break;
            case 1:
                RebateApplyEditFragment.updateDescriptionCount(fragment, s);
                break;
            default:
                RebateApplyEditFragment.onStartTimeSelected(fragment, s);
                break;
        }
    }
}
