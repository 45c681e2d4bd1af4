/*
 * Game list row that adds a rank number in front of the base item's layout. bindView removes the
 * root's start padding and adds one rank TextView per row root, found by a shared generated id. It
 * then rewires the constraints so the icon starts after that text. onAttach styles and fills the
 * text from the rank field, and onDetach resets the style and clears the text. rank must therefore
 * be set before the row is attached.
 */
package ui.gamelist;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameLinearStyleBinding;

import java.util.List;

public final class GameLinearItem extends app.game.item.GameLinearItem {
    // 排名的视图ID
    public static final int TEXT_VIEW_ID = View.generateViewId();

    // 排名
    public int rank;

    public GameLinearItem(int layoutResId, int id, String name, String imageUrl, String downloadUrl, String size, String version, List<Pair<Integer, String>> subClassList) {
        super(layoutResId, id, name, imageUrl, downloadUrl, size, version, subClassList);
    }

    @Override
    public final void bindView(@NonNull ItemGameLinearStyleBinding viewBinding, int position) {
        // The base binding runs first, and the layout changes below are applied over it.
        super.bindView(viewBinding, position);
        Context context = viewBinding.getRoot().getContext();
        // 去掉根布局的起始内边距。
        ConstraintLayout root = viewBinding.root;
        // The check skips a redundant padding call when a recycled row is bound again.
        if (root.getPaddingStart() != 0) {
            ViewHelper.setPaddingRelative(root, 0, root.getPaddingTop(), root.getPaddingEnd(), root.getPaddingBottom());
        }

        // 添加排名文本。
        if (root.findViewById(TEXT_VIEW_ID) == null) {
            MaterialTextView textView = new MaterialTextView(context);
            // 去掉字体留白
            textView.setIncludeFontPadding(false);
            textView.setId(TEXT_VIEW_ID);
            textView.setGravity(Gravity.CENTER);
            root.addView(textView);
        }

        ConstraintSet constraintSet=new ConstraintSet();
        // clone copies the root's current constraints, so only the connections set below change
        // when applyTo writes them back.
        constraintSet.clone(root);
        // 约束排名文本高度，使其由文本撑成。
        constraintSet.constrainHeight(TEXT_VIEW_ID, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 约束排名文本宽度。
        constraintSet.constrainWidth(TEXT_VIEW_ID, context.getResources().getDimensionPixelSize(R.dimen.x100));
        // 约束排名文本靠父布局起始边，并在竖直方向上居中。
        constraintSet.connect(TEXT_VIEW_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(TEXT_VIEW_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(TEXT_VIEW_ID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        // 约束图标位于排名文本的后面。
        constraintSet.connect(viewBinding.icon.getId(), ConstraintSet.START, TEXT_VIEW_ID, ConstraintSet.END);

        constraintSet.applyTo(root);
    }

    @Override
    public final void onAttach(@NonNull ItemGameLinearStyleBinding viewBinding) {
        super.onAttach(viewBinding);
        Context context = viewBinding.getRoot().getContext();
        View findTextView = viewBinding.getRoot().findViewById(TEXT_VIEW_ID);
        if (!(findTextView instanceof MaterialTextView)) {
            return;
        }
        MaterialTextView textView = (MaterialTextView) findTextView;
        int textSize;
        // 设置排名文本样式
        if (rank <= 3) {
            textSize = context.getResources().getDimensionPixelSize(R.dimen.x56);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(ColorUtils.getThemeColor(context, com.airbnb.lottie.R.attr.colorAccent));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        } else {
            // textSize first holds a dimension resource id and is then replaced by the pixel size
            // read from it.
            textSize = rank <= 99 ? R.dimen.x28 : R.dimen.x24;
            textSize = context.getResources().getDimensionPixelSize(textSize);
            textView.setTextColor(ColorUtils.getThemeColor(context, R.attr.textColorPrimary));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // 设置排名文本
        textView.setText(String.valueOf(rank));
    }

    @Override
    public final void onDetach(@NonNull ItemGameLinearStyleBinding viewBinding) {
        // The download button is told directly that it left the window. The base class's onDetach
        // is not called here.
        viewBinding.downloadButton.onDetachedFromWindow();
        // 重置排名文本的样式
        Context context = viewBinding.getRoot().getContext();
        View findTextView = viewBinding.getRoot().findViewById(TEXT_VIEW_ID);
        if (!(findTextView instanceof MaterialTextView)) {
            return;
        }
        MaterialTextView textView = (MaterialTextView) findTextView;

        // Restores the non-top style so a reused row that showed a top-three rank does not keep
        // its bold accent look. The text stays empty until the next onAttach.
        int textSize = rank <= 99 ? R.dimen.x28 : R.dimen.x24;
        textSize = context.getResources().getDimensionPixelSize(textSize);
        textView.setTextColor(ColorUtils.getThemeColor(context, R.attr.textColorPrimary));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        textView.setText("");
    }
}
