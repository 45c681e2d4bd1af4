/*
 * Restricts numeric typing in an EditText: DigitsKeyListener does the base character filtering,
 * and filter then adds rules for a leading decimal point, a lone leading zero and the count of
 * digits after the point, capped by digit. Returning source accepts the edit, returning "" rejects
 * it, and any other sequence replaces the typed text.
 */
package com.xt3011.gameapp.uitls;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class DigitFilter extends DigitsKeyListener
{
    private int digit;

    /**
     * Allows both a sign and a decimal point.
     */
    public DigitFilter(int digit) {
        this(true, true,digit);
    }

    public DigitFilter(boolean sign, boolean decimal,int digit)
    {
        super(sign, decimal);
        this.digit = digit;
    }

    @Override
    public CharSequence filter(CharSequence source,
                               int start, int end, Spanned dest, int dstart, int dend)
    {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // if changed, replace the source
        if (out != null) {
            source = out;
        }
        // deleting the single digit before the decimal point keeps the original text
        if (source.length() == 0 && dend > dstart && dstart == 0 && dest.toString().indexOf(".") == 1)
        {
            return dest.subSequence(dstart, dend);
        }
        // 输入的是小数点，自动补0
        if (source.toString().equals(".") && dstart == 0)
        {
            return "0.";
        }
        // 不能以0开头
        if (dest.toString().equals("0") && !source.toString().equals(".")) {
            return "";
        }
        int len2 = dest.toString().length();
        // 输入框中小数点的位置，不存在时为0
        int index = 0;
        for (int i = 0; i < len2; i++) {
            char mChar = (char) dest.charAt(i);
            if (mChar == '.') {
                index = i;
            }
        }
        // 如果存在小数点，并点在光标左边，需要限制小数位
        if (index != 0 && dend > index) {
            if (len2 - index > digit) {
                return "";
            }
        }
        return source;
    }
}
