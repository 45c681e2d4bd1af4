/*
 * Feeds RxJava results into the featured fragment's setters, with key choosing which section the
 * incoming list fills. Banner and custom module lists are handed over whole. Mini game and
 * recommended game lists are applied one entry at a time.
 */
package app.recommend;

import com.module.platform.data.model.BannerDataSource;
import com.module.platform.data.model.FeaturedCustomModule;
import com.xt3011.gameapp.recommend.FeaturedGameListFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.List;

import app.model2.RecommendGameList;
import app.model2.RecommendWxMiniList;

public final class FeaturedListConsumer implements Consumer {
    public final int key;
    public final FeaturedGameListFragment fragment;

    public FeaturedListConsumer(FeaturedGameListFragment fragment, int key) {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        switch (key) {
            case 0:
                List<BannerDataSource> data0 = (List<BannerDataSource>) o;
                fragment.setBannerList(data0);
                break;
            case 1:
                List<RecommendWxMiniList> data1 = (List<RecommendWxMiniList>) o;
                // A null list becomes an empty one, so the loop simply does nothing.
                if (data1 == null) {
                    data1 = Collections.emptyList();
                }
                for (RecommendWxMiniList list1 : data1) {
                    fragment.setWxMiniGameList(list1);
                }
                break;
            case 2:
                List<RecommendGameList> data2 = (List<RecommendGameList>) o;
                if (data2 == null) {
                    data2 = Collections.emptyList();
                }
                for (RecommendGameList data : data2) {
                    // Entries of type 2 fill the today's release section and every other type the
                    // everyone-play section. With several entries of one kind, that setter is
                    // called once per entry.
                    if (data.type == 2) {
                        fragment.setTodayReleaseList(data);
                    } else {
                        fragment.setEveryonePlayList(data);
                    }
                }
                break;
            default:
                List<FeaturedCustomModule> data3 = (List<FeaturedCustomModule>) o;
                fragment.setCustomModuleList(data3);
                break;
        }
    }
}
