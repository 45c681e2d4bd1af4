/*
 * Base model for one game row or card in a list. It holds the game's display fields and leaves the
 * layout and the bind, attach, detach and image-release hooks to subclasses. It also answers the
 * two questions an ItemBinder list diff asks: two items are the same entry when their type
 * matches, and unchanged when every display field and the shown flag match. buildTitle turns the
 * discount into a styled title for subclasses to show.
 */
package app.game.item;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;

import androidx.databinding.ViewDataBinding;

import app.ui.callback2.ItemBinder;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseGameItem<V extends ViewDataBinding> implements ItemBinder<V> {

    // Public and mutable; GameLinearItem reads it only to pick a Context, and falls back to the
    // app context when it is null.
    public V binding;

    public final int gameId;

    public final int type;

    public final String name;

    public final String category;

    public final String discount;

    public final String tag;

    public final String updateTime;

    public final List<Pair<Integer, String>> tags;

    // Starts true and is the only mutable field compared in areContentsTheSame, so flipping it
    // makes the item compare as changed.
    public boolean shown;

    public final boolean fullWidth;

    // name, category, discount, tag, updateTime and tags must not be null, because
    // areContentsTheSame calls equals on the other item's values and buildTitle reads
    // discount.length().
    public BaseGameItem(int type, int gameId, String name, String category, String discount, String tag, boolean fullWidth, String updateTime, List<Pair<Integer, String>> tags) {
        this.shown = true;
        this.type = type;
        this.gameId = gameId;
        this.name = name;
        this.category = category;
        this.discount = discount;
        this.tag = tag;
        this.fullWidth = fullWidth;
        this.updateTime = updateTime;
        this.tags = tags;
    }

    // 不支持无参构造
    public BaseGameItem() {
        throw null;
    }

    public void bindView(V binding, int position) {

    }

    public void onAttach(V binding) {

    }

    public void onDetach(V binding) {

    }

    @Override
    public final void release() {

    }

    public void releaseImage(V binding) {

    }

    // Matches on type alone; gameId and the other fields are left to areContentsTheSame.
    @Override
    public final boolean areItemsTheSame(Object o) {
        return o instanceof BaseGameItem
                && (((BaseGameItem) o).type == this.type);
    }

    @Override
    public boolean areContentsTheSame(Object o) {
        if (!(o instanceof BaseGameItem))
            return false;

        final BaseGameItem item = (BaseGameItem) o;
        return item.gameId == this.gameId
                && item.name.equals(this.name)
                && item.category.equals(this.category)
                && item.discount.equals(this.discount)
                && item.tag.equals(this.tag)
                && item.fullWidth == this.fullWidth
                && item.updateTime.equals(this.updateTime)
                && item.shown == this.shown
                && item.tags.equals(this.tags);
    }

    // The discount keeps full size and the appended suffix character is drawn at half size; for
    // discount "8.5" the title is "8.5折", with span 0–3 at 1x and span 3–4 at 0.5x.
    public final SpannableString buildTitle() {
        final String title = String.format("%s折", this.discount);

        final SpannableString styledString = new SpannableString(title);
        styledString.setSpan(
                new RelativeSizeSpan(1f),
                0, this.discount.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        styledString.setSpan(
                new RelativeSizeSpan(0.5f),
                this.discount.length(), title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return styledString;
    }
}
