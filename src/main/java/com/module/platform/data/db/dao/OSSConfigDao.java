/*
 * Declares the oss_config access methods: insert and update replace on conflict, clear deletes
 * every row, and getOSSConfig reads a single configuration object from the table.
 */
package com.module.platform.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.module.platform.oss.OSSConfig;

/**
 * OSS配置 数据访问接口
 */
@Dao
public interface OSSConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(OSSConfig ossConfig);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(OSSConfig ossConfig);

    @Query("DELETE FROM oss_config")
    void clear();

    @Query("SELECT * FROM oss_config")
    OSSConfig getOSSConfig();

}
