/*
 * Routes many unrelated UI and data callbacks through one object: each interface method either
 * switches on the fixed kind chosen at construction or ignores it, then casts target to the type
 * it needs and reads its fields or calls its helpers. The two final fields are the only state, and
 * nothing changes between calls. So one instance serves one purpose, and its kind must fit both
 * the interface it is registered as and the runtime type of target. The response converter, the
 * menu, long-click, config and activity-result handlers, the input-content listener and the Single
 * source all ignore kind and cast target directly.
 */
package androidx.core.view.inputmethod;

import app.picker.AlbumListPopupWindow;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.SharedRunnable;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Consumer;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.room.rxjava3.RxRoom;

import network2.ApiResponse;

import autolink.OnLinkClickListener;

import browser.BrowserLinkListener;
import browser.OnItemLongClickListener;

import app.ui.callback2.OnItemClickListener;

import capture.PictureSaveTask;

import com.android.basis.alert.MsgAlertDialog;
import com.android.basis.helper.DownloadActionHandler;
import com.android.basis.helper.TextHelper;
import com.android.media.PictureSelectorDialog;
import com.android.media.crop.PictureCropFragment;
import com.android.media.picture.adapter.AlbumListAdapter;
import com.android.media.picture.model.entity.Album;
import com.android.media.picture.model.repository.AlbumRepository;
import com.android.widget.PasswordEditText;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.TimestampHelper;
import com.module.platform.data.model.GameCommentList;
import com.module.platform.data.model.GameDetailActivityList;
import com.module.platform.share.BottomSheetSharePanelDialog;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.auth.MobileLoginFragment;
import com.xt3011.gameapp.auth.RegisterFragment;
import com.xt3011.gameapp.card.CouponActivityListFragment;
import com.xt3011.gameapp.card.NewcomerAwardListFragment;
import com.xt3011.gameapp.card.VoucherListFragment;
import com.xt3011.gameapp.common.PrivacyPolicyActivity;
import com.xt3011.gameapp.common.PrivacyPolicyAlertDialog;
import com.xt3011.gameapp.common.SecurityKeyboardDialog;
import com.xt3011.gameapp.common.SecurityPayCodeDialog;
import com.xt3011.gameapp.download.GameDownloadListActivity;
import com.xt3011.gameapp.find.CategoryFragment;
import com.xt3011.gameapp.find.CategorySecondaryActivity;
import com.xt3011.gameapp.find.OpenServiceListFragment;
import com.xt3011.gameapp.find.RankingFragment;
import com.xt3011.gameapp.game.GameCommentListFragment;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.GameDetailActivityFragment;
import com.xt3011.gameapp.game.GameSubjectListActivity;

import converter.ApiConverterFactory;

import app.download.GameDownloadEntity;

import download.core.DownloadRecord;

import app.error.ApiError;
import app.error.ApiException;

import app.game.item.GameLinearItem;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.model2.Coupon;
import app.model2.GameItem;
import app.model2.LoginScreen;

import release.callback.ResultCallback;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.popup2.PopupManager;

import app.reload.ConfigHolder;

import retrofit2.Converter;

import app.route.RouteBuilder;
import app.route.RouteHelper;

import selection.SelectionCallback;
import selection.TakePictureResult;

import app.share.SharePlatform;

import app.startup.LocationProvider;

import toast.ToastHelper;

import viewstate.host.ViewStateConfig;

/**
 * Shared callback for many screens (item, link and menu clicks, input and activity results, rx
 * sources, the API response converter); {@code kind} selects the behaviour and {@code target} is
 * the object it acts on.
 */
public final class SharedCallback implements InputConnectionCompat.OnCommitContentListener, SingleOnSubscribe, ActivityResultCallback, Toolbar.OnMenuItemClickListener, OnItemLongClickListener, BrowserLinkListener, OnItemClickListener<Object>, AlbumRepository.Callback, Converter, ApiConverterFactory.ResponseParser, FlowableOnSubscribe, OnLinkClickListener, ConfigHolder, PasswordEditText.InputResultListener, SelectionCallback {
    /**
     * Selects the branch in each callback. Each value expects target to be of the matching type,
     * or a ClassCastException follows.
     */
    public final int kind;
    /**
     * The object the selected branch acts on. Its runtime type must match what the branch for
     * kind casts it to.
     */
    public final Object target;

