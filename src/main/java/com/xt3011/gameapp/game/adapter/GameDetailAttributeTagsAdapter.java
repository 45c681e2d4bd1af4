/*
 * Renders attribute tags for a game detail list. Each tag is a Pair whose second value is the
 * label text and whose first value is a style flag. The DiffUtil callback matches items by label
 * text and treats them as unchanged while the flag stays equal, so only a flag change rebinds a
 * tag with the same text. Binding picks the colors from the flag and builds a fresh rounded
 * background through createBackground on every bind.
 */
package com.xt3011.gameapp.game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.databinding.ViewDataBindingHelper;
import com.android.basis.helper.ColorHelper;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailAttributeTagsBinding;

public class GameDetailAttributeTagsAdapter extends QuickListAdapter<Pair<Integer, String>, ItemGameDetailAttributeTagsBinding> {

    public GameDetailAttributeTagsAdapter() {
        super(new DiffUtil.ItemCallback<Pair<Integer, String>>() {

            @Override
            public boolean areItemsTheSame(@NonNull Pair<Integer, String> oldItem, @NonNull Pair<Integer, String> newItem) {
                // Label text is the identity, so two tags with the same text in one list are seen
                // as the same item; second must be non-null because equals is called on it.
                return oldItem.second.equals(newItem.second);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Pair<Integer, String> oldItem, @NonNull Pair<Integer, String> newItem) {
                // intValue() unboxes both flags, so a null flag throws; the text needs no check
                // here because areItemsTheSame has already matched it.
                return oldItem.first.intValue() == newItem.first.intValue();
            }
        });
    }

    @Override
    public ItemGameDetailAttributeTagsBinding createBinding(int viewType, ViewGroup parent) {
        return (ItemGameDetailAttributeTagsBinding) ViewDataBindingHelper.inflate(R.layout.item_game_detail_attribute_tags,
                parent);
    }

    @Override
    public void onBindItem(@NonNull ItemGameDetailAttributeTagsBinding binding, int position, @NonNull Pair<Integer, String> data) {
        Context context = binding.getRoot().getContext();
        binding.gameDetailAttributeTag.setText(data.second);
        // Flag 0 is the highlighted style: an accent tint at alpha 40 of 255 (about 16% opacity)
        // with accent text. Any other flag gives an opaque white background with hint-colored
        // text.
        int alphaColor = data.first == 0 ? 40 : 255;
        int drawableColor = data.first == 0 ? ColorHelper.getAttrColorValue(context, R.attr.colorAccent) : Color.WHITE;
        int fontColor = data.first == 0 ? ColorHelper.getAttrColorValue(context, R.attr.colorAccent) :
                ColorHelper.getAttrColorValue(context, R.attr.textColorHint);
        binding.gameDetailAttributeTag.setBackground(createBackground(context, drawableColor, alphaColor));
        binding.gameDetailAttributeTag.setTextColor(fontColor);
    }

    private MaterialShapeDrawable createBackground(Context context, int color, int alpha) {
        // The x6 dimension becomes the radius of all four rounded corners.
        float cornerSize = context.getResources().getDimensionPixelSize(R.dimen.x6);
        // A new drawable is made for each bind, so each tag view has its own tint and alpha.
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        drawable.setTint(color);
        drawable.setAlpha(alpha);
        drawable.setShapeAppearanceModel(new ShapeAppearanceModel.Builder().setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(cornerSize)
                .build());
        return drawable;
    }

}
