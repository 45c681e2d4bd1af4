package util;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.android.basis.helper.AppUtils;

import java.util.concurrent.Callable;

/**
 * Runs a short piece of work (usually a database read) on the calling thread and hands its result
 * back, and starts the builders of the app's Room databases.
 */
public final class CallableExecutor {

    private CallableExecutor() {
    }

    /**
     * The callable's result; a failure of the callable is thrown on as an unchecked exception.
     */
    public static Object execute(Callable<?> callable) {
        try {
            return callable.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object call(Callable<?> callable) {
        return execute(callable);
    }

    /**
     * The builder of the database class stored in the app's file of that name.
     */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Class<T> database, String name) {
        return Room.databaseBuilder(AppUtils.getContext(), database, name);
    }
}
