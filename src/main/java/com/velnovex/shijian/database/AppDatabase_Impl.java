/*
 * Room database subclass that opens the SQLite file, then creates or checks its two tables and
 * hands out the two DAOs. The RoomOpenHelper delegate's createAllTables, onValidateSchema and the
 * identity hash must all describe the same schema, or opening fails. The invalidation tracker
 * watches both tables. Each DAO is built once on first request and then shared.
 */
package com.velnovex.shijian.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Written by hand in the shape of Room 2.3's generated database (room-compiler would generate the
 * DAO _Impl classes again); Room finds it by name (AppDatabase + _Impl).
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Must equal the literal written into room_master_table in createAllTables. On open,
     * RoomOpenHelper compares the stored hash with this value to detect a schema change made
     * without a version bump.
     */
    private static final String IDENTITY_HASH = "182ed7e4d0866851f065f93ea120d519";

    /**
     * volatile so that the double-checked creation in the DAO getters publishes a fully built
     * instance to other threads.
     */
    private volatile TimekeeperBeanDao _timekeeperBeanDao;

    private volatile AlarmClockBeanDao _alarmClockBeanDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 3. RoomOpenHelper compares it with the file's version to choose between
        // creating, migrating or just opening.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_timekeeper_bean` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT, `timeValue` INTEGER NOT NULL, `isSelect` INTEGER NOT NULL)");
                // Every boolean field is stored as INTEGER NOT NULL holding 0 or 1. These column
                // definitions must match onValidateSchema exactly, or every later open fails
                // validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `table_alarm_clock` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, `isRing` INTEGER NOT NULL, `rule` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '182ed7e4d0866851f065f93ea120d519')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `table_timekeeper_bean`");
                db.execSQL("DROP TABLE IF EXISTS `table_alarm_clock`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open connection for RoomDatabase, then sets up the invalidation
                // tracker on that same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> cols1 = new HashMap<>(4);
                // Column arguments are name, SQL type, not-null, primary-key position and default
                // value. Here uid is key position 1, and time is the only nullable column because
                // it is TEXT without NOT NULL.
                cols1.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                cols1.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                cols1.put("timeValue", new TableInfo.Column("timeValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                cols1.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo info1 = new TableInfo("table_timekeeper_bean", cols1, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing1 = TableInfo.read(db, "table_timekeeper_bean");
                // A mismatch returns an invalid result whose Expected/Found text ends up in the
                // exception that stops the open. Checking stops at the first bad table.
                if (!info1.equals(existing1)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_timekeeper_bean(com.velnovex.shijian.database.TimekeeperBean).\n Expected:\n" + info1 + "\n Found:\n" + existing1);
                }
                HashMap<String, TableInfo.Column> cols2 = new HashMap<>(7);
                cols2.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // The six remaining alarm columns are all INTEGER NOT NULL, so one loop covers
                // them. A new AlarmClockBean field needs an entry here, one in createAllTables,
                // and a new identity hash.
                for (String name : new String[]{"hour", "minute", "startTime", "isEnable", "isRing", "rule"}) {
                    cols2.put(name, new TableInfo.Column(name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                TableInfo info2 = new TableInfo("table_alarm_clock", cols2, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing2 = TableInfo.read(db, "table_alarm_clock");
                if (!info2.equals(existing2)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_alarm_clock(com.velnovex.shijian.database.AlarmClockBean).\n Expected:\n" + info2 + "\n Found:\n" + existing2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // A null configuration name gives an in-memory database; otherwise the name is the file
        // that the factory opens.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both tables are observed directly; the two empty maps mean there are no shadow tables
        // and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "table_timekeeper_bean", "table_alarm_clock");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Plain DELETE keeps SQLite's AUTOINCREMENT counters. So after clearing, a table whose
        // highest id was 7 gives the next row id 8.
        db.execSQL("DELETE FROM `table_timekeeper_bean`");
        db.execSQL("DELETE FROM `table_alarm_clock`");
    }

    @Override
    public TimekeeperBeanDao timekeeperBeanDao() {
        // The unlocked test skips locking once the DAO exists. The second test inside the lock
        // stops two racing threads from each building one.
        if (_timekeeperBeanDao == null) {
            synchronized (this) {
                if (_timekeeperBeanDao == null) _timekeeperBeanDao = new TimekeeperBeanDao_Impl(this);
            }
        }
        return _timekeeperBeanDao;
    }

    @Override
    public AlarmClockBeanDao alarmClockBeanDao() {
        if (_alarmClockBeanDao == null) {
            synchronized (this) {
                if (_alarmClockBeanDao == null) _alarmClockBeanDao = new AlarmClockBeanDao_Impl(this);
            }
        }
        return _alarmClockBeanDao;
    }
}
