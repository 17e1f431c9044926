/*
 * Runs CoverImageDao's two calls against cover_image through the database passed in.
 * insertCoverImage writes through a reusable insert adapter inside a blocking write transaction.
 * getImageUrlByKey runs a blocking read-only query and maps the matching row to a CoverImage, or
 * returns null.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoverImageDao_Impl implements CoverImageDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CoverImage> __insertAdapterOfCoverImage;

  public CoverImageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO and reused for each insert. Parameter 1 is cache_key and parameter 2 is
    // image_url, in the same order as the column list in createQuery.
    this.__insertAdapterOfCoverImage = new EntityInsertAdapter<CoverImage>() {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, an existing cache_key has its image_url overwritten instead of failing
        // on the primary key.
        return "INSERT OR REPLACE INTO `cover_image` (`cache_key`,`image_url`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CoverImage entity) {
        // A null getter result binds SQL NULL, which the NOT NULL columns reject, so the insert
        // throws rather than storing the row.
        if (entity.getCacheKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCacheKey());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getImageUrl());
        }
      }
    };
  }

  @Override
  public void insertCoverImage(final CoverImage coverImage) {
    // Not read-only and inside a transaction, so the insert commits or rolls back as one unit.
    DBUtil.performBlocking(__db, false, true, (SQLiteConnection _connection) -> {
      __insertAdapterOfCoverImage.insert(_connection, coverImage);
      return null;
    });
  }

  @Override
  public CoverImage getImageUrlByKey(final String cacheKey) {
    final String _sql = "SELECT * FROM cover_image WHERE  cache_key = ?";
    return DBUtil.performBlocking(__db, true, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null key binds NULL, and cache_key = NULL matches no row in SQL, so the result is
        // null.
        if (cacheKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cacheKey);
        }
        final int _cursorIndexOfCacheKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_key");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final CoverImage _result;
        // cache_key is the primary key, so one step is enough, and no row gives null. The finally
        // block closes the statement even if reading throws.
        if (_stmt.step()) {
          final String _tmpCacheKey;
          if (_stmt.isNull(_cursorIndexOfCacheKey)) {
            _tmpCacheKey = null;
          } else {
            _tmpCacheKey = _stmt.getText(_cursorIndexOfCacheKey);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          _result = new CoverImage(_tmpCacheKey,_tmpImageUrl);
        } else {
          _result = null;
        }
        return _result;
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
