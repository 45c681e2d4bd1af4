/*
 * Builds Room databases on the application context and runs database work through the default pool
 * executor.
 */
package com.android.basis.arch.room;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.android.basis.helper.ApplicationWrapper;
import com.android.basis.thread.DefaultPoolExecutor;

import java.util.concurrent.Callable;

public class RoomDatabaseHelper {

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> createDatabaseSource(Class<T> clz, String dbName) {
        // Write-ahead logging lets reads run alongside a write, and destructive fallback drops and
        // recreates the tables when no migration covers a version change, losing stored rows.
        return Room.databaseBuilder(ApplicationWrapper.getAppContext(), clz, dbName)
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                .fallbackToDestructiveMigration();
    }

    /**
     * 通过默认的线程池执行器执行数据库操作并返回结果。
     *
     * @param callable 实现Callable接口的实例，用于执行数据库操作。
     * @param <T>      返回结果的类型。
     * @return 数据库操作的结果。
     */
    public static <T> T execute(Callable<T> callable) {
        return DefaultPoolExecutor.getDefault()
                .execute(callable);
    }
}
