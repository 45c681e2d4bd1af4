/*
 * Routes every click it receives to one of many handlers, chosen by the integer kind fixed at
 * construction, with each handler casting target and payload to the types that kind expects. The
 * caller must pair each kind with matching objects, or the casts throw ClassCastException on
 * click. Most handlers read state from the target (an adapter, fragment, dialog or popup) and from
 * the payload (a view holder, binding or data item), then call a listener held by the target or
 * start a route through RouteHelper. Handlers that read a listener or a tag first check it for
 * null or type, and do nothing if the check fails.
 */
package app.listener2;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.android.banner.adapter.BannerAdapter;
import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.SettingsStore;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewAction;
import com.android.widget.popup.QuickPopup;
import com.google.android.material.transition.MaterialFade;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.TimestampHelper;
import com.module.platform.data.model.CouponBody;
import com.module.platform.data.model.GiftBoxList;
import com.module.platform.data.model.RebateOrderList;
import com.module.platform.data.model.ScreenAdv;
import com.module.platform.data.model.TradeBuyOrderDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.MobileActivity;
import com.xt3011.gameapp.account.ModifyPasswordFragment;
import com.xt3011.gameapp.account.adapter.ModifyPasswordListAdapter;
import com.xt3011.gameapp.card.CouponDetailFragment;
import com.xt3011.gameapp.card.viewmodel.CardVoucherViewModel;
import com.xt3011.gameapp.common.ScreenAdvDialog;
import com.xt3011.gameapp.common.TradeNoteAlertDialog;
import com.xt3011.gameapp.common.WebViewActivity;
import com.xt3011.gameapp.common.adapter.KeyboardAdapter;
import com.xt3011.gameapp.databinding.ItemGameCommentContentBinding;
import com.xt3011.gameapp.databinding.ItemGameCommentListBinding;
import com.xt3011.gameapp.databinding.ItemGameCommentReplyBinding;
import com.xt3011.gameapp.databinding.ItemGameDetailGiftBinding;
import com.xt3011.gameapp.databinding.ItemModifyPasswordListBinding;
import com.xt3011.gameapp.databinding.ItemTradeBuyOrderDetailCenterBinding;
import com.xt3011.gameapp.databinding.ItemWalletHeaderBinding;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.adapter.GameCommentContentAdapter;
import com.xt3011.gameapp.game.adapter.GameCommentListAdapter;
import com.xt3011.gameapp.game.adapter.GameCommentReplyAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailCommentAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailGiftAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailOpenServiceAdapter;
import com.xt3011.gameapp.gift.adapter.GiftBoxListAdapter;
import com.xt3011.gameapp.main.WelcomeFragment;
import com.xt3011.gameapp.order.RebateOrderDetailFragment;
import com.xt3011.gameapp.order.adapter.TradeBuyOrderDetailCenterAdapter;
import com.xt3011.gameapp.rebate.RebateApplyActivity;
import com.xt3011.gameapp.search.SearchFragment;
import com.xt3011.gameapp.service.adapter.CustomerServiceChildAdapter;
import com.xt3011.gameapp.trade.adapter.SearchTradeHeaderAdapter;

import java.util.List;

import app.banner.BannerUtils;
import app.gamedetail.CommentListDetailItemListener;
import app.model2.BannerItem;
import app.model2.GameMeterResponse;
import app.request.MessageListRequest;
import app.route.RouteBuilder;
import app.route.RouteHelper;

/**
 * One listener class covers many unrelated click sites; kinds 0 to 21 select a handler, and any
 * other value falls through to the wallet popup handler.
 */
