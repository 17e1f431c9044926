package hik.common.os.deviceconfigwebview.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room's generated implementation of {@link ResponseDao}, in the shape that Room's annotation
 * processor gives it (no file held it): the DAO's own SQL, values bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResponseDao_Impl implements ResponseDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<PersistentResponse> __insertAdapterOfPersistentResponse;

  public ResponseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPersistentResponse = new EntityInsertAdapter<PersistentResponse>() {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `response` (`rowid`,`url`,`deviceSerial`,`deviceVersion`,`encoding`,`mimeType`,`rawData`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PersistentResponse entity) {
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getUrl());
        statement.bindText(3, entity.getDeviceSerial());
        statement.bindText(4, entity.getDeviceVersion());
        statement.bindText(5, entity.getEncoding());
        statement.bindText(6, entity.getMimeType());
        if (entity.getRawData() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getRawData());
        }
      }
    };
  }

  @Override
  public long insertResponse(final PersistentResponse response) {
    return DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
      return __insertAdapterOfPersistentResponse.insertAndReturnId(_connection, response);
    });
  }

  @Override
  public PersistentResponse findFirstResponse(final String url, final String deviceSerial,
      final String deviceVersion) {
    final String _sql = "select * from response where url = ? and deviceSerial = ? and deviceVersion = ? limit 1";
    return DBUtil.performBlocking(__db, true, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, url);
        _stmt.bindText(2, deviceSerial);
        _stmt.bindText(3, deviceVersion);
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rowid");
        final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _cursorIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _cursorIndexOfDeviceVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceVersion");
        final int _cursorIndexOfEncoding = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encoding");
        final int _cursorIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType");
        final int _cursorIndexOfRawData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rawData");
        final PersistentResponse _result;
        if (_stmt.step()) {
          final String _tmpRawData;
          if (_stmt.isNull(_cursorIndexOfRawData)) {
            _tmpRawData = null;
          } else {
            _tmpRawData = _stmt.getText(_cursorIndexOfRawData);
          }
          _result = new PersistentResponse(_stmt.getLong(_cursorIndexOfId), _stmt.getText(_cursorIndexOfUrl),
              _stmt.getText(_cursorIndexOfDeviceSerial), _stmt.getText(_cursorIndexOfDeviceVersion),
              _stmt.getText(_cursorIndexOfEncoding), _stmt.getText(_cursorIndexOfMimeType), _tmpRawData);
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
  public void deleteOldResponse(final String url, final String deviceSerial) {
    final String _sql = "delete from response where url = ? and deviceSerial = ?";
    DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, url);
        _stmt.bindText(2, deviceSerial);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
