/*
 * Builds the crop screen's bottom controls: three tabs for aspect ratio, rotation and scale, each
 * with its own panel, and setActionState switches which tab is selected and which panel shows. The
 * constructor only inflates the layout and looks up the views; setupWithCropView must then be
 * called once with the crop view, since it stores cropImageView and creates every click, scroll
 * and transform listener that acts on it. The ratio row is filled with five preset
 * AspectRatioTextView entries, with the original ratio selected, and the scale percentage text
 * follows the image through the transform listener.
 */
package com.android.media.crop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import app.ui2.CropRotateClickListener;
import app.ui2.ToggleClickListener;

import java.util.ArrayList;
import java.util.Locale;

public class CropBottomControlsBar extends LinearLayout {  // 控制条：旋转、缩放、比例、切换原始位置等

    public final View rotateAction, aspectRatioAction, scaleAction;

    public final MaterialTextView rotateText, aspectRatioText, scaleText;

    public final LinearLayout aspectRatioLayout;
    public final ViewGroup rotateWheelLayout, scaleWheelLayout;
    public final HorizontalProgressWheelView rotateWheel, scaleWheel;
    public final MaterialTextView rotateValueText, scaleValueText;
    public final View resetRotateAction, rotateByAngleAction;
    /**
     * Filled by setupAspectRatios in display order, so index i matches child i of the ratio row as
     * long as that row starts empty.
     */
    public final ArrayList<AspectRatio> aspectRatios = new ArrayList<>();
    /**
     * Null until setupWithCropView runs; the scroll listeners created there receive it directly.
     */
    public GestureCropImageView cropImageView;

    public CropBottomControlsBar(Context context) {
        this(context, null);
    }

    public CropBottomControlsBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropBottomControlsBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // ViewGroups skip their own drawing by default, and this turns it back on.
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        // Inflates into this bar, so the findViewById lookups below search the inflated children.
        inflate(context, R.layout.widget_picture_crop_controls, this);

        aspectRatioAction = findViewById(R.id.picture_crop_aspect_ratio_action);
        aspectRatioText = findViewById(R.id.picture_crop_aspect_ratio_text);  // 更改比例

        rotateAction = findViewById(R.id.picture_crop_rotate_action);
        rotateText = findViewById(R.id.picture_crop_rotate_text);  // 旋转

        scaleAction = findViewById(R.id.picture_crop_scale_action);
        scaleText = findViewById(R.id.picture_crop_scale_text);  // 缩放

