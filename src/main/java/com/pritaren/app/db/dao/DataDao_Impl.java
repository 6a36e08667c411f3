/*
 * Reads and writes DataDTO rows in the data_info table, with deletes and updates matching rows by
 * curPage. Three statement adapters, built once in the constructor, bind a DTO's fields to insert,
 * delete and update statements. Each write method runs one adapter inside its own transaction, and
 * getAllData reads every row back into new DTOs. The datas list goes through one shared converter
 * as a single string in both directions, and over is stored as an integer, so the write and read
 * paths must keep the same column order and encodings.
 */
package com.pritaren.app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pritaren.app.bean.DataDTO;
import com.pritaren.app.bean.DatasDTO;
import com.pritaren.app.db.MyConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataDao_Impl implements DataDao {
  // Database that supplies the transactions and query execution for every statement here.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataDTO> __insertionAdapterOfDataDTO;

  private final EntityDeletionOrUpdateAdapter<DataDTO> __deletionAdapterOfDataDTO;

  private final EntityDeletionOrUpdateAdapter<DataDTO> __updateAdapterOfDataDTO;

  // One converter instance shared by both write adapters and by getAllData, turning the datas list
  // into a string column and back.
  private final MyConverter __myConverter = new MyConverter();

  public DataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataDTO = new EntityInsertionAdapter<DataDTO>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes any constraint conflict abort the statement and throw, instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `data_info` (`curPage`,`datas`,`offset`,`over`,`pageCount`,`size`,`total`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataDTO value) {
        if (value.getCurPage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCurPage());
        }
        final String _tmp;
        // The datas list is stored as one string; if the converter returns null, the column is
        // bound as NULL.
        _tmp = __myConverter.listToStr(value.getDatas());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getOffset() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getOffset());
        }
        final Integer _tmp_1;
        if (value.getOver() == null) {
          _tmp_1 = null;
        } else {
          // The Boolean over is stored as an integer: true binds 1, false binds 0, and null binds
          // NULL.
          _tmp_1 = value.getOver() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getPageCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPageCount());
        }
        if (value.getSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSize());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotal());
        }
      }
    };
    this.__deletionAdapterOfDataDTO = new EntityDeletionOrUpdateAdapter<DataDTO>(__db) {
      @Override
      public String createQuery() {
        // Rows match on curPage only; a DTO with a null curPage matches nothing, since NULL = NULL
        // is not true in SQL.
        return "DELETE FROM `data_info` WHERE `curPage` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataDTO value) {
        if (value.getCurPage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCurPage());
        }
      }
    };
    this.__updateAdapterOfDataDTO = new EntityDeletionOrUpdateAdapter<DataDTO>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including curPage, but the row is found by that same curPage
        // value, so this statement cannot change a row's curPage to a new value.
        return "UPDATE OR ABORT `data_info` SET `curPage` = ?,`datas` = ?,`offset` = ?,`over` = ?,`pageCount` = ?,`size` = ?,`total` = ? WHERE `curPage` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataDTO value) {
        if (value.getCurPage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCurPage());
        }
        final String _tmp;
        _tmp = __myConverter.listToStr(value.getDatas());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getOffset() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getOffset());
        }
        final Integer _tmp_1;
        if (value.getOver() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getOver() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getPageCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPageCount());
        }
        if (value.getSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSize());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotal());
        }
        if (value.getCurPage() == null) {
          // Slot 8 is the WHERE value; with a null curPage no row is updated.
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCurPage());
        }
      }
    };
  }

  @Override
  public void insertData(final DataDTO dataDTo) {
    // Checks, as each method here does, that no suspending transaction is in progress before the
    // blocking database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataDTO.insert(dataDTo);
      // Reached only if the insert did not throw; otherwise endTransaction in the finally block
      // ends the transaction without marking it successful, so the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteData(final DataDTO dataDTo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A DTO whose curPage matches no row deletes nothing, and no error is raised for that.
      __deletionAdapterOfDataDTO.handle(dataDTo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final DataDTO dataDTO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with the other writes, an exception here skips setTransactionSuccessful, so the update
      // is rolled back when the transaction ends.
      __updateAdapterOfDataDTO.handle(dataDTO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DataDTO> getAllData() {
    // Every row is read, one DataDTO each. An empty table yields an empty list.
    final String _sql = "select * from data_info";
    // The query has no arguments (count 0); the statement object is released in the finally block
    // once reading is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // rather than letting the loop read the wrong data.
      final int _cursorIndexOfCurPage = CursorUtil.getColumnIndexOrThrow(_cursor, "curPage");
      final int _cursorIndexOfDatas = CursorUtil.getColumnIndexOrThrow(_cursor, "datas");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfOver = CursorUtil.getColumnIndexOrThrow(_cursor, "over");
      final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      // Presized to the row count so the list does not grow while it is filled.
      final List<DataDTO> _result = new ArrayList<DataDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmpCurPage;
        if (_cursor.isNull(_cursorIndexOfCurPage)) {
          _tmpCurPage = null;
        } else {
          // isNull is checked first so that a NULL cell stays a null Integer instead of being read
          // as a number.
          _tmpCurPage = _cursor.getInt(_cursorIndexOfCurPage);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDatas)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDatas);
        }
        // The raw string, null included, is handed to the converter, so what list an empty column
        // yields is decided there.
        final List<DatasDTO> _tmpDatas = __myConverter.strToList(_tmp);
        final Integer _tmpOffset;
        if (_cursor.isNull(_cursorIndexOfOffset)) {
          _tmpOffset = null;
        } else {
          _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOver)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfOver);
        }
        final Boolean _tmpOver;
        if(_tmp_1 == null) {
          _tmpOver = null;
        } else {
          // Any nonzero stored value reads back as true; for example 1 gives true and 0 gives
          // false, matching how the write adapters encode over.
          _tmpOver = _tmp_1 != 0;
        }
        final Integer _tmpPageCount;
        if (_cursor.isNull(_cursorIndexOfPageCount)) {
          _tmpPageCount = null;
        } else {
          _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
        }
        final Integer _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        }
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        // Argument order must follow DataDTO's constructor: curPage, datas, offset, over,
        // pageCount, size, total.
        final DataDTO _item = new DataDTO(_tmpCurPage,_tmpDatas,_tmpOffset,_tmpOver,_tmpPageCount,_tmpSize,_tmpTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks this for converters that must be supplied from outside; the list is empty because
  // MyConverter is created directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
