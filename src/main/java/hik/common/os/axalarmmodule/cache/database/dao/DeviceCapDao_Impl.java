/*
 * Stores, removes and looks up device capability rows in the SQLite table device_cap for the
 * DeviceCapDao interface. Each call runs through DBUtil.performBlocking on one shared
 * RoomDatabase, so the caller blocks until the work finishes. Whole-entity inserts and deletes go
 * through two statement adapters built once in the constructor; every other statement is prepared
 * per call, bound by position, stepped and closed. Writes, and calls that hand off to the
 * interface's own default bodies, run read-write inside a transaction, while direct lookups run
 * read-only without one. Each lookup turns only the first matching row into a DeviceCapEntity, or
 * returns null.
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

import hik.common.os.axalarmmodule.cache.database.OTAPInfo;
import hik.common.os.axalarmmodule.cache.database.entity.DeviceCapEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Holds no state besides three final fields set once in the constructor; every method works only
 * through the connection that performBlocking hands to its lambda.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceCapDao_Impl implements DeviceCapDao {
  // Database every method runs against; performBlocking draws the connection for each call from it
  // and passes that connection into the lambda.
  private final RoomDatabase __db;

  // Supplies the INSERT OR REPLACE text and the per-column binding used by insert, so the column
  // list and binding order are defined in one place.
  private final EntityInsertAdapter<DeviceCapEntity> __insertAdapterOfDeviceCapEntity;

  // Supplies the DELETE used by delete; only the entity's db_id takes part in the match, and every
  // other field of the entity is ignored.
  private final EntityDeleteOrUpdateAdapter<DeviceCapEntity> __deleteAdapterOfDeviceCapEntity;

  // Both adapters are assigned here, before any method can run, so every later call finds them
  // set; building them touches no database.
  public DeviceCapDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDeviceCapEntity = new EntityInsertAdapter<DeviceCapEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // The eleven column names and eleven placeholders must stay in the same order as the bind
        // calls below, with placeholder 1 as device_id through placeholder 11 as
        // is_product_profile. OR REPLACE means a row that collides with an existing one on the
        // primary key or a unique constraint replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `device_cap` (`device_id`,`version`,`device_type`,`cap`,`db_id`,`resource_category`,`domain`,`function`,`sub_device_id`,`sub_device_version`,`is_product_profile`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DeviceCapEntity entity) {
        // Each nullable text field is bound as SQL NULL when absent, because bindText expects a
        // value; the same pattern repeats for every text column up to placeholder 10.
        if (entity.getDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceId());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getVersion());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDeviceType());
        }
        if (entity.getCap() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCap());
        }
        // db_id is an Integer on the entity and goes in through bindLong. A null db_id is stored
        // as NULL; if the column is an INTEGER PRIMARY KEY, SQLite then assigns a fresh value, so
        // the row is added rather than replacing another.
        if (entity.getDbId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getDbId());
        }
        if (entity.getResourceCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getResourceCategory());
        }
        if (entity.getDomain() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDomain());
        }
        if (entity.getFunction() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getFunction());
        }
        if (entity.getSubDeviceId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSubDeviceId());
        }
        if (entity.getSubDeviceVersion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getSubDeviceVersion());
        }
        // SQLite has no separate boolean type, so the flag is stored as 1 for true and 0 for
        // false. The read paths turn any non-zero value back into true.
        final int _tmp = entity.isProductProfile()?1:0;
        statement.bindLong(11, _tmp);
      }
    };
    this.__deleteAdapterOfDeviceCapEntity = new EntityDeleteOrUpdateAdapter<DeviceCapEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on db_id alone, the key the delete adapter binds. Rows whose other columns are
        // equal but whose db_id differs stay in place.
        return "DELETE FROM `device_cap` WHERE `db_id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DeviceCapEntity entity) {
        // A null db_id binds NULL, and NULL = NULL is not true in SQL. Deleting an entity that was
        // never given a db_id therefore removes no row.
        if (entity.getDbId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getDbId());
        }
      }
    };
  }

  // Runs read-write (second argument false) inside a transaction (third argument true), so the
  // caller waits until the row is written. The adapter's insert prepares its SQL on this
  // connection, binds the entity and steps the statement once; returning null is all a void method
  // needs.
  @Override
  public void insert(final DeviceCapEntity deviceCap) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDeviceCapEntity.insert(_connection, deviceCap);
      return null;
    });
  }

  // handle prepares the DELETE on this connection, binds the entity's db_id and steps it once,
  // inside the same read-write transaction setup used by insert.
  @Override
  public void delete(final DeviceCapEntity deviceCap) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfDeviceCapEntity.handle(_connection, deviceCap);
      return null;
    });
  }

  // Passes the list to the interface's default body but runs that body inside one read-write
  // transaction. Every write the body makes through this DAO joins that transaction instead of
  // committing separately, and an exception thrown from it rolls them back together.
  @Override
  public void saveDeviceCapList(final List<DeviceCapEntity> deviceCaps) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceCapDao.super.saveDeviceCapList(deviceCaps);
      // Unit.INSTANCE is the lambda result for a Kotlin default body that returns Unit. The void
      // method discards it, just as the other void methods discard null.
      return Unit.INSTANCE;
    });
  }

  // Deletes every row in device_cap with no filter. The only way to undo it is to roll back an
  // enclosing transaction.
  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM device_cap";
      // The statement is prepared on the connection that performBlocking passed in, so it runs
      // inside that call's transaction.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE yields no result rows, so a single step() runs it to completion.
        _stmt.step();
      } finally {
        // Closing in finally releases the prepared statement even when step() throws, and the
        // exception still reaches the caller through performBlocking.
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every capability row for one device, whatever its version, domain, function or
  // sub-device. A device with ten stored versions loses all ten rows in one call.
  @Override
  public void deleteAllByDevice(final String deviceId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM device_cap WHERE device_id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null deviceId binds NULL, and device_id=NULL is never true in SQL. The call then
        // deletes nothing, rather than clearing rows whose device_id is NULL.
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        // The number of rows removed is not read, so callers cannot tell from this method whether
        // any row matched.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Runs the interface's default body with deviceId and version inside one read-write transaction,
  // so every delete it issues through this DAO lands together or not at all.
  @Override
  public void deleteAllOutDateCap(final String deviceId, final String version) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceCapDao.super.deleteAllOutDateCap(deviceId, version);
      return Unit.INSTANCE;
    });
  }

  // Uses the same SQL and binding as deleteAllByDevice, so for the same id both calls clear the
  // same rows.
  @Override
  public void deleteAllOutDateCapByDevId(final String deviceId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM device_cap WHERE device_id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Filters on device_type instead of device_id, so one call can clear rows for many devices that
  // share a type. For example, rows for two devices both typed T all go in a single call with T.
  @Override
  public void deleteAllOutDateCapByDevType(final String deviceType) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM device_cap WHERE device_type=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As with the id-keyed deletes, a null type matches no row and nothing is removed.
        if (deviceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceType);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Runs the interface's default body with all five arguments inside one read-write transaction,
  // so the deletes it issues commit or roll back as a unit.
  @Override
  public void deleteOutDateCap(final String deviceId, final String version, final String domain,
      final String function, final String subDeviceId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DeviceCapDao.super.deleteOutDateCap(deviceId, version, domain, function, subDeviceId);
      return Unit.INSTANCE;
    });
  }

  // All four conditions must hold, so only rows for that exact device, domain, function and
  // sub-device are removed; a row that differs only in sub_device_id survives. Version is not part
  // of the filter, so every stored version of that slot is cleared.
  @Override
  public void deleteOutDateCapByDevId(final String deviceId, final String domain,
      final String function, final String subDeviceId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM device_cap WHERE device_id=? AND domain=? AND function=? AND sub_device_id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions 1 to 4 follow the placeholders left to right: device_id, domain, function,
        // sub_device_id. Reordering the WHERE clause without reordering these binds would make the
        // delete match on the wrong columns.
        int _argIndex = 1;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        _argIndex = 2;
        if (domain == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, domain);
        }
        _argIndex = 3;
        if (function == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, function);
        }
        _argIndex = 4;
        // Rows stored with a NULL sub_device_id can never be removed here, because binding null
        // produces sub_device_id=NULL, which SQL never treats as true. For instance, a capability
        // saved with no sub-device survives a call whose subDeviceId is null.
        if (subDeviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, subDeviceId);
        }
        // One step runs the delete; the affected-row count is not read.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Same four-way filter as deleteOutDateCapByDevId, keyed by device_type instead of device_id, so
  // it clears that domain, function and sub-device slot for every device of the type at once.
  @Override
  public void deleteOutDateCapByDevType(final String deviceType, final String domain,
      final String function, final String subDeviceId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM device_cap WHERE device_type=? AND domain=? AND function=? AND sub_device_id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Each null argument here likewise turns its condition into one that matches no row, so
        // the whole delete then does nothing.
        if (deviceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceType);
        }
        _argIndex = 2;
        if (domain == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, domain);
        }
        _argIndex = 3;
        if (function == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, function);
        }
        _argIndex = 4;
        if (subDeviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, subDeviceId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Runs the interface's default body with read-write access and a transaction, unlike the direct
  // lookups below, which run read-only. Any queries the body makes therefore all see one database
  // state.
  @Override
  public DeviceCapEntity getDeviceCap(final String deviceId, final String version,
      final String domain) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return DeviceCapDao.super.getDeviceCap(deviceId, version, domain);
    });
  }

  // Returns the row for one device at one exact version, with no filter on domain, function or
  // sub-device.
  @Override
  public DeviceCapEntity getDeviceCapByDevId(final String deviceId, final String version) {
    // The SQL text does not depend on the connection, so it is built before performBlocking; only
    // preparing, binding and reading happen inside the lambda.
    final String _sql = "SELECT * FROM device_cap WHERE device_id=? AND version=?";
    // Read-only (true) and without a transaction (false): a single SELECT needs neither write
    // access nor a transaction to see a consistent row.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Passing a null deviceId or version makes this method return null, because equality with
        // NULL selects no row.
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        _argIndex = 2;
        if (version == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, version);
        }
        // Column positions are looked up by name rather than assumed from SELECT *, so the mapping
        // still works if the column order changes. A missing column throws here, before any row is
        // read.
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
        final int _columnIndexOfCap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cap");
        final int _columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
        final int _columnIndexOfResourceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resource_category");
        final int _columnIndexOfDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "domain");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "function");
        final int _columnIndexOfSubDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_id");
        final int _columnIndexOfSubDeviceVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_version");
        final int _columnIndexOfIsProductProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_product_profile");
        final DeviceCapEntity _result;
        // Only the first row is read even if several match. Without ORDER BY, SQLite gives no
        // fixed order, so which of several matches comes back is not determined.
        if (_stmt.step()) {
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final String _tmpVersion;
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion);
          }
          final String _tmpDeviceType;
          if (_stmt.isNull(_columnIndexOfDeviceType)) {
            _tmpDeviceType = null;
          } else {
            _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType);
          }
          final String _tmpCap;
          if (_stmt.isNull(_columnIndexOfCap)) {
            _tmpCap = null;
          } else {
            _tmpCap = _stmt.getText(_columnIndexOfCap);
          }
          // db_id is read as a long and cast to int for the entity's Integer field. SQL NULL stays
          // Java null rather than becoming 0.
          final Integer _tmpDbId;
          if (_stmt.isNull(_columnIndexOfDbId)) {
            _tmpDbId = null;
          } else {
            _tmpDbId = (int) (_stmt.getLong(_columnIndexOfDbId));
          }
          final String _tmpResourceCategory;
          if (_stmt.isNull(_columnIndexOfResourceCategory)) {
            _tmpResourceCategory = null;
          } else {
            _tmpResourceCategory = _stmt.getText(_columnIndexOfResourceCategory);
          }
          final String _tmpDomain;
          if (_stmt.isNull(_columnIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _stmt.getText(_columnIndexOfDomain);
          }
          final String _tmpFunction;
          if (_stmt.isNull(_columnIndexOfFunction)) {
            _tmpFunction = null;
          } else {
            _tmpFunction = _stmt.getText(_columnIndexOfFunction);
          }
          final String _tmpSubDeviceId;
          if (_stmt.isNull(_columnIndexOfSubDeviceId)) {
            _tmpSubDeviceId = null;
          } else {
            _tmpSubDeviceId = _stmt.getText(_columnIndexOfSubDeviceId);
          }
          final String _tmpSubDeviceVersion;
          if (_stmt.isNull(_columnIndexOfSubDeviceVersion)) {
            _tmpSubDeviceVersion = null;
          } else {
            _tmpSubDeviceVersion = _stmt.getText(_columnIndexOfSubDeviceVersion);
          }
          // is_product_profile is read without a null check. A NULL there reads as 0 and becomes
          // false, 1 gives true, and any other non-zero value, such as 2, also gives true.
          final boolean _tmpIsProductProfile;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsProductProfile));
          _tmpIsProductProfile = _tmp != 0;
          // The arguments follow the entity constructor's order, which matches the insert column
          // order: device_id, version, device_type, cap, db_id, resource_category, domain,
          // function, sub_device_id, sub_device_version, is_product_profile.
          _result = new DeviceCapEntity(_tmpDeviceId,_tmpVersion,_tmpDeviceType,_tmpCap,_tmpDbId,_tmpResourceCategory,_tmpDomain,_tmpFunction,_tmpSubDeviceId,_tmpSubDeviceVersion,_tmpIsProductProfile);
        } else {
          // No matching row is not an error; the method returns null, and callers must handle that
          // result.
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally, so the statement is released whether the mapping returns a row,
        // returns null or throws.
        _stmt.close();
      }
    });
  }

  // Narrows the id-and-version lookup by also requiring domain to match. For example, if device X
  // at version 2 holds rows for domains D1 and D2, passing D2 returns that row, while the two-key
  // lookup could return either one.
  @Override
  public DeviceCapEntity getDeviceCapByDevIdAndDomain(final String deviceId, final String version,
      final String domain) {
    final String _sql = "SELECT * FROM device_cap WHERE device_id=? AND version=? AND domain=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        _argIndex = 2;
        if (version == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, version);
        }
        // The third placeholder is domain; a null here makes the lookup return null even when the
        // id and version match.
        _argIndex = 3;
        if (domain == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, domain);
        }
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
        final int _columnIndexOfCap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cap");
        final int _columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
        final int _columnIndexOfResourceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resource_category");
        final int _columnIndexOfDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "domain");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "function");
        final int _columnIndexOfSubDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_id");
        final int _columnIndexOfSubDeviceVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_version");
        final int _columnIndexOfIsProductProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_product_profile");
        final DeviceCapEntity _result;
        if (_stmt.step()) {
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final String _tmpVersion;
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion);
          }
          final String _tmpDeviceType;
          if (_stmt.isNull(_columnIndexOfDeviceType)) {
            _tmpDeviceType = null;
          } else {
            _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType);
          }
          final String _tmpCap;
          if (_stmt.isNull(_columnIndexOfCap)) {
            _tmpCap = null;
          } else {
            _tmpCap = _stmt.getText(_columnIndexOfCap);
          }
          final Integer _tmpDbId;
          if (_stmt.isNull(_columnIndexOfDbId)) {
            _tmpDbId = null;
          } else {
            _tmpDbId = (int) (_stmt.getLong(_columnIndexOfDbId));
          }
          final String _tmpResourceCategory;
          if (_stmt.isNull(_columnIndexOfResourceCategory)) {
            _tmpResourceCategory = null;
          } else {
            _tmpResourceCategory = _stmt.getText(_columnIndexOfResourceCategory);
          }
          final String _tmpDomain;
          if (_stmt.isNull(_columnIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _stmt.getText(_columnIndexOfDomain);
          }
          final String _tmpFunction;
          if (_stmt.isNull(_columnIndexOfFunction)) {
            _tmpFunction = null;
          } else {
            _tmpFunction = _stmt.getText(_columnIndexOfFunction);
          }
          final String _tmpSubDeviceId;
          if (_stmt.isNull(_columnIndexOfSubDeviceId)) {
            _tmpSubDeviceId = null;
          } else {
            _tmpSubDeviceId = _stmt.getText(_columnIndexOfSubDeviceId);
          }
          final String _tmpSubDeviceVersion;
          if (_stmt.isNull(_columnIndexOfSubDeviceVersion)) {
            _tmpSubDeviceVersion = null;
          } else {
            _tmpSubDeviceVersion = _stmt.getText(_columnIndexOfSubDeviceVersion);
          }
          final boolean _tmpIsProductProfile;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsProductProfile));
          _tmpIsProductProfile = _tmp != 0;
          _result = new DeviceCapEntity(_tmpDeviceId,_tmpVersion,_tmpDeviceType,_tmpCap,_tmpDbId,_tmpResourceCategory,_tmpDomain,_tmpFunction,_tmpSubDeviceId,_tmpSubDeviceVersion,_tmpIsProductProfile);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The tightest of the id-keyed lookups: device_id, version, domain and function must all match.
  // sub_device_id is not tested, so rows for several sub-devices in the same slot still compete
  // for the single result.
  @Override
  public DeviceCapEntity getDeviceCapByDevIdAndDomainFunction(final String deviceId,
      final String version, final String domain, final String function) {
    final String _sql = "SELECT * FROM device_cap WHERE device_id=? AND version=? AND domain=? AND function=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        _argIndex = 2;
        if (version == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, version);
        }
        _argIndex = 3;
        if (domain == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, domain);
        }
        // function binds at position 4, the last condition in the WHERE clause.
        _argIndex = 4;
        if (function == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, function);
        }
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
        final int _columnIndexOfCap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cap");
        final int _columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
        final int _columnIndexOfResourceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resource_category");
        final int _columnIndexOfDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "domain");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "function");
        final int _columnIndexOfSubDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_id");
        final int _columnIndexOfSubDeviceVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_version");
        final int _columnIndexOfIsProductProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_product_profile");
        final DeviceCapEntity _result;
        if (_stmt.step()) {
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final String _tmpVersion;
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion);
          }
          final String _tmpDeviceType;
          if (_stmt.isNull(_columnIndexOfDeviceType)) {
            _tmpDeviceType = null;
          } else {
            _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType);
          }
          final String _tmpCap;
          if (_stmt.isNull(_columnIndexOfCap)) {
            _tmpCap = null;
          } else {
            _tmpCap = _stmt.getText(_columnIndexOfCap);
          }
          final Integer _tmpDbId;
          if (_stmt.isNull(_columnIndexOfDbId)) {
            _tmpDbId = null;
          } else {
            _tmpDbId = (int) (_stmt.getLong(_columnIndexOfDbId));
          }
          final String _tmpResourceCategory;
          if (_stmt.isNull(_columnIndexOfResourceCategory)) {
            _tmpResourceCategory = null;
          } else {
            _tmpResourceCategory = _stmt.getText(_columnIndexOfResourceCategory);
          }
          final String _tmpDomain;
          if (_stmt.isNull(_columnIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _stmt.getText(_columnIndexOfDomain);
          }
          final String _tmpFunction;
          if (_stmt.isNull(_columnIndexOfFunction)) {
            _tmpFunction = null;
          } else {
            _tmpFunction = _stmt.getText(_columnIndexOfFunction);
          }
          final String _tmpSubDeviceId;
          if (_stmt.isNull(_columnIndexOfSubDeviceId)) {
            _tmpSubDeviceId = null;
          } else {
            _tmpSubDeviceId = _stmt.getText(_columnIndexOfSubDeviceId);
          }
          final String _tmpSubDeviceVersion;
          if (_stmt.isNull(_columnIndexOfSubDeviceVersion)) {
            _tmpSubDeviceVersion = null;
          } else {
            _tmpSubDeviceVersion = _stmt.getText(_columnIndexOfSubDeviceVersion);
          }
          final boolean _tmpIsProductProfile;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsProductProfile));
          _tmpIsProductProfile = _tmp != 0;
          _result = new DeviceCapEntity(_tmpDeviceId,_tmpVersion,_tmpDeviceType,_tmpCap,_tmpDbId,_tmpResourceCategory,_tmpDomain,_tmpFunction,_tmpSubDeviceId,_tmpSubDeviceVersion,_tmpIsProductProfile);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Parameters arrive as (version, deviceType), and the binds follow the SQL: version at position
  // 1, device_type at position 2. Swapping the two arguments at a call site gives no match rather
  // than an error.
  @Override
  public DeviceCapEntity getDeviceCapByDevType(final String version, final String deviceType) {
    final String _sql = "SELECT * FROM device_cap WHERE version=? AND device_type=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Position 1 is version here; the other type-keyed lookups bind device_type first.
        if (version == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, version);
        }
        _argIndex = 2;
        if (deviceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceType);
        }
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
        final int _columnIndexOfCap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cap");
        final int _columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
        final int _columnIndexOfResourceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resource_category");
        final int _columnIndexOfDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "domain");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "function");
        final int _columnIndexOfSubDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_id");
        final int _columnIndexOfSubDeviceVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_version");
        final int _columnIndexOfIsProductProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_product_profile");
        final DeviceCapEntity _result;
        if (_stmt.step()) {
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final String _tmpVersion;
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion);
          }
          final String _tmpDeviceType;
          if (_stmt.isNull(_columnIndexOfDeviceType)) {
            _tmpDeviceType = null;
          } else {
            _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType);
          }
          final String _tmpCap;
          if (_stmt.isNull(_columnIndexOfCap)) {
            _tmpCap = null;
          } else {
            _tmpCap = _stmt.getText(_columnIndexOfCap);
          }
          final Integer _tmpDbId;
          if (_stmt.isNull(_columnIndexOfDbId)) {
            _tmpDbId = null;
          } else {
            _tmpDbId = (int) (_stmt.getLong(_columnIndexOfDbId));
          }
          final String _tmpResourceCategory;
          if (_stmt.isNull(_columnIndexOfResourceCategory)) {
            _tmpResourceCategory = null;
          } else {
            _tmpResourceCategory = _stmt.getText(_columnIndexOfResourceCategory);
          }
          final String _tmpDomain;
          if (_stmt.isNull(_columnIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _stmt.getText(_columnIndexOfDomain);
          }
          final String _tmpFunction;
          if (_stmt.isNull(_columnIndexOfFunction)) {
            _tmpFunction = null;
          } else {
            _tmpFunction = _stmt.getText(_columnIndexOfFunction);
          }
          final String _tmpSubDeviceId;
          if (_stmt.isNull(_columnIndexOfSubDeviceId)) {
            _tmpSubDeviceId = null;
          } else {
            _tmpSubDeviceId = _stmt.getText(_columnIndexOfSubDeviceId);
          }
          final String _tmpSubDeviceVersion;
          if (_stmt.isNull(_columnIndexOfSubDeviceVersion)) {
            _tmpSubDeviceVersion = null;
          } else {
            _tmpSubDeviceVersion = _stmt.getText(_columnIndexOfSubDeviceVersion);
          }
          final boolean _tmpIsProductProfile;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsProductProfile));
          _tmpIsProductProfile = _tmp != 0;
          _result = new DeviceCapEntity(_tmpDeviceId,_tmpVersion,_tmpDeviceType,_tmpCap,_tmpDbId,_tmpResourceCategory,_tmpDomain,_tmpFunction,_tmpSubDeviceId,_tmpSubDeviceVersion,_tmpIsProductProfile);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Keyed by device type rather than id, so any device of that type at that version and domain can
  // supply the row. The returned entity may therefore carry the device_id of any device that has
  // the type.
  @Override
  public DeviceCapEntity getDeviceCapByDevTypeAndDomain(final String deviceType,
      final String version, final String domain) {
    final String _sql = "SELECT * FROM device_cap WHERE device_type=? AND version=? AND domain=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The binding order device_type, version, domain matches both the parameter order and the
        // placeholders.
        if (deviceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceType);
        }
        _argIndex = 2;
        if (version == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, version);
        }
        _argIndex = 3;
        if (domain == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, domain);
        }
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
        final int _columnIndexOfCap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cap");
        final int _columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
        final int _columnIndexOfResourceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resource_category");
        final int _columnIndexOfDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "domain");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "function");
        final int _columnIndexOfSubDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_id");
        final int _columnIndexOfSubDeviceVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_version");
        final int _columnIndexOfIsProductProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_product_profile");
        final DeviceCapEntity _result;
        if (_stmt.step()) {
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final String _tmpVersion;
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion);
          }
          final String _tmpDeviceType;
          if (_stmt.isNull(_columnIndexOfDeviceType)) {
            _tmpDeviceType = null;
          } else {
            _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType);
          }
          final String _tmpCap;
          if (_stmt.isNull(_columnIndexOfCap)) {
            _tmpCap = null;
          } else {
            _tmpCap = _stmt.getText(_columnIndexOfCap);
          }
          final Integer _tmpDbId;
          if (_stmt.isNull(_columnIndexOfDbId)) {
            _tmpDbId = null;
          } else {
            _tmpDbId = (int) (_stmt.getLong(_columnIndexOfDbId));
          }
          final String _tmpResourceCategory;
          if (_stmt.isNull(_columnIndexOfResourceCategory)) {
            _tmpResourceCategory = null;
          } else {
            _tmpResourceCategory = _stmt.getText(_columnIndexOfResourceCategory);
          }
          final String _tmpDomain;
          if (_stmt.isNull(_columnIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _stmt.getText(_columnIndexOfDomain);
          }
          final String _tmpFunction;
          if (_stmt.isNull(_columnIndexOfFunction)) {
            _tmpFunction = null;
          } else {
            _tmpFunction = _stmt.getText(_columnIndexOfFunction);
          }
          final String _tmpSubDeviceId;
          if (_stmt.isNull(_columnIndexOfSubDeviceId)) {
            _tmpSubDeviceId = null;
          } else {
            _tmpSubDeviceId = _stmt.getText(_columnIndexOfSubDeviceId);
          }
          final String _tmpSubDeviceVersion;
          if (_stmt.isNull(_columnIndexOfSubDeviceVersion)) {
            _tmpSubDeviceVersion = null;
          } else {
            _tmpSubDeviceVersion = _stmt.getText(_columnIndexOfSubDeviceVersion);
          }
          final boolean _tmpIsProductProfile;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsProductProfile));
          _tmpIsProductProfile = _tmp != 0;
          _result = new DeviceCapEntity(_tmpDeviceId,_tmpVersion,_tmpDeviceType,_tmpCap,_tmpDbId,_tmpResourceCategory,_tmpDomain,_tmpFunction,_tmpSubDeviceId,_tmpSubDeviceVersion,_tmpIsProductProfile);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Type-keyed counterpart of the four-condition id lookup: device_type, version, domain and
  // function must all match, and sub_device_id is not tested.
  @Override
  public DeviceCapEntity getDeviceCapByDevTypeAndDomainFunction(final String deviceType,
      final String version, final String domain, final String function) {
    final String _sql = "SELECT * FROM device_cap WHERE device_type=? AND version=? AND domain=? AND function=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceType);
        }
        _argIndex = 2;
        if (version == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, version);
        }
        _argIndex = 3;
        if (domain == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, domain);
        }
        // function binds at position 4; a null leaves the lookup returning null.
        _argIndex = 4;
        if (function == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, function);
        }
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
        final int _columnIndexOfCap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cap");
        final int _columnIndexOfDbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "db_id");
        final int _columnIndexOfResourceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resource_category");
        final int _columnIndexOfDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "domain");
        final int _columnIndexOfFunction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "function");
        final int _columnIndexOfSubDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_id");
        final int _columnIndexOfSubDeviceVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_device_version");
        final int _columnIndexOfIsProductProfile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_product_profile");
        final DeviceCapEntity _result;
        if (_stmt.step()) {
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final String _tmpVersion;
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion);
          }
          final String _tmpDeviceType;
          if (_stmt.isNull(_columnIndexOfDeviceType)) {
            _tmpDeviceType = null;
          } else {
            _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType);
          }
          final String _tmpCap;
          if (_stmt.isNull(_columnIndexOfCap)) {
            _tmpCap = null;
          } else {
            _tmpCap = _stmt.getText(_columnIndexOfCap);
          }
          final Integer _tmpDbId;
          if (_stmt.isNull(_columnIndexOfDbId)) {
            _tmpDbId = null;
          } else {
            _tmpDbId = (int) (_stmt.getLong(_columnIndexOfDbId));
          }
          final String _tmpResourceCategory;
          if (_stmt.isNull(_columnIndexOfResourceCategory)) {
            _tmpResourceCategory = null;
          } else {
            _tmpResourceCategory = _stmt.getText(_columnIndexOfResourceCategory);
          }
          final String _tmpDomain;
          if (_stmt.isNull(_columnIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _stmt.getText(_columnIndexOfDomain);
          }
          final String _tmpFunction;
          if (_stmt.isNull(_columnIndexOfFunction)) {
            _tmpFunction = null;
          } else {
            _tmpFunction = _stmt.getText(_columnIndexOfFunction);
          }
          final String _tmpSubDeviceId;
          if (_stmt.isNull(_columnIndexOfSubDeviceId)) {
            _tmpSubDeviceId = null;
          } else {
            _tmpSubDeviceId = _stmt.getText(_columnIndexOfSubDeviceId);
          }
          final String _tmpSubDeviceVersion;
          if (_stmt.isNull(_columnIndexOfSubDeviceVersion)) {
            _tmpSubDeviceVersion = null;
          } else {
            _tmpSubDeviceVersion = _stmt.getText(_columnIndexOfSubDeviceVersion);
          }
          final boolean _tmpIsProductProfile;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsProductProfile));
          _tmpIsProductProfile = _tmp != 0;
          _result = new DeviceCapEntity(_tmpDeviceId,_tmpVersion,_tmpDeviceType,_tmpCap,_tmpDbId,_tmpResourceCategory,_tmpDomain,_tmpFunction,_tmpSubDeviceId,_tmpSubDeviceVersion,_tmpIsProductProfile);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Takes a subDeviceId, which none of the direct lookups accept, and defers to the interface's
  // default body inside a read-write transaction. Which rows it reads is decided in that body.
  @Override
  public DeviceCapEntity getDeviceCapByDomain(final String deviceId, final String version,
      final String domain, final String subDeviceId) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return DeviceCapDao.super.getDeviceCapByDomain(deviceId, version, domain, subDeviceId);
    });
  }

  // Like getDeviceCapByDomain with an added function argument. All five arguments pass unchanged
  // to the default body, which runs inside one read-write transaction.
  @Override
  public DeviceCapEntity getDeviceCapByDomainFunction(final String deviceId, final String version,
      final String domain, final String function, final String subDeviceId) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return DeviceCapDao.super.getDeviceCapByDomainFunction(deviceId, version, domain, function, subDeviceId);
    });
  }

  // Returns a list built by the interface's default body from the versions list of OTAPInfo
  // entries. Running the body in one transaction keeps every query it makes inside the same
  // transaction, so the list is read in one pass.
  @Override
  public List<DeviceCapEntity> getDeviceCapsByMultiDomainFunctions(final String deviceId,
      final String version, final String domain, final List<OTAPInfo> versions) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return DeviceCapDao.super.getDeviceCapsByMultiDomainFunctions(deviceId, version, domain, versions);
    });
  }

  // Returns strings rather than entities. The mapping from the domains list to those strings
  // happens in the default body, which runs under the same read-write transaction as the other
  // delegating methods.
  @Override
  public List<String> getDeviceCapsByMultiDomains(final String deviceId, final String version,
      final String function, final List<String> domains) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return DeviceCapDao.super.getDeviceCapsByMultiDomains(deviceId, version, function, domains);
    });
  }

  // Lists the type converters this DAO needs. The empty list means every column maps directly to a
  // text, integer or boolean field without a converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
