package release.callback;

import android.os.Bundle;

/**
 * Receives a result flag together with an optional Bundle of attached data.
 */
public interface ResultCallback {

    /**
     * 结果回调
     *
     * @param resultFlag 结果标记
     * @param data       附带数据
     */
    void onResult(int resultFlag, Bundle data);
}
