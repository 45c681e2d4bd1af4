/*
 * Copies the resultStatus, result and memo entries of a string map into fields. It then exposes
 * them as they are, plus the status parsed as an integer and the memo with its periods reworded.
 */
package com.xt3011.gameapp.payment.alipay;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class AliPayResult {
    private String result;
    private String memo;
    private String resultStatus;

    /**
     * A null map leaves all three fields null. Other keys are ignored, and a missing key keeps its
     * field null.
     */
    public AliPayResult(@Nullable Map<String,String> params) {
        if(null == params){
            return;
        }

        for (String key : params.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = params.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = params.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = params.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * A null or empty status gives 0, and "42" gives 42. Text that is not a number makes parseInt
     * throw NumberFormatException.
     */
    public int getStatus(){
        if(resultStatus != null && !resultStatus.isEmpty()){
            return Integer.parseInt(resultStatus);
        }
        return 0;
    }

    public String getMemo() {
        // Every full-width period becomes an exclamation mark. A null memo stays null.
        return memo == null ? null : memo.replaceAll("。","!");
    }

    public String getResult() {
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "AliPayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
