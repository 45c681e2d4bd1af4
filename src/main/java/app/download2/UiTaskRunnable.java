/*
 * Bundles one deferred action with up to three objects, target, arg and extra, and runs it by
 * type. Each branch casts those objects to the types it expects, so the caller's type number and
 * argument order must match the branch or run fails at a cast. Types 0 and 1 replay download
 * success and error callbacks for the dispatcher. The other types show a popup, finish the install
 * step of a downloaded game, load images sized to current view dimensions, report header heights
 * to adapters, cap a background width, and deliver Retrofit results to a callback.
 */
package app.download2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.DownloadTaskListener;
import app.download.GameDownloadEntity;
import app.download3.DownloadErrorCode;
import app.image.ImageLoader;
import app.model2.EventItem;
import app.popup.CircularRevealShowRunnable;
import app.popup.PopupDismissRunnable;
import app.ui3.TransitionType;

import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.DeviceUtils;
import com.android.widget.popup.QuickPopup;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.BannerDataSource;
import com.module.platform.work.download.GameDownloadService;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemAccountHeaderBinding;
import com.xt3011.gameapp.databinding.ItemBannerChildImageBinding;
import com.xt3011.gameapp.databinding.ItemGameDetailScreenshotsBinding;
import com.xt3011.gameapp.databinding.ItemGameDetailStrategyBinding;
import com.xt3011.gameapp.databinding.ItemQuestionListBinding;
import com.xt3011.gameapp.databinding.ItemTradeBuyOrderDetailHeaderBinding;
import com.xt3011.gameapp.databinding.ItemTradeDetailScreenshotsBinding;
import com.xt3011.gameapp.databinding.ItemTradeSoldOrderDetailHeaderBinding;
import com.xt3011.gameapp.order.adapter.TradeBuyOrderDetailHeaderAdapter;
import com.xt3011.gameapp.order.adapter.TradeSoldOrderDetailHeaderAdapter;
import com.xt3011.gameapp.service.adapter.QuestionListAdapter;

import download.core.DownloadCause;
import download.core.DownloadRecord;
import download.store.DownloadFileInfo;

