package com.android.widget.popup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class QuickPopups {

    public static QuickPopup.Builder listPopup(Context context, QuickListPopup... data) {
        return listPopup(context, new QuickListPopupAdapter().setDataChanged(data));
    }

    /**
     * The list gets x10 padding on every side. clipToPadding is false so rows scroll through the
     * padding instead of being cut off at its edge.
     */
    public static QuickPopup.Builder listPopup(Context context, QuickListPopupAdapter adapter) {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.x10);
        RecyclerView listView = new RecyclerView(context);
        listView.setPaddingRelative(margin, margin, margin, margin);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setClipToPadding(false);
        listView.setAdapter(adapter);
        return new QuickPopup.Builder(context).setContent(listView);
    }

}
