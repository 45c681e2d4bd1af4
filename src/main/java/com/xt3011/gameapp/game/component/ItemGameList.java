/*
 * Base class for game list items used as multi-type RecyclerView entries. It holds the game's
 * display data in public fields that subclasses bind to their layouts. Identity is by id, and
 * content equality covers every displayed field, so the list can decide what to rebind. The two
 * shorter constructors fill in defaults and delegate to the full one. setGameDownloadChanged is an
 * empty hook for subclasses that show a download button.
 */
package com.xt3011.gameapp.game.component;

import android.util.Pair;

import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.IMultiTypeCreator;
import com.module.platform.work.download.GameDownloadBody;

import java.util.Collections;
import java.util.List;

/**
 * <p>Description  : 游戏数据项父类.</p>
 */
public abstract class ItemGameList<V extends ViewDataBinding> implements IMultiTypeCreator<V> {

    /**
     * Row identity used by areItemsTheSame; it is separate from gameId, which ties the item to
     * download records.
     */
    public int id;

    public int gameId;

    public String logo;

    //游戏名称
    public String title;

    //游戏折扣系数
    public String discount;

    /**
     * When true, the grid style stretches to the parent's width.
     */
    public boolean isCenter;

    //开服时间 日期
    public CharSequence openServiceTime;

    //游戏标签
    public List<Pair<Integer, String>> attrLabels;

    //是否显示游戏下载按钮
    public boolean isShowDownloadButton = true;

    /**
     * Binding of the view this item is shown in; it is null until assigned, and the list style
     * checks it for null before every download button update.
     */
    public V binding;

    public ItemGameList(int id, int gameId, String logo, String title, String discount,
                        boolean isCenter, CharSequence openServiceTime, List<Pair<Integer, String>> attrLabels) {
        this.id = id;
        this.gameId = gameId;
        this.logo = logo;
        this.title = title;
        this.discount = discount;
        this.isCenter = isCenter;
        this.openServiceTime = openServiceTime;
        this.attrLabels = attrLabels;
    }

    public ItemGameList(int id, int gameId, String logo, String title, String discount, boolean isCenter) {
        // Defaults to an empty openServiceTime and an immutable empty label list, for items
        // without those fields.
        this(id, gameId, logo, title, discount, isCenter, "",
                Collections.emptyList());
    }

    public ItemGameList(int id, int gameId, String logo, String title, String discount, CharSequence openServiceTime, List<Pair<Integer, String>> attrLabels) {
        // isCenter defaults to false.
        this(id, gameId, logo, title, discount, false, openServiceTime, attrLabels);
    }

    public void setShowDownloadButton(boolean showDownloadButton) {
        // This flag is part of areContentsTheSame, so changing it makes the list treat the item as
        // changed.
        isShowDownloadButton = showDownloadButton;
    }

    @Override
    public boolean areItemsTheSame(Object other) {
        // Any ItemGameList subclass with the same id matches, whatever its layout style.
        if (other instanceof ItemGameList) {
            ItemGameList<?> item = (ItemGameList<?>) other;
            return item.id == id;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(Object other) {
        if (other instanceof ItemGameList) {
            ItemGameList<?> item = (ItemGameList<?>) other;
            // The other item's fields are dereferenced, so none of logo, title, discount,
            // openServiceTime or attrLabels may be null. Labels match when both lists have the same
            // size and the other item's list contains every label in this one, in any order.
            return item.gameId == gameId &&
                    item.logo.equals(logo) &&
                    item.title.equals(title) &&
                    item.discount.equals(discount) &&
                    item.isCenter == isCenter &&
                    item.openServiceTime.equals(openServiceTime) &&
                    item.isShowDownloadButton == isShowDownloadButton &&
                    item.attrLabels.size() == attrLabels.size() &&
                    item.attrLabels.containsAll(attrLabels);
        }
        return false;
    }

    /**
     * Does nothing by default; ItemGameLinearStyle overrides it to refresh its download button.
     */
    protected void setGameDownloadChanged(GameDownloadBody body) {
    }

}
