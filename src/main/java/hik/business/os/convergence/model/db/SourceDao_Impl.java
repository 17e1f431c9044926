/*
 * Implements the source DAO on Room's connection API with one insert and one lookup by file name
 * on the p_source table. Each public method passes a lambda to DBUtil.performBlocking, which runs
 * it on a connection from the owning database. The lambdas call static helpers that do the
 * statement work. Inserts reuse one adapter built in the constructor. The lookup reads the first
 * matching row into a PersistentSource and turns its integer flag into a boolean.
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

import hik.business.os.convergence.component.serverfiles.entity.PersistentSource;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SourceDao_Impl implements SourceDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<PersistentSource> __insertAdapterOfPersistentSource;

  public SourceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPersistentSource = new MultiEntityInsertAdapter(4);
  }

  @Override
  public long insertOrReplaceSource(@NonNull final PersistentSource source) {
    // false and true request a writable connection inside a transaction, so the insert commits or
    // rolls back as a unit.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return SourceDao_Impl.insertOrReplaceSourceOnConnection(this, source, _connection);
    });
  }

  @Override
  public PersistentSource findFirstSource(@Nullable final String fileName) {
    // true and false request a read-only connection with no transaction, because this is a single
    // select.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return SourceDao_Impl.findFirstSourceOnConnection(fileName, _connection);
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because the row is read as longs and text only.
    return Collections.emptyList();
  }

  public static Long insertOrReplaceSourceOnConnection(SourceDao_Impl _this,
      final PersistentSource source, @NonNull final SQLiteConnection _connection) {
    // The method is public and static and takes the DAO explicitly, so a caller holding a
    // connection can insert directly. It returns the id the adapter reports.
    return _this.__insertAdapterOfPersistentSource.insertAndReturnId(_connection, source);
  }

  private static PersistentSource findFirstSourceOnConnection(@Nullable final String fileName,
      @NonNull final SQLiteConnection _connection) {
    // A null fileName is bound as SQL NULL. Since "fileName = NULL" is never true, the lookup then
    // returns null. limit 1 keeps only the first match when file names repeat.
    final String _sql = "select * from p_source where fileName = ? limit 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _bindIndex = 1;
      if (fileName == null) {
        _stmt.bindNull(_bindIndex);
      } else {
        _stmt.bindText(_bindIndex, fileName);
      }
      // Columns are looked up by name, so the column order of select * does not matter. A missing
      // column throws rather than reading the wrong slot.
      final int _columnIndexOfRowid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rowid");
      final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
      final int _columnIndexOfIsDiffForCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDiffForCountry");
      final int _columnIndexOfUpdateVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateVersion");
      final PersistentSource _result;
      // When no row matches, step() returns false and the method returns null.
      if (_stmt.step()) {
        final long _tmpId;
        _tmpId = _stmt.getLong(_columnIndexOfRowid);
        final String _tmpFileName;
        if (_stmt.isNull(_columnIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _stmt.getText(_columnIndexOfFileName);
        }
        final boolean _tmpIsDiffForCountry;
        final int _tmp;
        // The flag is stored as an integer with no NULL check, unlike the text columns. Any
        // non-zero value becomes true, so 1 gives true and 0 gives false.
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsDiffForCountry));
        _tmpIsDiffForCountry = _tmp != 0;
        final String _tmpUpdateVersion;
        if (_stmt.isNull(_columnIndexOfUpdateVersion)) {
          _tmpUpdateVersion = null;
        } else {
          _tmpUpdateVersion = _stmt.getText(_columnIndexOfUpdateVersion);
        }
        // The arguments must follow PersistentSource's constructor order: id, file name, country
        // flag, update version.
        _result = new PersistentSource(_tmpId,_tmpFileName,_tmpIsDiffForCountry,_tmpUpdateVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the statement in finally releases it even when binding or a read throws.
      _stmt.close();
    }
  }
}
