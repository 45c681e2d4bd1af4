package com.android.basis.helper;

import android.content.Context;
import android.net.Uri;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Resolves one text value off the caller's thread; {@code kind} selects what is resolved:
 * 0 the file path of a content uri (first = Context, second = Uri), 1 the items of a list joined
 * by a separator (first = List, second = String), 2 the portrait of the user with the given id
 * (first = AccountHelper, second = user id), known only for the signed-in account.
 */
public final class ResolveCallable implements Callable<String> {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResolveCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public String call() {
        switch (kind) {
            case 0:
                return FileUtils.queryDataPath((Context) first, (Uri) second, null, null);
            case 1: {
                StringBuilder builder = new StringBuilder();
                for (Object item : (List<?>) first) {
                    if (builder.length() > 0)
                        builder.append((String) second);
                    builder.append(item);
                }
                return builder.toString();
            }
            default: {
                Account account = ((AccountHelper) first).getAccount();
                // Only the signed-in user's portrait is stored on the device; any other user
                // gets "".
                if (account != null && second != null && String.valueOf(second).equals(account.getAccountId()))
                    return account.getPortrait();
                return "";
            }
        }
    }
}
