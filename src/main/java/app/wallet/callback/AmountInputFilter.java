package app.wallet.callback;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Filter of the custom recharge amount: digits and one point, at most two decimal places (the pay
 * line shows two, so what is shown is what is sent), and no edit that would make the text start
 * with "0" or ".", which WalletRechargeFragment.onAmountInput would wipe. Deletions always pass,
 * so that wipe is never refused.
 */
public final class AmountInputFilter extends DigitsKeyListener {

    public AmountInputFilter() {
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null)
            source = result;
        String text = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
        return source.length() > 0 && (text.startsWith("0") || text.startsWith(".")
                || text.matches(".*\\.\\d{3,}")) ? "" : source;
    }
}
