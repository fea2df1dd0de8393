/*
 * Implements TimekeeperBeanDao on a RoomDatabase. The constructor prepares an insert adapter and a
 * shared delete-all statement. insertAllWork and delAll each run as one transaction, and
 * getBeanList maps every cursor row into a new TimekeeperBean. The nullable time column is bound
 * and read with explicit null checks, and isSelect is stored as 0 or 1.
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
public final class TimekeeperBeanDao_Impl implements TimekeeperBeanDao {
    public final RoomDatabase __db;

    // Reused for every bean in a bulk insert.
    public final EntityInsertionAdapter<TimekeeperBean> __insertionAdapterOfTimekeeperBean;

    public final EntityDeletionOrUpdateAdapter<TimekeeperBean> __deletionAdapterOfTimekeeperBean;

    public final EntityDeletionOrUpdateAdapter<TimekeeperBean> __updateAdapterOfTimekeeperBean;

    public final SharedSQLiteStatement __preparedStmtOfDeleteBeanById;

    public final SharedSQLiteStatement __preparedStmtOfDelAll;

    public TimekeeperBeanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTimekeeperBean = new EntityInsertionAdapter<TimekeeperBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) inserts uid 0 as NULL, so each bean from getData gets a fresh key
                // from the database. OR ABORT makes a duplicate uid throw.
                return "INSERT OR ABORT INTO `table_timekeeper_bean` (`uid`,`time`,`timeValue`,`isSelect`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TimekeeperBean value) {
                stmt.bindLong(1, value.getUid());
                // bindString does not accept null, so a null time is bound explicitly as SQL NULL.
                if (value.getTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTime());
                }
                stmt.bindLong(3, value.getTimeValue());
                final int _tmp;
                // true is stored as 1 and false as 0.
                _tmp = value.isSelect() ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        this.__deletionAdapterOfTimekeeperBean = new EntityDeletionOrUpdateAdapter<TimekeeperBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `table_timekeeper_bean` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TimekeeperBean value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        this.__updateAdapterOfTimekeeperBean = new EntityDeletionOrUpdateAdapter<TimekeeperBean>(__db) {
            @Override
            public String createQuery() {
                // uid is bound in SET at position 1 and again in WHERE at position 5.
                return "UPDATE OR ABORT `table_timekeeper_bean` SET `uid` = ?,`time` = ?,`timeValue` = ?,`isSelect` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TimekeeperBean value) {
                stmt.bindLong(1, value.getUid());
                if (value.getTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTime());
                }
                stmt.bindLong(3, value.getTimeValue());
                final int _tmp;
                _tmp = value.isSelect() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getUid());
            }
        };
        this.__preparedStmtOfDeleteBeanById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM table_timekeeper_bean WHERE uid = ?";
                return _query;
            }
        };
        // Backs delAll; with no WHERE clause, it empties the table.
        this.__preparedStmtOfDelAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM table_timekeeper_bean";
                return _query;
            }
        };
    }

    @Override
    public long[] insertAllWork(final List<TimekeeperBean> beanList) {
        // Fails fast when called inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows are inserted in one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls all of them back. The
            // returned array has one id per bean in list order, and an empty list gives an empty
            // array.
            long[] _result = __insertionAdapterOfTimekeeperBean.insertAndReturnIdsArray(beanList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired outside the transaction and released in finally after endTransaction, so a
        // failed delete still returns the statement for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelAll.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of rows removed, or 0 when the table is already empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelAll.release(_stmt);
        }
    }

    @Override
    public List<TimekeeperBean> getBeanList() {
        final String _sql = "SELECT * FROM table_timekeeper_bean";
        // No bind arguments, because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            // Each index is resolved by name once, before the loop; a missing column throws.
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "timeValue");
            final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
            // Sized to the row count; no rows gives an empty list.
            final List<TimekeeperBean> _result = new ArrayList<TimekeeperBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TimekeeperBean _item;
                _item = new TimekeeperBean();
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final String _tmpTime;
                // A NULL time column is kept as null on the bean.
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                _item.setTime(_tmpTime);
                final int _tmpTimeValue;
                _tmpTimeValue = _cursor.getInt(_cursorIndexOfTimeValue);
                _item.setTimeValue(_tmpTimeValue);
                final boolean _tmpIsSelect;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
                // Any non-zero stored value reads back as true.
                _tmpIsSelect = _tmp != 0;
                _item.setSelect(_tmpIsSelect);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, so the cursor is always closed and the query released.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column maps to a primitive or a String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
