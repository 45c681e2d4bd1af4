/*
 * Binds a list-row game item with an icon, a discount label, a row of attribute tags and a
 * download button. The button mirrors the download record for gameId. Attaching to the window
 * looks the record up through GameDownloadHelper and passes it to setGameDownloadChanged, which
 * maps the record's state to button text, progress and state. Detaching resets the button to its
 * default look, and unbinding clears the icon's image. Any button update needs the binding field
 * to be non-null.
 */
package com.xt3011.gameapp.game.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Pair;

import com.android.basis.helper.DisplayHelper;
import com.android.basis.helper.ViewHelper;
import com.android.basis.image.ImageLoader;
import com.module.platform.work.download.GameDownloadBody;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameLinearStyleBinding;

import java.util.List;

/**
 * <p>Description  : 列表样式游戏项，带下载按钮.</p>
 */
public class ItemGameLinearStyle extends ItemGameList<ItemGameLinearStyleBinding> {

    public ItemGameLinearStyle(int id, int gameId, String logo, String name, String discount, CharSequence openServiceTime, List<Pair<Integer, String>> attrLabels) {
        // isCenter is set to false for this style by the superclass constructor.
        super(id, gameId, logo, name, discount, openServiceTime, attrLabels);
    }

    @Override
    public void onBindViewDataBinding(ItemGameLinearStyleBinding binding, int position) {
        Context context = binding.getRoot().getContext();
        binding.icon.setShapeAppearanceModel(ViewHelper.defaultRoundShape());
        // discount must be non-null, since formatDiscountText calls length() on it.
        binding.title.setText(formatDiscountText(context, discount));
        // Rebuilds the tag row from attrLabels on every bind, replacing the tags of the previously
        // bound item.
        binding.attrsView.setDataChanged(attrLabels);
        binding.setData(this);
    }

    //格式化 Discount 折扣文本
    private SpannableString formatDiscountText(Context context, String discount) {
        int dimension = DisplayHelper.sp2px(context, 10);
        SpannableString spannable = new SpannableString(discount + "折");
        // Example: discount "3.5" gives "3.5折". Characters 0 to 3 are bold, and the suffix
        // character from 3 to 4 is drawn at 10sp converted to pixels.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, discount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(dimension), discount.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public void onViewAttachedToWindow(ItemGameLinearStyleBinding binding) {
        // A null lookup result resets the button to its default in setGameDownloadChanged.
        setGameDownloadChanged(GameDownloadHelper.getDefault().findGameDownloadById(gameId));
    }

    @Override
    public void onViewDetachedFromWindow(ItemGameLinearStyleBinding binding) {
        Context context = binding.getRoot().getContext();
        // Puts the button back to zero progress, normal state and the default text when the row
        // leaves the window.
        binding.downloadButton.setProgress(0.0F);
        binding.downloadButton.setState(GameDownloadButton.STATE_NORMAL);
        binding.downloadButton.setProgressText(context.getString(R.string.game_download_default));
    }

    @Override
    public void onUnbindingViewHolder(ItemGameLinearStyleBinding binding) {
        ImageLoader.getDefault().clear(binding.icon);
    }

    @Override
    public boolean isAttachedToWindow() {
        // Returns false while no binding is held.
        return binding != null && binding.getRoot().isAttachedToWindow();
    }

    @Override
    public void setGameDownloadChanged(GameDownloadBody body) {
        // A null body resets the button to the default text, zero progress and normal state; with
        // no binding there is nothing to update.
        if (body == null && binding != null) {
            Context context = binding.getRoot().getContext();
            binding.downloadButton.setProgress(0.0F);
            binding.downloadButton.setState(GameDownloadButton.STATE_NORMAL);
            binding.downloadButton.setProgressText(context.getString(R.string.game_download_default));
            return;
        }

        // Updates for another game, or that arrive while no binding is held, are ignored.
        boolean isCurrent = body != null &&
                body.getGameId() == gameId &&
                binding != null;
        if (!isCurrent)
            return;

        Context context = binding.getRoot().getContext();
        // Each state sets its text from a string resource, except 2, which shows the percentage.
        // Only 4, 6 and 7 set the progress value, and 2 is the only state that switches to
        // STATE_DOWNLOADING.
        switch (body.getState()) {
            case 1: {
                binding.downloadButton.setProgressText(context.getString(R.string.game_download_wait));
                binding.downloadButton.setState(GameDownloadButton.STATE_NORMAL);
            }
            break;
            case 2: {
                // Example: a scale of 42 shows "42%"; the bar's progress value is left unchanged
                // here.
                binding.downloadButton.setProgressText(body.getDownloadProgressScale() + "%");
                binding.downloadButton.setState(GameDownloadButton.STATE_DOWNLOADING);
            }
            break;
            case 3: {
                binding.downloadButton.setProgressText(context.getString(R.string.game_download_retry));
                binding.downloadButton.setState(GameDownloadButton.STATE_NORMAL);
            }
            break;
            case 4: {
                // Restores the bar to the stored scale alongside the game_download_continue text.
                binding.downloadButton.setProgress(body.getDownloadProgressScale());
                binding.downloadButton.setProgressText(context.getString(R.string.game_download_continue));
                binding.downloadButton.setState(GameDownloadButton.STATE_NORMAL);
            }
            break;
            case 5: {
                binding.downloadButton.setProgressText(context.getString(R.string.game_download_failure));
                binding.downloadButton.setState(GameDownloadButton.STATE_NORMAL);
            }
            break;
            case 6: {
                binding.downloadButton.setProgressText(context.getString(R.string.game_download_install));
                // States 6 and 7 both fill the bar to 100 and differ only in their text.
                binding.downloadButton.setProgress(100.0F);
                binding.downloadButton.setState(GameDownloadButton.STATE_NORMAL);
            }
            break;
            case 7: {
                binding.downloadButton.setProgress(100.0F);
                binding.downloadButton.setProgressText(context.getString(R.string.game_download_open));
                binding.downloadButton.setState(GameDownloadButton.STATE_NORMAL);
            }
            break;
            // Any state not listed falls back to the same reset as a null body.
            default: {
                binding.downloadButton.setProgress(0.0F);
                binding.downloadButton.setState(GameDownloadButton.STATE_NORMAL);
                binding.downloadButton.setProgressText(context.getString(R.string.game_download_default));
            }
            break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_linear_style;
    }

}
