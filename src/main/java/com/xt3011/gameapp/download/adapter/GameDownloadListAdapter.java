/*
 * Binds each download entry to a list row and wires the row's buttons. createBinding inflates the
 * row and puts debounced click listeners on the action and delete buttons. onBindItem sets the
 * size text, progress and action label from the entity's state code, then passes the entity to the
 * binding. getItemViewType returns the position, so the viewType that createBinding receives, and
 * gives to both listeners, is the row's position, and each row is its own view type.
 */
package com.xt3011.gameapp.download.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import download.ui.DownloadClickListener;
import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.button.MaterialButton;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDownloadBinding;
import app.download.GameDownloadEntity;
import inflater.BindingInflater;
import app.ui.callback2.OnItemClickListener;

public class GameDownloadListAdapter extends QuickListAdapter {

    public OnItemClickListener<GameDownloadEntity> downloadTaskListener;
    public OnItemClickListener<GameDownloadEntity> installTaskListener;

    public GameDownloadListAdapter() { super(GameDownloadEntity.DIFF_CALLBACK); }

    /**
     * Returns the text alone when size is empty or exactly "0B". Otherwise it puts size before
     * text, separated by two tab characters: ("1.2MB", "45%") gives "1.2MB\t\t45%".
     */
    public static String formatSizeText(String size, String text) {
        if (!TextHelper.isNotEmpty(size) || size.equals("0B")) return text;
        return String.format("%s\t\t%s", size, text);
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parentView) {
        ItemGameDownloadBinding binding = (ItemGameDownloadBinding) BindingInflater.inflate(R.layout.item_game_download, parentView);
        MaterialButton action = binding.action;
        // Both listeners get the same adapter, binding and viewType. Only the last argument
        // differs: 0 for the action button and 1 for the delete button.
        ViewHelper.setDebouncedClickListener(new DownloadClickListener(this, binding, viewType, 0), action);
        ViewHelper.setDebouncedClickListener(new DownloadClickListener(this, binding, viewType, 1), binding.delete);
        return binding;
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding b, int position, @NonNull Object o) {
        ItemGameDownloadBinding binding = (ItemGameDownloadBinding) b;
        GameDownloadEntity entity = (GameDownloadEntity) o;
        binding.cover.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
        // The speed-plus-progress text is the default. States 4, 6 and 7 overwrite it below with
        // the progress text alone.
        binding.size.setText(formatSizeText(entity.getDownloadSpeed(), entity.getProgressText()));
        Context context = binding.getRoot().getContext();
        // Each state code picks the action label. Only states 4, 6, 7 and the default set the
        // progress bar here; states 1, 2, 3 and 5 change only the label.
        switch(entity.getState()) {
            case 1: {
                binding.action.setText(context.getString(R.string.game_download_wait));
                break;
            }


            case 2: {
                binding.action.setText(context.getString(R.string.game_download_stop));
                break;
            }

            case 3: {
                binding.action.setText(context.getString(R.string.game_download_retry));
                break;
            }

            case 4: {
                // The cast drops any fraction the progress value carries, so 42.9 would show as
                // 42.
                binding.progress.setProgress((int) entity.getProgress());
                binding.size.setText(entity.getProgressText());
                binding.action.setText(context.getString(R.string.game_download_continue));
                break;
            }

            case 5: {
                binding.action.setText(context.getString(R.string.game_download_failure));
                break;
            }

            case 6: {
                binding.progress.setProgress(100);
                binding.size.setText(entity.getProgressText());
                binding.action.setText(context.getString(R.string.game_download_install));
                break;
            }

            case 7: {
                binding.progress.setProgress(100);
                binding.size.setText(entity.getProgressText());
                binding.action.setText(context.getString(R.string.game_download_open));
                break;
            }

            // Any state code other than 1 to 7 resets the bar to 0 and shows the default label.
            default: {
                binding.progress.setProgress(0);
                binding.action.setText(context.getString(R.string.game_download_default));
                break;
            }
        }
        // The entity is handed to the binding only after the labels and progress have been set for
        // its state.
        binding.setDownload(entity);
    }

    /**
     * Because every position is a separate view type, a row's binding is created with its own
     * position as viewType.
     */
    @Override
    public final int getItemViewType(int position) { return position; }
}
