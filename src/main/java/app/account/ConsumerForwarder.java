/*
 * Adapts an androidx Consumer to an RxJava Consumer, with the kind chosen at construction deciding
 * how the emitted value is cast before it is passed on.
 */
package app.account;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class ConsumerForwarder implements Consumer {

    public final int kind;
    public final androidx.core.util.Consumer consumer;

    public ConsumerForwarder(androidx.core.util.Consumer consumer, int kind) {
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                // A value that is not a String makes this cast throw a ClassCastException.
                consumer.accept((String) obj);
                return;
            case 1:
                consumer.accept((String) obj);
                return;
            case 2:
                consumer.accept((List) obj);
                return;
            case 3:
                // Kind 3 ignores the emitted value and always forwards an empty list.
                consumer.accept(Collections.emptyList());
                return;
            default:
                // Only this branch tolerates a null consumer: Optional skips the call instead of
                // throwing.
                Optional.ofNullable(consumer).ifPresent(action -> action.accept((List) obj));
                return;
        }
    }
}
