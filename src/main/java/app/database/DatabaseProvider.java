package app.database;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.android.basis.helper.AppUtils;

/**
 * Starts Room builders for the app's databases on the application context.
 */
public final class DatabaseProvider {

    private DatabaseProvider() {
    }

    @NonNull
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> builder(@NonNull Class<T> databaseClass, @NonNull String name) {
        return Room.databaseBuilder(AppUtils.getContext(), databaseClass, name);
    }
}
