/*
 * Supplies the Flowable source for search key lookups: each subscription emits one item chosen by
 * kind, either a DAO from the helper or the stored keyword list.
 */
package app.account;

import com.module.platform.data.db.SearchKeyHelper;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import java.util.Collections;
import java.util.List;

public final class SearchKeyEmitter implements FlowableOnSubscribe {

    public final SearchKeyHelper helper;
    public final int kind;

    public SearchKeyEmitter(SearchKeyHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        switch (kind) {
            case 0:
                // Only onNext is called here, so downstream gets a single value and this source
                // does not complete the emitter.
                emitter.onNext(helper.getSearchKeywordDao());
                return;
            case 1:
                List keywords = helper.getSearchKeywordDao().getKeywords();
                // RxJava rejects null items, so a null keyword list is replaced with an empty one
                // before it is emitted.
                emitter.onNext(keywords == null ? Collections.emptyList() : keywords);
                return;
            case 2:
                emitter.onNext(helper.getSearchHistoryDao());
                return;
            case 3:
                emitter.onNext(helper.getSearchKeywordDao());
                return;
            default:
                emitter.onNext(helper.getSearchHistoryDao());
                return;
        }
    }
}
