/*
 * Wraps one lazily opened xUtils DbManager for the app database behind a process-wide singleton
 * reached through getDefault. Each access method first calls getManager, which opens the database
 * from getConfig on first use and tries again on later calls if opening failed. When no manager is
 * available, a method does nothing and returns its default: null, an empty list or 0. Database
 * errors are caught and logged under the database name rather than thrown. saveOrUpdate runs on
 * the executor from ApplicationProvider, so it finishes later, while reads, updates and deletes
 * run on the caller's thread.
 */
package com.xt3011.gameapp.uitls;

import android.util.Log;

import com.xt3011.gameapp.provider.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DBHelper
{
    /**
     * Also serves as the log tag in every catch block below.
     */
    private static final String DB_NAME = "3011app.db";

    /**
     * Holder idiom: the instance is built when getDefault first touches this nested class, and JVM
     * class initialization makes that happen once even across threads.
     */
    private static class SingletonHolder
    {
        private final static DBHelper singleton = new DBHelper();
    }

    public static DBHelper getDefault()
    {
        return DBHelper.SingletonHolder.singleton;
    }

    private DbManager dbManager;
    /**
     * Opens the database eagerly; if that fails, dbManager stays null and the next getManager call
     * tries again.
     */
    private DBHelper()
    {
        dbManager = getManager();
    }

    /**
     * Returns null when x.getDb throws, which is why every caller checks for null before using the
     * manager.
     */
    public DbManager getManager()
    {
        if (null == dbManager) {
            try {
                dbManager = x.getDb(getConfig());
            } catch (DbException e) {
                Log.e(DB_NAME, e.getMessage());
            }
        }
        return dbManager;
    }

    /**
     * Queues the write and returns at once; a failure is only logged, so the caller cannot tell
     * whether the entity was stored.
     */
    public void saveOrUpdate(final Object entity)
    {
        if (getManager() != null)
            ApplicationProvider.getDefaultPoolExecutor().execute(() -> {

                try {
                    getManager().saveOrUpdate(entity);
                } catch (DbException e) {
                    Log.e(DB_NAME, "saveOrUpdate:" + e.getMessage());
                }
            });
    }

    /**
     * Null comes back both when no row matches and when the database is unavailable or the query
     * throws.
     */
    public <T>T findById(Class<T> clazz,Object idValue)
    {
        T result = null;
        if(getManager() != null)
            try {
                result = getManager().findById(clazz,idValue);
            } catch (DbException e) {
                Log.e(DB_NAME, "findById:" + e.getMessage());
            }

        return result;
    }

    public <T>List<T> findAll(Class<T> clazz)
    {
         // Starts as an empty list so that an unavailable database yields an empty list rather
         // than null.
         List<T> result = new ArrayList<>();
         if (null != getManager())
            try {
                result = getManager().findAll(clazz);
            } catch (DbException e) {
                Log.e(DB_NAME, "findAll:" + e.getMessage());
                result = new ArrayList<>();
            }
            
         return result;
    }

    /**
     * Returns null when no manager exists or selector creation throws, so callers must check
     * before adding where clauses.
     */
    public <T>Selector<T> selector(Class<T> clazz)
    {
        Selector<T> result = null;
        if(getManager() != null)
            try {
                result = getManager().selector(clazz);
            } catch (DbException e) {
                Log.e(DB_NAME, "selector:" + e.getMessage());
            }

        return result;
    }

    /**
     * Result is the count reported by DbManager.update, or 0 when the database is unavailable or
     * the update throws.
     */
    public int update(Class<?> clazz,WhereBuilder builder,KeyValue... nameValuePairs)
    {
        int result = 0;
        if (null != getManager())
            try {
                result = getManager().update(clazz,
                                        builder,nameValuePairs);
            } catch (DbException e) {
                Log.e(DB_NAME, "selector:" + e.getMessage());
            }
        
        return result;
    }

    /**
     * Removes every row of the table mapped to clazz; errors are only logged.
     */
    public <T>void delete(Class<T> clazz)
    {
        if(null != getManager()) try {
            getManager().delete(clazz);
        } catch (DbException e) {
            Log.e(DB_NAME, "delete:" + e.getMessage());
        }
    }

    /**
     * The open listener switches the underlying SQLiteDatabase to write-ahead logging each time
     * the database is opened.
     */
    private DbManager.DaoConfig getConfig() {
        return new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(2)//升级版本,不设置的话对数据库版本变更不会重写database
                .setAllowTransaction(true)// 设置允许事务
                .setDbOpenListener(db ->
                        db.getDatabase().enableWriteAheadLogging());//设置数据库开启的侦听器
    }
}
