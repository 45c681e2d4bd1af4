/*
 * Supplies the reusable statement that FeaturedCustomModuleDaoImpl.clear acquires, executes in a
 * transaction and releases to delete every featured_custom_module row.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class FeaturedCustomModuleDeleteAllStatement extends SharedSQLiteStatement {

    public FeaturedCustomModuleDeleteAllStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM featured_custom_module";
    }
}
