/*
 * Room operations on table_timekeeper_bean: bulk insert, delete all rows, and read all rows.
 */
package com.velnovex.shijian.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * insertAllWork returns one id per input bean, in list order. delAll returns how many rows it
 * removed.
 */
@Dao
public interface TimekeeperBeanDao {
    /**
     * 工时列表中一次插入多条工时
     *
     * @param beanList 操作的数据
     * @return 返回id
     */
    @Insert
    long[] insertAllWork(List<TimekeeperBean> beanList);

    /**
     * 删除所有数据
     *
     * @return 删除的总数
     */
    @Query("DELETE FROM table_timekeeper_bean")
    int delAll();

    /**
     * 查询
     *
     * @return bean列表
     */
    @Query("SELECT * FROM table_timekeeper_bean")
    List<TimekeeperBean> getBeanList();
}
