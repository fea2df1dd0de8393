/*
 * Declares the Room operations on table_alarm_clock: insert, update, delete by uid, list all, and
 * fetch one by uid. The SQL strings here are the queries the implementing class runs.
 */
package com.velnovex.shijian.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 闹钟的数据库表操作接口
 */
@Dao
public interface AlarmClockBeanDao {
    /**
     * Returns the new row id. A bean whose uid is 0 gets a key assigned by the database.
     */
    @Insert
    long insertBean(AlarmClockBean bean);

    /**
     * 更新数据
     *
     * @param bean 操作的数据对象
     * @return 更新的条数
     */
    @Update
    int updateBean(AlarmClockBean bean);

    /**
     * 根据主键删除闹钟
     *
     * @param uid 主键
     * @return 返回删除条数
     */
    @Query("DELETE FROM table_alarm_clock WHERE uid = :uid")
    int deleteBeanById(long uid);

    /**
     * 查询闹钟列表
     *
     * @return bean列表
     */
    @Query("SELECT * FROM table_alarm_clock")
    List<AlarmClockBean> getBeanList();

    /**
     * 根据id查询闹钟
     *
     * @param uid 主键
     * @return bean
     */
    @Query("SELECT * FROM table_alarm_clock WHERE uid = :uid")
    AlarmClockBean getBeanById(long uid);

}
