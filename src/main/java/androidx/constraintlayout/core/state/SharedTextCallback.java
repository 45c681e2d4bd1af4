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
public final class SharedTextCallback implements FlowableOnSubscribe, Predicate {
    public final String text;

    public SharedTextCallback(String text) {
        this.text = text;
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        emitter.onNext(text);
    }

    @Override
    public boolean test(Object downloadDao) {
        return ((GameDownloadDao) downloadDao).getByPackageName(text) != null;
    }
}
