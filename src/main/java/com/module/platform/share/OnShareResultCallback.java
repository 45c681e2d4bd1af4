/*
 * Share outcome listener; unimplemented methods default to no-ops.
 */
package com.module.platform.share;

/**
 * 分享结果回调
 */
public interface OnShareResultCallback {

    default void onSuccess() {}

    default void onError(ShareType type, int code, String message) {}

    default void onCancel() {}
}
