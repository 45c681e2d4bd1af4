/*
 * Binds official notices into item_official_notice rows. After handing the item to data binding,
 * each bind sets the relative time on a tinted label and gives the container a rounded background.
 * The icon gets rounded corners of the same x10 size. The title and content are colored by
 * getIsLook: 0 uses the primary text color and any other value the hint color.
 */
package com.xt3011.gameapp.msg.adapter;

import inflater.BindingInflater;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.module.platform.data.model.MsgOfficialNoticeList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemOfficialNoticeBinding;

public class OfficialNoticeAdapter extends QuickListAdapter {

    public OfficialNoticeAdapter() {
        super(MsgOfficialNoticeList.officialNoticeDiff);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding viewBinding,
                                 int position, @NonNull Object value) {
        ItemOfficialNoticeBinding binding = (ItemOfficialNoticeBinding) viewBinding;
        MsgOfficialNoticeList item = (MsgOfficialNoticeList) value;
        binding.setNotice(item);
        Context context = binding.getRoot().getContext();
        // 设置时间背景和文本
        String time = FormatUtils.timeAgo(item.getCreateTime());
        binding.noticeOfficialTime.setText(time);
        // The time label's tint is parsed from the same hex string on every bind.
        ViewHelper.setBackgroundTint(Color.parseColor("#D8D8D8"), binding.noticeOfficialTime);

        // 设置容器背景和圆角
        int cornerDimension = context.getResources().getDimensionPixelSize(R.dimen.x10);
        ViewHelper.setRoundedBackground(-1, binding.noticeOfficialContainer, cornerDimension);

        // 头像圆角
        float avatarRadius = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.x10);
        // All four corners use the same radius, matching the container's corners.
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(avatarRadius)
                .build();
        binding.noticeOfficialIcon.setShapeAppearanceModel(shapeAppearanceModel);

        // 设置文字颜色
        boolean isLook = item.getIsLook() == 0;
        int textColorResource = isLook ? R.attr.textColorPrimary : R.attr.textColorHint;
        int textColor = ColorUtils.getThemeColor(context, textColorResource);
        binding.noticeOfficialContent.setTextColor(textColor);
        binding.noticeOfficialTitle.setTextColor(textColor);
    }

    @Override
    public final ViewDataBinding createBinding(int position, ViewGroup parent) {
        return (ItemOfficialNoticeBinding) BindingInflater.inflate(R.layout.item_official_notice, parent);
    }
}
