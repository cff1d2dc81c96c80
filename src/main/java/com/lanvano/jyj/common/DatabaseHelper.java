/*
 * ORMLite open helper for jyj.db. onCreate builds the search table, and onUpgrade drops and
 * rebuilds it when DATABASE_VERSION rises. getSearchDataDao hands out one cached DAO, which close
 * clears.
 */
package com.lanvano.jyj.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lanvano.jyj.bean.Search;

import java.sql.SQLException;

/**
 * 应用的本地数据库（ORMLite）：保存搜索历史（表 search）。SearchActivity 经 OrmLiteBaseActivity 取得它。
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "jyj.db";
    /**
     * Raising this number makes the next open run onUpgrade, which deletes every saved search.
     */
    private static final int DATABASE_VERSION = 1;

    private RuntimeExceptionDao<Search, Integer> searchDataDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Search.class);
        } catch (SQLException e) {
            // SQLException is checked, so it is rethrown unchecked to leave the overridden method.
            throw new RuntimeException(e);
        }
    }

    /** 升级时搜索历史不保留：删表重建 */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Passing true ignores errors, so a missing table does not stop the upgrade.
            TableUtils.dropTable(connectionSource, Search.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    /** 搜索历史表的操作对象 */
    public RuntimeExceptionDao<Search, Integer> getSearchDataDao() {
        if (searchDataDao == null) {
            // Created on first use and then reused, so repeated calls return the same DAO until
            // close.
            searchDataDao = getRuntimeExceptionDao(Search.class);
        }
        return searchDataDao;
    }

    @Override
    public void close() {
        super.close();
        // Cleared after closing, so a later call builds a fresh DAO instead of reusing the one
        // tied to the closed connection.
        searchDataDao = null;
    }
}
