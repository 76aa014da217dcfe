/*
 * Implements MY_READS access with prepared statements. The insert and update adapters bind a
 * MyReads object's seventeen fields by position, each write runs in its own transaction, and the
 * lookup binds a contentId, reads columns by name and builds a MyReads from the first row found.
 * Parameter order in every bind method must follow the column list in its SQL string.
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
public final class DAO__MyRead_Impl implements DAO__MyRead {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyReads> __insertionAdapterOfMyReads;

  private final EntityDeletionOrUpdateAdapter<MyReads> __updateAdapterOfMyReads;

  /**
   * Both adapters are built once here and kept for the DAO's lifetime, so each write only binds
   * values and runs.
   */
  public DAO__MyRead_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyReads = new EntityInsertionAdapter<MyReads>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row with the same id and inserts the new one in its place, so
        // insert also serves as an overwrite.
        return "INSERT OR REPLACE INTO `MY_READS` (`id`,`docId`,`contentId`,`contentTitle`,`userId`,`userName`,`upVote`,`downVote`,`unLike`,`lowQuality`,`wrongInfo`,`spelling`,`copyright`,`publish`,`unpublish`,`readOn`,`readCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyReads value) {
        // Positions 1 to 17 follow the column list above. The five text fields bind SQL NULL when
        // null, while id and the eleven numeric fields are bound as longs with no null check.
        stmt.bindLong(1, value.getId());
        if (value.getDocId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentId());
        }
        if (value.getContentTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentTitle());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        stmt.bindLong(7, value.getUpVote());
        stmt.bindLong(8, value.getDownVote());
        stmt.bindLong(9, value.getUnLike());
        stmt.bindLong(10, value.getLowQuality());
        stmt.bindLong(11, value.getWrongInfo());
        stmt.bindLong(12, value.getSpelling());
        stmt.bindLong(13, value.getCopyright());
        stmt.bindLong(14, value.getPublish());
        stmt.bindLong(15, value.getUnpublish());
        stmt.bindLong(16, value.getReadOn());
        stmt.bindLong(17, value.getReadCount());
      }
    };
    this.__updateAdapterOfMyReads = new EntityDeletionOrUpdateAdapter<MyReads>(__db) {
      @Override
      public String createQuery() {
        // Eighteen parameters: seventeen SET values in column order, then the id again for the
        // WHERE clause at position 18.
        return "UPDATE OR ABORT `MY_READS` SET `id` = ?,`docId` = ?,`contentId` = ?,`contentTitle` = ?,`userId` = ?,`userName` = ?,`upVote` = ?,`downVote` = ?,`unLike` = ?,`lowQuality` = ?,`wrongInfo` = ?,`spelling` = ?,`copyright` = ?,`publish` = ?,`unpublish` = ?,`readOn` = ?,`readCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyReads value) {
        stmt.bindLong(1, value.getId());
        if (value.getDocId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentId());
        }
        if (value.getContentTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentTitle());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        stmt.bindLong(7, value.getUpVote());
        stmt.bindLong(8, value.getDownVote());
        stmt.bindLong(9, value.getUnLike());
        stmt.bindLong(10, value.getLowQuality());
        stmt.bindLong(11, value.getWrongInfo());
        stmt.bindLong(12, value.getSpelling());
        stmt.bindLong(13, value.getCopyright());
        stmt.bindLong(14, value.getPublish());
        stmt.bindLong(15, value.getUnpublish());
        stmt.bindLong(16, value.getReadOn());
        stmt.bindLong(17, value.getReadCount());
        // This matches position 1, so the row keeps its id; if no row has that id, nothing is
        // updated.
        stmt.bindLong(18, value.getId());
      }
    };
  }

  @Override
  public void insert(MyReads data) {
    __db.assertNotSuspendingTransaction();
    // Each write is its own transaction; endTransaction in finally rolls it back if the adapter
    // throws before success is marked.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyReads.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MyReads data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once for this object, and zero matched rows is not an error.
      __updateAdapterOfMyReads.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MyReads getData(String contentId) {
    // Filters on contentId, which is neither the primary key nor indexed, so several rows may
    // match and only the first one the cursor returns is used.
    final String _sql = "SELECT * FROM MY_READS WHERE contentId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null contentId binds NULL, and because contentId = NULL is never true in SQL, such a call
    // always returns null.
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, so the column order of SELECT * does not matter; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTitle");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUpVote = CursorUtil.getColumnIndexOrThrow(_cursor, "upVote");
      final int _cursorIndexOfDownVote = CursorUtil.getColumnIndexOrThrow(_cursor, "downVote");
      final int _cursorIndexOfUnLike = CursorUtil.getColumnIndexOrThrow(_cursor, "unLike");
      final int _cursorIndexOfLowQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "lowQuality");
      final int _cursorIndexOfWrongInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongInfo");
      final int _cursorIndexOfSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "spelling");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfPublish = CursorUtil.getColumnIndexOrThrow(_cursor, "publish");
      final int _cursorIndexOfUnpublish = CursorUtil.getColumnIndexOrThrow(_cursor, "unpublish");
      final int _cursorIndexOfReadOn = CursorUtil.getColumnIndexOrThrow(_cursor, "readOn");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final MyReads _result;
      // No matching row gives a null result instead of an empty object.
      if(_cursor.moveToFirst()) {
        _result = new MyReads();
        // id, readOn and readCount are read as long, and the other numeric columns as int.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        // Text columns stored as NULL come back from getString as null.
        _result.setDocId(_cursor.getString(_cursorIndexOfDocId));
        _result.setContentId(_cursor.getString(_cursorIndexOfContentId));
        _result.setContentTitle(_cursor.getString(_cursorIndexOfContentTitle));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setUpVote(_cursor.getInt(_cursorIndexOfUpVote));
        _result.setDownVote(_cursor.getInt(_cursorIndexOfDownVote));
        _result.setUnLike(_cursor.getInt(_cursorIndexOfUnLike));
        _result.setLowQuality(_cursor.getInt(_cursorIndexOfLowQuality));
        _result.setWrongInfo(_cursor.getInt(_cursorIndexOfWrongInfo));
        _result.setSpelling(_cursor.getInt(_cursorIndexOfSpelling));
        _result.setCopyright(_cursor.getInt(_cursorIndexOfCopyright));
        _result.setPublish(_cursor.getInt(_cursorIndexOfPublish));
        _result.setUnpublish(_cursor.getInt(_cursorIndexOfUnpublish));
        _result.setReadOn(_cursor.getLong(_cursorIndexOfReadOn));
        _result.setReadCount(_cursor.getLong(_cursorIndexOfReadCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the statement to the
      // pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
