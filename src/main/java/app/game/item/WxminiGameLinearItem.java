/*
 * Linear row for a Wxmini game: bindView rounds the icon and hands the item to the layout through
 * setGame, and releaseImage hands the icon view to ImageLoader. Every hook casts the raw
 * ViewDataBinding it receives to ItemWxminiGameLinearStyleBinding, so it must only be called with
 * that binding or it throws ClassCastException.
 */
package app.game.item;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.image.ImageLoader;

import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemWxminiGameLinearStyleBinding;

public final class WxminiGameLinearItem extends BaseWxminiGameItem<ItemWxminiGameLinearStyleBinding> {

    public WxminiGameLinearItem(int type, int gameId, String name, String category, String subtitle, String tag) {
        super(type, gameId, name, category, subtitle, tag);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.item_wxmini_game_linear_style;
    }

    @Override
    public final void bindView(@NonNull ViewDataBinding _binding, int position) {
        final ItemWxminiGameLinearStyleBinding binding = (ItemWxminiGameLinearStyleBinding) _binding;
        binding.iconImage.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
        binding.setGame(this);
    }

    @Override
    public final void onAttach(@NonNull ViewDataBinding _binding) {
        final ItemWxminiGameLinearStyleBinding binding = (ItemWxminiGameLinearStyleBinding) _binding;
    }

    @Override
    public final void onDetach(@NonNull ViewDataBinding _binding) {
        final ItemWxminiGameLinearStyleBinding binding = (ItemWxminiGameLinearStyleBinding) _binding;
    }

    @Override
    public final void releaseImage(@NonNull ViewDataBinding _binding) {
        final ItemWxminiGameLinearStyleBinding binding = (ItemWxminiGameLinearStyleBinding) _binding;
        ImageLoader.getInstance().clearIfInLayout(binding.iconImage);
    }
}
