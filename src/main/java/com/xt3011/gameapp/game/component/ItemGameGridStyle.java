/*
 * Binds a grid-cell game item. The cell fills its parent's width when isCenter is set and wraps
 * its content otherwise. The title gets an accent-colored discount background and the cover gets
 * the default round shape before the item is passed to the layout's data variable. Unbinding
 * clears the cover's image.
 */
package com.xt3011.gameapp.game.component;

import android.content.Context;
import android.view.ViewGroup;

import com.android.basis.helper.ColorHelper;
import com.android.basis.helper.ViewHelper;
import com.android.basis.image.ImageLoader;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameGridStyleBinding;

/**
 * <p>Description  : 网格样式游戏项.</p>
 */
public class ItemGameGridStyle extends ItemGameList<ItemGameGridStyleBinding> {

    public ItemGameGridStyle(int id, int gameId, String logo, String name, String discount) {
        // Defaults isCenter to false, so the cell wraps its content.
        this(id, gameId, logo, name, discount, false);
    }

    public ItemGameGridStyle(int id, int gameId, String logo, String name, String discount, boolean isCenter) {
        super(id, gameId, logo, name, discount, isCenter);
    }

    @Override
    public void onBindViewDataBinding(ItemGameGridStyleBinding binding, int position) {
        Context context = binding.getRoot().getContext();
        // Changes the root's existing layout params in place with no null check, so they must
        // already be set.
        binding.getRoot().getLayoutParams().width = isCenter ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.title.setBackground(createDiscountBackground(context));
        binding.cover.setShapeAppearanceModel(ViewHelper.defaultRoundShape());
        // Passes this item to the layout's data variable after the background and shape are
        // applied.
        binding.setData(this);
    }

    private MaterialShapeDrawable createDiscountBackground(Context context) {
        int drawableColor = ColorHelper.getAttrColorValue(context, R.attr.colorAccent);
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        drawable.setTint(drawableColor);
        // Only the bottom-left (x14) and top-right (x20) corners are shaped; the other two stay
        // square.
        drawable.setShapeAppearanceModel(new ShapeAppearanceModel.Builder().setBottomLeftCorner(0,
                context.getResources().getDimensionPixelSize(R.dimen.x14))
                .setTopRightCorner(0,
                        context.getResources().getDimensionPixelSize(R.dimen.x20))
                .build());
        return drawable;
    }

    @Override
    public void onUnbindingViewHolder(ItemGameGridStyleBinding binding) {
        // Clears the cover's image through the shared ImageLoader when the holder is unbound.
        ImageLoader.getDefault().clear(binding.cover);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_grid_style;
    }

}
