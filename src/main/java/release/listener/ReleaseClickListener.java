/*
 * Handles clicks on the account release screen, with one listener per button and the action code
 * choosing what the click does. Codes 0 to 3 close the activity, send a result to the fragment's
 * callback, query the chosen game's accounts into the view model, or show a service-charge tip
 * bubble; any other code submits the form through the fragment. The fragment's gameId, callback,
 * viewModel and arguments are read at click time, not at construction.
 */
package release.listener;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.popup.PopupPositionRunnable;
import app.request.GameAccountListTask;
import app.ui3.EaseType;

import com.android.basis.helper.ColorUtils;
import com.android.widget.popup.QuickPopup;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.release.GameAccountReleaseFragment;
import com.xt3011.gameapp.release.viewmodel.GameAccountReleaseViewModel;

import release.callback.ResultCallback;

public final class ReleaseClickListener implements View.OnClickListener {
    public final int action;
    public final GameAccountReleaseFragment fragment;

    public ReleaseClickListener(GameAccountReleaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> finishPage();
            case 1 -> notifyResult();
            case 2 -> openAccountSelector();
            case 3 -> showServiceChargeTips(v);
            default -> submit();
        }
    }

    private void finishPage() {
        fragment.requireActivity().finish();
    }

    private void notifyResult() {
        final ResultCallback callback = fragment.callback;
        // With no callback registered the click does nothing; otherwise the fragment's arguments
        // are sent back with result flag 4.
        if (null == callback) return;
        callback.onResult(4, fragment.getArguments());
    }

    private void openAccountSelector() {                                // 打开游戏小号列表
        if (unSelectedGame()) return;                                 // 判断是否已选中游戏
        final GameAccountReleaseViewModel viewModel = fragment.viewModel;
        // The query result is delivered into viewModel.gameAccounts rather than returned here.
        new GameAccountListTask(viewModel.getLifecycleOwner(), fragment.gameId).execute(viewModel.gameAccounts);         // 查询游戏小号
    }

    private boolean unSelectedGame() {
        // A gameId of 0 means no game is chosen yet, so the query is skipped and a hint is shown.
        if (0 == fragment.gameId) {                                // 如果未选中游戏
            fragment.showSnackBar("请先选中游戏，再选择小号");              // 展示提示信息
            return true;
        }
        return false;
    }

    private void showServiceChargeTips(View v) {
        final MaterialTextView tips = newTips();
        // The bubble takes the theme's colorAccent as its background so it follows the current
        // theme.
        final int backgroundColor = ColorUtils.getThemeColor(fragment.requireContext(), R.attr.colorAccent);
        final QuickPopup.Builder builder = new QuickPopup.Builder(fragment.requireContext());    // 构建Popup
        if ((builder.animation = EaseType.FADE) == EaseType.CIRCULAR) {                     // 指定动画类型
            builder.arrowSize = 0;
        }
        builder.backgroundColor = backgroundColor;      // 指定背景色
        builder.lifecycleOwner = fragment;             // 指定监听器生命周期
        builder.customView = tips;                   // 指定自定义视图
        builder.cornerRadius = 16.0F;                // 指定气泡的圆角
        builder.arrowSize = 20;                     // 指定气泡箭头的大小
        builder.rightMargin = 30;
        builder.paddingLeft = 20;                 // 指定气泡内边距
        builder.paddingTop = 20;
        builder.paddingRight = 20;
        builder.paddingBottom = 20;
        final QuickPopup popup = builder.build();
        // The popup is placed relative to the clicked view once that view is attached.
        popup.showWhenAttached(v, new PopupPositionRunnable(popup, v, 0, 30, 2));
    }

    @NonNull
    @CheckResult
    private MaterialTextView newTips() {
        final MaterialTextView textView = new MaterialTextView(fragment.requireContext());
        textView.setText(fragment.getString(R.string.game_release_service_charge_tips));
        // White 12sp text is drawn on the accent-colored bubble background set in
        // showServiceChargeTips.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.f);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    private void submit() {
        // Submission lives in a static method on the fragment, which receives the fragment
        // explicitly.
        GameAccountReleaseFragment.onSubmitButtonClick(fragment);
    }
}