    /**
     * No validation happens here; a mismatched kind and target pair shows up only when a callback
     * runs and its cast fails.
     */
    public SharedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Parses the API envelope; codes 1 and 10004 count as success, 1001 also clears the account.
     */
    @Override
    public Object convert(Object object) throws IOException {
        // The body is read only when the factory has a response parser; otherwise the raw
        // ResponseBody is returned as is, still unread.
        ResponseBody body = (ResponseBody) object;
        Object result = body;
        if (((ApiConverterFactory) target).responseParser != null) {
            // string() consumes the whole body, so it is read once here and the text is reused for
            // the JSON parse.
            String s = body.string();
            try {
                JSONObject json = new JSONObject(s);
                // optInt and optString fall back to defaults for missing keys, so a body with no
                // code field yields 0, which is neither 1 nor 10004 and therefore throws below.
                int code = json.optInt("code");
                String msg = json.optString("msg");
                String time = json.optString("time");
                // Example: code 1001 first logs the account out and then throws the same
                // ApiException as any other failure; code 2 skips the logout but still throws with
                // its msg.
                if (code != 1 && code != 10004) {
                    if (code == 1001)
                        AccountHelper.getInstance().logout();
                    throw ApiException.builder(code, msg);
                }
                // data is kept as text; for an object or array value optString gives its JSON
                // form, so decoding it is left to a later step.
                ApiResponse response = new ApiResponse<>(code, msg, time, json.optString("data"));
                // has() is checked first, so a missing total becomes 0 rather than relying on
                // whatever optInt returns for absent keys.
                response.setTotal(json.has("total") ? json.optInt("total") : 0);
                result = response;
            } catch (JSONException e) {
                throw ApiError.PARSE_ERROR;
            }
        }
        return result;
    }

