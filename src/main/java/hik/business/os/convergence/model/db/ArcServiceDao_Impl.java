/*
 * Implements ArcServiceDao on Room. Writes go through the two adapters built in the constructor.
 * Reads prepare a SELECT and share readArcInfoList, which turns rows into ArcInfoEntity objects.
 * Every call runs inside DBUtil.performBlocking, and its two flags choose read-only access or a
 * write transaction.
 */
package hik.business.os.convergence.model.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.model.MultiEntityDeleteOrUpdateAdapter;
import app.model.MultiEntityInsertAdapter;

import hik.business.os.convergence.feature.device.arc.model.ArcInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the arc_info statements of ArcServiceDao through DBUtil.performBlocking and maps rows to
 * ArcInfoEntity. Inserts replace a row with the same id; deletes match on id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArcServiceDao_Impl implements ArcServiceDao {
  // The database that every insert, delete and query in this class runs against.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ArcInfoEntity> __insertAdapterOfArcInfoEntity;

  private final EntityDeleteOrUpdateAdapter<ArcInfoEntity> __deleteAdapterOfArcInfoEntity;

  public ArcServiceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Kind 2 of the insert adapter is the arc_info INSERT OR REPLACE; kind 3 of the delete
    // adapter is the arc_info delete by id.
    this.__insertAdapterOfArcInfoEntity = new MultiEntityInsertAdapter(2);
    this.__deleteAdapterOfArcInfoEntity = new MultiEntityDeleteOrUpdateAdapter(3);
  }

  @Override
  public void insertOrReplace(@NonNull final ArcInfoEntity arcInfoEntity) {
    // With the flags false and true, the insert runs on a writable connection inside a
    // transaction. The lambda returns null because performBlocking must produce a result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfArcInfoEntity.insert(_connection, arcInfoEntity);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final ArcInfoEntity arcInfoEntity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Uses the same writable, transactional setup as insertOrReplace, so the delete runs in its
      // own transaction.
      __deleteAdapterOfArcInfoEntity.handle(_connection, arcInfoEntity);
      return null;
    });
  }

  @Override
  @NonNull
  public List<ArcInfoEntity> findArcInfo() {
    // Returns every row. There is no ORDER BY, so SQLite guarantees no row order.
    final String _sql = "select * from arc_info ";
    // With the flags true and false, the query runs on a read-only connection without a
    // transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return readArcInfoList(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public List<ArcInfoEntity> findArcInfo(@NonNull final String installerId) {
    // Matches installerId exactly. An id with no rows yields an empty list, never null.
    final String _sql = "select * from arc_info where installerId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameter indexes start at 1, so index 1 binds the single ? placeholder.
        _stmt.bindText(1, installerId);
        return readArcInfoList(_stmt);
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column is read with getText into a String field, so no
    // type converter is needed.
    return Collections.emptyList();
  }

  /**
   * Every arc_info column is NOT NULL, so the values are read without null checks.
   */
  private static List<ArcInfoEntity> readArcInfoList(@NonNull final SQLiteStatement _stmt) {
    // Each index is looked up by name once, before the loop, so SELECT * works whatever the column
    // order. A missing column throws instead of reading the wrong one.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfCompanyName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "companyName");
    final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
    final int _columnIndexOfArcId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arcId");
    final int _columnIndexOfInstallerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installerId");
    final List<ArcInfoEntity> _result = new ArrayList<ArcInfoEntity>();
    // step returns false after the last row, so an empty table gives an empty list.
    while (_stmt.step()) {
      final String _tmpId = _stmt.getText(_columnIndexOfId);
      final String _tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName);
      final String _tmpCountry = _stmt.getText(_columnIndexOfCountry);
      final String _tmpArcId = _stmt.getText(_columnIndexOfArcId);
      final String _tmpInstallerId = _stmt.getText(_columnIndexOfInstallerId);
      // Values go in the order id, companyName, country, arcId, installerId. All five are Strings,
      // so a swapped order would still compile and silently mix the fields.
      _result.add(new ArcInfoEntity(_tmpId, _tmpCompanyName, _tmpCountry, _tmpArcId, _tmpInstallerId));
    }
    return _result;
  }
}
