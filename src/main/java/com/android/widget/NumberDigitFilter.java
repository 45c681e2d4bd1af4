/*
 * Limits numeric text input. DigitsKeyListener first strips disallowed characters, then extra
 * rules turn a leading point into "0.", keep the digit before a point at index 1, block digits
 * after a lone "0", and cap the digits after the point.
 */
package com.android.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class NumberDigitFilter extends DigitsKeyListener {
    public static InputFilter[] getDefaultFilter() {
        return new InputFilter[]{new NumberDigitFilter(2), new InputFilter.LengthFilter(12)};
    }

    private final int digit;

    public NumberDigitFilter(int digit) {
        this(true, true, digit);
    }

    public NumberDigitFilter(boolean sign, boolean decimal, int digit) {
        super(sign, decimal);
        this.digit = digit;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence temp = super.filter(source, start, end, dest, dstart, dend);
        if (temp != null) {
            source = temp;
        }
        // Deleting the leading digit of text like "0.5" is cancelled by returning the removed
        // text, so the point never becomes the first character.
        if (source.length() == 0 && dend > dstart) {
            if (dstart == 0 && dest.toString().indexOf(".") == 1) {
                return dest.subSequence(dstart, dend);
            }
        }
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        } else if (dest.toString().equals("0") && !source.toString().equals(".")) {
            return "";
        }

        int length = dest.toString().length();
        int floatStart = 0;
        for (int i = 0; i < length; i++) {
            if (dest.charAt(i) == '.') {
                floatStart = i;
            }
        }
        // floatStart is the last point's index, and stays 0 when there is none. With digit 2, dest
        // "3.14" gives 4 - 1 = 3 > 2, so edits after the point are rejected, while "3.1" still
        // takes one more digit.
        if (floatStart != 0 && dend > floatStart && length - floatStart > digit) {
            return "";
        }
        return source;
    }
}
