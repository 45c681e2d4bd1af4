/*
 * One click listener class is shared by several list adapters and a fragment. kind picks the
 * branch, target is cast to the matching adapter or fragment, and position names the clicked row.
 * Most branches read that row from the adapter's current list and hand it to a callback the
 * adapter holds, skipping the call when the callback is null. The payment branch moves the
 * selected flag to the clicked method. The order branch copies the order number to the clipboard.
 * Any kind outside 0 to 5 is treated as a recommend card click.
 */
package app.listener3;

import android.view.View;

import com.android.basis.helper.StringUtils;
import com.android.basis.helper.ViewAction;
import com.android.media.picture.adapter.MediaSourceListAdapter;
import com.android.media.picture.model.entity.MediaSource;
import com.module.platform.data.model.FeaturedCustomModule;
import com.module.platform.data.model.GameCouponList;
import com.xt3011.gameapp.game.GameDetailReleaseCommentFragment;
import com.xt3011.gameapp.game.adapter.GameDetailCouponAdapter;
import com.xt3011.gameapp.order.adapter.RechargeOrderListAdapter;
import com.xt3011.gameapp.payment.PaymentMethod;
import com.xt3011.gameapp.payment.adapter.PaymentMethodAdapter;
import com.xt3011.gameapp.recommend.adapter.FeaturedCustomModelAdapter;
import com.xt3011.gameapp.recommend.adapter.RecommendCardModelAdapter;

import app.model2.OrderDetailSummary;

public final class SwitchClickListener implements View.OnClickListener {

    public static final int KIND_MEDIA_LIST_ADAPTER = 0;
    public static final int KIND_RELEASE_COMMENT_SMILE = 1;
    public static final int KIND_GAME_DETAIL_COUPON = 2;
    public static final int KIND_RECHARGE_ORDER_LIST = 3;
    public static final int KIND_PAYMENT_METHOD = 4;
    public static final int KIND_FEATURED_CUSTOM_MODEL = 5;
    public final int kind;
    public final Object target;
    /**
     * Fixed when the listener is built, while the branches read getCurrentList() at click time. If
     * the list changed in between, this index yields a different row or, outside the coupon
     * branch, an IndexOutOfBoundsException.
     */
    public final int position;

    public SwitchClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case KIND_MEDIA_LIST_ADAPTER:
                MediaSourceListAdapter adapter = (MediaSourceListAdapter) this.target;
                MediaSource media = adapter.getCurrentList().get(this.position);
                // id 为 -1 的占位项被点击
                if (media.mediaId == -1L && adapter.onTakePictureListener != null) adapter.onTakePictureListener.run();
                break;
            case KIND_RELEASE_COMMENT_SMILE:
                GameDetailReleaseCommentFragment.onItemClicked((GameDetailReleaseCommentFragment) this.target, this.position);
                break;
            case KIND_GAME_DETAIL_COUPON:
                GameDetailCouponAdapter couponAdapter = (GameDetailCouponAdapter) this.target;
                // The size check skips the callback when the list has shrunk below position.
                if (couponAdapter.getCurrentList().size() > this.position && couponAdapter.receiveCallback != null) {
                    GameCouponList couponList = (GameCouponList) couponAdapter.getCurrentList().get(this.position);
                    couponAdapter.receiveCallback.accept(couponList);
                }
                break;
            case KIND_RECHARGE_ORDER_LIST:
                RechargeOrderListAdapter orderAdapter = (RechargeOrderListAdapter) this.target;
                OrderDetailSummary orderDetailSummary = (OrderDetailSummary) orderAdapter.getCurrentList().get(this.position);
                // The order number is copied to the clipboard, and a ViewAction built from the
                // clicked view is passed along with it.
                StringUtils.copyToClipboard(orderDetailSummary.getOrderNumber(), new ViewAction(6, v));
                break;
            case KIND_PAYMENT_METHOD:
                PaymentMethodAdapter paymentAdapter = (PaymentMethodAdapter) this.target;
                // Walks every row: the clicked one is set selected, and any other row that was
                // selected is cleared. For example, with method 1 selected and method 2 clicked,
                // only rows 1 and 2 are notified. The clicked row is notified even if it was
                // already selected.
                for (int index = 0; index < paymentAdapter.getItemCount(); index++) {
                    if (index == this.position) {
                        PaymentMethod method = paymentAdapter.methods.get(index);
                        method.selected = true;
                        // notifyChange refreshes views bound to the model, while notifyItemChanged
                        // makes the adapter rebind the row.
                        method.notifyChange();
                        paymentAdapter.notifyItemChanged(index);
                    } else if (paymentAdapter.methods.get(index).selected) {
                        PaymentMethod method = paymentAdapter.methods.get(index);
                        method.selected = false;
                        method.notifyChange();
                        paymentAdapter.notifyItemChanged(index);
                    }
                }
                break;
            case KIND_FEATURED_CUSTOM_MODEL:
                FeaturedCustomModelAdapter featuredCustomModelAdapter = (FeaturedCustomModelAdapter) this.target;
                // A null moduleClickListener means the click is ignored and the list is not read.
                if (null != featuredCustomModelAdapter.moduleClickListener) {
                    FeaturedCustomModule.ListItem item = (FeaturedCustomModule.ListItem) featuredCustomModelAdapter.getCurrentList().get(this.position);
                    featuredCustomModelAdapter.moduleClickListener.accept(item);
                }
                break;
            // Covers every kind not listed above, including any value above 5; target must then be
            // a RecommendCardModelAdapter.
            default:
                RecommendCardModelAdapter recommendCardModelAdapter = (RecommendCardModelAdapter) this.target;
                if (null != recommendCardModelAdapter.clickConsumer) {
                    RecommendCardModelAdapter.CardBuilder item = recommendCardModelAdapter.getCurrentList().get(this.position);
                    recommendCardModelAdapter.clickConsumer.accept(item);
                }
                break;
        }
    }
}
