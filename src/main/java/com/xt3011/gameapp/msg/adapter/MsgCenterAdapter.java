/*
 * Binds Notice items into item_msg_center rows. Each row's badge view gets a pill-shaped
 * background tinted with the theme's accent color before the item is handed to data binding.
 */
package com.xt3011.gameapp.msg.adapter;

import inflater.BindingInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.model2.Notice;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemMsgCenterBinding;

public class MsgCenterAdapter extends QuickListAdapter {

    /**
     * Resolved once from the constructor's context and reused for every bind.
     */
    public final int accentColor;

    public MsgCenterAdapter(Context context) {
        super(Notice.DIFF_CALLBACK);
        this.accentColor = ColorUtils.getThemeColor(context, R.attr.colorAccent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding viewBinding, int index, @NonNull Object value) {
        ItemMsgCenterBinding binding = (ItemMsgCenterBinding) viewBinding;
        Notice item = (Notice) value;
        // Create background drawable programmatically
        View badgeIcon = binding.badgeIcon;
        // Uses PILL corner sizes, so the corners are fully rounded whatever the badge's size.
        ShapeAppearanceModel shapeModel = ShapeAppearanceModel.builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build();
        // A new drawable for each bind, so no two rows share one drawable instance.
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeModel);
        backgroundDrawable.setTint(accentColor);
        badgeIcon.setBackground(backgroundDrawable);
        binding.setMessage(item);
    }

    @Override
    public final ViewDataBinding createBinding(int position, ViewGroup parent) {
        return (ItemMsgCenterBinding) BindingInflater.inflate(R.layout.item_msg_center, parent);
    }
}
