/*
 * Replaces the vertical measure spec with an effectively unlimited AT_MOST bound, so ListView
 * measures every row and sums their heights.
 */
package com.xt3011.gameapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

//高度按内容全部展开测量
public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode uses the top two bits of a MeasureSpec, so the maximum size is shifted right by
        // two to fit.
        int heightMeasureSpect = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpect);
    }
}
