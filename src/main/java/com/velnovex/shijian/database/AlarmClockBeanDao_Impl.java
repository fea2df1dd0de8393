/*
 * Implements AlarmClockBeanDao on a RoomDatabase. The constructor builds reusable statement
 * holders. Each write runs inside a begin, setTransactionSuccessful, end transaction. Each read
 * walks a cursor and maps each row into a new AlarmClockBean. Booleans are stored as 0 or 1 and
 * read back as true for any non-zero value. Every method first asserts that it is not inside a
 * suspending transaction, and it always closes cursors and releases statements in finally blocks.
 */
package com.velnovex.shijian.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmClockBeanDao_Impl implements AlarmClockBeanDao {
    // Every adapter and statement below is bound to this database, and all writes go through its
    // transaction methods.
    public final RoomDatabase __db;

    // Builds and binds the INSERT for one bean; insertBean reuses it on every call.
    public final EntityInsertionAdapter<AlarmClockBean> __insertionAdapterOfAlarmClockBean;

    public final EntityDeletionOrUpdateAdapter<AlarmClockBean> __deletionAdapterOfAlarmClockBean;

    // Binds all seven columns, plus the uid again for the WHERE clause.
    public final EntityDeletionOrUpdateAdapter<AlarmClockBean> __updateAdapterOfAlarmClockBean;

    // Holds a compiled DELETE-by-uid statement. acquire hands it out and release returns it, so
    // repeated deletes reuse it.
    public final SharedSQLiteStatement __preparedStmtOfDeleteBeanById;

    public final SharedSQLiteStatement __preparedStmtOfDelAll;

    public AlarmClockBeanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAlarmClockBean = new EntityInsertionAdapter<AlarmClockBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a uid of 0 into NULL, so a new bean with uid 0 gets a
                // database-chosen key, while uid 5 is inserted as 5. OR ABORT makes a duplicate
                // uid fail the statement.
                return "INSERT OR ABORT INTO `table_alarm_clock` (`uid`,`hour`,`minute`,`startTime`,`isEnable`,`isRing`,`rule`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmClockBean value) {
                // Placeholders are 1-based and follow the column order in createQuery. Changing
                // one order without the other writes values into the wrong columns.
                stmt.bindLong(1, value.getUid());
                stmt.bindLong(2, value.getHour());
                stmt.bindLong(3, value.getMinute());
                stmt.bindLong(4, value.getStartTime());
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                _tmp = value.isEnable() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isRing() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                stmt.bindLong(7, value.getRule());
            }
        };
        this.__deletionAdapterOfAlarmClockBean = new EntityDeletionOrUpdateAdapter<AlarmClockBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `table_alarm_clock` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmClockBean value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        this.__updateAdapterOfAlarmClockBean = new EntityDeletionOrUpdateAdapter<AlarmClockBean>(__db) {
            @Override
            public String createQuery() {
                // uid appears twice: in SET at position 1 and in WHERE at position 8, so the row
                // is matched by the bean's own uid. OR ABORT fails the statement on a conflict.
                return "UPDATE OR ABORT `table_alarm_clock` SET `uid` = ?,`hour` = ?,`minute` = ?,`startTime` = ?,`isEnable` = ?,`isRing` = ?,`rule` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AlarmClockBean value) {
                stmt.bindLong(1, value.getUid());
                stmt.bindLong(2, value.getHour());
                stmt.bindLong(3, value.getMinute());
                stmt.bindLong(4, value.getStartTime());
                final int _tmp;
                _tmp = value.isEnable() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isRing() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                stmt.bindLong(7, value.getRule());
                // Position 8 is the WHERE uid. A bean whose uid matches no row changes nothing.
                stmt.bindLong(8, value.getUid());
            }
        };
        this.__preparedStmtOfDeleteBeanById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM table_alarm_clock WHERE uid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM table_alarm_clock";
                return _query;
            }
        };
    }

    @Override
    public long insertBean(final AlarmClockBean bean) {
        // Room check that fails fast if this blocking call is made inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the transaction back.
            long _result = __insertionAdapterOfAlarmClockBean.insertAndReturnId(bean);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateBean(final AlarmClockBean bean) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed. uid is the key, so the result for one
            // bean is 0 or 1.
            _total += __updateAdapterOfAlarmClockBean.handle(bean);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteBeanById(final long uid) {
        __db.assertNotSuspendingTransaction();
        // The acquired statement must go back through release. That happens in finally, after
        // endTransaction, so the next delete can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeanById.acquire();
        int _argIndex = 1;
        // The uid is bound before the transaction begins; only the execute step runs inside it.
        _stmt.bindLong(_argIndex, uid);
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted: 1 when the uid exists and 0 when it does not.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBeanById.release(_stmt);
        }
    }

    @Override
    public List<AlarmClockBean> getBeanList() {
        final String _sql = "SELECT * FROM table_alarm_clock";
        // The second argument is the number of bind arguments. It is 0 here because the SQL has no
        // placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // rather than reading the wrong one.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
            final int _cursorIndexOfIsRing = CursorUtil.getColumnIndexOrThrow(_cursor, "isRing");
            final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
            // Presized to the row count. An empty table gives an empty list, never null.
            final List<AlarmClockBean> _result = new ArrayList<AlarmClockBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AlarmClockBean _item;
                _item = new AlarmClockBean();
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final int _tmpHour;
                _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                _item.setHour(_tmpHour);
                final int _tmpMinute;
                _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                _item.setMinute(_tmpMinute);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final boolean _tmpIsEnable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnable);
                // Any non-zero stored value reads back as true; for example, 1 and 2 both give
                // true and 0 gives false.
                _tmpIsEnable = _tmp != 0;
                _item.setEnable(_tmpIsEnable);
                final boolean _tmpIsRing;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRing);
                _tmpIsRing = _tmp_1 != 0;
                _item.setRing(_tmpIsRing);
                final int _tmpRule;
                _tmpRule = _cursor.getInt(_cursorIndexOfRule);
                _item.setRule(_tmpRule);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AlarmClockBean getBeanById(final long uid) {
        final String _sql = "SELECT * FROM table_alarm_clock WHERE uid = ?";
        // One bind argument, for the single uid placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
            final int _cursorIndexOfIsRing = CursorUtil.getColumnIndexOrThrow(_cursor, "isRing");
            final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
            final AlarmClockBean _result;
            // Only the first row is read. uid is the primary key, so at most one row can match.
            if (_cursor.moveToFirst()) {
                _result = new AlarmClockBean();
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _result.setUid(_tmpUid);
                final int _tmpHour;
                _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                _result.setHour(_tmpHour);
                final int _tmpMinute;
                _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                _result.setMinute(_tmpMinute);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _result.setStartTime(_tmpStartTime);
                final boolean _tmpIsEnable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnable);
                _tmpIsEnable = _tmp != 0;
                _result.setEnable(_tmpIsEnable);
                final boolean _tmpIsRing;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRing);
                _tmpIsRing = _tmp_1 != 0;
                _result.setRing(_tmpIsRing);
                final int _tmpRule;
                _tmpRule = _cursor.getInt(_cursorIndexOfRule);
                _result.setRule(_tmpRule);
            } else {
                // A uid with no matching row returns null, so callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column maps to a primitive type.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
