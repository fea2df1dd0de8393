/*
 * The single Room database holding the timekeeper and alarm clock tables. getInstance builds it
 * once and caches it.
 */
package com.velnovex.shijian.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * ROOM数据库管理类
 */
@Database(entities = {TimekeeperBean.class, AlarmClockBean.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;

    /**
     * 获取工时表的操作接口
     *
     * @return 工时表操作接口
     */
    public abstract TimekeeperBeanDao timekeeperBeanDao();

    /**
     * 获取闹钟表的操作接口
     *
     * @return 闹钟表操作接口
     */
    public abstract AlarmClockBeanDao alarmClockBeanDao();

    /**
     * 初始化数据库方法
     *
     * @param context 上下文
     * @return 返回数据库对象
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so the cached database holds no activity.
            // fallbackToDestructiveMigration recreates the tables and drops their rows when the
            // stored version has no migration to 3. allowMainThreadQueries lets the DAOs run on
            // the UI thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "suspension_time_db.db")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

}
