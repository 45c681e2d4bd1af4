/*
 * Supplies the single DELETE that empties the featured_daily_recommend table as a Room shared
 * statement, which FeaturedDailyRecommendDaoImpl.clear acquires, runs inside a transaction and
 * then releases.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllRecommendsStatement extends SharedSQLiteStatement {

    public DeleteAllRecommendsStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * 创建要执行的SQL查询。这里我们删除到“featured_daily_recommend”表中的所有行。
     * @return SQL查询的字符串
     */
    @Override
    public final String createQuery() {
        return "DELETE FROM featured_daily_recommend";
    }
}