        aspectRatioLayout = findViewById(R.id.layout_aspect_ratio);
        rotateWheelLayout = findViewById(R.id.layout_rotate_wheel);
        rotateWheel = findViewById(R.id.picture_crop_rotate_wheel);
        rotateValueText = findViewById(R.id.picture_crop_rotate);
        resetRotateAction = findViewById(R.id.picture_crop_reset_rotate);
        rotateByAngleAction = findViewById(R.id.picture_crop_rotate_by_angle);
        scaleWheelLayout = findViewById(R.id.layout_scale_wheel);
        scaleWheel = findViewById(R.id.picture_crop_scale_wheel);
        scaleValueText = findViewById(R.id.picture_crop_scale);
    }

    private void setTransformImageListener(@NonNull UCropView cropView) {
        // 图片缩放监听
        cropView.getCropImageView().setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override public void onLoadComplete() {
            }

            @Override public void onLoadFailure(@NonNull Exception e) {
            }

            // The rotate actions set the angle text themselves.
            @Override public void onRotate(float currentAngle) {
            }

            // Shows the scale as a whole percent, truncated toward zero: 1.25 gives "125%" and
            // 0.999 gives "99%".
            @Override public void onScale(float currentScale) {
                CropBottomControlsBar.this.scaleValueText.setText(String.format(Locale.getDefault(),
                        "%d%%",
                        (int) (currentScale * 100)));
            }
        });
    }

    /**
     * Selects only the child at selectedIndex and clears all others; an index outside the child
     * range leaves none selected. Each child is invalidated so AspectRatioTextView redraws or
     * drops its dot.
     */
    public static void setSelectedChild(@NonNull LinearLayout layout, int selectedIndex) {
        View view;
        for (int i = 0; i < layout.getChildCount(); i++) {
            view = layout.getChildAt(i);
            view.setSelected(i == selectedIndex);
            layout.invalidate();
            view.invalidate();
        }
    }

    /**
     * Adds five presets in the order 1:1, 3:4, original, 3:2, 16:9; the original entry has a title
     * and 0:0, so it shows its label and has ratio 0. Meant to run once, since a second call
     * appends five more entries and views.
     */
    private void setupAspectRatios(LinearLayout layout) {
        aspectRatios.add(new AspectRatio(null, 1, 1));
        aspectRatios.add(new AspectRatio(null, 3, 4));
        aspectRatios.add(new AspectRatio("原始比例", 0, 0));
        aspectRatios.add(new AspectRatio(null, 3, 2));
        aspectRatios.add(new AspectRatio(null, 16, 9));

        // One params object is shared by all entries, and zero width with weight 1 splits the row
        // evenly among them.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;

        // 切换比例
        for (AspectRatio aspectRatio : aspectRatios) {
            // 设置比率标签
            AspectRatioTextView textView = new AspectRatioTextView(getContext());  // 裁剪的比例，如1:1，4:3
            textView.setAspectRatio(aspectRatio);  // 设置比率
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView);
        }

        // 监听点击
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof AspectRatioTextView) {
                ((AspectRatioTextView) view).setOnClickListener(
                        new ToggleClickListener(this, view, layout, i, 0)
                );
            }
        }
        // Index 2 is the original-ratio entry only when the five views are the row's only
        // children.
        setSelectedChild(layout, 2);  // 默认为原始比例
    }

    /**
     * All three static helpers do the same thing: they pass the clicked view's id to
     * setActionState.
     */
    public static void selectActionFromClick(CropBottomControlsBar bar, View view) {
        bar.setActionState(view.getId());
    }

    public static void selectActionFromViewId(CropBottomControlsBar bar, View view) {
        bar.setActionState(view.getId());
    }

    public static void selectActionFromView(CropBottomControlsBar bar, View view) {
        bar.setActionState(view.getId());
    }

    private void setActionState(@IdRes int viewId) {
        final View rotateWheelLayout = this.rotateWheelLayout;
        final View scaleWheelLayout = this.scaleWheelLayout;
        final View aspectRatioLayout = this.aspectRatioLayout;
        final View aspectRatioText = this.aspectRatioText;
        final View aspectRatioAction = this.aspectRatioAction;
        // An id not found in this bar, or a tab that is already selected, falls back to the aspect
        // ratio tab: tapping the active rotate tab again shows the ratio row, and tapping aspect
        // ratio while it is active keeps it.
        if (findViewById(viewId) == null || findViewById(viewId).isSelected()) {
            aspectRatioAction.setSelected(true);
            aspectRatioText.setSelected(true);
            rotateAction.setSelected(false);
            rotateText.setSelected(false);
            scaleAction.setSelected(false);
            scaleText.setSelected(false);
            aspectRatioLayout.setVisibility(View.VISIBLE);  // 显示比例
            rotateWheelLayout.setVisibility(View.GONE);  // 旋转
            scaleWheelLayout.setVisibility(View.GONE);  // 缩放
            return;
        }

        // Otherwise each tab and its text are selected only when the id is theirs, and only the
        // matching panel is shown; e.g. the scale id shows the scale wheel and hides the ratio row
        // and the rotate wheel. An id found in the bar that matches no tab hides all three panels.
        aspectRatioAction.setSelected(viewId == R.id.picture_crop_aspect_ratio_action);
        aspectRatioText.setSelected(viewId == R.id.picture_crop_aspect_ratio_action);

        rotateAction.setSelected(viewId == R.id.picture_crop_rotate_action);
        rotateText.setSelected(viewId == R.id.picture_crop_rotate_action);

        scaleAction.setSelected(viewId == R.id.picture_crop_scale_action);
        scaleText.setSelected(viewId == R.id.picture_crop_scale_action);

        aspectRatioLayout.setVisibility(viewId == R.id.picture_crop_aspect_ratio_action ? VISIBLE : GONE);  // 显示比例
        rotateWheelLayout.setVisibility(viewId == R.id.picture_crop_rotate_action ? VISIBLE : GONE);  // 旋转
        scaleWheelLayout.setVisibility(viewId == R.id.picture_crop_scale_action ? VISIBLE : GONE);  // 缩放
    }

    public void setupWithCropView(@NonNull UCropView cropView) {
        // Stored first, because the wheel listeners below are built with this image view.
        cropImageView = cropView.getCropImageView();

        // 点击操作事件
        resetRotateAction.setOnClickListener(new CropRotateClickListener(this, 0));  // 重置（旋转重置）
        rotateByAngleAction.setOnClickListener(new CropRotateClickListener(this, 1));  // 按角度旋转
        aspectRatioAction.setOnClickListener(new CropRotateClickListener(this, 2));  // 比例
        rotateAction.setOnClickListener(new CropRotateClickListener(this, 3));  // 旋转组
        scaleAction.setOnClickListener(new CropRotateClickListener(this, 4));  // 缩放组

        {
            // Makes the aspect ratio tab and its panel the starting state.
            setActionState(aspectRatioAction.getId());  // 视图状态
            setTransformImageListener(cropView);  // 图片缩放监听
            setupAspectRatios(aspectRatioLayout);  // 设置比率视图
        }

        {
            // 设置缩放监听
            AppContext listener = new AppContext(cropImageView);
            // Each wheel gets its own scrolling listener object built around the same image view.
            scaleWheel.setScrollingListener(listener);

            // 设置旋转监听
            RotateScrollingListener listener2 = new RotateScrollingListener(cropImageView);
            rotateWheel.setScrollingListener(listener2);
        }
    }

}
