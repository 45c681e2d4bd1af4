/*
 * Extends the linear game item with a rank number drawn in a text view added to its root layout.
 * On bind, the view is added once if missing and pinned to the left edge, with the icon moved to
 * its right. Attach styles the text by the public index field, and detach resets it to plain,
 * empty text. index must therefore be set before the view is attached.
 */
package com.xt3011.gameapp.find.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.android.basis.helper.ColorHelper;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameLinearStyleBinding;
import com.xt3011.gameapp.game.component.ItemGameLinearStyle;

import java.util.List;

/**
 * 排行榜游戏数据项
 */
public class ItemRankingGame extends ItemGameLinearStyle {

    /**
     * Generated once per process and shared by every item. findViewById with this id detects
     * whether a recycled root already holds the rank view.
     */
    private final static int ITEM_INDEX_ID = View.generateViewId();

    // 排名
    public int index;

    public ItemRankingGame(
            int id, int gameId, String name, String logo, String description,
            CharSequence state, List<Pair<Integer, String>> tags
    ) {
        super(id, gameId, name, logo, description, state, tags);
    }

    @Override
    public void onBindViewDataBinding(ItemGameLinearStyleBinding binding, int position) {
        super.onBindViewDataBinding(binding, position);
        final Context context = binding.getRoot().getContext();
        ViewHelper.setPaddingOptional(binding.root, 0, null, null, null);

        // A recycled root keeps the rank view added on an earlier bind, so it is created only when
        // absent to avoid duplicates.
        if (binding.root.findViewById(ITEM_INDEX_ID) == null) {
            MaterialTextView itemIndex = createIndexView(context);
            binding.root.addView(itemIndex);
        }

        // Cloning copies the root's current constraints, so applyTo changes only the rank view and
        // the icon's start edge. The rank view is x100 wide, fills the height through top and
        // bottom links, and sits at the parent's start.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.root);
        set.constrainHeight(
                ITEM_INDEX_ID, ConstraintSet.WRAP_CONTENT
        );
        set.constrainWidth(
                ITEM_INDEX_ID,
                context.getResources().getDimensionPixelSize(R.dimen.x100)
        );

        set.connect(ITEM_INDEX_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(ITEM_INDEX_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(ITEM_INDEX_ID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        // Rebinding the icon's start edge to the rank view's end stops the icon from overlapping
        // the number.
        set.connect(binding.icon.getId(), ConstraintSet.START, ITEM_INDEX_ID, ConstraintSet.END);
        set.applyTo(binding.root);
    }

    @Override
    public void onViewAttachedToWindow(ItemGameLinearStyleBinding binding) {
        super.onViewAttachedToWindow(binding);
        final Context context = binding.getRoot().getContext();
        final View indexView =
                binding.getRoot().findViewById(ITEM_INDEX_ID);

        if (indexView instanceof MaterialTextView) {
            final MaterialTextView thiz = (MaterialTextView) indexView;
            // Any index of 3 or less, including 0, gets the larger accent bold-italic style. For
            // example, index 2 is drawn at x56 in colorAccent.
            if (index <= 3) {
                thiz.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources()
                                .getDimensionPixelSize(R.dimen.x56)
                );
                thiz.setTextColor(
                        ColorHelper.getAttrColorValue(
                                context, R.attr.colorAccent
                        )
                );
                thiz.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));

            } else {
                int indexTextSize = 0;
                // Ranks 4 through 99 use x28 and ranks of 100 and above use x24. For example, 57
                // uses x28 and 120 uses x24.
                if (index <= 99) indexTextSize = context.getResources()
                        .getDimensionPixelSize(R.dimen.x28);
                else indexTextSize = context.getResources()
                        .getDimensionPixelSize(R.dimen.x24);

                thiz.setTextColor(ColorHelper.getAttrColorValue(context, R.attr.textColorPrimary));
                thiz.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                thiz.setTextSize(TypedValue.COMPLEX_UNIT_PX, indexTextSize);
            }

            // The text is set on each attach, so it follows the index value current at that moment
            // rather than at bind time.
            thiz.setText(String.valueOf(index));
        }
    }

    @Override
    public void onViewDetachedFromWindow(ItemGameLinearStyleBinding binding) {
        super.onViewDetachedFromWindow(binding);
        final Context context = binding.getRoot().getContext();
        final View indexView =
                binding.getRoot().findViewById(ITEM_INDEX_ID);

        if (indexView instanceof MaterialTextView) {
            final MaterialTextView thiz = (MaterialTextView) indexView;
            // Detach restores the plain style and clears the text. Without this, a recycled view
            // reused for a lower rank would keep the accent look of an earlier top-three rank
            // until its next attach.
            int indexTextSize = 0;
            if (index <= 99) indexTextSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.x28);
            else indexTextSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.x24);

            thiz.setTextColor(ColorHelper.getAttrColorValue(context, R.attr.textColorPrimary));
            thiz.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            thiz.setTextSize(TypedValue.COMPLEX_UNIT_PX, indexTextSize);

            thiz.setText("");
        }
    }

    /**
     * Font padding is off and the gravity is centered so the number sits in the middle of its x100
     * column. The id must equal ITEM_INDEX_ID for the constraints and lookups to find it.
     */
    private MaterialTextView createIndexView(Context context) {
        MaterialTextView view = new MaterialTextView(context);
        view.setIncludeFontPadding(false);
        view.setId(ITEM_INDEX_ID);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
