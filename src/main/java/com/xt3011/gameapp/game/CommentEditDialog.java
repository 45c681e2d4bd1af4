/*
 * Bottom-sheet editor for writing a comment on a game. It reads the game id and the primary and
 * secondary comment ids from its arguments, and fills the edit box with any text
 * CommentReleaseHelper has cached for that game. On resume it focuses the box and raises the
 * keyboard, and a layout listener dismisses the sheet once the keyboard closes. On stop it strips
 * spaces from the draft, starts a background cache event and hands the draft back through
 * EditCallback.fillContent. submit validates the text and reports it through
 * EditCallback.onReleaseComment.
 */
package com.xt3011.gameapp.game;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.base.BaseBottomSheetDialog;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.KeyboardHelper;
import com.android.basis.helper.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.module.platform.data.db.CommentReleaseHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.DialogCommentEditBinding;

import app.account.CommentErrorLogger;
import app.account.CommentReleaseEmitter;
import app.account.LocalRecordConsumer;
import logging.Logger;
import app.picker.ItemClickListener;
import scheduler.SchedulerProvider;
import widget.BindingUtils;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

public class CommentEditDialog extends BaseBottomSheetDialog<DialogCommentEditBinding>
        implements View.OnLayoutChangeListener {

    /**
     * Keyboard height seen at the previous layout pass, in pixels; it starts at 0, so the first
     * measurement cannot cause a dismiss.
     */
    public int keyboardHeight = 0;

    /**
     * Set by the opener before showing; while it is null, onStop and submit skip their callbacks.
     */
    public EditCallback listener;

    public int gameId;

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_comment_edit;
    }

    @Override
    public final int dialogStyle() {
        return R.style.AppTheme_Translucent_BottomSheetDialog;
    }

    @Override
    public final int dialogExpandState() {
        return BottomSheetBehavior.STATE_EXPANDED;
    }

    @Override
    public final void initData() {
        // Missing arguments fall back to an empty bundle, so gameId becomes 0 and both comment ids
        // become empty strings.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        int gameId = bundle.getInt("game_id", 0);
        this.gameId = gameId;

        String primaryId = bundle.getString("primary_comment_id", "");
        String secondaryId = bundle.getString("secondary_comment_id", "");
        // Cached text for this game is written into the edit box through fillContent.
        CommentReleaseHelper.getInstance().subscribeComments(this, gameId, content -> fillContent(this, content));

        binding.sendCommentLayout.setOnClickListener(new ItemClickListener(this, primaryId, 3, secondaryId));
    }

    @Override
    public final void initView() {
        binding.rootLayout.addOnLayoutChangeListener(this);
    }

    @Override
    public final void onDestroyView() {
        // Removes the listener added in initView before the base teardown, so onLayoutChange no
        // longer fires for this layout.
        binding.rootLayout.removeOnLayoutChangeListener(this);
        super.onDestroyView();
        Logger.error("评论编辑弹框消失~");
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Rect r = new Rect();
        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Keyboard height is the part of the screen below the visible frame; for example, a 2400
        // px screen whose frame ends at 1500 gives 900.
        int newSize = DensityUtil.getScreenHeight() - r.bottom;
        // Dismiss only when the height goes from positive to none, meaning the keyboard was open
        // and has closed; keyboardHeight is stored afterwards, so this compares against the
        // previous pass.
        if (newSize <= 0 && keyboardHeight > 0) {
            KeyboardHelper.hideSoftInput(binding.commentEditText);
            dismissAllowingStateLoss();
        }
        keyboardHeight = newSize;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // ADJUST_RESIZE makes the window shrink for the keyboard, which produces the layout
            // changes that onLayoutChange measures.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            getDialog().setCanceledOnTouchOutside(true);
        }
        View editView = binding.commentEditText;
        // The keyboard is shown 100 ms later, and only if the edit box actually took focus.
        if (editView.requestFocus())
            editView.postDelayed(() -> KeyboardHelper.showSoftInput(editView), 100);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Every run of spaces is removed, not collapsed: "a  b c" becomes "abc".
        String inputText = StringUtils.getTextString(binding.commentEditText)
                .replaceAll(" +", "");

        // 发出后台缓存事件
        CommentReleaseHelper helper = CommentReleaseHelper.getInstance();
        Lifecycle lifecycle = requireActivity().getLifecycle();
        // The cache event is tied to the host activity's lifecycle rather than this dialog's, so
        // it is not disposed when the sheet goes away.
        Flowable.create(new CommentReleaseEmitter(helper, 0), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe(new LocalRecordConsumer(gameId, inputText), new CommentErrorLogger(helper, 0));

        // Hands the stripped draft back so the opener can mirror it in its own input.
        if (listener != null)
            listener.fillContent(inputText);
    }

    public static void fillContent(CommentEditDialog nativeObj, String content) {
        if (StringUtils.isNotBlank(content)) {
            // Blank content leaves the box as it is and only sets the hint.
            nativeObj.binding.commentEditText.setText(content);
            // 设置编辑框
            BindingUtils.setSelection(nativeObj.binding.commentEditText, content.length());
        } else {
            nativeObj.binding.commentEditText.setHint("我来说两句...");
        }
    }

    public static void submit(CommentEditDialog nativeObj, String primaryId, String secondaryId) {
        // Spaces and carriage returns are stripped before both checks, so "ab cd e" counts as 5
        // characters and is rejected by the minimum of 6.
        String inputText = StringUtils.getTextString(nativeObj.binding.commentEditText)
                .replaceAll(" +", "")
                .replaceAll("\r", "");
        if (StringUtils.isBlank(inputText)) {
            nativeObj.showSnackBar("请输入评论内容!");
            return;
        }

        if (inputText.length() < 6) {
            nativeObj.showSnackBar("请输入最少六个字符!");
            return;
        }
        // 上报评论
        if (nativeObj.listener != null)
            nativeObj.listener.onReleaseComment(nativeObj.gameId, primaryId, secondaryId, inputText);
        // The sheet is dismissed after any valid entry, even when no listener is set.
        nativeObj.dismissAllowingStateLoss();
    }

    /**
     * Callbacks to the opener: onReleaseComment comes from submit with the validated text, and
     * fillContent comes from onStop with the draft.
     */
    public interface EditCallback {

        void onReleaseComment(int gameId, String primaryId, String secondaryId, String inputText);

        void fillContent(String content);
    }
}