    @Override
    public void onInputResult(String s) {
        // Kind 22 is the keyboard dialog, which closes itself after passing the input on; every
        // other kind treats target as the pay-code dialog, which only forwards the input and stays
        // open.
        switch (kind) {
            case 22: {
                SecurityKeyboardDialog dialog = (SecurityKeyboardDialog) target;
                Consumer<String> consumer = dialog.resultListener;
                if (consumer != null)
                    consumer.accept(s);
                // Dismissal happens even with no listener, and allowing state loss lets it run
                // after the host's state has been saved.
                dialog.dismissAllowingStateLoss();
                break;
            }

            default: {
                Consumer<String> consumer = ((SecurityPayCodeDialog) target).inputResultListener;
                if (consumer != null)
                    consumer.accept(s);
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Any kind not listed falls to the game-activity branch at the end, so a wrong pairing
        // there fails with a ClassCastException on that cast.
        switch (kind) {
            case 6: {
                AlbumListPopupWindow popup = (AlbumListPopupWindow) target;
                Album album = (Album) data;
                // The selection is stored before the listener check, so it changes even when
                // nobody listens; the row highlight and dismissal below happen only when a
                // listener exists.
                popup.selectedAlbum = album;
                Consumer<Album> consumer = popup.albumSelectListener;
                if (consumer != null) {
                    consumer.accept(album);
                    AlbumListAdapter adapter = popup.adapter;
                    // Marks exactly the rows whose bucketId equals the chosen one: choosing bucket
                    // B in a list of A, B and C leaves only B selected. The items are changed in
                    // place rather than resubmitted, which is why the whole adapter is then
                    // redrawn.
                    for (int i = 0; i < adapter.getCurrentList().size(); i++) {
                        Album item = (Album) adapter.getCurrentList().get(i);
                        item.selected = album.bucketId.equals(item.bucketId);
                    }
                    adapter.notifyDataSetChanged();
                    popup.dismiss();
                }
                break;
            }

            case 12: {
                BottomSheetSharePanelDialog dialog = (BottomSheetSharePanelDialog) target;
                OnItemClickListener<SharePlatform> listener = dialog.shareClickListener;
                if (listener != null)
                    listener.onItemClick(view, position, (SharePlatform) data);
                // The panel closes even when no share listener is set, so a tap always dismisses
                // it.
                dialog.dismissAllowingStateLoss();
                break;
            }

            case 18: {
                Fragment fragment = (CouponActivityListFragment) target;
                Coupon coupon = (Coupon) data;
                // A logged-out user gets a toast and the login route. A logged-in user is sent to
                // the subject list only for jump type 1, with the coupon's jump id; any other jump
                // type does nothing here.
                if (!AccountHelper.getInstance().isLogin()) {
                    ToastHelper.makeText(fragment.requireContext(),
                            "\u60a8\u8fd8\u672a\u767b\u5f55\uff0c\u8bf7\u767b\u5f55\u540e\u518d\u9886\u53d6!")
                            .show();
                    RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
                } else if (coupon.getJumpType() == 1) {
                    RouteBuilder builder = RouteHelper.getInstance().build(fragment.requireContext(), GameSubjectListActivity.class);
                    builder.extras.putInt("game_subject_id", coupon.getJumpId());
                    builder.start();
                }
                break;
            }

            case 19:
                // Handling lives in the fragment's static helper, which also receives the clicked
                // position.
                NewcomerAwardListFragment.handleItemClick((NewcomerAwardListFragment) target, position, (Coupon) data);
                break;

            case 24: {
                FragmentActivity activity = (GameDownloadListActivity) target;
                GameDownloadEntity entity = (GameDownloadEntity) data;
                MsgAlertDialog.Builder builder = new MsgAlertDialog.Builder(activity.getSupportFragmentManager());
                builder.setTitle("\u63d0\u793a");
                builder.setContent("\u662f\u5426\u5220\u9664\u8be5\u4e0b\u8f7d\u6e38\u620f\uff1f");
                // The message is start-aligned (the dialog centres the title by itself).
                builder.args.putInt(MsgAlertDialog.Builder.CONTENT_GRAVITY, Gravity.START);
                builder.args.putInt(MsgAlertDialog.Builder.CONTENT_ICON, R.drawable.svg_alert);
                // Only the "是的" button acts: DownloadActionHandler built from the activity, view
                // and entity deletes the download in its cancel callback. The other button just
                // closes the dialog.
                builder.setCancel("\u662f\u7684", new DownloadActionHandler(activity, view, entity));
                builder.setConfirm("\u53d6\u6d88", null);
                builder.show();
                break;
            }

            case 25: {
                Fragment fragment = (CategoryFragment) target;
                // The clicked item's category id is the only extra passed to the secondary screen.
                RouteBuilder builder = RouteHelper.getInstance().build(fragment.requireContext(), CategorySecondaryActivity.class);
                builder.extras.putInt("category_id", ((GameItem) data).getCategoryId());
                builder.start();
                break;
            }

            case 26: {
                Fragment fragment = (OpenServiceListFragment) target;
                RouteBuilder builder = RouteHelper.getInstance().build(fragment.requireContext(), GameDetailActivity.class);
                builder.extras.putInt("game_id", ((GameLinearItem) data).gameId);
                builder.start();
                break;
            }

            case 28:
                GameCommentListFragment.handleItemClick((GameCommentListFragment) target, (GameCommentList) data);
                break;

            default: {
                // With no navigator nothing happens. Otherwise the game's id and name and the
                // clicked activity's fields are packed into a bundle and passed as result code 6,
                // so the receiver must read these exact keys.
                GameDetailActivityFragment fragment = (GameDetailActivityFragment) target;
                GameDetailActivityList activity = (GameDetailActivityList) data;
                if (fragment.navigator != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("game_id", fragment.gameId);
                    bundle.putString("game_name", fragment.gameName);
                    bundle.putInt("activity_id", activity.getActivityId());
                    bundle.putString("activity_title", activity.getTitle());
                    bundle.putInt("activity_type_id", activity.getTypeId());
                    bundle.putInt("activity_type", activity.getType());
                    bundle.putInt("activity_start_time", activity.getStartTime());
                    bundle.putInt("activity_end_time", activity.getEndTime());
                    bundle.putString("activity_link", activity.getLink());
                    fragment.navigator.onResult(6, bundle);
                }
                break;
            }
        }
    }

    @Override
    public void onItemLongClick(int position, View view) {
        // kind is ignored and the clicked view is not passed on; only the position reaches the
        // fragment's helper.
        RankingFragment.openGameDetail((RankingFragment) target, position);
    }

    @Override
    public void onLinkClick(String link) {
        // Kinds 16 and 17 ask the host to show the privacy-policy screen, passing the fragment's
        // own arguments, and differ only in which field holds the callback. Every other kind
        // handles links inside the privacy alert dialog.
        switch (kind) {
            case 16: {
                MobileLoginFragment fragment = (MobileLoginFragment) target;
                ResultCallback navigator = fragment.callback;
                if (navigator != null)
                    navigator.onResult(LoginScreen.PRIVACY_POLICY.ordinal(), fragment.getArguments());
                break;
            }

            case 17: {
                RegisterFragment fragment = (RegisterFragment) target;
                ResultCallback navigator = fragment.activityListener;
                if (navigator != null)
                    navigator.onResult(LoginScreen.PRIVACY_POLICY.ordinal(), fragment.getArguments());
                break;
            }

            default: {
                Fragment fragment = (PrivacyPolicyAlertDialog) target;
                // The clicked link text is compared with a fixed label, ignoring case. A match
                // opens the policy screen on a bundled asset page; any other link opens it with
                // only a title and no content_url.
                if (link.equalsIgnoreCase("\u300a\u7b2c\u4e09\u65b9\u5171\u4eab\u4e2a\u4eba\u4fe1\u606f\u6e05\u5355\u300b")) {
                    RouteBuilder builder = RouteHelper.getInstance().build(fragment.requireContext(), PrivacyPolicyActivity.class);
                    builder.extras.putString("title", "Sample\u6e38\u620f\u6570\u636e\u5171\u4eab\u60c5\u51b5");
                    builder.extras.putString("content_url", "file:///android_asset/third_sdk_party_list.html");
                    builder.start();
                } else {
                    RouteBuilder builder = RouteHelper.getInstance().build(fragment.requireContext(), PrivacyPolicyActivity.class);
                    builder.extras.putString("title",
                            "\u7528\u6237\u670d\u52a1\u534f\u8bae&\u9690\u79c1\u4fdd\u62a4\u653f\u7b56");
                    builder.start();
                }
                break;
            }
        }
    }

    @Override
    public ViewStateConfig config() {
        // target must be a VoucherListFragment, because the empty-state config is built from it.
        return VoucherListFragment.createEmptyConfig((VoucherListFragment) target);
    }

    @Override
    public void subscribe(SingleEmitter emitter) throws Exception {
        // The whole Single is handed to RxRoom with target as the Callable.
        RxRoom.d((Callable) target, emitter);
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        // Each kind emits a single value taken from target at subscribe time; onComplete is never
        // called here, so downstream operators decide when to stop.
        switch (kind) {
            case 11:
                emitter.onNext(((TimestampHelper) target).getTimestampDao());
                break;

            case 13:
                emitter.onNext(((LocationProvider) target).subscriptions);
                break;

            case 14:
                emitter.onNext(((PopupManager) target).popupStates);
                break;

            // The default branch emits the download helper singleton for every subscriber, whether
            // or not a record was given.
            default: {
                // target may be null for this kind. Any record is released (the download pauses)
                // before the download helper is emitted for the task lookup that follows.
                DownloadRecord record = (DownloadRecord) target;
                if (record != null)
                    record.release();
                emitter.onNext(GameDownloadHelper.getInstance());
                break;
            }
        }
    }

    @Override
    public void onActivityResult(Object o) {
        // kind is ignored; target must be the picture selector dialog.
        PictureSelectorDialog dialog = (PictureSelectorDialog) target;
        // A cancelled result, or a capture with no path, falls through to the failure snackbar.
        if (((ActivityResult) o).getResultCode() == Activity.RESULT_OK) {
            TakePictureResult picture = dialog.captureIntentFactory;
            // Both a missing capture factory and an empty path count as failure, the same as a
            // non-OK result code.
            if (picture != null && !TextHelper.isEmpty(picture.path)) {
                // A successful capture builds the save task with a SharedRunnable of kind 8 over
                // the dialog, then returns early so the failure snackbar is not shown.
                new PictureSaveTask(dialog.requireContext(), picture.path, new SharedRunnable(dialog, 8));
                return;
            }
        }
        dialog.showSnackBar(dialog.getString(R.string.media_take_picture_failure));
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // The keyboard's content (an image, say) goes to the view's receive-content handling;
        // true when the view took it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                return false;
            }
        }
        // The single-item clip carries the description and content URI, and the link URI and opts
        // travel as the payload's link and extras.
        ClipData clip = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfo.getLinkUri()).setExtras(opts).build();
        // performReceiveContent returns the part the view did not consume, so null means
        // everything was accepted; any leftover makes the result false.
        return ViewCompat.performReceiveContent((View) target, payload) == null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // kind is ignored; the fragment's static helper decides whether the click was handled, and
        // its boolean goes straight back to the toolbar.
        return PictureCropFragment.handleMenuItemClick((PictureCropFragment) target, item);
    }
}
