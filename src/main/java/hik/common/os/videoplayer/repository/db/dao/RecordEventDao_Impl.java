/*
 * Reads and writes rows of the record_event table through Room. Each row is one event, found by
 * device serial, channel, target type and begin/end time, and it also carries an update time and
 * an isValid flag. Each write runs its SQL through DBUtil.performBlocking on a writable connection
 * inside a transaction. Each one-shot read uses a read-only connection, while the Flow query
 * re-runs whenever record_event changes. Range updates can set isValid to 0, several deletes
 * remove only rows at 0, and every read query except getEvent returns only rows at 1. The
 * constructor builds three statement adapters once, for plain insert, replacing insert and update.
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

import kotlinx.coroutines.flow.Flow;

import hik.common.os.videoplayer.repository.db.entity.RecordEventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordEventDao_Impl implements RecordEventDao {
  // Shared database handle. Each method passes it to DBUtil.performBlocking or FlowUtil.createFlow
  // to get a connection for one statement or query.
  private final RoomDatabase __db;

  // Plain insert adapter used by insert and insertAll. Its INSERT OR ABORT makes a row that breaks
  // a uniqueness rule fail with an exception instead of overwriting the stored row.
  private final EntityInsertAdapter<RecordEventEntity> __insertAdapterOfRecordEventEntity;

  // Upsert adapter used only by insertOrUpdateValidEvents. INSERT OR REPLACE deletes any stored
  // row that conflicts on a unique column and writes the new one, so the new updateTime and
  // isValid take over.
  private final EntityInsertAdapter<RecordEventEntity> __insertAdapterOfRecordEventEntity_1;

  // Update adapter used by update. It binds twelve parameters: seven new values, then five match
  // values.
  private final EntityDeleteOrUpdateAdapter<RecordEventEntity> __updateAdapterOfRecordEventEntity;

  public RecordEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRecordEventEntity = new EntityInsertAdapter<RecordEventEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // The seven columns listed here and the seven bind calls below must stay in the same
        // order; changing one without the other shifts every value into the wrong column.
        return "INSERT OR ABORT INTO `record_event` (`deviceSerial`,`channelNo`,`targetType`,`beginTime`,`endTime`,`updateTime`,`isValid`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordEventEntity entity) {
        // A null serial is bound as SQL NULL. Every other field is a primitive bound as a 64-bit
        // integer, so int fields are widened without loss.
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceSerial());
        }
        statement.bindLong(2, entity.getChannelNo());
        statement.bindLong(3, entity.getTargetType());
        statement.bindLong(4, entity.getBeginTime());
        statement.bindLong(5, entity.getEndTime());
        statement.bindLong(6, entity.getUpdateTime());
        // isValid is stored as the number it holds; the queries in this class treat 1 as valid and
        // 0 as invalid.
        statement.bindLong(7, entity.isValid());
      }
    };
    this.__insertAdapterOfRecordEventEntity_1 = new EntityInsertAdapter<RecordEventEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `record_event` (`deviceSerial`,`channelNo`,`targetType`,`beginTime`,`endTime`,`updateTime`,`isValid`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordEventEntity entity) {
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceSerial());
        }
        statement.bindLong(2, entity.getChannelNo());
        statement.bindLong(3, entity.getTargetType());
        statement.bindLong(4, entity.getBeginTime());
        statement.bindLong(5, entity.getEndTime());
        statement.bindLong(6, entity.getUpdateTime());
        statement.bindLong(7, entity.isValid());
      }
    };
    this.__updateAdapterOfRecordEventEntity = new EntityDeleteOrUpdateAdapter<RecordEventEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE values come from the same entity as the SET values, so the five match columns
        // are rewritten with what they already hold. In effect only updateTime and isValid change.
        // If no stored row has those five values, nothing is updated.
        return "UPDATE OR ABORT `record_event` SET `deviceSerial` = ?,`channelNo` = ?,`targetType` = ?,`beginTime` = ?,`endTime` = ?,`updateTime` = ?,`isValid` = ? WHERE `deviceSerial` = ? AND `channelNo` = ? AND `targetType` = ? AND `beginTime` = ? AND `endTime` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RecordEventEntity entity) {
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceSerial());
        }
        statement.bindLong(2, entity.getChannelNo());
        statement.bindLong(3, entity.getTargetType());
        statement.bindLong(4, entity.getBeginTime());
        statement.bindLong(5, entity.getEndTime());
        statement.bindLong(6, entity.getUpdateTime());
        statement.bindLong(7, entity.isValid());
        // Parameters 8 to 12 repeat the first five values for the WHERE clause. With a null
        // serial, deviceSerial = NULL is never true in SQL, so the update touches no row.
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getDeviceSerial());
        }
        statement.bindLong(9, entity.getChannelNo());
        statement.bindLong(10, entity.getTargetType());
        statement.bindLong(11, entity.getBeginTime());
        statement.bindLong(12, entity.getEndTime());
      }
    };
  }

  @Override
  public void insert(final RecordEventEntity entity) {
    // Null is rejected before any connection is taken, so no transaction is opened for it.
    if (entity == null) throw new NullPointerException();
    // The arguments false, true ask for a writable connection inside a transaction. The lambda
    // returns null because the write has no result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRecordEventEntity.insert(_connection, entity);
      return null;
    });
  }

  @Override
  public void insertAll(final List<RecordEventEntity> events) {
    if (events == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The whole list is written in one transaction. With OR ABORT, a conflict on any element
      // throws, and because the exception leaves the transaction block, earlier rows from the same
      // call are not kept.
      __insertAdapterOfRecordEventEntity.insert(_connection, events);
      return null;
    });
  }

  @Override
  public void insertOrUpdateValidEvents(final List<RecordEventEntity> events) {
    if (events == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each element replaces any row it clashes with on a unique column, so repeating the call
      // with the same rows keeps the latest copy instead of failing as insertAll would.
      __insertAdapterOfRecordEventEntity_1.insert(_connection, events);
      return null;
    });
  }

  @Override
  public void update(final RecordEventEntity entity) {
    if (entity == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs the UPDATE for this one entity; no affected-row count reaches the caller.
      __updateAdapterOfRecordEventEntity.handle(_connection, entity);
      return null;
    });
  }

  @Override
  public void deleteAllByDevice(final String deviceSerial) {
    // Removes every row of the serial, valid or not. Passing null matches no row, because
    // deviceSerial = NULL is never true.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM record_event WHERE deviceSerial = ?";
      // The statement is prepared on each call and closed in finally, so a failed step still
      // releases it before the transaction ends.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        // A single step runs the DELETE to completion; it produces no result rows.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteInvalidEventsByDeviceAndChannel(final String serial, final int channelNo) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes only rows already marked isValid = 0 for this serial and channel; valid rows of
      // the same channel stay.
      final String _sql = "\n"
              + "        DELETE FROM record_event \n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ? \n"
              + "          AND isValid = 0\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, serial);
        }
        // _argIndex is set by hand to each placeholder's position, so adding a placeholder to the
        // SQL means renumbering every later bind.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteInvalidEventsByDevice(final String serial) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Same removal of invalid rows as the channel version above, but across every channel of the
      // serial.
      final String _sql = "\n"
              + "        DELETE FROM record_event \n"
              + "        WHERE deviceSerial = ? AND isValid = 0\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, serial);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteAllInvalidEvents() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes invalid rows of every device and channel at once; it takes no parameters.
      final String _sql = "DELETE FROM record_event WHERE isValid = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteByTimeRange(final String serial, final int channelNo, final long beginTime,
      final long endTime) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A row is removed only when its whole span lies inside the inclusive range and it is marked
      // invalid. For a range of 100 to 200, a row spanning 120 to 180 is deleted. Rows spanning 90
      // to 150 or 150 to 210 stay, because they reach outside the range.
      final String _sql = "\n"
              + "        DELETE FROM record_event \n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ?\n"
              + "          AND beginTime >= ? \n"
              + "          AND endTime <= ?\n"
              + "          AND isValid = 0\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, serial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, beginTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endTime);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void setAllInvalidByDeviceAndChannel(final String deviceSerial, final int channelNo,
      final long beginTime, final long endTime) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Marks rows invalid instead of deleting them, under the same containment rule as
      // deleteByTimeRange and for every targetType of the channel. A later deleteByTimeRange with
      // the same arguments removes whichever of them are still at 0.
      final String _sql = "\n"
              + "        UPDATE record_event \n"
              + "        SET isValid = 0 \n"
              + "        WHERE deviceSerial = ? AND channelNo = ? AND beginTime >= ? \n"
              + "          AND endTime <= ? \n"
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
        _stmt.bindLong(_argIndex, beginTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endTime);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void setAllInvalidByType(final String deviceSerial, final int channelNo,
      final int targetType, final long beginTime, final long endTime) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Same marking as setAllInvalidByDeviceAndChannel, but narrowed to one targetType.
      final String _sql = "\n"
              + "        UPDATE record_event \n"
              + "        SET isValid = 0 \n"
              + "        WHERE deviceSerial = ? AND channelNo = ? AND beginTime >= ?\n"
              + "          AND endTime <= ? \n"
              + "          AND targetType = ?\n"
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
        _stmt.bindLong(_argIndex, beginTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endTime);
        _argIndex = 5;
        // targetType is the third method argument but binds to index 5, because the index follows
        // the placeholder order in the SQL, where targetType comes after both time bounds.
        _stmt.bindLong(_argIndex, targetType);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteExpiredEvents(final long expireTime) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Uses a strict less-than and ignores isValid. With expireTime 1000, a row updated at 999 is
      // removed and one updated at exactly 1000 is kept.
      final String _sql = "DELETE FROM record_event WHERE updateTime < ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expireTime);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteExpiredEvents(final int days) {
    // Delegates to the default body declared on the RecordEventDao interface and passes this
    // instance, so any DAO calls made there come back to the methods of this class.
    RecordEventDao.DefaultImpls.deleteExpiredEvents(this, days);
  }

  @Override
  public void delete(final String deviceSerial, final int channelNo, final int targetType,
      final long beginTime, final long endTime) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes by exact match on the same five columns the update adapter matches on, regardless
      // of isValid.
      final String _sql = "\n"
              + "        DELETE FROM record_event \n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ? \n"
              + "          AND targetType = ? \n"
              + "          AND beginTime = ? \n"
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
        _stmt.bindLong(_argIndex, targetType);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, beginTime);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, endTime);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public int countValidEvents(final String serial, final int channelNo) {
    // The arguments true, false ask for a read-only connection without a transaction, and the
    // count is returned as the block's result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "\n"
              + "        SELECT COUNT(*) FROM record_event \n"
              + "        WHERE deviceSerial = ? \n"
              + "          AND channelNo = ? \n"
              + "          AND isValid = 1\n"
              + "    ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, serial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        final int _result;
        // COUNT(*) always yields one row, so the zero branch covers only a step that returns no
        // row. The long count is narrowed to int.
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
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
  public Flow<List<RecordEventEntity>> getValidEventsByDeviceAndChannel(final String deviceSerial,
      final int channelNo) {
    // The SQL string is built once per call, outside the lambda, and reused each time the Flow
    // re-runs the query.
    final String _sql = "\n"
            + "        SELECT * FROM record_event \n"
            + "        WHERE deviceSerial = ? \n"
            + "          AND channelNo = ? \n"
            + "          AND isValid = 1\n"
            + "        ORDER BY beginTime DESC\n"
            + "    ";
    // createFlow watches the record_event table and re-runs this block after writes to it,
    // emitting a fresh list each time. Binding happens inside the block, so every run binds the
    // same captured arguments. The false argument means the read runs without a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"record_event"}, (_connection) -> {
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
        // Columns are looked up by name because SELECT * returns them in the table's column order;
        // a missing column throws rather than being read from the wrong position.
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelNo");
        final int _columnIndexOfTargetType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetType");
        final int _columnIndexOfBeginTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "beginTime");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfIsValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isValid");
        final List<RecordEventEntity> _result = new ArrayList<RecordEventEntity>();
        // Rows arrive latest begin time first because of ORDER BY beginTime DESC. An empty result
        // gives an empty list, never null.
        while (_stmt.step()) {
          final RecordEventEntity _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          // Channel, type and isValid are read as long and narrowed to int, matching the int
          // fields they were bound from.
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final int _tmpTargetType;
          _tmpTargetType = (int) (_stmt.getLong(_columnIndexOfTargetType));
          final long _tmpBeginTime;
          _tmpBeginTime = _stmt.getLong(_columnIndexOfBeginTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final int _tmpIsValid;
          _tmpIsValid = (int) (_stmt.getLong(_columnIndexOfIsValid));
          // Constructor arguments follow the same order as the seven columns bound by the insert
          // adapters.
          _item = new RecordEventEntity(_tmpDeviceSerial,_tmpChannelNo,_tmpTargetType,_tmpBeginTime,_tmpEndTime,_tmpUpdateTime,_tmpIsValid);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public RecordEventEntity getEvent(final String deviceSerial, final int channelNo,
      final int targetType, final long beginTime, final long endTime) {
    // Filters on the same five columns as the update adapter's WHERE clause, regardless of
    // isValid.
    final String _sql = "\n"
            + "        SELECT * FROM record_event \n"
            + "        WHERE deviceSerial = ? \n"
            + "          AND channelNo = ? \n"
            + "          AND targetType = ? \n"
            + "          AND beginTime = ? \n"
            + "          AND endTime = ?\n"
            + "    ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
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
        _stmt.bindLong(_argIndex, targetType);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, beginTime);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, endTime);
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelNo");
        final int _columnIndexOfTargetType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetType");
        final int _columnIndexOfBeginTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "beginTime");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfIsValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isValid");
        final RecordEventEntity _result;
        // Only the first matching row is read. No row gives null, so callers must handle a missing
        // event.
        if (_stmt.step()) {
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final int _tmpTargetType;
          _tmpTargetType = (int) (_stmt.getLong(_columnIndexOfTargetType));
          final long _tmpBeginTime;
          _tmpBeginTime = _stmt.getLong(_columnIndexOfBeginTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final int _tmpIsValid;
          _tmpIsValid = (int) (_stmt.getLong(_columnIndexOfIsValid));
          _result = new RecordEventEntity(_tmpDeviceSerial,_tmpChannelNo,_tmpTargetType,_tmpBeginTime,_tmpEndTime,_tmpUpdateTime,_tmpIsValid);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RecordEventEntity> getValidEventsByType(final String deviceSerial,
      final int channelNo, final int targetType) {
    // Like the Flow query, but filtered to one targetType and returned once, blocking the calling
    // thread until the read finishes.
    final String _sql = "\n"
            + "        SELECT * FROM record_event \n"
            + "        WHERE deviceSerial = ? \n"
            + "          AND channelNo = ? \n"
            + "          AND targetType = ? \n"
            + "          AND isValid = 1\n"
            + "        ORDER BY beginTime DESC\n"
            + "    ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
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
        _stmt.bindLong(_argIndex, targetType);
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelNo");
        final int _columnIndexOfTargetType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetType");
        final int _columnIndexOfBeginTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "beginTime");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfIsValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isValid");
        final List<RecordEventEntity> _result = new ArrayList<RecordEventEntity>();
        // Rows come latest begin time first; an empty result gives an empty list.
        while (_stmt.step()) {
          final RecordEventEntity _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final int _tmpTargetType;
          _tmpTargetType = (int) (_stmt.getLong(_columnIndexOfTargetType));
          final long _tmpBeginTime;
          _tmpBeginTime = _stmt.getLong(_columnIndexOfBeginTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final int _tmpIsValid;
          _tmpIsValid = (int) (_stmt.getLong(_columnIndexOfIsValid));
          _item = new RecordEventEntity(_tmpDeviceSerial,_tmpChannelNo,_tmpTargetType,_tmpBeginTime,_tmpEndTime,_tmpUpdateTime,_tmpIsValid);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RecordEventEntity> getValidEventsByTimeRange(final String serial, final int channelNo,
      final long beginTime, final long endTime) {
    // Unlike the other list queries, this one sorts by earliest begin time first. It uses the same
    // inclusive containment rule as deleteByTimeRange, so a row straddling either bound is left
    // out.
    final String _sql = "\n"
            + "        SELECT * FROM record_event \n"
            + "        WHERE deviceSerial = ? \n"
            + "          AND channelNo = ? \n"
            + "          AND beginTime >= ? \n"
            + "          AND endTime <= ? \n"
            + "          AND isValid = 1\n"
            + "        ORDER BY beginTime ASC\n"
            + "    ";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (serial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, serial);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, beginTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, endTime);
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelNo");
        final int _columnIndexOfTargetType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetType");
        final int _columnIndexOfBeginTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "beginTime");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfIsValid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isValid");
        final List<RecordEventEntity> _result = new ArrayList<RecordEventEntity>();
        while (_stmt.step()) {
          final RecordEventEntity _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final int _tmpTargetType;
          _tmpTargetType = (int) (_stmt.getLong(_columnIndexOfTargetType));
          final long _tmpBeginTime;
          _tmpBeginTime = _stmt.getLong(_columnIndexOfBeginTime);
          final long _tmpEndTime;
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          final int _tmpIsValid;
          _tmpIsValid = (int) (_stmt.getLong(_columnIndexOfIsValid));
          _item = new RecordEventEntity(_tmpDeviceSerial,_tmpChannelNo,_tmpTargetType,_tmpBeginTime,_tmpEndTime,_tmpUpdateTime,_tmpIsValid);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returned empty because every column maps directly to a String, int or long, so Room needs no
    // type converter for this DAO.
    return Collections.emptyList();
  }
}
