/*
 * Stores DeviceExtInfo rows, each a device serial string plus a delegate flag, in a Room-backed
 * SQLite table. Every write goes through one insert adapter whose INSERT OR REPLACE makes a row
 * with an existing serial overwrite the old one. Reads map each row back into a new DeviceExtInfo.
 * clearAll and loadAll block the calling thread, while insertOrUpdate is a suspending call that
 * finishes through the continuation it is given.
 */
package hik.common.os.ezdevicemgr.database.businesss;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import hik.common.os.ezdevicemgr.model.business.DeviceExtInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceExtInfoDao_Impl implements DeviceExtInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<DeviceExtInfo> __insertAdapterOfDeviceExtInfo;

  public DeviceExtInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds the serial to placeholder 1 and the flag to placeholder 2, and this order
    // must match the column list in createQuery.
    this.__insertAdapterOfDeviceExtInfo = new EntityInsertAdapter<DeviceExtInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DeviceExtInfo` (`deviceSerial`,`delegate`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DeviceExtInfo entity) {
        // A null serial is bound as SQL NULL. The table declares deviceSerial NOT NULL with no
        // default, so SQLite rejects such a row instead of storing it.
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceSerial());
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        final int _tmp = entity.getDelegate() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
  }

  @Override
  public void clearAll() {
    // The flags ask for a writable connection inside a transaction, and a DELETE with no WHERE
    // clause empties the table.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM DeviceExtInfo";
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
  public Object insertOrUpdate(final DeviceExtInfo[] deviceExtInfo,
      final Continuation<? super Unit> $completion) {
    // The whole array is written in one transaction. If two entries share serial "A", first with
    // delegate true and then with false, the later one replaces the earlier and one row with
    // delegate 0 is left.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfDeviceExtInfo.insert(_connection, deviceExtInfo);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public List<DeviceExtInfo> loadAll() {
    // The query runs read-only and outside a transaction. It returns an empty list when the table
    // has no rows.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT `DeviceExtInfo`.`deviceSerial` AS `deviceSerial`, `DeviceExtInfo`.`delegate` AS `delegate` FROM DeviceExtInfo";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<DeviceExtInfo> _result = new ArrayList<DeviceExtInfo>();
        while (_stmt.step()) {
          final DeviceExtInfo _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(0)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(0);
          }
          final boolean _tmpDelegate;
          final int _tmp;
          // Any nonzero stored value reads back as true, so 2 becomes true; only 0 gives false.
          _tmp = (int) (_stmt.getLong(1));
          _tmpDelegate = _tmp != 0;
          _item = new DeviceExtInfo(_tmpDeviceSerial,_tmpDelegate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // No converters are needed because both columns map straight to text and integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