import java.io.File;
import java.io.IOException;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UiTaskRunnable implements Runnable {

    public final int type;

    public final Object target;

    public final Object arg;

    public final Object extra;

    /**
     * The argument order is target, arg, type, extra, with type third, between the objects.
     */
    public UiTaskRunnable(Object target, Object arg, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                DownloadRecord task = (DownloadRecord) this.target;
                DownloadFileInfo info = (DownloadFileInfo) this.arg;
                DownloadErrorCode errorCode = (DownloadErrorCode) this.extra;
                task.listener.onSuccess(task, info, errorCode);
                break;
            }
            case 1: {
                DownloadRecord task = (DownloadRecord) this.target;
                DownloadCause cause = (DownloadCause) this.arg;
                Exception ex = (Exception) this.extra;
                task.listener.onError(task, cause, ex);
                break;
            }
            // Shows a QuickPopup. It marks the popup showing, may schedule auto-dismiss, sizes the
            // window and sets up the arrow, padding and animation styles. It then posts a
            // PopupDismissRunnable and runs the caller's runnable.
            case 2: {

                QuickPopup _this = (QuickPopup) target;
                View anchor = (View) this.arg;
                Runnable runnable = (Runnable) this.extra;

                _this.showing = true;
                QuickPopup.Builder _builder = _this.builder;
                // A delay of zero turns auto-dismiss off even when autoDismiss is set. Otherwise
                // the dismiss runnable fires that many milliseconds later through the popup's
                // handler.
                if (_builder.autoDismiss && _builder.autoDismissDelay != 0) {
                    _this.handler.postDelayed(_this.dismissRunnable, _builder.autoDismissDelay);
                }

                // The content is measured with unspecified specs before getPopupWidth and
                // getPopupHeight are called.
                _this.popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                _this.popupWindow.setWidth(_this.getPopupWidth());
                _this.popupWindow.setHeight(_this.getPopupHeight());

                _this.setupArrow(anchor);
                _this.updateContentPadding();

                final PopupWindow overlayWindow = _this.overlayWindow;
                final int popupStyleRes = _builder.popupStyleRes;
                // Integer.MIN_VALUE means no style resource. In that case the overlay uses the
                // fade animation for a FADE transition and the normal one otherwise. A real style
                // is applied unchanged to both windows.
                if (popupStyleRes == Integer.MIN_VALUE) {
                    if (_builder.transitionType == TransitionType.FADE)
                        overlayWindow.setAnimationStyle(R.style.Popup_Fade_Animation);
                    else overlayWindow.setAnimationStyle(R.style.Popup_Normal_Animation);
                } else overlayWindow.setAnimationStyle(popupStyleRes);
                final PopupWindow _popupWindow = _this.popupWindow;
                if (popupStyleRes != Integer.MIN_VALUE) {
                    _popupWindow.setAnimationStyle(popupStyleRes);
                } else {
                    // For CIRCULAR, the content starts invisible and is revealed by a runnable
                    // posted to the content view, so the reveal runs later. The window itself gets
                    // the NormalDispose style.
                    switch (_builder.animation) {
                        case CIRCULAR:
                            View popupView = _popupWindow.getContentView();
                            popupView.setVisibility(View.INVISIBLE);
                            popupView.post(new CircularRevealShowRunnable(
                                    popupView,
                                    _builder.animationDuration
                            ));
                            _popupWindow.setAnimationStyle(R.style.Popup_NormalDispose_Animation);
                            break;
                        case FADE:
                            _popupWindow.setAnimationStyle(R.style.Popup_Fade_Animation);
                            break;
                        case OVERSHOOT:
                            _popupWindow.setAnimationStyle(R.style.Popup_Overshoot_Animation);
                            break;
                        case ELASTIC:
                            _popupWindow.setAnimationStyle(R.style.Popup_Elastic_Animation);
                            break;
                        case NONE:
                            _popupWindow.setAnimationStyle(R.style.Popup_Normal_Animation);
                            break;
                    }
                }

                // This is posted with zero delay, so it runs after this branch returns. The
                // caller's runnable runs synchronously before that.
                _this.popupView.postDelayed(new PopupDismissRunnable(_this, 2), 0);
                runnable.run();
                break;
            }
            // Finishes a game download whose file is at savePath. It logs a debug line with the
            // game name, reads the package name from the APK, sets state 6 with that name,
            // publishes the entity, then starts installing the same file.
            case 3: {

                DownloadTaskListener _this = (DownloadTaskListener) this.target;
                GameDownloadEntity downloadTask = (GameDownloadEntity) this.arg;
                String savePath = (String) this.extra;

                Logger.debug(downloadTask.getGameName() + "=>写入渠道信息完毕!");

                GameDownloadService service = _this.service;
                Context appContext = service.getApplicationContext();
                String packageName = DeviceUtils.getApkPackageName(appContext, savePath);
                downloadTask.setState(6);
                downloadTask.setFilePackageName(packageName);
                // The entity is published before installApk, so observers see state 6 and the
                // package name before installation begins.
                service.taskSubject.onNext(downloadTask);

                DeviceUtils.installApk(service.getApplicationContext(), new File(savePath));
                break;
            }
            // Loads the account avatar at the avatar view's current width and height. It is
            // skipped when the binding is null or the view is not attached to a window.
            case 4: {

                ItemAccountHeaderBinding itemAccountBinding = (ItemAccountHeaderBinding) this.target;
                Context appContext = (Context) this.arg;
                Account accountEntity = (Account) this.extra;
                if (itemAccountBinding != null && itemAccountBinding.avatar.isAttachedToWindow()) {
                    final ShapeableImageView avatarView = itemAccountBinding.avatar;
                    final int avatarWidth = avatarView.getWidth(), avatarHeight = avatarView.getHeight();

                    // The launcher logo covers placeholder, failed load and a null avatar URL. The
                    // memory cache stays on, with AUTOMATIC disk caching.
                    ImageLoader.getInstance()
                            .asDrawableRequest(appContext)
                            .load(accountEntity.getAvatar())
                            .skipMemoryCache(false)
                            .override(avatarWidth, avatarHeight)
                            .error(R.drawable.icon_launcher_logo)
                            .fallback(R.drawable.icon_launcher_logo)
                            .placeholder(R.drawable.icon_launcher_logo)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(avatarView);
                }

                break;
            }
            // Loads a banner's block image into a recycler item at the banner view's size. The
            // image placeholder covers all three fallback cases, and the transformed resource is
            // cached on disk.
            case 5: {
                QuickViewHolder holder = (QuickViewHolder) this.target;
                Context appContext = (Context) this.arg;
                BannerDataSource dataSource = (BannerDataSource) this.extra;

                // A null binding skips the load. The cast expects the holder to have been created
                // with the banner child layout.
                if (holder.binding != null) {
                    ItemBannerChildImageBinding binding = (ItemBannerChildImageBinding) holder.binding;
                    if (binding.bannerImage.isAttachedToWindow()) {
                        final int bannerWidth = binding.bannerImage.getWidth(), bannerHeight = binding.bannerImage.getHeight();
                        ImageLoader.getInstance()
                                .asDrawableRequest(appContext)
                                .load(dataSource.getBlockImg())
                                .override(bannerWidth, bannerHeight)
                                .error(R.drawable.icon_image_placeholder)
                                .fallback(R.drawable.icon_image_placeholder)
                                .placeholder(R.drawable.icon_image_placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(binding.bannerImage);
                    }
                }

                break;
            }
            // Loads one game screenshot URL into the screenshot view at its current size, with the
            // same null and attachment guard.
            case 6: {

                ItemGameDetailScreenshotsBinding itemGameDetailScreenshotBinding = (ItemGameDetailScreenshotsBinding) this.target;
                Context appContext = (Context) this.arg;
                String screenshot = (String) this.extra;

                if (itemGameDetailScreenshotBinding != null && itemGameDetailScreenshotBinding.screenshot.isAttachedToWindow()) {
                    ShapeableImageView screenshotView = itemGameDetailScreenshotBinding.screenshot;

                    final int screenshotWidth = screenshotView.getWidth(), screenshotHeight = screenshotView.getHeight();
                    ImageLoader.getInstance()
                            .asDrawableRequest(appContext)
                            .load(screenshot)
                            .override(screenshotWidth, screenshotHeight)
                            .error(R.drawable.icon_image_placeholder)
                            .fallback(R.drawable.icon_image_placeholder)
                            .placeholder(R.drawable.icon_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(screenshotView);
                }

                break;
            }
            // Loads the event cover into the cover view. The SVG placeholder covers loading, error
            // and a null cover.
            case 7: {

                ItemGameDetailStrategyBinding itemStrategyBinding = (ItemGameDetailStrategyBinding) this.target;
                Context appContext = (Context) this.arg;
                EventItem eventData = (EventItem) this.extra;

                if (itemStrategyBinding != null && itemStrategyBinding.cover.isAttachedToWindow()) {
                    final ShapeableImageView avatarView = itemStrategyBinding.cover;
                    final int avatarWidth = avatarView.getWidth(), avatarHeight = avatarView.getHeight();

                    ImageLoader.getInstance()
                            .asDrawableRequest(appContext)
                            .load(eventData.getCover())
                            .override(avatarWidth, avatarHeight)
                            .error(R.drawable.svg_image_placeholder)
                            .fallback(R.drawable.svg_image_placeholder)
                            .placeholder(R.drawable.svg_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(avatarView);
                }
                break;
            }
            // Sends the sum of the x20 dimension in pixels and the status container's height to
            // countdownConsumer, if one is set. For example, if x20 resolves to 40 px and the
            // container is 160 px, 200 is passed.
            case 8: {

                TradeBuyOrderDetailHeaderAdapter adapter = (TradeBuyOrderDetailHeaderAdapter) this.target;
                Context appContext = (Context) this.arg;
                ItemTradeBuyOrderDetailHeaderBinding binding = (ItemTradeBuyOrderDetailHeaderBinding) this.extra;

                final int topBarHeight = appContext.getResources().getDimensionPixelSize(R.dimen.x20);
                // The height is read now, so it is 0 if the container has not been laid out yet.
                final int statusHeight = binding.statusContainer.getHeight();
                if (null != adapter.countdownConsumer) {
                    adapter.countdownConsumer.accept((topBarHeight + statusHeight));
                }
                break;
            }
            // Uses the same sum for the sold-order header, taking the header layout's height and
            // sending it to actionCallback.
            case 9: {

                TradeSoldOrderDetailHeaderAdapter adapter = (TradeSoldOrderDetailHeaderAdapter) this.target;
                Context appContext = (Context) this.arg;
                ItemTradeSoldOrderDetailHeaderBinding binding = (ItemTradeSoldOrderDetailHeaderBinding) this.extra;

                final int topBarHeight = appContext.getResources().getDimensionPixelSize(R.dimen.x20);
                final int statusHeight = binding.headerLayout.getHeight();
                if (null != adapter.actionCallback) {
                    adapter.actionCallback.accept((topBarHeight + statusHeight));
                }
                break;
            }
            // Caps the title background width at the smaller of the title's width and the
            // adapter's itemHeight. For example, a title of 300 with itemHeight 120 gives 120, and
            // a title of 80 gives 80.
            case 10: {

                QuestionListAdapter _this = (QuestionListAdapter) this.target;
                ItemQuestionListBinding itemQuestionListBinding = (ItemQuestionListBinding) this.arg;
                // extra must be the background's ConstraintLayout params; they are changed in
                // place.
                ViewGroup.MarginLayoutParams questionTitleBackgroundLp = (ConstraintLayout.LayoutParams) this.extra;

                if (null != itemQuestionListBinding && itemQuestionListBinding.getRoot().isAttachedToWindow()) {
                    final int questionTitleWidth = itemQuestionListBinding.questionTitle.getWidth();
                    final int width = Math.min(questionTitleWidth, _this.itemHeight);
                    questionTitleBackgroundLp.width = width;
                    // Setting the params again is what asks for a new layout; changing the width
                    // field alone does not.
                    itemQuestionListBinding.questionTitleBackground.setLayoutParams(questionTitleBackgroundLp);
                }
                break;
            }
            // Loads a trade detail screenshot the same way as a game detail screenshot.
            case 11: {

                ItemTradeDetailScreenshotsBinding itemTradeDetailScreenshotsBinding = (ItemTradeDetailScreenshotsBinding) this.target;
                Context appContext = (Context) this.arg;
                String screenshot = (String) this.extra;

                if (itemTradeDetailScreenshotsBinding != null && itemTradeDetailScreenshotsBinding.screenshots.isAttachedToWindow()) {
                    ShapeableImageView screenshotView = itemTradeDetailScreenshotsBinding.screenshots;

                    final int screenshotWidth = screenshotView.getWidth(), screenshotHeight = screenshotView.getHeight();
                    ImageLoader.getInstance()
                            .asDrawableRequest(appContext)
                            .load(screenshot)
                            .override(screenshotWidth, screenshotHeight)
                            .error(R.drawable.icon_image_placeholder)
                            .fallback(R.drawable.icon_image_placeholder)
                            .placeholder(R.drawable.icon_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(screenshotView);
                }

                break;
            }
            case 12: {
                // target is the Retrofit call, arg its callback and extra the response.
                // Cancellation is checked when this runs, not when it was posted.
                final Call<Object> call = (Call<Object>) this.target;
                final Callback<Object> callback = (Callback<Object>) this.arg;
                final Response<Object> response = (Response<Object>) this.extra;

                // When the call reports cancellation, callback.onFailure receives an IOException
                // with the message "Canceled" and the response is dropped. Otherwise
                // callback.onResponse gets the response.
                if (call.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }

                break;
            }
            // extra must be a Throwable. It is handed to callback.onFailure together with the call.
            default: {
                // Any type outside 0 to 12 ends up here, so target and arg must be a call and its
                // callback.
                Call<Object> call = (Call<Object>) this.target;
                Callback<Object> callback = (Callback<Object>) this.arg;
                Throwable t = (Throwable) this.extra;

                callback.onFailure(call, t);

                break;
            }
        }
    }
}
