/*
 * Lays out a horizontal row of small text tags built from Pair values, where the first value is a
 * style flag and the second is the label. The constructor resolves the spacing and both text
 * colors once. setDataChanged then drops the existing children and builds one TextView per tag
 * through createTagView, styles it by its flag, and gives it a right margin unless it is the last.
 * Tags whose flag is 1 get accent text and a translucent accent background from createBackground;
 * all others get the secondary text color and no background.
 */
package com.xt3011.gameapp.game.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basis.helper.ColorHelper;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;

import java.util.List;

public class GameAttrTagGroup extends LinearLayout {

    /**
     * Right margin in pixels between neighbouring tags, taken from the x10 dimension.
     */
    private final int tagSpace;

    private final int colorAccent;

    /**
     * Holds the color of the textColorSecondary attribute, used for tags that are not highlighted.
     */
    private final int textColorHint;

    public GameAttrTagGroup(@NonNull Context context) {
        this(context, null);
    }

    public GameAttrTagGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameAttrTagGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GameAttrTagGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Every constructor reaches this one through the chained this(...) calls, so the cached
        // values below are set however the view is created.
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(HORIZONTAL);
        tagSpace = getResources().getDimensionPixelSize(R.dimen.x10);
        colorAccent = ColorHelper.getAttrColorValue(context, R.attr.colorAccent);
        textColorHint = ColorHelper.getAttrColorValue(context, R.attr.textColorSecondary);
    }

    private MaterialShapeDrawable createBackground() {
        int color = ColorHelper.getAttrColorValue(getContext(), R.attr.colorAccent);
        // Only the top-left and bottom-right corners are shaped, each sized by x10; each call
        // returns a new drawable, so highlighted tags never share one instance.
        float cornerSize = getResources().getDimensionPixelSize(R.dimen.x10);
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        drawable.setTint(color);
        drawable.setAlpha(40);
        drawable.setShapeAppearanceModel(new ShapeAppearanceModel.Builder().setBottomRightCorner(0, cornerSize)
                .setTopLeftCorner(0, cornerSize)
                .build());
        return drawable;
    }

    public void setDataChanged(List<Pair<Integer, String>> tags) {
        // Clearing first makes each call replace the previous tags rather than append to them;
        // tags must be non-null since size() is called on it.
        if (getChildCount() > 0)
            removeAllViews();
        int itemCount = tags.size();
        for (int i = 0; i < tags.size(); i++) {
            Pair<Integer, String> tag = tags.get(i);
            // Unboxing tag.first throws on a null flag.
            boolean isFirst = tag.first == 1;
            TextView tagView = createTagView();
            tagView.setText(tag.second);
            tagView.setTextColor(isFirst ? colorAccent : textColorHint);
            tagView.setBackground(isFirst ? createBackground() : null);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The last tag gets no margin, so for three tags the margins are x10, x10 and 0 and
            // the row has no trailing gap.
            params.rightMargin = i < itemCount - 1 ? tagSpace : 0;
            addView(tagView, params);
            tagView.invalidate();
        }
        requestLayout();
    }

    private TextView createTagView() {
        TextView textView = new TextView(getContext());
        // Padding of 8 on the left and right and 4 on the top and bottom, applied through
        // ViewHelper.
        ViewHelper.setPaddingOptional(textView, 8, 4, 8, 4);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        // Each label is one line, capped at five ems and ellipsized at the end, so a long label is
        // cut short rather than widening the row.
        textView.setMaxEms(5);
        textView.setLines(1);
        return textView;
    }

}
