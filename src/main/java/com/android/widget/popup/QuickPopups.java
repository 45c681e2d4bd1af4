/*
 * Factory methods that wrap a vertical RecyclerView list in a QuickPopup.Builder, built either
 * from plain rows or from a ready adapter.
 */
package com.android.widget.popup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.DiffItem;

public class QuickPopups {

    public static QuickPopup.Builder listPopup(Context context, QuickListPopup... data) {
        // Each row becomes the adapter's item: id, icon (0 for none) and title.
        DiffItem[] items = new DiffItem[data.length];
        // An empty array yields an empty adapter and an empty list.
        for (int i = 0; i < data.length; i++)
            items[i] = new DiffItem(data[i].getId(), data[i].getIcon(), data[i].getTitle());
        QuickListPopupAdapter adapter = new QuickListPopupAdapter();
        adapter.submitItems(items);
        return listPopup(context, adapter);
    }

    public static QuickPopup.Builder listPopup(Context context, QuickListPopupAdapter adapter) {
        // The same padding goes on all four sides. clipToPadding false lets rows scroll into the
        // padding instead of being cut off at it.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.x10);
        RecyclerView listView = new RecyclerView(context);
        listView.setPaddingRelative(margin, margin, margin, margin);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setClipToPadding(false);
        listView.setAdapter(adapter);
        QuickPopup.Builder builder = new QuickPopup.Builder(context);
        // The caller finishes configuring and building the popup from the returned builder.
        builder.customView = listView;
        return builder;
    }

}
