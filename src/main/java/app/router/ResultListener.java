/*
 * Receives a Bundle of results; Router keeps a set of these.
 */
package app.router;

import android.os.Bundle;

public interface ResultListener {
    void onResult(Bundle bundle);
}
