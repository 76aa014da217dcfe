/*
 * Implements LOCAL_DATA access with prepared statements. Insert and update each run one statement
 * inside a transaction, and the lookup binds the id, reads the first row by column name and maps
 * it to a LocalData.
 */
package com.zalrotix.utils.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class DAO__LocalData_Impl implements DAO__LocalData {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalData> __insertionAdapterOfLocalData;

  private final EntityDeletionOrUpdateAdapter<LocalData> __updateAdapterOfLocalData;

  public DAO__LocalData_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalData = new EntityInsertionAdapter<LocalData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert with an id that already exists fail with a constraint error,
        // which rolls back the transaction.
        return "INSERT OR ABORT INTO `LOCAL_DATA` (`id`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalData value) {
        // A null data string binds SQL NULL, which the nullable data column accepts.
        stmt.bindLong(1, value.getId());
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
      }
    };
    this.__updateAdapterOfLocalData = new EntityDeletionOrUpdateAdapter<LocalData>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value and as the WHERE key. Both come from the same
        // object, so the key never changes: id 3 gives SET id = 3 ... WHERE id = 3.
        return "UPDATE OR ABORT `LOCAL_DATA` SET `id` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalData value) {
        stmt.bindLong(1, value.getId());
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public void insert(LocalData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LocalData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id with no matching row changes nothing and raises no error.
      __updateAdapterOfLocalData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalData getOfflineData(int id) {
    final String _sql = "SELECT * FROM LOCAL_DATA WHERE ID = ? ";
    // The statement is borrowed from Room's shared pool and must be released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final LocalData _result;
      // Only the first row is read; when no row has the id, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new LocalData();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setData(_cursor.getString(_cursorIndexOfData));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
