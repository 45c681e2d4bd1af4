/*
 * Callback contract for selector results: a code plus a Bundle of data.
 */
package app.dispatch;

import android.os.Bundle;

public interface ResultListener {
    void onResult(int resultCode, Bundle data);
}
