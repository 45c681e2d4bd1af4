/*
 * Handles a click according to an action code. Action 0 toggles the selection of one media item in
 * a media grid. Any other action forwards the four arguments to
 * ResetPasswordFragment.resetPassword. For action 0, owner is the list adapter, arg1 is the shared
 * MediaSelection, arg2 is the clicked MediaSource and arg3 is the row's view binding. In
 * single-select mode, any earlier selection is cleared and its row refreshed before the click
 * toggles. In multi-select mode, a snackbar refuses the click when the selection is full or the
 * media type conflicts.
 */
package app.listener3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.media.databinding.ItemMediaSourceBinding;
import com.android.media.picture.MediaSourceListFragment;
import com.android.media.picture.adapter.MediaSourceListAdapter;
import com.android.media.picture.model.entity.MediaSource;
import com.android.media.picture.widget.MediaCheckView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.auth.ResetPasswordFragment;

import java.util.ArrayList;

import selection.MediaSelection;
import app.snackbar.CustomSnackBar;

public final class ItemActionClickListener implements View.OnClickListener {

    /**
     * What these hold depends on action; onClick casts them at click time, so values of the wrong
     * type throw ClassCastException only when the view is clicked.
     */
    public final Object owner, arg1, arg2, arg3;
    public final int action;

    public ItemActionClickListener(Object owner, Object arg1, Object arg2, Object arg3, int action) {
        this.action = action;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                MediaSourceListAdapter owner = (MediaSourceListAdapter) this.owner;
                MediaSelection arg1 = (MediaSelection) this.arg1;
                MediaSource arg2 = (MediaSource) this.arg2;
                ItemMediaSourceBinding arg3 = (ItemMediaSourceBinding) this.arg3;

                // 单选模式
                if (owner.isSingleSelect) {
                    int size = arg1.selectedSet.size();
                    // 如果已有被选择的媒体
                    if (size > 0) {
                        // 找到被选择媒体的列表位置
                        MediaSource arg1SelectedMedia = new ArrayList<>(arg1.selectedSet).get(0);
                        // Stays -1 when no row in the current list has the selected item's
                        // mediaId, and that value is then passed on unchanged.
                        int index = -1;
                        for (int i = 0; i < owner.getCurrentList().size(); i++) {
                            MediaSource newSource = owner.getCurrentList().get(i);
                            // Rows are matched by mediaId rather than by object, so a rebuilt list
                            // with new MediaSource instances still finds the selected row.
                            if (arg1SelectedMedia.mediaId == newSource.mediaId) {
                                index = i;
                                break;
                            }
                        }
                        // 从被选择媒体中清除，通知媒体资源数据源数据变化
                        arg1.selectedSet.clear();
                        owner.notifyItemChanged(index);

                        // 通知页面该位置已变化
                        if (owner.listener != null) ((MediaSourceListFragment) owner.listener).refreshThumbnail(index);
                    }
                } else {    // 多选模式
                    // 如果不能添加更多媒体，提示用户
                    if (!arg1.selectedSet.contains(arg2) && arg1.selectedSet.size() == arg1.getMaxCount()) {
                        int size = arg1.getMaxCount();
                        String message = String.format(v.getContext().getString(R.string.media_select_over_count), size);
                        CustomSnackBar.makeSnackBarForView(v, message).show();
                        return;
                    }

                    // 检查批量选择的媒体类型是否兼容
                    if (!arg1.selectedSet.contains(arg2) && arg1.isTypeConflict(arg2)) {
                        // 如果不兼容，提示用户
                        String message = v.getContext().getString(R.string.media_type_conflict_error);
                        CustomSnackBar.makeSnackBarForView(v, message).show();
                        return;
                    }
                }
                AppCompatImageView thumbnail = arg3.thumbnail;
                MediaCheckView checkView = arg3.checkView;
                // The toggle direction comes from the check view's selected state, not from the
                // selection set, so the two must be kept in step.
                boolean selected = checkView.isSelected();
                if (selected) {
                    // 取消选择的媒体
                    owner.selectAnimator(thumbnail, false);
                    checkView.setChecked(false);
                    arg1.remove(arg2);
                } else {
                    // 选择媒体
                    owner.selectAnimator(thumbnail, true);
                    checkView.setChecked(true);
                    arg1.add(arg2);
                }
                // Read after add or remove, so the shown number reflects the updated selection.
                int number = arg1.getSelectedNumber(arg2);
                checkView.setCheckedNumber(number);

                // 更新媒体资源实体
                if (owner.listener != null) ((MediaSourceListFragment) owner.listener).viewModel.selectedSource.setValue(arg2);
                break;
            // Any action other than 0 lands here, with all four arguments cast to the reset
            // password types.
            default:
                ResetPasswordFragment.resetPassword((ResetPasswordFragment) this.owner, (String) this.arg1, (String) this.arg2, (String) this.arg3);
                break;
        }
    }
}
