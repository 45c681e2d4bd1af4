/*
 * Callbacks that ShareManager fans out to every registered listener once a share ends.
 */
package app.share;

public interface ShareListener {
    // 取消分享
    void onCancel();
    // 成功分享
    void onSuccess();
    // 分享出错
    void onFailure(SharePlatform platform, int errorCode, String message);
}
