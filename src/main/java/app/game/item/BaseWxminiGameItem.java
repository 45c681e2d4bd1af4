/*
 * Base model for a Wxmini game row that holds display fields and an enabled flag, and answers the
 * same two diff questions as BaseGameItem. Two items are the same entry when their type matches,
 * and unchanged when gameId, name, category, subtitle, tag and enabled all match. Its hooks take a
 * raw ViewDataBinding rather than V, so subclasses cast the binding themselves.
 */
package app.game.item;

import androidx.databinding.ViewDataBinding;

import app.ui.callback2.ItemBinder;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BaseWxminiGameItem<V extends ViewDataBinding> implements ItemBinder<V> {

    public final int gameId;
    public final int type;
    public final String name;
    public final String category;
    public final String subtitle;
    public final String tag;
    // Starts true and is compared in areContentsTheSame, so changing it marks the item as changed.
    public boolean enabled;

    public BaseWxminiGameItem(int type, int gameId, String name, String category, String subtitle, String tag) {
        this.enabled = true;
        this.type = type;
        this.gameId = gameId;
        this.name = name;
        this.category = category;
        this.subtitle = subtitle;
        this.tag = tag;
        this.enabled = true;
    }

    public void bindView(ViewDataBinding binding, int position) {

    }

    public void onAttach(ViewDataBinding binding) {

    }

    public void onDetach(ViewDataBinding binding) {

    }

    @Override
    public final void release() {

    }

    public void releaseImage(ViewDataBinding binding) {

    }

    @Override
    public final boolean areItemsTheSame(Object o) {
        return o instanceof BaseWxminiGameItem
                && (((BaseWxminiGameItem) o).type == this.type);
    }

    // Final, unlike the BaseGameItem version, and calls equals on the other item's strings, so
    // none of them may be null.
    @Override
    public final boolean areContentsTheSame(Object o) {
        if (!(o instanceof BaseWxminiGameItem))
            return false;

        final BaseWxminiGameItem item = (BaseWxminiGameItem) o;
        return item.gameId == this.gameId
                && item.name.equals(this.name)
                && item.category.equals(this.category)
                && item.subtitle.equals(this.subtitle)
                && item.tag.equals(this.tag)
                && item.enabled == this.enabled;
    }
}
