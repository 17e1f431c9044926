package hik.business.os.convergence.model.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import app.db.CvgDatabaseOpenDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for three tables, response, p_source and arc_info, each served by its own DAO.
 * createOpenDelegate hands this instance to the open delegate. The invalidation tracker watches
 * the same three tables, so writes made through the DAOs can notify observers. Each DAO is created
 * lazily, once per database instance. No type converters, auto-migration specs or auto-migrations
 * are declared.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CvgDatabase_Impl extends CvgDatabase {
  // The fields are volatile so the unlocked null check in each getter sees a fully built DAO once
  // another thread has stored it. The same applies to the two fields below.
  private volatile ResponseDao _responseDao;

  private volatile SourceDao _sourceDao;

  private volatile ArcServiceDao _arcServiceDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new CvgDatabaseOpenDelegate(this);
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The empty shadow-table and view maps mean no tables are mapped to shadow tables and no views
    // are tracked. The tracker observes exactly these three names, which must match the table
    // names the DAO queries use.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "response","p_source","arc_info");
  }

  // CvgDatabaseOpenDelegate (another package) reaches the protected tracker initialisation through this.
  public final void initInvalidationTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public void clearAllTables() {
    // false tells Room there are no foreign keys to handle while clearing. The same three tables
    // are listed, so a clear covers every table the tracker watches.
    performClear(false, "response","p_source","arc_info");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room uses this map to check that converters each DAO declares were supplied.
    // ResponseDao_Impl and SourceDao_Impl both return empty lists.
    _typeConvertersMap.put(ResponseDao.class, ResponseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SourceDao.class, SourceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArcServiceDao.class, ArcServiceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means no AutoMigrationSpec classes need to be provided when the database is
    // built.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are generated, so this list stays empty whatever specs are passed
    // in.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ResponseDao getResponseDao() {
    // The fast path reads the volatile field without locking. The second null check inside the
    // lock stops two threads that both saw null from building two DAOs.
    if (_responseDao != null) {
      return _responseDao;
    } else {
      synchronized(this) {
        if(_responseDao == null) {
          _responseDao = new ResponseDao_Impl(this);
        }
        return _responseDao;
      }
    }
  }

  @Override
  public SourceDao getSourceDao() {
    // Same double-checked pattern as getResponseDao, so there is one SourceDao_Impl per database.
    if (_sourceDao != null) {
      return _sourceDao;
    } else {
      synchronized(this) {
        if(_sourceDao == null) {
          _sourceDao = new SourceDao_Impl(this);
        }
        return _sourceDao;
      }
    }
  }

  @Override
  public ArcServiceDao getArcServiceDao() {
    // Same double-checked pattern again, so one ArcServiceDao_Impl is created and then reused.
    if (_arcServiceDao != null) {
      return _arcServiceDao;
    } else {
      synchronized(this) {
        if(_arcServiceDao == null) {
          _arcServiceDao = new ArcServiceDao_Impl(this);
        }
        return _arcServiceDao;
      }
    }
  }
}
