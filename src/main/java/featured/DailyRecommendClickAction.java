package featured;

import android.view.View;

import com.module.platform.data.model.FeaturedDailyRecommend;
import com.xt3011.gameapp.recommend.adapter.DailyRecommendAdapter;

/**
 * Click on the daily recommend card. Kind 0 is the download button and goes to the adapter's
 * download listener; any other kind is the card itself and goes to its item listener. The position
 * is fixed when the listener is built.
 */
public final class DailyRecommendClickAction implements View.OnClickListener {

    private final DailyRecommendAdapter adapter;

    private final int position;

    private final int kind;

    public DailyRecommendClickAction(DailyRecommendAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Either listener may be unset; a click with no listener is ignored.
        FeaturedDailyRecommend recommend = adapter.getCurrentList().get(position);
        if (kind == 0) {
            if (adapter.mDownloadClickListener != null) adapter.mDownloadClickListener.onClickDownload(recommend);
        } else if (adapter.mItemClickListener != null) {
            adapter.mItemClickListener.onItemClick(v, position, recommend);
        }
    }
}
