/*
 * Supplies the reusable DELETE statement that BannerDataDaoImpl.clear acquires, executes and
 * releases to empty banner_data_list.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class BannerDataDeleteAllStatement extends SharedSQLiteStatement {

    public BannerDataDeleteAllStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM banner_data_list";
    }
}
