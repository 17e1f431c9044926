/*
 * Stores and reads subsystem rows of the `sub_system` table through Room, as the concrete form of
 * SubSystemDao. The constructor builds three statement adapters once, for insert, delete-by-id and
 * update, and the single-entity write methods hand an entity to one of them. The queries keyed by
 * user name, device id and area id each prepare a statement, bind their arguments in order, step
 * it and close it in a finally block. Every method runs through DBUtil.performBlocking on the one
 * shared database: writes pass isReadOnly false and inTransaction true, and reads pass the
 * reverse. The alarm flag is held in its column as 1, 0 or NULL.
 */
package hik.common.os.axalarmmodule.cache.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import hik.common.os.axalarmmodule.cache.database.entity.SubSystemEntity;
import hik.common.os.axalarmmodule.main.model.SubsysInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Fills in the query methods of SubSystemDao. Its only state is the database and three adapters,
 * all set in the constructor and never reassigned, so one instance can serve every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubSystemDao_Impl extends SubSystemDao {
  // Every method passes this to DBUtil.performBlocking, which blocks the calling thread until the
  // work on a connection finishes.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a new row that clashes with an existing row on a key or unique
  // constraint deletes the old row and writes the new one. That makes insert act as an upsert
  // rather than fail.
  private final EntityInsertAdapter<SubSystemEntity> __insertAdapterOfSubSystemEntity;

  // Matches rows on `id` alone, so the other fields of the entity passed in do not affect which
  // row is removed.
  private final EntityDeleteOrUpdateAdapter<SubSystemEntity> __deleteAdapterOfSubSystemEntity;

  // Rewrites every column of the row whose `id` equals the entity's id.
  private final EntityDeleteOrUpdateAdapter<SubSystemEntity> __updateAdapterOfSubSystemEntity;

  public SubSystemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSubSystemEntity = new EntityInsertAdapter<SubSystemEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // The eight placeholders follow this column order, and bind below fills positions 1 to 8
        // in the same order, so a column added or moved here must be matched there.
        return "INSERT OR REPLACE INTO `sub_system` (`device_id`,`area_id`,`user_name`,`id`,`picture`,`area_name`,`status`,`alarm`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SubSystemEntity entity) {
        // Each nullable getter is tested first, and a null becomes SQL NULL through bindNull
        // instead of reaching bindText or bindLong.
        if (entity.getDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceId());
        }
        // Area id is bound with no null test, so every row written carries an area id.
        statement.bindLong(2, entity.getAreaId());
        if (entity.getUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUserName());
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getId());
        }
        if (entity.getPicture() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPicture());
        }
        if (entity.getAreaName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAreaName());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getStatus());
        }
        // Maps the nullable Boolean to 1 for true, 0 for false and NULL for null, so all three
        // states survive the round trip through the integer column.
        final Integer _tmp;
        if (entity.getAlarm() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getAlarm() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
      }
    };
    this.__deleteAdapterOfSubSystemEntity = new EntityDeleteOrUpdateAdapter<SubSystemEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // When the entity's id is null, bind puts NULL here, and `id = NULL` is never true in SQL,
        // so no row is deleted.
        return "DELETE FROM `sub_system` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SubSystemEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSubSystemEntity = new EntityDeleteOrUpdateAdapter<SubSystemEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // The id is bound twice, once as a SET value at position 4 and once as the WHERE key at
        // position 9. Both come from the same getter, so the key never changes. With OR ABORT, a
        // constraint violation undoes this statement and raises an error instead of replacing
        // rows.
        return "UPDATE OR ABORT `sub_system` SET `device_id` = ?,`area_id` = ?,`user_name` = ?,`id` = ?,`picture` = ?,`area_name` = ?,`status` = ?,`alarm` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SubSystemEntity entity) {
        if (entity.getDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceId());
        }
        statement.bindLong(2, entity.getAreaId());
        if (entity.getUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUserName());
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getId());
        }
        if (entity.getPicture() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPicture());
        }
        if (entity.getAreaName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAreaName());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getStatus());
        }
        final Integer _tmp;
        if (entity.getAlarm() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getAlarm() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
        // This WHERE key takes the same id as position 4. A null id matches no row, so the update
        // changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getId());
        }
      }
    };
  }

  // Writes one entity inside a write transaction, going through the insert adapter and its
  // replace-on-conflict rule.
  @Override
  public void insert(final SubSystemEntity entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSubSystemEntity.insert(_connection, entity);
      return null;
    });
  }

  // Removes the row whose id matches the entity. Any row count the adapter yields is dropped.
  @Override
  public void deleteSubSystem(final SubSystemEntity entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSubSystemEntity.handle(_connection, entity);
      return null;
    });
  }

  // Deletes the single area row picked out by user name, device id and area id together.
  @Override
  public void deleteSubSystemById(final String user_name, final String device_id,
      final int area_id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A null user name or device id binds NULL, and `=` never matches NULL, so such a call
      // deletes nothing.
      final String _sql = "DELETE FROM sub_system WHERE user_name=? AND device_id=? AND area_id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (user_name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, user_name);
        }
        _argIndex = 2;
        if (device_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, device_id);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, area_id);
        // One step runs the DELETE. It produces no result rows, so the return value of step is not
        // checked.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally frees the prepared statement even when binding or stepping throws.
        _stmt.close();
      }
    });
  }

  // Deletes every area row of one user and device pair, whatever the area id.
  @Override
  public void deleteAllByUserDevice(final String user_name, final String device_id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM sub_system WHERE user_name=? AND device_id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (user_name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, user_name);
        }
        _argIndex = 2;
        if (device_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, device_id);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Writes all fields of the entity over the row that has its id, through the update adapter,
  // inside a write transaction.
  @Override
  public void updateSubSystem(final SubSystemEntity entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfSubSystemEntity.handle(_connection, entity);
      return null;
    });
  }

  @Override
  public SubSystemEntity getSubSystemById(final String user_name, final String device_id,
      final int area_id) {
    final String _sql = "SELECT * FROM sub_system WHERE user_name=? AND device_id=? AND area_id=?";
    // The read runs with isReadOnly true and no transaction, since it only selects.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (user_name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, user_name);
        }
        _argIndex = 2;
        if (device_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, device_id);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, area_id);
        // Column positions are looked up by name once, before any row is stepped, and an absent
        // column throws instead of reading the wrong field.
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfAreaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area_id");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPicture = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "picture");
        final int _columnIndexOfAreaName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area_name");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfAlarm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarm");
        final SubSystemEntity _result;
        // Only the first result row is read. With no match the method returns null, and if several
        // rows share the three keys the rest are ignored.
        if (_stmt.step()) {
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final int _tmpAreaId;
          // Area id is read as a long and cast to int, so a stored value outside the int range
          // would be truncated.
          _tmpAreaId = (int) (_stmt.getLong(_columnIndexOfAreaId));
          final String _tmpUserName;
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName);
          }
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // Id stays null when the column holds NULL, which keeps it apart from a stored 0.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpPicture;
          if (_stmt.isNull(_columnIndexOfPicture)) {
            _tmpPicture = null;
          } else {
            _tmpPicture = _stmt.getText(_columnIndexOfPicture);
          }
          final String _tmpAreaName;
          if (_stmt.isNull(_columnIndexOfAreaName)) {
            _tmpAreaName = null;
          } else {
            _tmpAreaName = _stmt.getText(_columnIndexOfAreaName);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfAlarm)) {
            _tmp = null;
          } else {
            // Any non-zero stored value reads back as true. For example 1 or 2 give true, 0 gives
            // false, and NULL gives null.
            _tmp = (int) (_stmt.getLong(_columnIndexOfAlarm));
          }
          final Boolean _tmpAlarm;
          if (_tmp == null) {
            _tmpAlarm = null;
          } else {
            _tmpAlarm = _tmp != 0;
          }
          // The arguments follow the entity constructor's order, which differs from nothing in the
          // SELECT since the columns are fetched by index above.
          _result = new SubSystemEntity(_tmpDeviceId,_tmpAreaId,_tmpUserName,_tmpId,_tmpPicture,_tmpAreaName,_tmpStatus,_tmpAlarm);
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
  public List<SubSystemEntity> getAllByUserDevice(final String user_name,
      final String device_id) {
    // Rows come back sorted by area id ascending. For example, areas stored as 3, 1, 2 are
    // returned as 1, 2, 3.
    final String _sql = "SELECT * FROM sub_system WHERE user_name=? AND device_id=? ORDER BY area_id ASC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (user_name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, user_name);
        }
        _argIndex = 2;
        if (device_id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, device_id);
        }
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfAreaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area_id");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPicture = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "picture");
        final int _columnIndexOfAreaName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "area_name");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfAlarm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarm");
        // When no row matches, the caller gets this empty list, never null.
        final List<SubSystemEntity> _result = new ArrayList<SubSystemEntity>();
        // Each step moves to the next matching row, and the loop ends when step returns false.
        while (_stmt.step()) {
          final SubSystemEntity _item;
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final int _tmpAreaId;
          _tmpAreaId = (int) (_stmt.getLong(_columnIndexOfAreaId));
          final String _tmpUserName;
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName);
          }
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpPicture;
          if (_stmt.isNull(_columnIndexOfPicture)) {
            _tmpPicture = null;
          } else {
            _tmpPicture = _stmt.getText(_columnIndexOfPicture);
          }
          final String _tmpAreaName;
          if (_stmt.isNull(_columnIndexOfAreaName)) {
            _tmpAreaName = null;
          } else {
            _tmpAreaName = _stmt.getText(_columnIndexOfAreaName);
          }
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfAlarm)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfAlarm));
          }
          final Boolean _tmpAlarm;
          if (_tmp == null) {
            _tmpAlarm = null;
          } else {
            _tmpAlarm = _tmp != 0;
          }
          _item = new SubSystemEntity(_tmpDeviceId,_tmpAreaId,_tmpUserName,_tmpId,_tmpPicture,_tmpAreaName,_tmpStatus,_tmpAlarm);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the parent class's update with the same arguments inside one write transaction. If it
  // throws, the writes it made are rolled back together rather than left half applied.
  @Override
  public void update(final List<SubsysInfo> subsysList, final String user_name,
      final String device_id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      SubSystemDao_Impl.super.update(subsysList,user_name,device_id);
      // The block must return a value, and the result of a write with no value is discarded, so
      // Unit.INSTANCE is returned only to meet that need.
      return Unit.INSTANCE;
    });
  }

  // Returns an empty list because no type converter is needed: every field maps straight to text
  // or integer, and the Boolean alarm is converted inline above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
