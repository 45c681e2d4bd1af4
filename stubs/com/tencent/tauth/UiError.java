// Stand-in for the QQ open SDK (not served): why a QQ request failed.
package com.tencent.tauth;

/** Why a QQ request failed. */
public class UiError {

    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