public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch, so it decides how target and payload are cast.
     */
    public final int kind;
    /**
     * Usually the object that owns the callbacks or state, such as an adapter or a fragment.
     */
    public final Object target;
    /**
     * Per-click context such as a view holder, binding or model; it may be null only for kind 2.
     */
    public final Object payload;

    public DispatchClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BannerAdapter adapter = (BannerAdapter) target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;
                // The NO_POSITION check skips clicks on a holder that is not bound to a position
                // at that moment.
                int absolutePosition = holder.getAbsoluteAdapterPosition();
                if (adapter.itemClickListener != null && absolutePosition != RecyclerView.NO_POSITION) {
                    // BannerUtils maps the absolute position, with the current list size, to the
                    // index passed to the listener, so the listener receives that mapped index and
                    // not the raw one.
                    int realPosition = BannerUtils.getRealPosition(holder.getAbsoluteAdapterPosition(), adapter.getCurrentList().size());
                    adapter.itemClickListener.onItemClick(realPosition, v);
                }
                return;
            }
            case 1: {
                QuickListAdapter adapter = (QuickListAdapter) target;
                RecyclerView.ViewHolder holder = (QuickViewHolder) payload;
                // The binding position is used both for the callback and to index the current
                // list, so the NO_POSITION guard also keeps get from being called with -1.
                int position = holder.getBindingAdapterPosition();
                if (adapter.itemListener != null && position != RecyclerView.NO_POSITION) {
                    adapter.itemListener.onItemClick(v, position, adapter.getCurrentList().get(position));
                }
                return;
            }
            case 2: {
                View.OnClickListener delegate = (View.OnClickListener) payload;
                if (delegate != null) {
                    delegate.onClick(v);
                }
                return;
            }
            case 3: {
                ModifyPasswordListAdapter.ViewHolder holder = (ModifyPasswordListAdapter.ViewHolder) target;
                ItemModifyPasswordListBinding binding = (ItemModifyPasswordListBinding) payload;
                // The container's tag under this id carries the verify type as an Integer; if the
                // tag is missing or not an Integer, nothing happens.
                Object tag = binding.container.getTag(R.id.modify_password_list_container);
                ModifyPasswordListAdapter.Listener listenerRef = holder.adapter.listener;
                if (listenerRef != null && tag instanceof Integer) {
                    // The listener is assumed to be the ModifyPasswordFragment itself; any other
                    // listener type throws on this cast.
                    ModifyPasswordFragment host = (ModifyPasswordFragment) listenerRef;
                    int verifyType = (Integer) tag;
                    // Type 0 reports result code 1 with an empty bundle; type 1 opens
                    // MobileActivity when no token is stored, or otherwise reports code 3 with the
                    // verify type; other values are ignored.
                    if (verifyType == 0) {
                        if (host.listener != null) {
                            host.listener.onResult(1, Bundle.EMPTY);
                        }
                    } else if (verifyType == 1) {
                        if (!AccountHelper.getInstance().hasToken()) {
                            RouteBuilder route = RouteHelper.getInstance().createRoute(host.requireContext(), MobileActivity.class);
                            route.extras.putInt("mobile_mode", 0);
                            route.start();
                        } else {
                            if (host.listener != null) {
                                Bundle result = new Bundle();
                                result.putString("mobile_verify_type", "modPaycode");
                                host.listener.onResult(3, result);
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                CouponDetailFragment fragment = (CouponDetailFragment) target;
                CardVoucherViewModel viewModel = (CardVoucherViewModel) payload;
                CouponBody coupon = fragment.couponBody;
                // Only a coupon not yet received starts a request, so repeated clicks after
                // receipt do nothing.
                if (!coupon.received) {
                    int dispatchKind = coupon.getCouponId();
                    // The coupon id is passed to MessageListRequest with the view model's
                    // lifecycle owner, and the response is loaded into the view model's
                    // voucherCodes.
                    new MessageListRequest(viewModel.getLifecycleOwner(), dispatchKind).load(viewModel.voucherCodes);
                }
                return;
            }
            case 5: {
                ScreenAdvDialog dialog = (ScreenAdvDialog) target;
                ScreenAdv advItem = (ScreenAdv) payload;
                // The dialog is dismissed before routing, whichever jump type the ad has.
                dialog.dismissAllowingStateLoss();
                if (advItem.getJumpType() == 1) {
                    // For jump type 1 the URL field holds a numeric game id; a blank value gives
                    // id 0, and a non-numeric value throws NumberFormatException.
                    int gameId = TextHelper.isNotBlank(advItem.getUrl()) ?
                            Integer.parseInt(advItem.getUrl()) : 0;
                    RouteBuilder route = RouteHelper.getInstance().createRoute(dialog.requireContext(), GameDetailActivity.class);
                    route.extras.putInt("game_id", gameId);
                    route.start();
                } else if (advItem.getJumpType() == 2) {
                    RouteBuilder route = RouteHelper.getInstance().createRoute(dialog.requireContext(), WebViewActivity.class);
                    route.extras.putString("web_url", advItem.getUrl());
                    route.start();
                }
                return;
            }
            case 6: {
                TradeNoteAlertDialog dialog = (TradeNoteAlertDialog) target;
                String storeKey = (String) payload;
                // The current timestamp is stored under the given key, so code reading that key
                // can later tell when the note was last dismissed.
                long now = TimestampHelper.getInstance().getTimestamp();
                SettingsStore.getInstance().getStorage().encode(storeKey, now);
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 7: {
                KeyboardAdapter adapter = (KeyboardAdapter) target;
                RecyclerView.ViewHolder holder = (KeyboardAdapter.ViewHolder) payload;
                int position = holder.getBindingAdapterPosition();
                // Guards against an unbound holder and against a position beyond the current item
                // count, which would make get throw.
                if (position == RecyclerView.NO_POSITION || adapter.getItemCount() <= position)
                    return;
                Pair<Number, Number> data = adapter.getCurrentList().get(position);
                // The pair's second value is the key type: 2 runs the confirm action and returns,
                // 0 sends the first value to onNumberSelected, and any other type is ignored; for
                // example pair (7, 0) calls onNumberSelected with 7.
                if (data.second.intValue() == 2 && adapter.confirmAction != null) {
                    adapter.confirmAction.run();
                    return;
                }
                if (data.second.intValue() == 0 && adapter.onNumberSelected != null) {
                    adapter.onNumberSelected.accept(data.first);
                }
                return;
            }
            case 8: {
                GameCommentContentAdapter adapter = (GameCommentContentAdapter) target;
                ItemGameCommentContentBinding binding = (ItemGameCommentContentBinding) payload;
                // The item position is kept as a tag on the like layout; a missing or non-Integer
                // tag skips the callback.
                Object position = binding.likeLayout.getTag(R.id.game_comment_detail_like);
                if (adapter.likeClickListener != null && position instanceof Integer)
                    adapter.likeClickListener.onItemClick(v, (Integer) position, binding.item);
                return;
            }
            case 9: {
                GameCommentListAdapter adapter = (GameCommentListAdapter) target;
                ItemGameCommentListBinding binding = (ItemGameCommentListBinding) payload;
                // Same tag scheme as the comment detail item, but under the comment-list tag id.
                Object position = binding.likeLayout.getTag(R.id.game_comment_like);
                if (adapter.likeClickListener != null && position instanceof Integer)
                    adapter.likeClickListener.onItemClick(v, (Integer) position, binding.comment);
                return;
            }
            case 10: {
                GameCommentReplyAdapter adapter = (GameCommentReplyAdapter) target;
                ItemGameCommentReplyBinding binding = (ItemGameCommentReplyBinding) payload;
                // The reply item reuses the comment-list tag id for its position.
                Object position = binding.likeLayout.getTag(R.id.game_comment_like);
                if (adapter.replyCallback != null && position instanceof Integer) {
                    // The like is sent only when the item is not already liked (isLike other than
                    // 1), and the callback is assumed to be a CommentListDetailItemListener whose
                    // dialog performs the like.
                    if (binding.item.getIsLike() != 1) {
                        ((CommentListDetailItemListener) adapter.replyCallback).dialog.likeComment((Integer) position, binding.item, true);
                    }
                }
                return;
            }
            case 11: {
                GameDetailCommentAdapter adapter = (GameDetailCommentAdapter) target;
                Pair<Integer, ?> data = (Pair<Integer, ?>) payload;
                if (adapter.positionConsumer != null) {
                    // Only the pair's first element, an Integer, is forwarded; the second element
                    // is never read.
                    adapter.positionConsumer.accept(data.first);
                }
                return;
            }
            case 12: {
                GameDetailGiftAdapter adapter = (GameDetailGiftAdapter) target;
                ItemGameDetailGiftBinding binding = (ItemGameDetailGiftBinding) payload;
                if (adapter.receiveCallback != null) {
                    // The position argument is always 0; the gift comes from the binding.
                    adapter.receiveCallback.onItemClick(v, 0, binding.gift);
                }
                return;
            }
            case 13: {
                GameDetailOpenServiceAdapter adapter = (GameDetailOpenServiceAdapter) target;
                GameDetailOpenServiceAdapter.ViewHolder holder = (GameDetailOpenServiceAdapter.ViewHolder) payload;
                // The expand layout's selected state stores whether the list is expanded, so each
                // click flips it.
                boolean newSelected = !holder.expandLayout.isSelected();
                holder.expandLayout.setSelected(newSelected);
                String label = newSelected ? "收起" : "展开";
                holder.expandTextView.setText(label);
                // The arrow turns to -180 degrees when expanded and back to 0 when collapsed,
                // matching the label chosen above.
                holder.arrowView.animate()
                        .rotation(newSelected ? -180.0f : 0.0f)
                        .start();
                // The child list is replaced with the adapter's items for the new state, so
                // expanding and collapsing switch between two item sets.
                List<GameMeterResponse.GameMeterItem> visibleItems = adapter.getVisibleItems(newSelected);
                holder.listAdapter.setItems(visibleItems);
                return;
            }
            case 14: {
                GiftBoxListAdapter adapter = (GiftBoxListAdapter) target;
                GiftBoxList model = (GiftBoxList) payload;
                // Once the adapter is marked expired, clicks no longer copy the key.
                if (!adapter.expired) {
                    // ViewAction with code 2 on the clicked view is passed to the copy call as its
                    // completion action.
                    ViewAction copySuccess = new ViewAction(2, v);
                    TextHelper.copyToClipboard(model.getKey(), copySuccess);
                }
                return;
            }
            case 15: {
                WelcomeFragment fragment = (WelcomeFragment) target;
                BannerItem bannerItem = (BannerItem) payload;
                // Both branches require a non-blank URL; navigateToMain runs before the route
                // starts, and jump type 1 parses the URL as a game id, throwing on non-numeric
                // text.
                if (bannerItem.getJumpType() == 1 && TextHelper.isNotBlank(bannerItem.getUrl())) {
                    fragment.navigateToMain();
                    RouteBuilder route = RouteHelper.getInstance()
                            .createRoute(fragment.requireContext(), GameDetailActivity.class);
                    route.extras.putInt("game_id", Integer.parseInt(bannerItem.getUrl()));
                    route.start();
                } else if (bannerItem.getJumpType() == 2 && TextHelper.isNotBlank(bannerItem.getUrl())) {
                    fragment.navigateToMain();
                    RouteBuilder route = RouteHelper.getInstance()
                            .createRoute(fragment.requireContext(), WebViewActivity.class);
                    route.extras.putString("web_url", bannerItem.getUrl());
                    route.start();
                }
                return;
            }
            case 16: {
                RebateOrderDetailFragment fragment = (RebateOrderDetailFragment) target;
                RebateOrderList order = (RebateOrderList) payload;
                RouteBuilder route = RouteHelper.getInstance().createRoute(fragment.requireContext(), RebateApplyActivity.class);
                Bundle extras = route.extras;
                // Mode 3 with the reapply flag and the order as a parcelable opens the rebate form
                // for reapplying that order.
                extras.putInt("rebate_apply_mode", 3);
                extras.putParcelable("rebate_apply_body", order);
                extras.putBoolean("rebate_reapply", true);
                // The route is marked as needing a logged-in user before the activity opens.
                route.requireLogin = true;
                route.start();
                return;
            }
            case 17: {
                Context context = (Context) target;
                TradeBuyOrderDetail detail = (TradeBuyOrderDetail) payload;
                RouteBuilder route = RouteHelper.getInstance().createRoute(context, GameDetailActivity.class);
                // The target here is a plain Context, so this handler can run from anywhere a
                // context exists.
                route.extras.putInt("game_id", detail.gameId);
                route.start();
                return;
            }
            case 18: {
                TradeBuyOrderDetailCenterAdapter adapter = (TradeBuyOrderDetailCenterAdapter) target;
                ItemTradeBuyOrderDetailCenterBinding binding = (ItemTradeBuyOrderDetailCenterBinding) payload;
                // The clicked view's selected state shows whether the account details are
                // currently revealed; it is read before being flipped at the end.
                boolean flag = v.isSelected();
                int vis = flag ? View.VISIBLE : View.GONE;
                Transition trans = new MaterialFade();
                trans.addTarget(binding.tradeDetailAccountForeground);
                trans.addTarget(binding.tradeDetailPasswordForeground);
                // The transition must begin before the visibility changes so that MaterialFade
                // animates the two foreground views inside the card container.
                TransitionManager.beginDelayedTransition(binding.tradeDetailAccountCardContainer, trans);
                // When the view was selected, the foregrounds appear, the account, password and
                // copy buttons hide and the icon shows visibility-off; for example, a first click
                // on an unselected view hides the foregrounds, shows the details and selects the
                // view.
                binding.tradeDetailAccountForeground.setVisibility(vis);
                binding.tradeDetailPasswordForeground.setVisibility(vis);
                binding.tradeDetailAccount.setVisibility(flag ? View.GONE : View.VISIBLE);
                binding.tradeDetailAccountCopy.setVisibility(flag ? View.GONE : View.VISIBLE);
                binding.tradeDetailAccountPassword.setVisibility(flag ? View.GONE : View.VISIBLE);
                binding.tradeDetailAccountPasswordCopy.setVisibility(flag ? View.GONE : View.VISIBLE);
                binding.tradeDetailAccountSee.setImageResource(flag ? R.drawable.icon_visibility_off : R.drawable.icon_visibility_on);
                // Flipping the state last keeps the next click doing the opposite of this one.
                v.setSelected(!flag);
                return;
            }
            case 19: {
                SearchFragment fragment = (SearchFragment) target;
                String content = (String) payload;
                if (fragment.listener != null) {
                    // The search text comes from the payload fixed at construction, not from any
                    // view read at click time.
                    fragment.listener.onSearch(content);
                }
                return;
            }
            case 20: {
                CustomerServiceChildAdapter adapter = (CustomerServiceChildAdapter) target;
                RecyclerView.ViewHolder holder = (CustomerServiceChildAdapter.ViewHolder) payload;
                // The position comes from the item view's tag, not from the adapter position, so
                // it is only as current as the last bind that set that tag.
                Object tag = holder.itemView.getTag();
                if (adapter.itemClickListener != null && tag instanceof Integer) {
                    int position = (Integer) tag;
                    adapter.itemClickListener.onItemClick(v, position, adapter.getCurrentList().get(position));
                }
                return;
            }
            case 21: {
                SearchTradeHeaderAdapter adapter = (SearchTradeHeaderAdapter) target;
                String labelData = (String) payload;
                if (adapter.onLabelSelected != null) {
                    // The label string bound to this listener is passed unchanged to the adapter's
                    // callback.
                    adapter.onLabelSelected.accept(labelData);
                }
                return;
            }
            default: {
                // Every kind outside 0 to 21 lands here and must supply a QuickPopup and a wallet
                // header binding.
                QuickPopup popup = (QuickPopup) target;
                ItemWalletHeaderBinding binding = (ItemWalletHeaderBinding) payload;
                // A popup that is already showing is dismissed first, so each click reopens it
                // anchored to the clicked view.
                if (popup.showing) {
                    popup.dismiss();
                }
                popup.show(0, v, 0);
                // The filter arrow is turned to 180 degrees when the popup opens.
                binding.recordFilterArrow.animate()
                        .rotation(180.0f)
                        .start();
                return;
            }
        }
    }
}
