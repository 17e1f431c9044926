/*
 * Backs a single-table Room database whose cover_image rows map a cache_key to an image_url. When
 * the file is opened, Room uses the delegate from createOpenDelegate: createAllTables builds the
 * schema and records its identity row, onValidateSchema compares the live table with the expected
 * shape, and onOpen hands the connection to the invalidation tracker. The DAO is built on the
 * first coverImageDao call and then shared by all later callers.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoverDatabase_Impl extends CoverDatabase {
  // Volatile so that a DAO published inside the lock in coverImageDao is seen fully built by
  // threads that read it without locking.
  private volatile CoverImageDao _coverImageDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The first string must equal the value inserted into room_master_table in
    // createAllTables, so change both together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "3487fa1af781ee1594cdbb030d4f9379", "ced3ef9ae8e00520ca4d4b6b6fa06445") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cover_image` (`cache_key` TEXT NOT NULL, `image_url` TEXT NOT NULL, PRIMARY KEY(`cache_key`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites an existing row 42 instead of failing, so running creation again
        // still leaves a single identity row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3487fa1af781ee1594cdbb030d4f9379')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cover_image`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected shape: cache_key is primary-key column 1 and image_url has position 0, so it is
        // outside the key. Both are TEXT NOT NULL with no default, and there are no foreign keys
        // or indices.
        final HashMap<String, TableInfo.Column> _columnsCoverImage = new HashMap<String, TableInfo.Column>(2);
        _columnsCoverImage.put("cache_key", new TableInfo.Column("cache_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverImage.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoverImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoverImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoverImage = new TableInfo("cover_image", _columnsCoverImage, _foreignKeysCoverImage, _indicesCoverImage);
        final TableInfo _existingCoverImage = TableInfo.read(connection, "cover_image");
        // Any difference from the table read off disk, such as a changed type or an extra index,
        // fails validation, and the message shows both shapes.
        if (!_infoCoverImage.equals(_existingCoverImage)) {
          return new RoomOpenDelegate.ValidationResult(false, "cover_image(hik.common.os.videoplayer.view.palybackpanel.cover.CoverImage).\n"
                  + " Expected:\n" + _infoCoverImage + "\n" + " Found:\n" + _existingCoverImage);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cover_image");
  }

  @Override
  public void clearAllTables() {
    // The flag is false because the schema declares no foreign keys, as the empty set in
    // onValidateSchema shows.
    super.performClear(false, "cover_image");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CoverImageDao.class, CoverImageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs or auto-migrations are registered, and the schema has only version
    // 1.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CoverImageDao coverImageDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two threads that both saw null from building separate instances.
    if (_coverImageDao != null) {
      return _coverImageDao;
    } else {
      synchronized(this) {
        if(_coverImageDao == null) {
          _coverImageDao = new CoverImageDao_Impl(this);
        }
        return _coverImageDao;
      }
    }
  }
}
