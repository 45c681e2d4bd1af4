/*
 * Holds the three fields of a raw payment result map, reading them by key at construction.
 */
package pay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public final class AliPayResult {
    // 处理状态码
    public String resultStatus;
    // 处理结果
    public String result;
    // 处理信息
    public String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, and toString then prints them as null.
        if (rawResult == null) return;
        // Keys other than resultStatus, result and memo are ignored; TextUtils.equals also accepts
        // a null key without throwing.
        for (String key: rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @NonNull
    @Override
    public final String toString() {
        return "AliPayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
