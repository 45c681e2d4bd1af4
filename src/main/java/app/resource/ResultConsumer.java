/*
 * Delivers a BaseTaskObservable's pipeline events to its stored observer. Type 0 wraps each
 * converted value as SUCCEED, and any other type turns a Throwable into a FAILED Resource.
 */
package app.resource;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

import app.error.ApiException;
import app.resource.Resource.Status;

public final class ResultConsumer implements Consumer<Object> {
    public final BaseTaskObservable<?, ?> owner;
    public final int type;

    public ResultConsumer(BaseTaskObservable owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0:
                BaseTaskObservable<?, Object> raw = (BaseTaskObservable<?, Object>) owner;
                // The observer is null once CompletionAction has cleared it, and the value is then
                // dropped.
                if (raw.observer != null) {
                    raw.observer.onNext(new Resource<Object>(Status.SUCCEED, value, null));
                }
                break;
            default:
                BaseTaskObservable<?, Object> raw2 = (BaseTaskObservable<?, Object>) owner;
                Throwable consumer1 = (Throwable) value;
                Observer<? super Resource<Object>> active;
                if ((active = raw2.observer) != null) {
                    if (consumer1 instanceof ApiException) {
                        active.onNext(Resource.failure((ApiException) consumer1));
                    } else {
                        // Any other Throwable becomes an ApiException with code -103 and the
                        // throwable's message, which may be null. For example, an
                        // UnsupportedOperationException from transform arrives here and leaves as
                        // FAILED with code -103.
                        String message = consumer1.getMessage();
                        int responseCode = -103;
                        ApiException serviceException = ApiException.builder(responseCode, message);
                        raw2.observer.onNext(Resource.failure(serviceException));
                    }
                }
                break;
        }
    }
}
