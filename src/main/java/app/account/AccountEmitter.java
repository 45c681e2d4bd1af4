/*
 * Wraps an AccountHelper so that, when a Flowable built from it is subscribed to, the helper's
 * account DAO is emitted and later consumers and mappers can do database work on it. The stored
 * type is switched on, but every branch emits the same value.
 */
package app.account;

import androidx.annotation.NonNull;

import com.module.platform.data.db.AccountHelper;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

/**
 * 账户发射器.
 */
public final class AccountEmitter implements FlowableOnSubscribe<Object> {
    public final int type;
    public final AccountHelper helper;

    public AccountEmitter(@NonNull AccountHelper helper, int type) {
        this.type = type;
        this.helper = helper;
    }

    @Override
    public final void subscribe(@NonNull FlowableEmitter<Object> emitter) {
        // Each branch, default included, calls onNext once with helper.getAccountDao(), so type 3
        // and type -1 give the same DAO; only onNext is called here.
        switch (type) {
            case 0:
                emitter.onNext(helper.getAccountDao());
                break;
            case 1:
                emitter.onNext(helper.getAccountDao());
                break;
            case 2:
                emitter.onNext(helper.getAccountDao());
                break;
            case 3:
                emitter.onNext(helper.getAccountDao());
                break;
            case 4:
                emitter.onNext(helper.getAccountDao());
                break;
            case 5:
                emitter.onNext(helper.getAccountDao());
                break;
            default:
                emitter.onNext(helper.getAccountDao());
                break;
        }
    }
}
