package androidx.constraintlayout.core.state;

import app.data.dao.GameDownloadDao;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * Shared callback that carries one text: as a source it emits the text once (a payment order
 * string); as a filter it passes a download database only when it holds a task for the text
 * (a package name).
 */
public final class a_2 implements FlowableOnSubscribe, Predicate {
    public final String a;

    public a_2(String text) {
        this.a = text;
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        emitter.onNext(a);
    }

    @Override
    public boolean test(Object downloadDao) {
        return ((GameDownloadDao) downloadDao).getByPackageName(a) != null;
    }
}
