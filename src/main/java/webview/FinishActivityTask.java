/*
 * Runnable that calls finish() on the host's a field when it runs.
 */
package webview;

/** 关闭宿主页面 */
public final class FinishActivityTask implements Runnable {

    public final com.alipay.sdk.m.x.d_2 host;

    public FinishActivityTask(com.alipay.sdk.m.x.d_2 host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.a.finish();
    }
}
