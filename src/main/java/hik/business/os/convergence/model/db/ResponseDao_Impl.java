/*
 * Implements the response DAO on Room's connection API with one insert and one three-key lookup on
 * the response table. Each public method passes a lambda to DBUtil.performBlocking, which runs it
 * on a connection from the owning database. The lambdas call static helpers that take the
 * connection and do the statement work. Inserts reuse one adapter built in the constructor. The
 * lookup prepares, binds and reads a statement by hand and turns the row into a
 * PersistentResponse.
 */
package hik.business.os.convergence.model.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.model.MultiEntityInsertAdapter;

import hik.business.os.convergence.feature.device.remoteconfig.arouter.PersistentResponse;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResponseDao_Impl implements ResponseDao {
  // This is the database the DAO was created for. Every call takes its connection from here.
  private final RoomDatabase __db;

  // This single adapter instance serves every insert on this DAO.
  private final EntityInsertAdapter<PersistentResponse> __insertAdapterOfPersistentResponse;

  public ResponseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPersistentResponse = new MultiEntityInsertAdapter(3);
  }

  @Override
  public long insertResponse(@NonNull final PersistentResponse response) {
    // false and true request a writable connection inside a transaction, so the insert commits or
    // rolls back as a unit.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return ResponseDao_Impl.insertResponseOnConnection(this, response, _connection);
    });
  }

  @Override
  public PersistentResponse findFirstResponse(@Nullable final String url,
      @Nullable final String deviceSerial, @Nullable final String deviceVersion) {
    // true and false request a read-only connection with no transaction, because this runs only a
    // single select.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return ResponseDao_Impl.findFirstResponseOnConnection(url, deviceSerial, deviceVersion, _connection);
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is read back as a long or as text.
    return Collections.emptyList();
  }

  public static Long insertResponseOnConnection(ResponseDao_Impl _this, final PersistentResponse response,
      @NonNull final SQLiteConnection _connection) {
    // The method is public and static and takes the DAO explicitly, so code that already holds a
    // connection can insert without opening another. It returns the id the adapter reports for the
    // new row.
    return _this.__insertAdapterOfPersistentResponse.insertAndReturnId(_connection, response);
  }

  private static PersistentResponse findFirstResponseOnConnection(@Nullable final String url,
      @Nullable final String deviceSerial, @Nullable final String deviceVersion,
      @NonNull final SQLiteConnection _connection) {
    // Arguments bind in order: url, deviceSerial, deviceVersion. limit 1 means that if several
    // rows share all three values, only the first one found is returned.
    final String _sql = "select * from response where url = ? and deviceSerial = ? and deviceVersion = ? limit 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _bindIndex = 1;
      // A null argument is bound as SQL NULL. Because "column = NULL" is never true in SQL, a null
      // url, serial or version makes the lookup find nothing and return null.
      if (url == null) {
        _stmt.bindNull(_bindIndex);
      } else {
        _stmt.bindText(_bindIndex, url);
      }
      _bindIndex = 2;
      if (deviceSerial == null) {
        _stmt.bindNull(_bindIndex);
      } else {
        _stmt.bindText(_bindIndex, deviceSerial);
      }
      _bindIndex = 3;
      if (deviceVersion == null) {
        _stmt.bindNull(_bindIndex);
      } else {
        _stmt.bindText(_bindIndex, deviceVersion);
      }
      // Column positions are looked up by name after preparing the statement, so the column order
      // of select * does not matter. A missing column throws instead of reading the wrong slot.
      final int _columnIndexOfRowid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rowid");
      final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
      final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
      final int _columnIndexOfDeviceVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceVersion");
      final int _columnIndexOfEncoding = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encoding");
      final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
      final int _columnIndexOfRawData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rawData");
      final PersistentResponse _result;
      // step() returns false when no row matched, which gives a null result. When it returns true,
      // only that first row is read.
      if (_stmt.step()) {
        final long _tmpId;
        _tmpId = _stmt.getLong(_columnIndexOfRowid);
        final String _tmpUrl;
        // Each text column is checked for NULL before getText, so SQL NULL becomes Java null. The
        // same check repeats for every text column below.
        if (_stmt.isNull(_columnIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfUrl);
        }
        final String _tmpDeviceSerial;
        if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
        }
        final String _tmpDeviceVersion;
        if (_stmt.isNull(_columnIndexOfDeviceVersion)) {
          _tmpDeviceVersion = null;
        } else {
          _tmpDeviceVersion = _stmt.getText(_columnIndexOfDeviceVersion);
        }
        final String _tmpEncoding;
        if (_stmt.isNull(_columnIndexOfEncoding)) {
          _tmpEncoding = null;
        } else {
          _tmpEncoding = _stmt.getText(_columnIndexOfEncoding);
        }
        final String _tmpMimeType;
        if (_stmt.isNull(_columnIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
        }
        final String _tmpRawData;
        if (_stmt.isNull(_columnIndexOfRawData)) {
          _tmpRawData = null;
        } else {
          _tmpRawData = _stmt.getText(_columnIndexOfRawData);
        }
        // The arguments must follow PersistentResponse's constructor order: id, url, serial,
        // version, encoding, MIME type, raw data.
        _result = new PersistentResponse(_tmpId,_tmpUrl,_tmpDeviceSerial,_tmpDeviceVersion,_tmpEncoding,_tmpMimeType,_tmpRawData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the statement in finally releases it even when binding, a column lookup or a read
      // throws.
      _stmt.close();
    }
  }
}
