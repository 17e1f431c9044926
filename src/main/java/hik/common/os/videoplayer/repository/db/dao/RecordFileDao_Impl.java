/*
 * Implements the record-file data-access methods on a Room database, all against the single
 * record_file table. Each method opens a connection through DBUtil.performBlocking, or
 * FlowUtil.createFlow for the one observable query. It prepares one SQL statement, binds
 * parameters by 1-based index, steps it, and closes it in a finally block. The update statement
 * matches rows on device serial, channel, type, start time and end time, so those five columns
 * identify a row; updateTime and an isValid flag of 1 or 0 are the mutable data. Rows set to
 * isValid = 0 stay stored but drop out of every valid-only query until a delete-invalid method
 * removes them.
 */
package hik.common.os.videoplayer.repository.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import hik.common.os.videoplayer.repository.db.entity.RecordFileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds three reusable statement adapters built once in the constructor, plus per-call SQL for the
 * custom queries. Write methods pass isReadOnly = false and inTransaction = true, so each runs on
 * a writable connection inside its own transaction. Read methods pass true and false, so they run
 * on a read-only connection without a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class RecordFileDao_Impl implements RecordFileDao {
  // Database every method draws connections from; shared by all adapters and queries and never
  // reassigned.
  private final RoomDatabase __db;

  // Insert adapter using OR ABORT: a constraint conflict fails the statement and raises an
  // exception, so an existing row is never overwritten through this adapter.
  private final EntityInsertAdapter<RecordFileEntity> __insertAdapterOfRecordFileEntity;

  // Insert adapter using OR REPLACE: on a uniqueness conflict SQLite deletes the conflicting row
  // and inserts the new one, so every bound column, including isValid, comes from the incoming
  // entity.
  private final EntityInsertAdapter<RecordFileEntity> __insertAdapterOfRecordFileEntity_1;

  // Update adapter that locates the target row by its five identifying columns and rewrites all
  // seven.
  private final EntityDeleteOrUpdateAdapter<RecordFileEntity> __updateAdapterOfRecordFileEntity;

  // Only stores the database and builds the adapters; no statement is prepared or run until a DAO
  // method is called.
  public RecordFileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecordFileEntity = new EntityInsertAdapter<RecordFileEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 7 follow the column list order, and bind must fill them in exactly
        // that order.
        return "INSERT OR ABORT INTO `record_file` (`deviceSerial`,`channelNo`,`type`,`startTime`,`endTime`,`updateTime`,`isValid`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordFileEntity entity) {
        // A null serial is bound as SQL NULL rather than text; the other six values are primitives
        // and always bound as integers.
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceSerial());
        }
        statement.bindLong(2, entity.getChannelNo());
        statement.bindLong(3, entity.getType());
        statement.bindLong(4, entity.getStartTime());
        statement.bindLong(5, entity.getEndTime());
        statement.bindLong(6, entity.getUpdateTime());
        // isValid is stored as an integer, and the read queries treat 1 as valid and 0 as invalid.
        statement.bindLong(7, entity.isValid());
      }
    };
    this.__insertAdapterOfRecordFileEntity_1 = new EntityInsertAdapter<RecordFileEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // Same column list and binding as the abort adapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `record_file` (`deviceSerial`,`channelNo`,`type`,`startTime`,`endTime`,`updateTime`,`isValid`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordFileEntity entity) {
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceSerial());
        }
        statement.bindLong(2, entity.getChannelNo());
        statement.bindLong(3, entity.getType());
        statement.bindLong(4, entity.getStartTime());
        statement.bindLong(5, entity.getEndTime());
        statement.bindLong(6, entity.getUpdateTime());
        statement.bindLong(7, entity.isValid());
      }
    };
    this.__updateAdapterOfRecordFileEntity = new EntityDeleteOrUpdateAdapter<RecordFileEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 7 are the new values and 8 to 12 the WHERE key, both taken from the
        // same entity. The key columns are therefore rewritten to the values they already hold,
        // and in effect only updateTime and isValid can change. An entity whose key matches no row
        // updates nothing and raises no error.
        return "UPDATE OR ABORT `record_file` SET `deviceSerial` = ?,`channelNo` = ?,`type` = ?,`startTime` = ?,`endTime` = ?,`updateTime` = ?,`isValid` = ? WHERE `deviceSerial` = ? AND `channelNo` = ? AND `type` = ? AND `startTime` = ? AND `endTime` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordFileEntity entity) {
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceSerial());
        }
        statement.bindLong(2, entity.getChannelNo());
        statement.bindLong(3, entity.getType());
        statement.bindLong(4, entity.getStartTime());
        statement.bindLong(5, entity.getEndTime());
        statement.bindLong(6, entity.getUpdateTime());
        statement.bindLong(7, entity.isValid());
        // Binds the WHERE key from the entity's current fields. A null serial here becomes
        // deviceSerial = NULL, which SQL never treats as true, so no row is updated.
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getDeviceSerial());
        }
        statement.bindLong(9, entity.getChannelNo());
        statement.bindLong(10, entity.getType());
        statement.bindLong(11, entity.getStartTime());
        statement.bindLong(12, entity.getEndTime());
      }
    };
  }

  @Override
  public void insert(final RecordFileEntity file) {
    // A single-row insert still gets a write transaction; a conflict under OR ABORT throws out of
    // performBlocking.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      __insertAdapterOfRecordFileEntity.insert(_connection, file);
      return null;
    });
  }

  @Override
  public void insertAll(final List<RecordFileEntity> files) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // The whole list is inserted inside one transaction. If any element conflicts, the exception
      // leaves the transaction uncommitted, so none of the list's rows are kept rather than a
      // partial prefix.
      __insertAdapterOfRecordFileEntity.insert(_connection, files);
      return null;
    });
  }

  @Override
  public void insertOrUpdateValidRecordFiles(final List<RecordFileEntity> files) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Upserts a list with OR REPLACE in one transaction. Re-sending a row with the same key and
      // isValid = 1 replaces a row previously flagged invalid, provided a uniqueness constraint
      // makes the two rows conflict.
      __insertAdapterOfRecordFileEntity_1.insert(_connection, files);
      return null;
    });
  }

  @Override
  public void update(final RecordFileEntity file) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // handle binds the entity into the update statement and runs it. A missing row is not an
      // error.
      __updateAdapterOfRecordFileEntity.handle(_connection, file);
      return null;
    });
  }

  @Override
  public void delete(final String deviceSerial, final int channelNo, final int type,
      final long startTime, final long endTime) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Deletes at most the rows that match all five identifying columns exactly. There are no
      // range comparisons here, so times must equal the stored values.
      final String _sql = "\n"
              + "        DELETE FROM record_file \n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ? \n"
              + "          AND type = ? \n"
              + "          AND startTime = ? \n"
              + "          AND endTime = ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // With a null serial the condition becomes deviceSerial = NULL, which is never true, so
        // nothing is deleted.
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, endTime);
        // A DELETE returns no rows, so step is called once only to execute it; its boolean result
        // is ignored.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the prepared statement even when binding or execution
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllByDevice(final String deviceSerial) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Removes every row for the device regardless of channel, type, time or validity.
      final String _sql = "DELETE FROM record_file WHERE deviceSerial = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteExpiredFiles(final long cutoffTime) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // The comparison is strict: with cutoffTime 1000, a row with updateTime 999 is deleted and
      // one with exactly 1000 is kept.
      final String _sql = "DELETE FROM record_file WHERE updateTime < ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cutoffTime);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByTimeRange(final String deviceSerial, final int channelNo, final long startTime,
      final long endTime) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Deletes only invalid rows lying wholly inside the window: start at or after startTime and
      // end at or before endTime. For a window of 100 to 200, an invalid row 120–180 is deleted,
      // while 90–150 and 150–210 survive. Valid rows in the window are never touched.
      final String _sql = "\n"
              + "        DELETE FROM record_file\n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ?\n"
              + "          AND startTime >= ? \n"
              + "          AND endTime <= ?\n"
              + "          AND isValid = 0\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endTime);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllInvalidFiles() {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Table-wide purge of invalid rows across all devices and channels; it takes no parameters.
      final String _sql = "DELETE FROM record_file WHERE isValid = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void setAllInvalidByDeviceAndChannel(final String deviceSerial, final int channelNo,
      final long startTime, final long endTime) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Flags rows invalid instead of deleting them, using the same containment rule as the range
      // delete: a row must start and end inside the window. Type is not filtered. Rows already
      // invalid are rewritten to 0 with no visible change.
      final String _sql = "\n"
              + "        UPDATE record_file \n"
              + "        SET isValid = 0 \n"
              + "        WHERE deviceSerial = ? AND channelNo = ? AND startTime >= ? AND endTime <= ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endTime);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int countValidFiles(final String deviceSerial, final int channelNo) {
    // The lambda returns a boxed int, and the cast unboxes it. Being read-only, this path opens no
    // transaction.
    return (int) DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final String _sql = "\n"
              + "        SELECT COUNT(*) FROM record_file \n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ? \n"
              + "          AND isValid = 1\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        final int _result;
        // COUNT(*) always yields exactly one row, so the else branch is only a fallback that
        // reports zero.
        if (_stmt.step()) {
          // The count is read as a long and narrowed to int, which holds unless the table has more
          // than Integer.MAX_VALUE matching rows.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public RecordFileEntity getFile(final String deviceSerial, final int channelNo, final int type,
      final long startTime, final long endTime) {
    // Looks up one row by its full five-column identity and returns null when nothing matches.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      final String _sql = "\n"
              + "        SELECT * FROM record_file \n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ? \n"
              + "          AND type = ? \n"
              + "          AND startTime = ? \n"
              + "          AND endTime = ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, endTime);
        // Column positions are resolved by name from the SELECT * result, so reading does not
        // depend on the table's physical column order. A missing column throws before any row is
        // read.
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelNo");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTime");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfIsValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isValid");
        final RecordFileEntity _result;
        // Only the first result row is read. Because all five identifying columns are matched
        // exactly, more rows would need duplicate keys.
        if (_stmt.step()) {
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          // channelNo and type are written from int fields, so narrowing the stored long back to
          // int restores the original value.
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpStartTime;
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final int _tmpIsValid;
          _tmpIsValid = (int) (_stmt.getLong(_columnIndexOfIsValid));
          _result = new RecordFileEntity(_tmpDeviceSerial,_tmpChannelNo,_tmpType,_tmpStartTime,_tmpEndTime,_tmpUpdateTime,_tmpIsValid);
        } else {
          // No matching row, including any lookup with a null serial, gives a null result rather
          // than an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RecordFileEntity> getFilesByTimeRange(final String deviceSerial,
      final int channelNo, final long startTime, final long endTime) {
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      // Returns valid rows fully contained in the window, oldest start first. Rows that only
      // overlap an edge are left out: for 100 to 200, a row 190–210 is excluded.
      final String _sql = "\n"
              + "        SELECT * FROM record_file \n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ? \n"
              + "          AND startTime >= ? \n"
              + "          AND endTime <= ? \n"
              + "          AND isValid = 1\n"
              + "        ORDER BY startTime ASC\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endTime);
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelNo");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTime");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfIsValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isValid");
        // A fresh list is built per call, and zero matches give an empty list, never null.
        final List<RecordFileEntity> _result = new ArrayList<RecordFileEntity>();
        while (_stmt.step()) {
          final RecordFileEntity _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpStartTime;
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final int _tmpIsValid;
          _tmpIsValid = (int) (_stmt.getLong(_columnIndexOfIsValid));
          _item = new RecordFileEntity(_tmpDeviceSerial,_tmpChannelNo,_tmpType,_tmpStartTime,_tmpEndTime,_tmpUpdateTime,_tmpIsValid);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<RecordFileEntity>> getValidFilesByDeviceAndChannel(final String deviceSerial,
      final int channelNo) {
    // The SQL is built once per Flow and reused on every re-query. Newest start time comes first,
    // and only valid rows are included.
    final String _sql = "\n"
            + "        SELECT * FROM record_file \n"
            + "        WHERE deviceSerial = ? \n"
            + "          AND channelNo = ? \n"
            + "          AND isValid = 1\n"
            + "        ORDER BY startTime DESC\n"
            + "    ";
    // The query runs on first collection and runs again whenever record_file is reported changed.
    // Any insert, update, delete or flag change made through this DAO can therefore emit a new
    // list. Passing false keeps each run outside a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"record_file"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelNo");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTime");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfIsValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isValid");
        final List<RecordFileEntity> _result = new ArrayList<RecordFileEntity>();
        while (_stmt.step()) {
          final RecordFileEntity _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpStartTime;
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final int _tmpIsValid;
          _tmpIsValid = (int) (_stmt.getLong(_columnIndexOfIsValid));
          _item = new RecordFileEntity(_tmpDeviceSerial,_tmpChannelNo,_tmpType,_tmpStartTime,_tmpEndTime,_tmpUpdateTime,_tmpIsValid);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RecordFileEntity> getValidFilesByType(final String deviceSerial, final int channelNo,
      final int type) {
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      // Same valid-only, newest-first listing as the observed query, narrowed to one type and
      // returned once instead of observed.
      final String _sql = "\n"
              + "        SELECT * FROM record_file \n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ? \n"
              + "          AND type = ? \n"
              + "          AND isValid = 1\n"
              + "        ORDER BY startTime DESC\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, type);
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelNo");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTime");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfIsValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isValid");
        final List<RecordFileEntity> _result = new ArrayList<RecordFileEntity>();
        while (_stmt.step()) {
          final RecordFileEntity _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpStartTime;
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final int _tmpIsValid;
          _tmpIsValid = (int) (_stmt.getLong(_columnIndexOfIsValid));
          _item = new RecordFileEntity(_tmpDeviceSerial,_tmpChannelNo,_tmpType,_tmpStartTime,_tmpEndTime,_tmpUpdateTime,_tmpIsValid);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RecordFileEntity> getValidRecordFilesByTimeRange(final String deviceSerial,
      final int channelNo, final long startTime, final long endTime) {
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
      // Applies the same filter and ordering as getFilesByTimeRange, so both return the same rows
      // for the same arguments.
      final String _sql = "\n"
              + "        SELECT * FROM record_file \n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ? \n"
              + "          AND startTime >= ? \n"
              + "          AND endTime <= ? \n"
              + "          AND isValid = 1\n"
              + "        ORDER BY startTime ASC\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endTime);
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelNo");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTime");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfIsValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isValid");
        final List<RecordFileEntity> _result = new ArrayList<RecordFileEntity>();
        while (_stmt.step()) {
          final RecordFileEntity _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final long _tmpStartTime;
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final int _tmpIsValid;
          _tmpIsValid = (int) (_stmt.getLong(_columnIndexOfIsValid));
          _item = new RecordFileEntity(_tmpDeviceSerial,_tmpChannelNo,_tmpType,_tmpStartTime,_tmpEndTime,_tmpUpdateTime,_tmpIsValid);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteInvalidFilesByDevice(final String deviceSerial) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Purges a device's invalid rows on every channel; valid rows stay.
      final String _sql = "\n"
              + "        DELETE FROM record_file \n"
              + "        WHERE deviceSerial = ? AND isValid = 0\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteInvalidFilesByDeviceAndChannel(final String deviceSerial,
      final int channelNo) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Narrower purge limited to one channel; invalid rows on the device's other channels remain.
      final String _sql = "\n"
              + "        DELETE FROM record_file \n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ? \n"
              + "          AND isValid = 0\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void setAllInvalidByType(final String deviceSerial, final int channelNo,
      final int type, final long startTime, final long endTime) {
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      // Same containment rule as setAllInvalidByDeviceAndChannel, adding a type filter so other
      // types in the window keep their flag.
      final String _sql = "\n"
              + "        UPDATE record_file \n"
              + "        SET isValid = 0 \n"
              + "        WHERE deviceSerial = ? AND channelNo = ? AND startTime >= ? AND endTime <= ? AND type = ?\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, startTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endTime);
        _argIndex = 5;
        // type is the last placeholder in this SQL, so it is bound fifth, after the time bounds,
        // unlike the order of the method's parameters.
        _stmt.bindLong(_argIndex, type);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteExpiredFiles(final int days) {
    // The day-based overload does no SQL itself; it hands this DAO and the day count to the
    // interface's default implementation.
    RecordFileDao.DefaultImpls.deleteExpiredFiles(this, days);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The empty list means no type converters are registered for this DAO, since every column is
    // stored as plain text or integer.
    return Collections.emptyList();
  }
}
