/*
 * Stores quick-operate records in the SQLite table quick_operate and reads them back, filtered by
 * user name and device id. The constructor builds three statement adapters (insert-or-replace,
 * delete by id, full-row update by id), and the single-entity methods pass one of them a
 * connection inside a write transaction. The query-based deletes and the two reads prepare their
 * own SQL, bind arguments in placeholder order, and close the statement in a finally block. The
 * composite operations run the interface's default logic, three of them inside a write transaction
 * opened here and two by handing this instance to DefaultImpls. Every public method blocks the
 * calling thread until its database work finishes.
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

import hik.common.os.axalarmmodule.cache.database.entity.QuickOperateEntity;
import hik.common.os.axalarmmodule.quickactions.model.QuickOperateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Every field is final and set once in the constructor, so one instance can serve repeated calls;
 * statements are prepared per call from the adapters' SQL or from local strings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuickOperateDao_Impl implements QuickOperateDao {
  // The database whose connections every performBlocking call in this class borrows; read and
  // write calls both go through it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by both insert methods; ten parameters
  // follow the column order in the SQL text.
  private final EntityInsertAdapter<QuickOperateEntity> __insertAdapterOfQuickOperateEntity;

  // Deletes by primary-key value only; the other entity fields are ignored when this adapter
  // binds.
  private final EntityDeleteOrUpdateAdapter<QuickOperateEntity> __deleteAdapterOfQuickOperateEntity;

  // Rewrites all ten columns of the row whose id matches the entity's id.
  private final EntityDeleteOrUpdateAdapter<QuickOperateEntity> __updateAdapterOfQuickOperateEntity;

  // The three adapters only hold SQL text and binding logic; no statement is prepared until a DAO
  // method runs.
  public QuickOperateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfQuickOperateEntity = new EntityInsertAdapter<QuickOperateEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a new row that collides with an existing row on a unique or primary key
        // deletes the old row first, so re-inserting an entity with an existing id overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `quick_operate` (`id`,`device_id`,`user_name`,`sub_id`,`sub_name`,`pic_path`,`operate_type`,`sort_id`,`parent_id`,`parent_type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final QuickOperateEntity entity) {
        // Each nullable getter is checked before binding because bindLong and bindText take
        // primitive or non-null values; a null field is stored as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDeviceId());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUserName());
        }
        if (entity.getSubId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubId());
        }
        if (entity.getSubName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSubName());
        }
        if (entity.getPicPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPicPath());
        }
        if (entity.getOperateType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getOperateType());
        }
        // sortId and id are the only numeric columns; both are widened from Integer to long for
        // bindLong.
        if (entity.getSortId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSortId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getParentId());
        }
        if (entity.getParentType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getParentType());
        }
      }
    };
    this.__deleteAdapterOfQuickOperateEntity = new EntityDeleteOrUpdateAdapter<QuickOperateEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // If the entity's id is null, the bound NULL makes the condition `id = NULL`, which is
        // never true in SQL, so nothing is deleted.
        return "DELETE FROM `quick_operate` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final QuickOperateEntity entity) {
        // Only parameter 1 exists in the delete SQL, so the id is the sole value bound.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfQuickOperateEntity = new EntityDeleteOrUpdateAdapter<QuickOperateEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement and undo its partial
        // changes, raising an error rather than replacing rows; parameter 11 is the WHERE key,
        // separate from the SET id at parameter 1.
        return "UPDATE OR ABORT `quick_operate` SET `id` = ?,`device_id` = ?,`user_name` = ?,`sub_id` = ?,`sub_name` = ?,`pic_path` = ?,`operate_type` = ?,`sort_id` = ?,`parent_id` = ?,`parent_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final QuickOperateEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDeviceId());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUserName());
        }
        if (entity.getSubId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubId());
        }
        if (entity.getSubName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSubName());
        }
        if (entity.getPicPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPicPath());
        }
        if (entity.getOperateType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getOperateType());
        }
        if (entity.getSortId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSortId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getParentId());
        }
        if (entity.getParentType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getParentType());
        }
        // The id is bound twice: once as the new value of the id column and once as the WHERE key,
        // so the row keeps its id; a null id matches no row and the update does nothing.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getId());
        }
      }
    };
  }

  @Override
  public void insetQuickOperate(final QuickOperateEntity quickOperateEntity) {
    // The flags request a read-write connection (false) inside a transaction (true); the lambda
    // returns null because the block must yield a value even though nothing is returned to the
    // caller.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfQuickOperateEntity.insert(_connection, quickOperateEntity);
      return null;
    });
  }

  @Override
  public void insertAllQuickOperate(final QuickOperateEntity... quickOperateInfo) {
    // All entities in the array go through the same adapter inside one transaction, so an
    // exception part-way rolls back the rows already inserted in this call; an empty array writes
    // nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfQuickOperateEntity.insert(_connection, quickOperateInfo);
      return null;
    });
  }

  @Override
  public void deleteQuickOperate(final QuickOperateEntity quickOperateInfo) {
    // handle runs the delete-by-id statement for the one entity; no error is raised when no row
    // has that id.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfQuickOperateEntity.handle(_connection, quickOperateInfo);
      return null;
    });
  }

  @Override
  public void updateQuickOperate(final QuickOperateEntity quickOperateEntity) {
    // A matching id rewrites every column with the entity's current values, including nulls.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfQuickOperateEntity.handle(_connection, quickOperateEntity);
      return null;
    });
  }

  @Override
  public void deleteOldQuickOperateInfo(final String userName, final String deviceId,
      final QuickOperateInfo quickOperateInfo) {
    // Runs the interface's default logic with this instance as the receiver, so any DAO calls it
    // makes go through the methods of this class; no transaction is opened here around those
    // steps.
    QuickOperateDao.DefaultImpls.deleteOldQuickOperateInfo(this, userName, deviceId, quickOperateInfo);
  }

  @Override
  public void updateOldQuickOperateInfo(final String userName, final String deviceId,
      final QuickOperateInfo quickOperateInfo) {
    // Same delegation pattern as the delete above: the default logic receives this DAO and the
    // arguments unchanged, without a transaction opened by this method.
    QuickOperateDao.DefaultImpls.updateOldQuickOperateInfo(this, userName, deviceId, quickOperateInfo);
  }

  @Override
  public void updateSortQuickOperateInfo(final List<QuickOperateInfo> quickOperateInfoList,
      final String userName, final String deviceId) {
    // The interface's default body runs inside the lambda, so all of its steps share one write
    // transaction opened here and an exception rolls them all back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      QuickOperateDao.super.updateSortQuickOperateInfo(quickOperateInfoList, userName, deviceId);
      // The default body returns nothing useful, so Unit.INSTANCE is just the value the block has
      // to return.
      return Unit.INSTANCE;
    });
  }

  @Override
  public void updateOldQuickOperateInfoList(final String userName, final String deviceId,
      final List<QuickOperateInfo> quickOperateInfoList) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      QuickOperateDao.super.updateOldQuickOperateInfoList(userName, deviceId, quickOperateInfoList);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteQuickOperateInfoBySubSysId(final List<QuickOperateEntity> quickOperateInfoList,
      final String userName, final String deviceId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      QuickOperateDao.super.deleteQuickOperateInfoBySubSysId(quickOperateInfoList, userName, deviceId);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteQuickOperateByIdAndType(final String userName, final String deviceId,
      final String subId, final String operateType) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // This SQL and the one in deleteQuickOperateByUserDeviceId apply the same four equality
      // filters; the trailing space does not change what SQLite matches.
      final String _sql = "DELETE FROM quick_operate WHERE user_name=? AND device_id=? AND sub_id=? AND operate_type=? ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Any null argument becomes SQL NULL, and `column = NULL` is never true, so a null user
        // name, device id, sub id or operate type deletes no rows.
        if (userName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userName);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        _argIndex = 3;
        if (subId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, subId);
        }
        _argIndex = 4;
        if (operateType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, operateType);
        }
        // A single step executes the DELETE; the boolean result is not needed because DELETE
        // produces no result rows.
        _stmt.step();
        return null;
      } finally {
        // Closing in finally releases the prepared statement even if binding or stepping throws,
        // before the exception leaves the transaction.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteQuickOperateBySubId(final String userName, final String deviceId,
      final String subId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Without the operate_type filter, this removes every row of that sub id for the user and
      // device, whatever its operate type.
      final String _sql = "DELETE FROM quick_operate WHERE user_name=? AND device_id=? AND sub_id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userName);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        _argIndex = 3;
        if (subId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, subId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteQuickOperateByUserDeviceId(final String userName, final String deviceId,
      final String subId, final String operateType) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Example: arguments ("u1", "d1", "s1", "t1") remove only rows where all four columns equal
      // those strings; a row with operate_type "t2" stays.
      final String _sql = "DELETE FROM quick_operate WHERE user_name=? AND device_id=? AND sub_id=? AND operate_type=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userName);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        _argIndex = 3;
        if (subId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, subId);
        }
        _argIndex = 4;
        if (operateType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, operateType);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAllQuickOperateByUserDevice(final String userName, final String deviceId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Broadest delete here: every record for the user and device pair, regardless of sub id or
      // type.
      final String _sql = "DELETE FROM quick_operate WHERE user_name=? AND device_id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userName);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<QuickOperateEntity> getAllQuickOperateByUserDevice(final String userName,
      final String deviceId) {
    // ORDER BY id ASC gives a stable order; in SQLite, rows whose id is NULL sort before any
    // number.
    final String _sql = "SELECT * FROM quick_operate WHERE user_name=? AND device_id=? ORDER BY id ASC";
    // The flags request a read-only connection (true) without an explicit transaction (false),
    // matching a single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userName);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        // Columns are looked up by name once, before stepping, because SELECT * does not fix their
        // positions in code; a missing column throws instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name");
        final int _columnIndexOfSubId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_id");
        final int _columnIndexOfSubName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_name");
        final int _columnIndexOfPicPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pic_path");
        final int _columnIndexOfOperateType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operate_type");
        final int _columnIndexOfSortId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_id");
        final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
        final int _columnIndexOfParentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_type");
        final List<QuickOperateEntity> _result = new ArrayList<QuickOperateEntity>();
        // Each step moves to the next row until it returns false; with no matching rows the loop
        // never runs and an empty list is returned, never null.
        while (_stmt.step()) {
          final QuickOperateEntity _item;
          final Integer _tmpId;
          // isNull is checked first because getLong returns 0 for NULL, which would make a missing
          // id look like id 0.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            // The cast to int keeps only the low 32 bits, so a stored value within int range, such
            // as 42, comes back unchanged as 42.
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final String _tmpUserName;
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName);
          }
          final String _tmpSubId;
          if (_stmt.isNull(_columnIndexOfSubId)) {
            _tmpSubId = null;
          } else {
            _tmpSubId = _stmt.getText(_columnIndexOfSubId);
          }
          final String _tmpSubName;
          if (_stmt.isNull(_columnIndexOfSubName)) {
            _tmpSubName = null;
          } else {
            _tmpSubName = _stmt.getText(_columnIndexOfSubName);
          }
          final String _tmpPicPath;
          if (_stmt.isNull(_columnIndexOfPicPath)) {
            _tmpPicPath = null;
          } else {
            _tmpPicPath = _stmt.getText(_columnIndexOfPicPath);
          }
          final String _tmpOperateType;
          if (_stmt.isNull(_columnIndexOfOperateType)) {
            _tmpOperateType = null;
          } else {
            _tmpOperateType = _stmt.getText(_columnIndexOfOperateType);
          }
          final Integer _tmpSortId;
          if (_stmt.isNull(_columnIndexOfSortId)) {
            _tmpSortId = null;
          } else {
            _tmpSortId = (int) (_stmt.getLong(_columnIndexOfSortId));
          }
          final String _tmpParentId;
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId);
          }
          final String _tmpParentType;
          if (_stmt.isNull(_columnIndexOfParentType)) {
            _tmpParentType = null;
          } else {
            _tmpParentType = _stmt.getText(_columnIndexOfParentType);
          }
          // Constructor arguments follow the entity's field order, which differs from nothing here
          // only because it matches the column order of the insert SQL.
          _item = new QuickOperateEntity(_tmpId,_tmpDeviceId,_tmpUserName,_tmpSubId,_tmpSubName,_tmpPicPath,_tmpOperateType,_tmpSortId,_tmpParentId,_tmpParentType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public QuickOperateEntity getQuickOperateByUserDeviceId(final String userName,
      final String deviceId, final String subId, final String operateType) {
    // Same four filters as the four-argument deletes; a null argument matches no row, so the
    // method then returns null.
    final String _sql = "SELECT * FROM quick_operate WHERE user_name=? AND device_id=? AND sub_id=? AND operate_type=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (userName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userName);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceId);
        }
        _argIndex = 3;
        if (subId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, subId);
        }
        _argIndex = 4;
        if (operateType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, operateType);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_id");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name");
        final int _columnIndexOfSubId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_id");
        final int _columnIndexOfSubName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sub_name");
        final int _columnIndexOfPicPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pic_path");
        final int _columnIndexOfOperateType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "operate_type");
        final int _columnIndexOfSortId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_id");
        final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
        final int _columnIndexOfParentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_type");
        final QuickOperateEntity _result;
        // Only the first result row is read; if several rows match, the rest are ignored, and
        // their order is not fixed because this SQL has no ORDER BY.
        if (_stmt.step()) {
          final Integer _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          }
          final String _tmpDeviceId;
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
          }
          final String _tmpUserName;
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName);
          }
          final String _tmpSubId;
          if (_stmt.isNull(_columnIndexOfSubId)) {
            _tmpSubId = null;
          } else {
            _tmpSubId = _stmt.getText(_columnIndexOfSubId);
          }
          final String _tmpSubName;
          if (_stmt.isNull(_columnIndexOfSubName)) {
            _tmpSubName = null;
          } else {
            _tmpSubName = _stmt.getText(_columnIndexOfSubName);
          }
          final String _tmpPicPath;
          if (_stmt.isNull(_columnIndexOfPicPath)) {
            _tmpPicPath = null;
          } else {
            _tmpPicPath = _stmt.getText(_columnIndexOfPicPath);
          }
          final String _tmpOperateType;
          if (_stmt.isNull(_columnIndexOfOperateType)) {
            _tmpOperateType = null;
          } else {
            _tmpOperateType = _stmt.getText(_columnIndexOfOperateType);
          }
          final Integer _tmpSortId;
          if (_stmt.isNull(_columnIndexOfSortId)) {
            _tmpSortId = null;
          } else {
            _tmpSortId = (int) (_stmt.getLong(_columnIndexOfSortId));
          }
          final String _tmpParentId;
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _stmt.getText(_columnIndexOfParentId);
          }
          final String _tmpParentType;
          if (_stmt.isNull(_columnIndexOfParentType)) {
            _tmpParentType = null;
          } else {
            _tmpParentType = _stmt.getText(_columnIndexOfParentType);
          }
          _result = new QuickOperateEntity(_tmpId,_tmpDeviceId,_tmpUserName,_tmpSubId,_tmpSubName,_tmpPicPath,_tmpOperateType,_tmpSortId,_tmpParentId,_tmpParentType);
        } else {
          // No matching row yields null rather than an exception, so callers must check the result
          // before use.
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
    // The entity's columns are only Integer and String, which the code above binds and reads
    // directly, so no type converters are listed.
    return Collections.emptyList();
  }
}
