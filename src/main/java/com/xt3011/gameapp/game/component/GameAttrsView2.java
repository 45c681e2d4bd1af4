package com.xt3011.gameapp.game.component;

import app.game.item.GameIconStyle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 游戏属性
 */
public class GameAttrsView2 extends RecyclerView {

    public GameAttrsView2(@NonNull Context context) {
        this(context, null);
    }

    public GameAttrsView2(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameAttrsView2(@NonNull Context context,
                          @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Replaces the adapter on every call; no layout manager is set here, so one must already be in
     * place.
     */
    public void setDataChanged(@NonNull List<GameIconStyle> iconStyles) {
        setAdapter(new GameAttrsAdapter(getContext(), iconStyles));
    }
}
