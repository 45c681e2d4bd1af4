/*
 * Observes loading results for the release screen and reacts according to the action code: 0 and 2
 * hand the resource to the fragment's static handlers, 1 shows the account selector dialog and any
 * other code handles the submit result. Every received value must be a Resource. Both local
 * handlers show the loading view while LOADING and clear it on SUCCEED or FAILED; other statuses
 * do nothing.
 */
package release.listener;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.error.ApiException;
import app.model2.TradeType;
import app.order.OrderChangeNotifier;
import app.resource.Resource;
import app.snackbar.CustomSnackBar;

import com.android.basis.helper.ActivityStack;
import com.xt3011.gameapp.common.GameAccountSelectorDialog;
import com.xt3011.gameapp.order.OrderDetailActivity;
import com.xt3011.gameapp.release.GameAccountReleaseFragment;

import java.util.ArrayList;
import java.util.List;

public final class ReleaseStateObserver implements Observer {
    public final int action;
    public final GameAccountReleaseFragment fragment;

    public ReleaseStateObserver(GameAccountReleaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        switch (action) {
            case 0 -> GameAccountReleaseFragment.onOrderDetailResult(fragment, (Resource) t);
            case 1 -> showAccountSelector((Resource) t);
            case 2 -> GameAccountReleaseFragment.onPriceResult(fragment, (Resource) t);
            default -> handleSubmitResult((Resource) t);
        }
    }

    private void showAccountSelector(Resource resource) {
        switch (resource.status) {
            case LOADING -> fragment.loadingView.showDefault();
            case SUCCEED -> {
                // The data is copied into an ArrayList because the bundle needs that type, so its
                // elements must be Parcelable.
                final List accounts = (List) resource.data;
                final GameAccountSelectorDialog dialog = new GameAccountSelectorDialog<>();
                final FragmentManager fragmentManager = fragment.getChildFragmentManager();
                final Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("account_list", new ArrayList<>(accounts));
                dialog.showDialog(fragmentManager, "GameAccountSelectorDialog", bundle);                              // 显示选择小号对话框
                // The listener is set after showDialog; ReleaseEventListener's onResult ignores
                // its action code, so 4 only fills the constructor.
                dialog.listener = new ReleaseEventListener(fragment, 4);
                fragment.loadingView.showEmpty();
            }
            case FAILED -> {
                // error must be non-null when status is FAILED, or this throws.
                fragment.showSnackBar(resource.error.getMsg());
                fragment.loadingView.showEmpty();
            }
            default -> {
            }
        }
    }

    private void handleSubmitResult(Resource resource) {
        switch (resource.status) {
            case LOADING -> fragment.loadingView.showDefault();
            case SUCCEED -> {
                fragment.loadingView.showEmpty();
                final CharSequence message = (CharSequence) resource.data;                                // 得到提交成功后返回的消息
                CustomSnackBar.makeToast(fragment.requireContext(), message).show();  // 展示消息
                // After a successful submit, listeners of the sold, pending and rejected order
                // lists are notified, any open order detail screens are finished, and this page
                // closes.
                OrderChangeNotifier.getInstance().notifyChanged(TradeType.SOLD_ALL, TradeType.SOLD_PENDING, TradeType.SOLD_REJECTED);
                ActivityStack.getInstance().finishActivities(OrderDetailActivity.class);
                fragment.requireActivity().finish();                                                   // 关闭当前页面
            }
            case FAILED -> {
                fragment.loadingView.showEmpty();
                final ApiException error = resource.error;                                   // 得到错误信息
                // Messages containing the network keyword get a fixed retry prompt as a toast
                // instead of the raw error text.
                if (error.getMsg().contains("网络"))                                     // 如果包含网络提示
                    CustomSnackBar.makeToast(fragment.requireContext(), "网络异常，请重试一次").show(); // 弹出网络异常提示
                else fragment.showSnackBar(error.getMsg());                                                        // 展示错误信息
            }
            default -> {
            }
        }
    }
}
