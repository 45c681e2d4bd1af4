/*
 * Shows a game's attributes as a wrapping row of icon-and-label chips. Callers either pass (key,
 * label) pairs or pass ready styles directly. toAttrItems maps each pair to a GameIconStyle whose
 * color and drawable are chosen by key. Every setter installs a new GameAttrsAdapter over the
 * result. setDataChanged also installs a flexbox layout manager, while the other setters keep
 * whatever layout manager is already set.
 */
package com.xt3011.gameapp.game.component;

import app.game.item.GameIconStyle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.xt3011.gameapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏属性
 */
public class GameAttrsView extends RecyclerView {

    public GameAttrsView(@NonNull Context context) {
        this(context, null);
    }

    public GameAttrsView(@NonNull Context context,
                         @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameAttrsView(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataChanged(@NonNull List<Pair<Integer, String>> attrs) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        // Direction 0 and wrap 1 are the flexbox library's row direction and wrap mode, so chips
        // run left to right and break onto a new line when a row fills.
        flexboxLayoutManager.setFlexDirection(0);
        if (flexboxLayoutManager.getFlexWrap() != 1) {
            flexboxLayoutManager.setFlexWrap(1);
            flexboxLayoutManager.requestLayout();
        }
        setLayoutManager(flexboxLayoutManager);
        ArrayList<GameIconStyle> items = toAttrItems(attrs);
        setAdapter(new GameAttrsAdapter(getContext(), items));
    }

    /**
     * Call only once a layout manager is in place, for example after an earlier setDataChanged.
     * The key mapping and the new adapter are the same as there.
     */
    public void setDataChangedKeepLayout(@NonNull List<Pair<Integer, String>> attrs) {
        ArrayList<GameIconStyle> items = toAttrItems(attrs);
        setAdapter(new GameAttrsAdapter(getContext(), items));
    }

    /**
     * Takes ready-made styles, skipping the key mapping.
     * Replaces the adapter on every call; no layout manager is set here, so one must already be in
     * place.
     */
    public void setIconStylesChanged(@NonNull List<GameIconStyle> iconStyles) {
        setAdapter(new GameAttrsAdapter(getContext(), iconStyles));
    }

    /**
     * Keys 1 and 2 get their own color and drawable, and every other key falls to a third style.
     * For example, [(1, "a"), (9, "b")] yields the first style for "a" and the third for "b", in
     * input order. An empty list gives an empty result, and a null key throws when the switch
     * unboxes it.
     */
    public final ArrayList<GameIconStyle> toAttrItems(List<Pair<Integer, String>> attrs) {
        ArrayList<GameIconStyle> items = new ArrayList<>();
        for (Pair<Integer, String> attr : attrs) {
            switch (attr.first) {
                case 1:
                    items.add(new GameIconStyle(attr.second, Color.parseColor("#FFFF9E35"), 5, ContextCompat.getDrawable(getContext(), R.drawable.svg_game_attrs_1)));
                    break;
                case 2:
                    items.add(new GameIconStyle(attr.second, Color.parseColor("#FFE86452"), 5, ContextCompat.getDrawable(getContext(), R.drawable.svg_game_attrs_2)));
                    break;
                default:
                    items.add(new GameIconStyle(attr.second, Color.parseColor("#FF548DFF"), 5, ContextCompat.getDrawable(getContext(), R.drawable.svg_game_attrs_3)));
                    break;
            }
        }
        return items;
    }
}
