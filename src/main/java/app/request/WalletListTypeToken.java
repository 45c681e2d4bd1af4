/*
 * Carries the generic type List<MoneyRecord> for Gson list parsing.
 */
package app.request;

import app.model2.MoneyRecord;
import com.google.gson.reflect.TypeToken;
import java.util.List;

class WalletListTypeToken extends TypeToken<List<MoneyRecord>> {
    public WalletListTypeToken() {}
}
