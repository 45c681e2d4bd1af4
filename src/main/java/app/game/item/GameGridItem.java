/*
 * Grid-style game card that shows a rounded cover and the styled discount title, sized either to
 * its content or to the full row width. It passes an empty update time and an empty tag list to
 * the base class, so those two fields always compare equal between grid items. The shorter
 * constructor defaults fullWidth to false.
 */
package app.game.item;

import android.text.SpannableString;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.image.ImageLoader;

import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameGridStyleBinding;

import java.util.Collections;

public final class GameGridItem extends BaseGameItem<ItemGameGridStyleBinding> {

    public GameGridItem(int type, int gameId, String name, String category, String discount, String tag) {
        this(type, gameId, name, category, discount, tag, false);
    }

    public GameGridItem(int type, int gameId, String name, String category, String discount, String tag, boolean fullWidth) {
        super(type, gameId, name, category, discount, tag, fullWidth, "", Collections.emptyList());
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.item_game_grid_style;
    }

    @Override
    public final void bindView(@NonNull ItemGameGridStyleBinding binding, int position) {
        // Assumes the root view already has LayoutParams; the width is reset on every bind so that
        // a reused binding takes this item's fullWidth setting rather than the previous item's.
        final ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
        lp.width = this.fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.cover.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
        final SpannableString title = this.buildTitle();
        binding.title.setText(title);
        binding.setGridItem(this);
    }

    @Override
    public final void releaseImage(@NonNull ItemGameGridStyleBinding binding) {
        ImageLoader.getInstance().clearIfInLayout(binding.cover);
    }
}
