/*
 * Holds a name-to-id map and an id-to-name map, both created empty, which callers must keep in
 * step.
 */
package download.store;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class TaskIndex {

    @NonNull public final HashMap<String, Integer> nameToId;
    @NonNull public final SparseArray<String> idToName;

    public TaskIndex() {
        this.nameToId = new HashMap<>();
        this.idToName = new SparseArray<>();
    }
}
