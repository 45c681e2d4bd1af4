/*
 * Amount input filter allowing at most two decimal places: DigitsKeyListener(true, true) first
 * limits input to digits, a sign and a point, then the checks below handle leading points, a lone
 * zero, and extra decimals.
 */
package app.input;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public final class DecimalInputFilter extends DigitsKeyListener {

    public final int decimalPlaces = 2;

    public DecimalInputFilter() {
        super(true, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null)
            source = result;
        // Deleting only the digit before the point of a value like "0.5" returns the deleted text,
        // which cancels the deletion so the point never becomes leading.
        if (("").equals(source.toString()) && dend > dstart && dend <= dest.toString().indexOf(".") && dstart == 0 && dest.toString().indexOf(".") == 1) {
            return dest.subSequence(dstart, dend);
        }
        if (source.toString().equals(".") && dstart == 0) {
            // A point typed at the start becomes "0.", so ".5" is entered as "0.5".
            return "0.";
        }
        if (dest.toString().equals("0") && !source.toString().equals(".")) {
            // Only a point may follow a lone "0"; typing 5 after it is dropped.
            return "";
        }
        int length = dest.toString().length();
        // A value of 0 also means no point was found; the loop keeps the last point in dest.
        int pointIndex = 0;
        for (int i = 0; i < length; i++) {
            if (dest.charAt(i) == '.') {
                pointIndex = i;
            }
        }
        // Example: dest "1.23" has length 4 and its point at 1, so 4 - 1 = 3 > 2 refuses another
        // decimal; "1.2" gives 2 and allows one.
        if (pointIndex != 0 && dend > pointIndex) {
            if (length - pointIndex > decimalPlaces) {
                return ("");
            }
        }
        return source;
    }

}
