package com.xt3011.gameapp.game.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import java.util.List;

import app.game.item.GameIconStyle;

/**
 * Attribute chips of a game (GameAttrsView): one single-line label per
 * GameIconStyle, showing its name in the colour it carries (the style's width slot) with its icon
 * in front, the icon set off by the style's height slot in pixels.
 */
public class GameAttrsAdapter extends RecyclerView.Adapter<GameAttrsAdapter.ViewHolder> {

    public final Context context;
    public final List<GameIconStyle> items;

    public GameAttrsAdapter(@NonNull Context context, @NonNull List<GameIconStyle> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MaterialTextView textView = new MaterialTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Flexbox params: the tag row lays these out with a FlexboxLayoutManager, which casts each
        // item's params to FlexItem.
        FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same x10 gap the tag row puts between its tags.
        params.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.x10));
        textView.setLayoutParams(params);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GameIconStyle style = items.get(position);
        holder.textView.setText(style.name);
        holder.textView.setTextColor(style.width);
        Drawable icon = style.icon;
        if (icon != null) {
            // Drawn at the text height, so icons of any intrinsic size line up with the label.
            int size = (int) holder.textView.getTextSize();
            icon.setBounds(0, 0, size, size);
        }
        holder.textView.setCompoundDrawablesRelative(icon, null, null, null);
        holder.textView.setCompoundDrawablePadding(style.height);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView textView;

        public ViewHolder(@NonNull MaterialTextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
