/*
 * Declares the Room database CLIENT_COOKIE.db, which has one entity table, CookieEntity, and a
 * list-of-strings type converter. Callers get one shared instance through getInstance and reach
 * the rows through cookieDao.
 */
package com.module.platform.data.api.cookie;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import cookie.CookieDao;
import cookie.CookieEntity;

import util.CallableExecutor;
import converter.StringListConverter;

@TypeConverters({StringListConverter.class})
@Database(version = 1, entities = {CookieEntity.class}, exportSchema = false)
public abstract class CookieHelper extends RoomDatabase {

    public static volatile CookieHelper instance;

    // The first null check skips the lock once the instance exists. The second check, inside the
    // lock, lets only one of two racing threads build it.
    public static CookieHelper getInstance() {
        if (instance == null) {
            synchronized (CookieHelper.class) {
                if (instance == null) {
                    // The volatile field lets other threads see the fully built database.
                    instance = CallableExecutor.databaseBuilder(CookieHelper.class, "CLIENT_COOKIE.db").build();
                }
            }
        }
        return instance;
    }

    public abstract CookieDao cookieDao();
}
