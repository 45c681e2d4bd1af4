/*
 * Handles several event sources on the release screen: the toolbar's trade-notes menu item, taps
 * in the screenshots list, fragment results and the account selector dialog's choice. For list
 * taps, action 1 deletes the tapped screenshot and any other code opens a picture picker, but only
 * when the tapped option is selected. Fragment results and account choices are forwarded to static
 * methods on the fragment.
 */
package release.listener;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import app.account.handler.PickResultListener;
import app.dispatch.PictureSelectionConfig;
import mime.MimeTypes;
import app.model2.ChoiceOption;
import select.SelectableItem;
import app.ui.callback2.OnItemClickListener;

import com.module.platform.data.model.TradeGameAccount;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.GameAccountSelectorDialog;
import com.xt3011.gameapp.common.TradeNoteAlertDialog;
import com.xt3011.gameapp.release.GameAccountReleaseFragment;
import com.xt3011.gameapp.release.adapter.GameAccountReleaseScreenshotsAdapter;
import com.xt3011.gameapp.release.viewmodel.GameAccountReleaseViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ReleaseEventListener implements Toolbar.OnMenuItemClickListener, OnItemClickListener, FragmentResultListener, GameAccountSelectorDialog.ResultListener {
    public final int action;
    public final GameAccountReleaseFragment fragment;

    public ReleaseEventListener(GameAccountReleaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the single_action item is handled; true consumes the click and any other id returns
        // false so it can be handled elsewhere.
        if (item.getItemId() == R.id.single_action) {                 // 如果点击的是"交易需知"
            final String[] itemArray = fragment.getResources().getStringArray(R.array.seller_note_description);  // 创建弹窗文本
            TradeNoteAlertDialog.showOncePerDay(fragment.getChildFragmentManager(), true, fragment.getString(R.string.seller_note_title), itemArray, true);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(View targetView, int targetPosition, Object item) {
        // The item must be a ChoiceOption for either branch, or the cast throws.
        if (1 == action)                                                                           // 如果是1，删除截图
            removeScreenshot((ChoiceOption) item);

        else pickScreenshots((ChoiceOption) item);
    }

    private void pickScreenshots(ChoiceOption choiceOption) {
        if (choiceOption.selected) {                                                              // 如果是选择框
            // 选择截图派发入口
            final GameAccountReleaseScreenshotsAdapter adapter = fragment.screenshotsAdapter;
            // The cap is 11 when containsSelected holds for the list, otherwise 10. The remaining count
            // is the cap minus all current items, e.g. 11 - 4 = 7.
            final int maxCount = GameAccountReleaseViewModel.containsSelected(adapter.getCurrentList()) ? 11 : 10;      // 得到截图最大选择数量
            final int remainCount = maxCount - adapter.getItemCount();      // 得到剩余数量
            final FragmentActivity activity = fragment.requireActivity();
            // The config starts with all mime types and is then narrowed to images only.
            final PictureSelectionConfig config = new PictureSelectionConfig(activity, 1, MimeTypes.ofAll());    // 选择配置创建
            config.setMimeTypes(MimeTypes.ofImage());                // 指定mime类型
            final Bundle arguments = config.arguments;
            // The remaining count becomes the picker's maximum, and single select is turned off so
            // several images can be chosen at once.
            arguments.putInt(PictureSelectionConfig.maxSelectableKey, remainCount);                  // 指定最大的选择数量
            arguments.putBoolean(PictureSelectionConfig.singleSelectKey, false);                    // 指定不是单选模式
            // Picked images come back through PickResultListener with code 1, not through this
            // class.
            config.resultListener = new PickResultListener(fragment, 1);    // 指定选择结果监听器
            config.start();
        }
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {                 // Fragment传递数据回调
        // Every request key is forwarded unchanged; the fragment's static handler decides what
        // each key means.
        GameAccountReleaseFragment.onFragmentResult(fragment, requestKey, result);
    }

    @Override
    public void onResult(int selection, SelectableItem item) {
        // The selection index is ignored, and item must be a TradeGameAccount.
        GameAccountReleaseFragment.onAccountSelected(fragment, (TradeGameAccount) item);
    }

    private void removeScreenshot(ChoiceOption choiceOption) {
        final GameAccountReleaseScreenshotsAdapter adapter = fragment.screenshotsAdapter;
        // The adapter's list is copied before editing because replaceItems swaps in a whole new
        // list rather than changing it in place.
        final List<ChoiceOption> newList = new ArrayList<ChoiceOption>(adapter.getCurrentList());          // 复制老数据
        // remove uses equals, so only the first matching option is dropped; if none matches, the
        // list is unchanged.
        newList.remove(choiceOption);                                                          // 去除已选中项
        // Puts the add option back at the front once fewer than 10 items remain and containsSelected
        // does not hold. For example, removing one of 10 leaves 9 and restores it.
        if (newList.size() < 10 && !GameAccountReleaseViewModel.containsSelected(newList)) {         // 判断是否加入add选项
            newList.add(0, new ChoiceOption(0, "", true));
        }
        adapter.replaceItems(newList);               // 更新截图列表
    }
}
