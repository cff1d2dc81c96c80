/*
 * Maps one stored search keyword to an ORMLite row with a database-generated id.
 */
package com.lanvano.jyj.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索历史的一条记录（本地数据库表 search，由 DatabaseHelper 建表）：搜索过的关键字。
 */
@DatabaseTable(tableName = "search")
public class Search {

    /**
     * ORMLite assigns this when the row is created; a Search built from a keyword holds 0 until
     * then.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String searchKeyWord;

    /** ORMLite 读出记录时使用 */
    public Search() {
    }

    public Search(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }

    public String getSearchKeyWord() {
        return searchKeyWord;
    }
}
