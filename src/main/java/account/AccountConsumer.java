package account;

import androidx.core.util.Consumer;

import com.module.platform.data.model.Account;

import app.event.EventHub;
import app.event.LoadResultCallback;
import app.request.UnreadMessageLoader;

/**
 * Reacts to a change of the signed-in account. Kind 2, the only kind in use, checks the unread
 * messages again so the home tab's message badge follows the new account.
 */
public final class AccountConsumer implements Consumer<Account> {

    public final int kind;

    public AccountConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Account account) {
        new UnreadMessageLoader().load(new LoadResultCallback(EventHub.getInstance()));
    }
}
