/*
 * Stores device, camera and play-system-config records in three SQLite tables through Room's
 * connection-level API and reads them back into the same model objects. Writes go through three
 * insert adapters built in the constructor, and each adapter binds every field of one entity to a
 * numbered parameter of an INSERT OR REPLACE. Reads prepare a SELECT, step through the rows, and
 * map each column onto constructor arguments first and setters afterwards. Inserts, deleteCamera
 * and deleteCameras are suspending calls in a write transaction, while deleteDevice, the clears
 * and all loads block the calling thread. The two list converters are created once and shared by
 * the adapters and the loads, so writing and reading a list column always use the same converter
 * pair.
 */
package hik.common.os.ezdevicemgr.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import hik.common.os.ezdevicemgr.database.convert.PlayP2PInfoListConvert;
import hik.common.os.ezdevicemgr.database.convert.VideoQualityListConvert;
import hik.common.os.ezdevicemgr.model.account.AccountInfo;
import hik.common.os.ezdevicemgr.model.camera.CameraInfo;
import hik.common.os.ezdevicemgr.model.camera.PlayVtmInfo;
import hik.common.os.ezdevicemgr.model.camera.VideoQuality;
import hik.common.os.ezdevicemgr.model.config.PlaySystemConfigEntity;
import hik.common.os.ezdevicemgr.model.config.PlaySystemConfigInfo;
import hik.common.os.ezdevicemgr.model.device.DeviceInfo;
import hik.common.os.ezdevicemgr.model.device.PlayKmsInfo;
import hik.common.os.ezdevicemgr.model.device.PlayP2PInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements OblatixDeviceDao over the DeviceInfo, CameraInfo and PlaySystemConfig tables. The
 * nested PlayKmsInfo, AccountInfo, PlayVtmInfo and PlaySystemConfigInfo objects are flattened into
 * columns of the owning row. The P2P and video-quality lists each go through a converter into a
 * single text column.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class OblatixDeviceDao_Impl implements OblatixDeviceDao {
  // Every operation passes this database to DBUtil, which opens a connection for the lambda. Each
  // statement prepared directly in this class is closed in a finally block before the lambda
  // returns, so none of them outlives one method call.
  private final RoomDatabase __db;

  // Writes DeviceInfo rows through a 45-parameter INSERT. Its bind step must number parameters in
  // the same order as the column list of its own query text.
  private final EntityInsertAdapter<DeviceInfo> __insertAdapterOfDeviceInfo;

  // Writes CameraInfo rows through a 24-parameter INSERT. The last seven parameters hold the
  // flattened PlayVtmInfo fields.
  private final EntityInsertAdapter<CameraInfo> __insertAdapterOfCameraInfo;

  // Turns a camera's video-quality list into the text of the videoQualities column with
  // converter(), and turns that text back into a list with revert(). The camera adapter and all
  // three camera loads use this one instance, so both directions work with the same text format.
  private final VideoQualityListConvert __videoQualityListConvert;

  // Handles the p2pInfos column of DeviceInfo in the same two directions: converter() when binding
  // and revert() when reading in loadDeviceByDeviceSerial and loadAllDevice.
  private final PlayP2PInfoListConvert __playP2PInfoListConvert;

  // Writes PlaySystemConfig rows through an 8-parameter INSERT. It is the only adapter whose
  // insert reports row ids back to the caller.
  private final EntityInsertAdapter<PlaySystemConfigEntity> __insertAdapterOfPlaySystemConfigEntity;

  // The converters are plain instances created here, not fetched from the database. This is why
  // getRequiredConverters returns an empty list. The adapters only hold query text and bind logic,
  // and nothing runs against the database until an insert method calls them.
  public OblatixDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__videoQualityListConvert = new VideoQualityListConvert();
    this.__playP2PInfoListConvert = new PlayP2PInfoListConvert();
    this.__db = __db;
    this.__insertAdapterOfDeviceInfo = new EntityInsertAdapter<DeviceInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing row on a primary or
        // unique key makes SQLite delete the old row and write the new one, so the insert acts as
        // a full overwrite instead of failing. The column order here fixes the parameter numbers
        // in bind: deviceSerial is 1, the flattened PlayKmsInfo fields are 38 and 39, and the
        // AccountInfo fields are 40 to 45.
        return "INSERT OR REPLACE INTO `DeviceInfo` (`deviceSerial`,`isLocal`,`deviceCategory`,`superDeviceSerial`,`superChannelNo`,`netType`,`deviceIp`,`model`,`deviceLocalIp`,`cmdPort`,`localCmdPort`,`streamPort`,`localStreamPort`,`casIp`,`casPort`,`ttsIp`,`ttsPort`,`publicKey`,`publicKeyVersion`,`isEncrypt`,`encryptPwd`,`supportChannel`,`p2pInfos`,`resourceType`,`isOnline`,`isStandBy`,`isBlackList`,`isSleep`,`isPrivacy`,`isShared`,`batteryKeepStreamTime`,`batteryKeepStreamCountDownTime`,`supportExt`,`deviceCapability`,`needPreconnectOuter`,`isForceStreamTypeVtduOuter`,`updateTime`,`secretKey`,`version`,`isOpenPlatform`,`sessionId`,`userId`,`appKey`,`serverAddress`,`isDelegate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 45 parameters for one device. Absent references become NULL, primitives are
      // bound directly, booleans become 1 or 0, the P2P list becomes converter text, and two
      // nested objects are spread over their own columns. The adapter executes the statement after
      // this method returns, so every index must be bound on every path.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DeviceInfo entity) {
        // Parameter indexes start at 1, so index 1 is the first column named in the INSERT text.
        // Binding NULL instead of skipping the index keeps a reused statement from carrying a
        // value over from the previous entity.
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceSerial());
        }
        // SQLite has no boolean type, so each flag is stored as an integer: true is 1 and false is
        // 0. The loads turn any non-zero value back into true.
        final int _tmp = entity.isLocal() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getDeviceCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDeviceCategory());
        }
        if (entity.getSuperDeviceSerial() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSuperDeviceSerial());
        }
        // superChannelNo is a nullable integer. A missing value is stored as NULL rather than 0,
        // and the loads keep that difference by reading it into an Integer.
        if (entity.getSuperChannelNo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSuperChannelNo());
        }
        // netType, the ports and the other int getters return primitives that cannot be null, so
        // they are bound without a null check.
        statement.bindLong(6, entity.getNetType());
        if (entity.getDeviceIp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDeviceIp());
        }
        if (entity.getModel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getModel());
        }
        if (entity.getDeviceLocalIp() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDeviceLocalIp());
        }
        statement.bindLong(10, entity.getCmdPort());
        statement.bindLong(11, entity.getLocalCmdPort());
        statement.bindLong(12, entity.getStreamPort());
        statement.bindLong(13, entity.getLocalStreamPort());
        if (entity.getCasIp() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getCasIp());
        }
        statement.bindLong(15, entity.getCasPort());
        if (entity.getTtsIp() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getTtsIp());
        }
        statement.bindLong(17, entity.getTtsPort());
        if (entity.getPublicKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getPublicKey());
        }
        // publicKeyVersion is an int, so a device with no public key still writes a number here.
        // Only the key text itself can be NULL.
        statement.bindLong(19, entity.getPublicKeyVersion());
        final int _tmp_1 = entity.isEncrypt() ? 1 : 0;
        statement.bindLong(20, _tmp_1);
        if (entity.getEncryptPwd() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getEncryptPwd());
        }
        statement.bindLong(22, entity.getSupportChannel());
        // The whole P2P list is stored as one text value. If the converter yields null, the column
        // is bound as NULL, and on read revert() receives that null.
        final String _tmp_2 = __playP2PInfoListConvert.converter(entity.getP2pInfos());
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, _tmp_2);
        }
        // resourceType and the next group of flags are not constructor arguments of DeviceInfo.
        // They are written here and restored through setters after the object is built on read.
        statement.bindLong(24, entity.getResourceType());
        final int _tmp_3 = entity.isOnline() ? 1 : 0;
        statement.bindLong(25, _tmp_3);
        final int _tmp_4 = entity.isStandBy() ? 1 : 0;
        statement.bindLong(26, _tmp_4);
        final int _tmp_5 = entity.isBlackList() ? 1 : 0;
        statement.bindLong(27, _tmp_5);
        final int _tmp_6 = entity.isSleep() ? 1 : 0;
        statement.bindLong(28, _tmp_6);
        final int _tmp_7 = entity.isPrivacy() ? 1 : 0;
        statement.bindLong(29, _tmp_7);
        final int _tmp_8 = entity.isShared() ? 1 : 0;
        statement.bindLong(30, _tmp_8);
        statement.bindLong(31, entity.getBatteryKeepStreamTime());
        statement.bindLong(32, entity.getBatteryKeepStreamCountDownTime());
        if (entity.getSupportExt() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getSupportExt());
        }
        if (entity.getDeviceCapability() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getDeviceCapability());
        }
        final int _tmp_9 = entity.getNeedPreconnectOuter() ? 1 : 0;
        statement.bindLong(35, _tmp_9);
        final int _tmp_10 = entity.isForceStreamTypeVtduOuter() ? 1 : 0;
        statement.bindLong(36, _tmp_10);
        // updateTime is a boxed Long. A null is kept as NULL so that the loads can return null
        // instead of 0.
        if (entity.getUpdateTime() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, entity.getUpdateTime());
        }
        // PlayKmsInfo has no table of its own. Its two fields sit in columns 38 and 39 of the same
        // device row, and they are bound only when the nested object exists.
        final PlayKmsInfo _tmpP2pKms = entity.getP2pKms();
        if (_tmpP2pKms != null) {
          if (_tmpP2pKms.getSecretKey() == null) {
            statement.bindNull(38);
          } else {
            statement.bindText(38, _tmpP2pKms.getSecretKey());
          }
          // version is a primitive, so a present PlayKmsInfo always writes a non-NULL version. For
          // example, an object with a null secret key and version 0 is stored as NULL, 0 and reads
          // back as PlayKmsInfo(null, 0), not as null.
          statement.bindLong(39, _tmpP2pKms.getVersion());
        } else {
          // When the nested object is absent, both of its columns become NULL. This is exactly the
          // all-NULL pattern the loads test before rebuilding PlayKmsInfo as null.
          statement.bindNull(38);
          statement.bindNull(39);
        }
        // AccountInfo fills columns 40 to 45. isOpenPlatform and isDelegate are always bound as 0
        // or 1 when the account exists, so a present account never reads back as absent, even if
        // all four of its text fields are null.
        final AccountInfo _tmpAccountInfo = entity.getAccountInfo();
        if (_tmpAccountInfo != null) {
          final int _tmp_11 = _tmpAccountInfo.isOpenPlatform() ? 1 : 0;
          statement.bindLong(40, _tmp_11);
          if (_tmpAccountInfo.getSessionId() == null) {
            statement.bindNull(41);
          } else {
            statement.bindText(41, _tmpAccountInfo.getSessionId());
          }
          if (_tmpAccountInfo.getUserId() == null) {
            statement.bindNull(42);
          } else {
            statement.bindText(42, _tmpAccountInfo.getUserId());
          }
          if (_tmpAccountInfo.getAppKey() == null) {
            statement.bindNull(43);
          } else {
            statement.bindText(43, _tmpAccountInfo.getAppKey());
          }
          if (_tmpAccountInfo.getServerAddress() == null) {
            statement.bindNull(44);
          } else {
            statement.bindText(44, _tmpAccountInfo.getServerAddress());
          }
          final int _tmp_12 = _tmpAccountInfo.isDelegate() ? 1 : 0;
          statement.bindLong(45, _tmp_12);
        } else {
          // An absent account writes NULL into all six of its columns. This keeps the parameter
          // count at 45 and gives the loads their all-NULL marker for rebuilding the account as
          // null.
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
        }
      }
    };
    // The camera adapter follows the device adapter's pattern: nullable references become NULL,
    // flags become 1 or 0, and the video-quality list becomes converter text.
    this.__insertAdapterOfCameraInfo = new EntityInsertAdapter<CameraInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // The first 17 columns are the camera's own fields and columns 18 to 24 hold PlayVtmInfo.
        // loadAllCamera selects these same columns in a different order, so its fixed indexes do
        // not follow this list.
        return "INSERT OR REPLACE INTO `CameraInfo` (`deviceSerial`,`channelNo`,`cameraId`,`videoLevel`,`videoQualities`,`streamBizUrl`,`streamType`,`channelIndex`,`isShow`,`isOnline`,`isShared`,`isShareInTime`,`sharePermission`,`capability`,`needPreconnectOuter`,`isForceStreamTypeVtduOuter`,`updateTime`,`domain`,`forceStreamType`,`isBackup`,`port`,`publicKey`,`publicKeyVersion`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds all 24 parameters for one camera, including the seven VTM slots on both the present
      // and the absent path. This way no index keeps a value left over from the previous camera in
      // a batch.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CameraInfo entity) {
        if (entity.getDeviceSerial() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDeviceSerial());
        }
        // channelNo is a primitive int and never NULL here. deleteCamera and
        // loadCameraBySerialAndChannel match it together with deviceSerial.
        statement.bindLong(2, entity.getChannelNo());
        if (entity.getCameraId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCameraId());
        }
        statement.bindLong(4, entity.getVideoLevel());
        // The quality list is turned into text before binding. A null result is stored as NULL,
        // and the camera loads pass that null back to revert().
        final String _tmp = __videoQualityListConvert.converter(entity.getVideoQualities());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        if (entity.getStreamBizUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getStreamBizUrl());
        }
        statement.bindLong(7, entity.getStreamType());
        // channelIndex is a text column, unlike channelNo, so it is bound with bindText and may be
        // NULL.
        if (entity.getChannelIndex() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getChannelIndex());
        }
        final int _tmp_1 = entity.isShow() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final int _tmp_2 = entity.isOnline() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final int _tmp_3 = entity.isShared() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final int _tmp_4 = entity.isShareInTime() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        // sharePermission is an int stored unchanged. On read it is cast back from a 64-bit value
        // to an int.
        statement.bindLong(13, entity.getSharePermission());
        if (entity.getCapability() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getCapability());
        }
        final int _tmp_5 = entity.getNeedPreconnectOuter() ? 1 : 0;
        statement.bindLong(15, _tmp_5);
        final int _tmp_6 = entity.isForceStreamTypeVtduOuter() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
        // A null updateTime is stored as NULL and comes back as null through the Long read in the
        // loads.
        if (entity.getUpdateTime() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getUpdateTime());
        }
        // The VTM fields are spread over parameters 18 to 24. time is bound at its full 64-bit
        // width, while the int fields widen to long without loss.
        final PlayVtmInfo _tmpVtmInfo = entity.getVtmInfo();
        if (_tmpVtmInfo != null) {
          if (_tmpVtmInfo.getDomain() == null) {
            statement.bindNull(18);
          } else {
            statement.bindText(18, _tmpVtmInfo.getDomain());
          }
          statement.bindLong(19, _tmpVtmInfo.getForceStreamType());
          final int _tmp_7 = _tmpVtmInfo.isBackup() ? 1 : 0;
          statement.bindLong(20, _tmp_7);
          statement.bindLong(21, _tmpVtmInfo.getPort());
          if (_tmpVtmInfo.getPublicKey() == null) {
            statement.bindNull(22);
          } else {
            statement.bindText(22, _tmpVtmInfo.getPublicKey());
          }
          // publicKeyVersion and the other primitive VTM fields guarantee that a present
          // PlayVtmInfo writes at least five non-NULL columns. This is why it cannot read back as
          // null.
          statement.bindLong(23, _tmpVtmInfo.getPublicKeyVersion());
          statement.bindLong(24, _tmpVtmInfo.getTime());
        } else {
          // An absent PlayVtmInfo writes NULL into all seven slots. The loads rebuild the VTM as
          // null only when all seven columns are NULL.
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
      }
    };
    // The config adapter writes one row per user key. Its nested PlaySystemConfigInfo takes
    // parameters 2 to 8 of the same row.
    this.__insertAdapterOfPlaySystemConfigEntity = new EntityInsertAdapter<PlaySystemConfigEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // There are eight columns: userKey first, then the two STUN address and port pairs, the
        // TTS address and port, and sysConf. INSERT OR REPLACE makes a repeated key overwrite the
        // earlier row.
        return "INSERT OR REPLACE INTO `PlaySystemConfig` (`userKey`,`stun1Addr`,`stun1Port`,`stun2Addr`,`stun2Port`,`ttsAddr`,`ttsPort`,`sysConf`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PlaySystemConfigEntity entity) {
        // A null userKey is bound as NULL. Such a row can never be found by loadPlaySystemConfig,
        // because its equality test never matches NULL.
        if (entity.getUserKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserKey());
        }
        // The nested config is read through its getters without a null check, so every entity
        // passed to insertPlaySystemConfig must carry a non-null PlaySystemConfigInfo.
        final PlaySystemConfigInfo _tmpPlaySystemConfig = entity.getPlaySystemConfig();
          if (_tmpPlaySystemConfig.getStun1Addr() == null) {
            statement.bindNull(2);
          } else {
            statement.bindText(2, _tmpPlaySystemConfig.getStun1Addr());
          }
          // The STUN and TTS ports are primitives and are always written as numbers. Only the
          // address and sysConf texts can be NULL.
          statement.bindLong(3, _tmpPlaySystemConfig.getStun1Port());
          if (_tmpPlaySystemConfig.getStun2Addr() == null) {
            statement.bindNull(4);
          } else {
            statement.bindText(4, _tmpPlaySystemConfig.getStun2Addr());
          }
          statement.bindLong(5, _tmpPlaySystemConfig.getStun2Port());
          if (_tmpPlaySystemConfig.getTtsAddr() == null) {
            statement.bindNull(6);
          } else {
            statement.bindText(6, _tmpPlaySystemConfig.getTtsAddr());
          }
          statement.bindLong(7, _tmpPlaySystemConfig.getTtsPort());
          // sysConf is kept as opaque text in the last column and is returned unchanged by
          // loadPlaySystemConfig.
          if (_tmpPlaySystemConfig.getSysConf() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpPlaySystemConfig.getSysConf());
          }
      }
    };
  }

  // Writes the devices on a writable connection inside a transaction. If binding or stepping any
  // element throws, the transaction is rolled back and none of the array is kept. The Object
  // return follows the Kotlin suspend calling convention: it is either the result or the marker
  // that the coroutine suspended. An empty array writes nothing.
  @Override
  public Object insertDevice(final DeviceInfo[] deviceArray,
      final Continuation<? super Unit> $completion) {
    // The flags request a connection that is not read-only (false) and a transaction around the
    // lambda (true).
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfDeviceInfo.insert(_connection, deviceArray);
      // A Kotlin suspend function declared to return Unit must produce Unit.INSTANCE, so the
      // lambda returns it after the insert.
      return Unit.INSTANCE;
    }, $completion);
  }

  // The list overload has the same semantics. Elements are written in list order, so if two
  // entries collide on a key, the later entry replaces the earlier one under REPLACE.
  @Override
  public Object insertDevice(final List<DeviceInfo> deviceList,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfDeviceInfo.insert(_connection, deviceList);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Writes the cameras in one write transaction, each element replacing any colliding row. A
  // failure part way through rolls back the whole array.
  @Override
  public Object insertCamera(final CameraInfo[] cameraInfoArray,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCameraInfo.insert(_connection, cameraInfoArray);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Writes the cameras of a list in iteration order inside one transaction. As with devices, a
  // later entry that collides on a key overwrites an earlier one.
  @Override
  public Object insertCamera(final List<CameraInfo> cameraInfoList,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCameraInfo.insert(_connection, cameraInfoList);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Blocks until the device row is deleted in a write transaction. A null serial is bound as NULL,
  // and because deviceSerial = NULL is never true in SQL, no row is deleted in that case.
  @Override
  public void deleteDevice(final String deviceSerial) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM DeviceInfo WHERE deviceSerial = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        // step runs the DELETE. A statement with no result rows returns false, and that value is
        // not needed.
        _stmt.step();
        // The lambda returns null because the enclosing method is void and ignores the result.
        return null;
      } finally {
        // Closing in finally releases the statement even when bindText or step throws.
        _stmt.close();
      }
    });
  }

  // Suspends while deleting the rows that match both a serial and a channel number, in a write
  // transaction. Other channels of the same device are kept. A null serial matches nothing.
  @Override
  public Object deleteCamera(final String deviceSerial, final int chanelNo,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM CameraInfo WHERE deviceSerial = ? and channelNo =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        // The channel number is the second parameter. As a primitive int it is never NULL, so only
        // the serial can make the condition fail for every row.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chanelNo);
        _stmt.step();
        // Unit.INSTANCE is what the suspend caller receives once the delete has run.
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Suspends while deleting every camera row of one device, whatever its channel. A null serial
  // deletes nothing.
  @Override
  public Object deleteCameras(final String deviceSerial,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM CameraInfo WHERE deviceSerial = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Blocks while reading one device by serial and returns null if no row matches. A null serial
  // also yields null, since the WHERE test never matches NULL.
  @Override
  public DeviceInfo loadDeviceByDeviceSerial(final String deviceSerial) {
    final String _sql = "SELECT * FROM DeviceInfo where deviceSerial = ?";
    // The flags request a read-only connection (true) and no transaction (false), which is enough
    // for a single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        // SELECT * leaves column order to the table, so each index is looked up by name. A missing
        // column makes the lookup throw before any row is read. The lookups run after binding and
        // before the first step.
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfIsLocal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocal");
        final int _columnIndexOfDeviceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceCategory");
        final int _columnIndexOfSuperDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "superDeviceSerial");
        final int _columnIndexOfSuperChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "superChannelNo");
        final int _columnIndexOfNetType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "netType");
        final int _columnIndexOfDeviceIp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceIp");
        final int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
        final int _columnIndexOfDeviceLocalIp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceLocalIp");
        final int _columnIndexOfCmdPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cmdPort");
        final int _columnIndexOfLocalCmdPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localCmdPort");
        final int _columnIndexOfStreamPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamPort");
        final int _columnIndexOfLocalStreamPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localStreamPort");
        final int _columnIndexOfCasIp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "casIp");
        final int _columnIndexOfCasPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "casPort");
        final int _columnIndexOfTtsIp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ttsIp");
        final int _columnIndexOfTtsPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ttsPort");
        final int _columnIndexOfPublicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicKey");
        final int _columnIndexOfPublicKeyVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicKeyVersion");
        final int _columnIndexOfIsEncrypt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEncrypt");
        final int _columnIndexOfEncryptPwd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encryptPwd");
        final int _columnIndexOfSupportChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "supportChannel");
        final int _columnIndexOfP2pInfos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "p2pInfos");
        final int _columnIndexOfResourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resourceType");
        final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isOnline");
        final int _columnIndexOfIsStandBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isStandBy");
        final int _columnIndexOfIsBlackList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBlackList");
        final int _columnIndexOfIsSleep = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSleep");
        final int _columnIndexOfIsPrivacy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPrivacy");
        final int _columnIndexOfIsShared = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShared");
        final int _columnIndexOfBatteryKeepStreamTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "batteryKeepStreamTime");
        final int _columnIndexOfBatteryKeepStreamCountDownTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "batteryKeepStreamCountDownTime");
        final int _columnIndexOfSupportExt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "supportExt");
        final int _columnIndexOfDeviceCapability = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceCapability");
        final int _columnIndexOfNeedPreconnectOuter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needPreconnectOuter");
        final int _columnIndexOfIsForceStreamTypeVtduOuter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForceStreamTypeVtduOuter");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        // These eight names belong to the flattened PlayKmsInfo and AccountInfo columns. They are
        // looked up like the device's own columns because all of them sit in the same row.
        final int _columnIndexOfSecretKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "secretKey");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _columnIndexOfIsOpenPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isOpenPlatform");
        final int _columnIndexOfSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sessionId");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfAppKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appKey");
        final int _columnIndexOfServerAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverAddress");
        final int _columnIndexOfIsDelegate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDelegate");
        final DeviceInfo _result;
        // Only the first row is read. If there is no match, step returns false and the method
        // returns null.
        if (_stmt.step()) {
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final boolean _tmpIsLocal;
          final int _tmp;
          // Flags come back as integers and any non-zero value reads as true. A NULL in a flag
          // column reads as 0, because SQLite turns NULL into 0 for integer reads, and so becomes
          // false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocal));
          _tmpIsLocal = _tmp != 0;
          final String _tmpDeviceCategory;
          if (_stmt.isNull(_columnIndexOfDeviceCategory)) {
            _tmpDeviceCategory = null;
          } else {
            _tmpDeviceCategory = _stmt.getText(_columnIndexOfDeviceCategory);
          }
          final String _tmpSuperDeviceSerial;
          if (_stmt.isNull(_columnIndexOfSuperDeviceSerial)) {
            _tmpSuperDeviceSerial = null;
          } else {
            _tmpSuperDeviceSerial = _stmt.getText(_columnIndexOfSuperDeviceSerial);
          }
          final Integer _tmpSuperChannelNo;
          if (_stmt.isNull(_columnIndexOfSuperChannelNo)) {
            _tmpSuperChannelNo = null;
          } else {
            // The (int) cast keeps the low 32 bits of the stored value, so a stored 4294967297
            // would come back as 1. Values written through the adapter were ints and return
            // unchanged.
            _tmpSuperChannelNo = (int) (_stmt.getLong(_columnIndexOfSuperChannelNo));
          }
          final int _tmpNetType;
          _tmpNetType = (int) (_stmt.getLong(_columnIndexOfNetType));
          final String _tmpDeviceIp;
          if (_stmt.isNull(_columnIndexOfDeviceIp)) {
            _tmpDeviceIp = null;
          } else {
            _tmpDeviceIp = _stmt.getText(_columnIndexOfDeviceIp);
          }
          final String _tmpModel;
          if (_stmt.isNull(_columnIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_columnIndexOfModel);
          }
          final String _tmpDeviceLocalIp;
          if (_stmt.isNull(_columnIndexOfDeviceLocalIp)) {
            _tmpDeviceLocalIp = null;
          } else {
            _tmpDeviceLocalIp = _stmt.getText(_columnIndexOfDeviceLocalIp);
          }
          final int _tmpCmdPort;
          _tmpCmdPort = (int) (_stmt.getLong(_columnIndexOfCmdPort));
          final int _tmpLocalCmdPort;
          _tmpLocalCmdPort = (int) (_stmt.getLong(_columnIndexOfLocalCmdPort));
          final int _tmpStreamPort;
          _tmpStreamPort = (int) (_stmt.getLong(_columnIndexOfStreamPort));
          final int _tmpLocalStreamPort;
          _tmpLocalStreamPort = (int) (_stmt.getLong(_columnIndexOfLocalStreamPort));
          final String _tmpCasIp;
          if (_stmt.isNull(_columnIndexOfCasIp)) {
            _tmpCasIp = null;
          } else {
            _tmpCasIp = _stmt.getText(_columnIndexOfCasIp);
          }
          final int _tmpCasPort;
          _tmpCasPort = (int) (_stmt.getLong(_columnIndexOfCasPort));
          final String _tmpTtsIp;
          if (_stmt.isNull(_columnIndexOfTtsIp)) {
            _tmpTtsIp = null;
          } else {
            _tmpTtsIp = _stmt.getText(_columnIndexOfTtsIp);
          }
          final int _tmpTtsPort;
          _tmpTtsPort = (int) (_stmt.getLong(_columnIndexOfTtsPort));
          final String _tmpPublicKey;
          if (_stmt.isNull(_columnIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey);
          }
          final int _tmpPublicKeyVersion;
          _tmpPublicKeyVersion = (int) (_stmt.getLong(_columnIndexOfPublicKeyVersion));
          final boolean _tmpIsEncrypt;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsEncrypt));
          _tmpIsEncrypt = _tmp_1 != 0;
          final String _tmpEncryptPwd;
          if (_stmt.isNull(_columnIndexOfEncryptPwd)) {
            _tmpEncryptPwd = null;
          } else {
            _tmpEncryptPwd = _stmt.getText(_columnIndexOfEncryptPwd);
          }
          final int _tmpSupportChannel;
          _tmpSupportChannel = (int) (_stmt.getLong(_columnIndexOfSupportChannel));
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfP2pInfos)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfP2pInfos);
          }
          final List<PlayP2PInfo> _tmpP2pInfos;
          // The column text is passed to revert() even when the column was NULL, so revert() must
          // accept a null argument.
          _tmpP2pInfos = __playP2PInfoListConvert.revert(_tmp_2);
          final PlayKmsInfo _tmpP2pKms;
          // PlayKmsInfo is rebuilt as null only when both of its columns are NULL. If just one is
          // non-NULL, an object is built, and a NULL version then reads as 0. For example,
          // secretKey NULL with version 3 gives PlayKmsInfo(null, 3).
          final boolean _tmpIsNull = _stmt.isNull(_columnIndexOfSecretKey) && _stmt.isNull(_columnIndexOfVersion);
          if (_tmpIsNull) {
            _tmpP2pKms = null;
          } else {
            final String _tmpSecretKey;
            if (_stmt.isNull(_columnIndexOfSecretKey)) {
              _tmpSecretKey = null;
            } else {
              _tmpSecretKey = _stmt.getText(_columnIndexOfSecretKey);
            }
            final int _tmpVersion;
            _tmpVersion = (int) (_stmt.getLong(_columnIndexOfVersion));
            _tmpP2pKms = new PlayKmsInfo(_tmpSecretKey,_tmpVersion);
          }
          // The constructor takes the first 24 values, including the P2P list and PlayKmsInfo.
          // Every later column is applied through a setter below, so the constructor must run
          // before any of those setters.
          _result = new DeviceInfo(_tmpDeviceSerial,_tmpIsLocal,_tmpDeviceCategory,_tmpSuperDeviceSerial,_tmpSuperChannelNo,_tmpNetType,_tmpDeviceIp,_tmpModel,_tmpDeviceLocalIp,_tmpCmdPort,_tmpLocalCmdPort,_tmpStreamPort,_tmpLocalStreamPort,_tmpCasIp,_tmpCasPort,_tmpTtsIp,_tmpTtsPort,_tmpPublicKey,_tmpPublicKeyVersion,_tmpIsEncrypt,_tmpEncryptPwd,_tmpSupportChannel,_tmpP2pInfos,_tmpP2pKms);
          // resourceType is not a constructor argument, so it is read straight into its setter. A
          // NULL column would set 0.
          _result.setResourceType((int) (_stmt.getLong(_columnIndexOfResourceType)));
          final boolean _tmpIsOnline;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOnline));
          _tmpIsOnline = _tmp_3 != 0;
          _result.setOnline(_tmpIsOnline);
          final boolean _tmpIsStandBy;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsStandBy));
          _tmpIsStandBy = _tmp_4 != 0;
          _result.setStandBy(_tmpIsStandBy);
          final boolean _tmpIsBlackList;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsBlackList));
          _tmpIsBlackList = _tmp_5 != 0;
          _result.setBlackList(_tmpIsBlackList);
          final boolean _tmpIsSleep;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSleep));
          _tmpIsSleep = _tmp_6 != 0;
          _result.setSleep(_tmpIsSleep);
          final boolean _tmpIsPrivacy;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsPrivacy));
          _tmpIsPrivacy = _tmp_7 != 0;
          _result.setPrivacy(_tmpIsPrivacy);
          final boolean _tmpIsShared;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsShared));
          _tmpIsShared = _tmp_8 != 0;
          _result.setShared(_tmpIsShared);
          // Both battery times are ints stored as 64-bit values and cast back with the same
          // low-32-bit rule.
          _result.setBatteryKeepStreamTime((int) (_stmt.getLong(_columnIndexOfBatteryKeepStreamTime)));
          _result.setBatteryKeepStreamCountDownTime((int) (_stmt.getLong(_columnIndexOfBatteryKeepStreamCountDownTime)));
          final String _tmpSupportExt;
          if (_stmt.isNull(_columnIndexOfSupportExt)) {
            _tmpSupportExt = null;
          } else {
            _tmpSupportExt = _stmt.getText(_columnIndexOfSupportExt);
          }
          _result.setSupportExt(_tmpSupportExt);
          final String _tmpDeviceCapability;
          if (_stmt.isNull(_columnIndexOfDeviceCapability)) {
            _tmpDeviceCapability = null;
          } else {
            _tmpDeviceCapability = _stmt.getText(_columnIndexOfDeviceCapability);
          }
          _result.setDeviceCapability(_tmpDeviceCapability);
          final boolean _tmpNeedPreconnectOuter;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfNeedPreconnectOuter));
          _tmpNeedPreconnectOuter = _tmp_9 != 0;
          _result.setNeedPreconnectOuter(_tmpNeedPreconnectOuter);
          final boolean _tmpIsForceStreamTypeVtduOuter;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsForceStreamTypeVtduOuter));
          _tmpIsForceStreamTypeVtduOuter = _tmp_10 != 0;
          _result.setForceStreamTypeVtduOuter(_tmpIsForceStreamTypeVtduOuter);
          // updateTime is read into a boxed Long so that a NULL column stays null instead of
          // becoming 0.
          final Long _tmpUpdateTime;
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          }
          _result.setUpdateTime(_tmpUpdateTime);
          final AccountInfo _tmpAccountInfo;
          // The account is rebuilt as null only if all six of its columns are NULL. The adapter
          // always stores both account flags when an account exists, so this test separates an
          // absent account from one whose text fields are all null.
          final boolean _tmpIsNull_1 = _stmt.isNull(_columnIndexOfIsOpenPlatform) && _stmt.isNull(_columnIndexOfSessionId) && _stmt.isNull(_columnIndexOfUserId) && _stmt.isNull(_columnIndexOfAppKey) && _stmt.isNull(_columnIndexOfServerAddress) && _stmt.isNull(_columnIndexOfIsDelegate);
          if (_tmpIsNull_1) {
            _tmpAccountInfo = null;
          } else {
            final boolean _tmpIsOpenPlatform;
            final int _tmp_11;
            // A NULL isOpenPlatform in an otherwise present account reads as false, by the same
            // integer rule as the other flags.
            _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlatform));
            _tmpIsOpenPlatform = _tmp_11 != 0;
            final String _tmpSessionId;
            if (_stmt.isNull(_columnIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
            }
            final String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }
            final String _tmpAppKey;
            if (_stmt.isNull(_columnIndexOfAppKey)) {
              _tmpAppKey = null;
            } else {
              _tmpAppKey = _stmt.getText(_columnIndexOfAppKey);
            }
            final String _tmpServerAddress;
            if (_stmt.isNull(_columnIndexOfServerAddress)) {
              _tmpServerAddress = null;
            } else {
              _tmpServerAddress = _stmt.getText(_columnIndexOfServerAddress);
            }
            final boolean _tmpIsDelegate;
            final int _tmp_12;
            _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDelegate));
            _tmpIsDelegate = _tmp_12 != 0;
            _tmpAccountInfo = new AccountInfo(_tmpIsOpenPlatform,_tmpSessionId,_tmpUserId,_tmpAppKey,_tmpServerAddress,_tmpIsDelegate);
          }
          // The account is set last and may be null. Callers of this method must handle a device
          // with no AccountInfo.
          _result.setAccountInfo(_tmpAccountInfo);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks and returns every camera row of one device. There is no ORDER BY, so the order is
  // whatever SQLite produces. The result is never null: no match, or a null serial, gives an empty
  // list.
  @Override
  public List<CameraInfo> loadCameraByDeviceSerial(final String deviceSerial) {
    final String _sql = "SELECT * FROM CameraInfo where deviceSerial = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        // Column indexes are found by name once, before the loop, and reused for every row.
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelNo");
        final int _columnIndexOfCameraId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cameraId");
        final int _columnIndexOfVideoLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoLevel");
        final int _columnIndexOfVideoQualities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoQualities");
        final int _columnIndexOfStreamBizUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamBizUrl");
        final int _columnIndexOfStreamType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamType");
        final int _columnIndexOfChannelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelIndex");
        final int _columnIndexOfIsShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShow");
        final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isOnline");
        final int _columnIndexOfIsShared = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShared");
        final int _columnIndexOfIsShareInTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShareInTime");
        final int _columnIndexOfSharePermission = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharePermission");
        final int _columnIndexOfCapability = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "capability");
        final int _columnIndexOfNeedPreconnectOuter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needPreconnectOuter");
        final int _columnIndexOfIsForceStreamTypeVtduOuter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForceStreamTypeVtduOuter");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "domain");
        final int _columnIndexOfForceStreamType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forceStreamType");
        final int _columnIndexOfIsBackup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBackup");
        final int _columnIndexOfPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "port");
        final int _columnIndexOfPublicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicKey");
        final int _columnIndexOfPublicKeyVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicKeyVersion");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        // The list is created before the loop, so an empty result is an empty list rather than
        // null.
        final List<CameraInfo> _result = new ArrayList<CameraInfo>();
        while (_stmt.step()) {
          final CameraInfo _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final String _tmpCameraId;
          if (_stmt.isNull(_columnIndexOfCameraId)) {
            _tmpCameraId = null;
          } else {
            _tmpCameraId = _stmt.getText(_columnIndexOfCameraId);
          }
          final int _tmpVideoLevel;
          _tmpVideoLevel = (int) (_stmt.getLong(_columnIndexOfVideoLevel));
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfVideoQualities)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfVideoQualities);
          }
          final List<VideoQuality> _tmpVideoQualities;
          // revert() receives null when videoQualities is NULL, so the video-quality converter
          // must accept a null argument.
          _tmpVideoQualities = __videoQualityListConvert.revert(_tmp);
          final String _tmpStreamBizUrl;
          if (_stmt.isNull(_columnIndexOfStreamBizUrl)) {
            _tmpStreamBizUrl = null;
          } else {
            _tmpStreamBizUrl = _stmt.getText(_columnIndexOfStreamBizUrl);
          }
          final PlayVtmInfo _tmpVtmInfo;
          // PlayVtmInfo is rebuilt as null only when all seven columns are NULL, which is what the
          // adapter writes for an absent VTM. A row with a NULL domain but other values present
          // still becomes an object, with the NULL domain read as null.
          final boolean _tmpIsNull = _stmt.isNull(_columnIndexOfDomain) && _stmt.isNull(_columnIndexOfForceStreamType) && _stmt.isNull(_columnIndexOfIsBackup) && _stmt.isNull(_columnIndexOfPort) && _stmt.isNull(_columnIndexOfPublicKey) && _stmt.isNull(_columnIndexOfPublicKeyVersion) && _stmt.isNull(_columnIndexOfTime);
          if (_tmpIsNull) {
            _tmpVtmInfo = null;
          } else {
            final String _tmpDomain;
            if (_stmt.isNull(_columnIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _stmt.getText(_columnIndexOfDomain);
            }
            final int _tmpForceStreamType;
            _tmpForceStreamType = (int) (_stmt.getLong(_columnIndexOfForceStreamType));
            final boolean _tmpIsBackup;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsBackup));
            _tmpIsBackup = _tmp_1 != 0;
            final int _tmpPort;
            _tmpPort = (int) (_stmt.getLong(_columnIndexOfPort));
            final String _tmpPublicKey;
            if (_stmt.isNull(_columnIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey);
            }
            final int _tmpPublicKeyVersion;
            _tmpPublicKeyVersion = (int) (_stmt.getLong(_columnIndexOfPublicKeyVersion));
            final long _tmpTime;
            // time is read as a full 64-bit long with no int cast, matching the bindLong used when
            // it was written.
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
            _tmpVtmInfo = new PlayVtmInfo(_tmpDomain,_tmpForceStreamType,_tmpIsBackup,_tmpPort,_tmpPublicKey,_tmpPublicKeyVersion,_tmpTime);
          }
          // The constructor takes serial, channel, camera id, level, qualities, stream URL and
          // VTM. streamType and every later field are applied through setters that follow.
          _item = new CameraInfo(_tmpDeviceSerial,_tmpChannelNo,_tmpCameraId,_tmpVideoLevel,_tmpVideoQualities,_tmpStreamBizUrl,_tmpVtmInfo);
          _item.setStreamType((int) (_stmt.getLong(_columnIndexOfStreamType)));
          final String _tmpChannelIndex;
          if (_stmt.isNull(_columnIndexOfChannelIndex)) {
            _tmpChannelIndex = null;
          } else {
            _tmpChannelIndex = _stmt.getText(_columnIndexOfChannelIndex);
          }
          // channelIndex may be null after this setter, since a NULL column is passed through
          // unchanged.
          _item.setChannelIndex(_tmpChannelIndex);
          final boolean _tmpIsShow;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsShow));
          _tmpIsShow = _tmp_2 != 0;
          _item.setShow(_tmpIsShow);
          final boolean _tmpIsOnline;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOnline));
          _tmpIsOnline = _tmp_3 != 0;
          _item.setOnline(_tmpIsOnline);
          final boolean _tmpIsShared;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsShared));
          _tmpIsShared = _tmp_4 != 0;
          _item.setShared(_tmpIsShared);
          final boolean _tmpIsShareInTime;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsShareInTime));
          _tmpIsShareInTime = _tmp_5 != 0;
          _item.setShareInTime(_tmpIsShareInTime);
          // sharePermission is cast from the stored 64-bit value to an int, and a NULL column
          // reads as 0.
          _item.setSharePermission((int) (_stmt.getLong(_columnIndexOfSharePermission)));
          final String _tmpCapability;
          if (_stmt.isNull(_columnIndexOfCapability)) {
            _tmpCapability = null;
          } else {
            _tmpCapability = _stmt.getText(_columnIndexOfCapability);
          }
          _item.setCapability(_tmpCapability);
          final boolean _tmpNeedPreconnectOuter;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfNeedPreconnectOuter));
          _tmpNeedPreconnectOuter = _tmp_6 != 0;
          _item.setNeedPreconnectOuter(_tmpNeedPreconnectOuter);
          final boolean _tmpIsForceStreamTypeVtduOuter;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsForceStreamTypeVtduOuter));
          _tmpIsForceStreamTypeVtduOuter = _tmp_7 != 0;
          _item.setForceStreamTypeVtduOuter(_tmpIsForceStreamTypeVtduOuter);
          final Long _tmpUpdateTime;
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          }
          _item.setUpdateTime(_tmpUpdateTime);
          // Each camera is appended in the order SQLite returned its row.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks and returns the camera for one serial and channel pair, or null when none matches or
  // the serial is null.
  @Override
  public CameraInfo loadCameraBySerialAndChannel(final String deviceSerial, final int channelNo) {
    final String _sql = "SELECT * FROM CameraInfo where deviceSerial = ? and channelNo = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (deviceSerial == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, deviceSerial);
        }
        // The channel number is always bound as a number. Only a null serial turns the condition
        // into one that matches nothing.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, channelNo);
        final int _columnIndexOfDeviceSerial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSerial");
        final int _columnIndexOfChannelNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelNo");
        final int _columnIndexOfCameraId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cameraId");
        final int _columnIndexOfVideoLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoLevel");
        final int _columnIndexOfVideoQualities = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "videoQualities");
        final int _columnIndexOfStreamBizUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamBizUrl");
        final int _columnIndexOfStreamType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamType");
        final int _columnIndexOfChannelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelIndex");
        final int _columnIndexOfIsShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShow");
        final int _columnIndexOfIsOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isOnline");
        final int _columnIndexOfIsShared = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShared");
        final int _columnIndexOfIsShareInTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isShareInTime");
        final int _columnIndexOfSharePermission = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharePermission");
        final int _columnIndexOfCapability = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "capability");
        final int _columnIndexOfNeedPreconnectOuter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "needPreconnectOuter");
        final int _columnIndexOfIsForceStreamTypeVtduOuter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isForceStreamTypeVtduOuter");
        final int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
        final int _columnIndexOfDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "domain");
        final int _columnIndexOfForceStreamType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "forceStreamType");
        final int _columnIndexOfIsBackup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBackup");
        final int _columnIndexOfPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "port");
        final int _columnIndexOfPublicKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicKey");
        final int _columnIndexOfPublicKeyVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicKeyVersion");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final CameraInfo _result;
        // If several rows match the pair, only the first row SQLite returns is used and the rest
        // are ignored.
        if (_stmt.step()) {
          final CameraInfo _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final String _tmpCameraId;
          if (_stmt.isNull(_columnIndexOfCameraId)) {
            _tmpCameraId = null;
          } else {
            _tmpCameraId = _stmt.getText(_columnIndexOfCameraId);
          }
          final int _tmpVideoLevel;
          _tmpVideoLevel = (int) (_stmt.getLong(_columnIndexOfVideoLevel));
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfVideoQualities)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfVideoQualities);
          }
          final List<VideoQuality> _tmpVideoQualities;
          _tmpVideoQualities = __videoQualityListConvert.revert(_tmp);
          final String _tmpStreamBizUrl;
          if (_stmt.isNull(_columnIndexOfStreamBizUrl)) {
            _tmpStreamBizUrl = null;
          } else {
            _tmpStreamBizUrl = _stmt.getText(_columnIndexOfStreamBizUrl);
          }
          final PlayVtmInfo _tmpVtmInfo;
          // The same all-NULL test as in loadCameraByDeviceSerial decides whether the camera gets
          // a PlayVtmInfo or null.
          final boolean _tmpIsNull = _stmt.isNull(_columnIndexOfDomain) && _stmt.isNull(_columnIndexOfForceStreamType) && _stmt.isNull(_columnIndexOfIsBackup) && _stmt.isNull(_columnIndexOfPort) && _stmt.isNull(_columnIndexOfPublicKey) && _stmt.isNull(_columnIndexOfPublicKeyVersion) && _stmt.isNull(_columnIndexOfTime);
          if (_tmpIsNull) {
            _tmpVtmInfo = null;
          } else {
            final String _tmpDomain;
            if (_stmt.isNull(_columnIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _stmt.getText(_columnIndexOfDomain);
            }
            final int _tmpForceStreamType;
            _tmpForceStreamType = (int) (_stmt.getLong(_columnIndexOfForceStreamType));
            final boolean _tmpIsBackup;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsBackup));
            _tmpIsBackup = _tmp_1 != 0;
            final int _tmpPort;
            _tmpPort = (int) (_stmt.getLong(_columnIndexOfPort));
            final String _tmpPublicKey;
            if (_stmt.isNull(_columnIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey);
            }
            final int _tmpPublicKeyVersion;
            _tmpPublicKeyVersion = (int) (_stmt.getLong(_columnIndexOfPublicKeyVersion));
            final long _tmpTime;
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
            _tmpVtmInfo = new PlayVtmInfo(_tmpDomain,_tmpForceStreamType,_tmpIsBackup,_tmpPort,_tmpPublicKey,_tmpPublicKeyVersion,_tmpTime);
          }
          // The constructor and setters follow the same split as the list load, so this method and
          // the list load return equal objects for the same row.
          _item = new CameraInfo(_tmpDeviceSerial,_tmpChannelNo,_tmpCameraId,_tmpVideoLevel,_tmpVideoQualities,_tmpStreamBizUrl,_tmpVtmInfo);
          _item.setStreamType((int) (_stmt.getLong(_columnIndexOfStreamType)));
          final String _tmpChannelIndex;
          if (_stmt.isNull(_columnIndexOfChannelIndex)) {
            _tmpChannelIndex = null;
          } else {
            _tmpChannelIndex = _stmt.getText(_columnIndexOfChannelIndex);
          }
          _item.setChannelIndex(_tmpChannelIndex);
          final boolean _tmpIsShow;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsShow));
          _tmpIsShow = _tmp_2 != 0;
          _item.setShow(_tmpIsShow);
          final boolean _tmpIsOnline;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOnline));
          _tmpIsOnline = _tmp_3 != 0;
          _item.setOnline(_tmpIsOnline);
          final boolean _tmpIsShared;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsShared));
          _tmpIsShared = _tmp_4 != 0;
          _item.setShared(_tmpIsShared);
          final boolean _tmpIsShareInTime;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsShareInTime));
          _tmpIsShareInTime = _tmp_5 != 0;
          _item.setShareInTime(_tmpIsShareInTime);
          _item.setSharePermission((int) (_stmt.getLong(_columnIndexOfSharePermission)));
          final String _tmpCapability;
          if (_stmt.isNull(_columnIndexOfCapability)) {
            _tmpCapability = null;
          } else {
            _tmpCapability = _stmt.getText(_columnIndexOfCapability);
          }
          _item.setCapability(_tmpCapability);
          final boolean _tmpNeedPreconnectOuter;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfNeedPreconnectOuter));
          _tmpNeedPreconnectOuter = _tmp_6 != 0;
          _item.setNeedPreconnectOuter(_tmpNeedPreconnectOuter);
          final boolean _tmpIsForceStreamTypeVtduOuter;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsForceStreamTypeVtduOuter));
          _tmpIsForceStreamTypeVtduOuter = _tmp_7 != 0;
          _item.setForceStreamTypeVtduOuter(_tmpIsForceStreamTypeVtduOuter);
          final Long _tmpUpdateTime;
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          }
          _item.setUpdateTime(_tmpUpdateTime);
          // _result is assigned only from the one mapped row, so the method returns either that
          // camera or null.
          _result = _item;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks and returns every device row with the same mapping as loadDeviceByDeviceSerial. It
  // reads columns by fixed position instead of by name. An empty table gives an empty list.
  @Override
  public List<DeviceInfo> loadAllDevice() {
    // The eight embedded columns come first as bare names, then the DeviceInfo columns aliased to
    // their own names. The fixed indexes below depend on this order, so reordering or inserting a
    // column in the list would shift every later read.
    final String _sql = "SELECT `secretKey`, `version`, `isOpenPlatform`, `sessionId`, `userId`, `appKey`, `serverAddress`, `isDelegate`, `DeviceInfo`.`deviceSerial` AS `deviceSerial`, `DeviceInfo`.`isLocal` AS `isLocal`, `DeviceInfo`.`deviceCategory` AS `deviceCategory`, `DeviceInfo`.`superDeviceSerial` AS `superDeviceSerial`, `DeviceInfo`.`superChannelNo` AS `superChannelNo`, `DeviceInfo`.`netType` AS `netType`, `DeviceInfo`.`deviceIp` AS `deviceIp`, `DeviceInfo`.`model` AS `model`, `DeviceInfo`.`deviceLocalIp` AS `deviceLocalIp`, `DeviceInfo`.`cmdPort` AS `cmdPort`, `DeviceInfo`.`localCmdPort` AS `localCmdPort`, `DeviceInfo`.`streamPort` AS `streamPort`, `DeviceInfo`.`localStreamPort` AS `localStreamPort`, `DeviceInfo`.`casIp` AS `casIp`, `DeviceInfo`.`casPort` AS `casPort`, `DeviceInfo`.`ttsIp` AS `ttsIp`, `DeviceInfo`.`ttsPort` AS `ttsPort`, `DeviceInfo`.`publicKey` AS `publicKey`, `DeviceInfo`.`publicKeyVersion` AS `publicKeyVersion`, `DeviceInfo`.`isEncrypt` AS `isEncrypt`, `DeviceInfo`.`encryptPwd` AS `encryptPwd`, `DeviceInfo`.`supportChannel` AS `supportChannel`, `DeviceInfo`.`p2pInfos` AS `p2pInfos`, `DeviceInfo`.`resourceType` AS `resourceType`, `DeviceInfo`.`isOnline` AS `isOnline`, `DeviceInfo`.`isStandBy` AS `isStandBy`, `DeviceInfo`.`isBlackList` AS `isBlackList`, `DeviceInfo`.`isSleep` AS `isSleep`, `DeviceInfo`.`isPrivacy` AS `isPrivacy`, `DeviceInfo`.`isShared` AS `isShared`, `DeviceInfo`.`batteryKeepStreamTime` AS `batteryKeepStreamTime`, `DeviceInfo`.`batteryKeepStreamCountDownTime` AS `batteryKeepStreamCountDownTime`, `DeviceInfo`.`supportExt` AS `supportExt`, `DeviceInfo`.`deviceCapability` AS `deviceCapability`, `DeviceInfo`.`needPreconnectOuter` AS `needPreconnectOuter`, `DeviceInfo`.`isForceStreamTypeVtduOuter` AS `isForceStreamTypeVtduOuter`, `DeviceInfo`.`updateTime` AS `updateTime` FROM DeviceInfo";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Positions 8 to 44 are the device's own columns in SELECT order. Together with the eight
        // embedded columns at 0 to 7, they give 45 result columns, matching the 45 columns the
        // adapter writes.
        final int _columnIndexOfDeviceSerial = 8;
        final int _columnIndexOfIsLocal = 9;
        final int _columnIndexOfDeviceCategory = 10;
        final int _columnIndexOfSuperDeviceSerial = 11;
        final int _columnIndexOfSuperChannelNo = 12;
        final int _columnIndexOfNetType = 13;
        final int _columnIndexOfDeviceIp = 14;
        final int _columnIndexOfModel = 15;
        final int _columnIndexOfDeviceLocalIp = 16;
        final int _columnIndexOfCmdPort = 17;
        final int _columnIndexOfLocalCmdPort = 18;
        final int _columnIndexOfStreamPort = 19;
        final int _columnIndexOfLocalStreamPort = 20;
        final int _columnIndexOfCasIp = 21;
        final int _columnIndexOfCasPort = 22;
        final int _columnIndexOfTtsIp = 23;
        final int _columnIndexOfTtsPort = 24;
        final int _columnIndexOfPublicKey = 25;
        final int _columnIndexOfPublicKeyVersion = 26;
        final int _columnIndexOfIsEncrypt = 27;
        final int _columnIndexOfEncryptPwd = 28;
        final int _columnIndexOfSupportChannel = 29;
        final int _columnIndexOfP2pInfos = 30;
        final int _columnIndexOfResourceType = 31;
        final int _columnIndexOfIsOnline = 32;
        final int _columnIndexOfIsStandBy = 33;
        final int _columnIndexOfIsBlackList = 34;
        final int _columnIndexOfIsSleep = 35;
        final int _columnIndexOfIsPrivacy = 36;
        final int _columnIndexOfIsShared = 37;
        final int _columnIndexOfBatteryKeepStreamTime = 38;
        final int _columnIndexOfBatteryKeepStreamCountDownTime = 39;
        final int _columnIndexOfSupportExt = 40;
        final int _columnIndexOfDeviceCapability = 41;
        final int _columnIndexOfNeedPreconnectOuter = 42;
        final int _columnIndexOfIsForceStreamTypeVtduOuter = 43;
        final int _columnIndexOfUpdateTime = 44;
        // secretKey is position 0 and isDelegate is position 7 because the SELECT list names the
        // PlayKmsInfo and AccountInfo columns before the device's own columns.
        final int _columnIndexOfSecretKey = 0;
        final int _columnIndexOfVersion = 1;
        final int _columnIndexOfIsOpenPlatform = 2;
        final int _columnIndexOfSessionId = 3;
        final int _columnIndexOfUserId = 4;
        final int _columnIndexOfAppKey = 5;
        final int _columnIndexOfServerAddress = 6;
        final int _columnIndexOfIsDelegate = 7;
        // The list is created before stepping, so no rows gives an empty list rather than null.
        final List<DeviceInfo> _result = new ArrayList<DeviceInfo>();
        while (_stmt.step()) {
          final DeviceInfo _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final boolean _tmpIsLocal;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocal));
          _tmpIsLocal = _tmp != 0;
          final String _tmpDeviceCategory;
          if (_stmt.isNull(_columnIndexOfDeviceCategory)) {
            _tmpDeviceCategory = null;
          } else {
            _tmpDeviceCategory = _stmt.getText(_columnIndexOfDeviceCategory);
          }
          final String _tmpSuperDeviceSerial;
          if (_stmt.isNull(_columnIndexOfSuperDeviceSerial)) {
            _tmpSuperDeviceSerial = null;
          } else {
            _tmpSuperDeviceSerial = _stmt.getText(_columnIndexOfSuperDeviceSerial);
          }
          final Integer _tmpSuperChannelNo;
          if (_stmt.isNull(_columnIndexOfSuperChannelNo)) {
            _tmpSuperChannelNo = null;
          } else {
            _tmpSuperChannelNo = (int) (_stmt.getLong(_columnIndexOfSuperChannelNo));
          }
          final int _tmpNetType;
          _tmpNetType = (int) (_stmt.getLong(_columnIndexOfNetType));
          final String _tmpDeviceIp;
          if (_stmt.isNull(_columnIndexOfDeviceIp)) {
            _tmpDeviceIp = null;
          } else {
            _tmpDeviceIp = _stmt.getText(_columnIndexOfDeviceIp);
          }
          final String _tmpModel;
          if (_stmt.isNull(_columnIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _stmt.getText(_columnIndexOfModel);
          }
          final String _tmpDeviceLocalIp;
          if (_stmt.isNull(_columnIndexOfDeviceLocalIp)) {
            _tmpDeviceLocalIp = null;
          } else {
            _tmpDeviceLocalIp = _stmt.getText(_columnIndexOfDeviceLocalIp);
          }
          final int _tmpCmdPort;
          _tmpCmdPort = (int) (_stmt.getLong(_columnIndexOfCmdPort));
          final int _tmpLocalCmdPort;
          _tmpLocalCmdPort = (int) (_stmt.getLong(_columnIndexOfLocalCmdPort));
          final int _tmpStreamPort;
          _tmpStreamPort = (int) (_stmt.getLong(_columnIndexOfStreamPort));
          final int _tmpLocalStreamPort;
          _tmpLocalStreamPort = (int) (_stmt.getLong(_columnIndexOfLocalStreamPort));
          final String _tmpCasIp;
          if (_stmt.isNull(_columnIndexOfCasIp)) {
            _tmpCasIp = null;
          } else {
            _tmpCasIp = _stmt.getText(_columnIndexOfCasIp);
          }
          final int _tmpCasPort;
          _tmpCasPort = (int) (_stmt.getLong(_columnIndexOfCasPort));
          final String _tmpTtsIp;
          if (_stmt.isNull(_columnIndexOfTtsIp)) {
            _tmpTtsIp = null;
          } else {
            _tmpTtsIp = _stmt.getText(_columnIndexOfTtsIp);
          }
          final int _tmpTtsPort;
          _tmpTtsPort = (int) (_stmt.getLong(_columnIndexOfTtsPort));
          final String _tmpPublicKey;
          if (_stmt.isNull(_columnIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey);
          }
          final int _tmpPublicKeyVersion;
          _tmpPublicKeyVersion = (int) (_stmt.getLong(_columnIndexOfPublicKeyVersion));
          final boolean _tmpIsEncrypt;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsEncrypt));
          _tmpIsEncrypt = _tmp_1 != 0;
          final String _tmpEncryptPwd;
          if (_stmt.isNull(_columnIndexOfEncryptPwd)) {
            _tmpEncryptPwd = null;
          } else {
            _tmpEncryptPwd = _stmt.getText(_columnIndexOfEncryptPwd);
          }
          final int _tmpSupportChannel;
          _tmpSupportChannel = (int) (_stmt.getLong(_columnIndexOfSupportChannel));
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfP2pInfos)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfP2pInfos);
          }
          final List<PlayP2PInfo> _tmpP2pInfos;
          _tmpP2pInfos = __playP2PInfoListConvert.revert(_tmp_2);
          final PlayKmsInfo _tmpP2pKms;
          // PlayKmsInfo becomes null only when positions 0 and 1 are both NULL, the same rule as
          // in the single-device load.
          final boolean _tmpIsNull = _stmt.isNull(_columnIndexOfSecretKey) && _stmt.isNull(_columnIndexOfVersion);
          if (_tmpIsNull) {
            _tmpP2pKms = null;
          } else {
            final String _tmpSecretKey;
            if (_stmt.isNull(_columnIndexOfSecretKey)) {
              _tmpSecretKey = null;
            } else {
              _tmpSecretKey = _stmt.getText(_columnIndexOfSecretKey);
            }
            final int _tmpVersion;
            _tmpVersion = (int) (_stmt.getLong(_columnIndexOfVersion));
            _tmpP2pKms = new PlayKmsInfo(_tmpSecretKey,_tmpVersion);
          }
          // Constructor arguments are filled from positions 8 to 30 plus the rebuilt P2P list and
          // PlayKmsInfo. The remaining device columns follow through setters.
          _item = new DeviceInfo(_tmpDeviceSerial,_tmpIsLocal,_tmpDeviceCategory,_tmpSuperDeviceSerial,_tmpSuperChannelNo,_tmpNetType,_tmpDeviceIp,_tmpModel,_tmpDeviceLocalIp,_tmpCmdPort,_tmpLocalCmdPort,_tmpStreamPort,_tmpLocalStreamPort,_tmpCasIp,_tmpCasPort,_tmpTtsIp,_tmpTtsPort,_tmpPublicKey,_tmpPublicKeyVersion,_tmpIsEncrypt,_tmpEncryptPwd,_tmpSupportChannel,_tmpP2pInfos,_tmpP2pKms);
          _item.setResourceType((int) (_stmt.getLong(_columnIndexOfResourceType)));
          final boolean _tmpIsOnline;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOnline));
          _tmpIsOnline = _tmp_3 != 0;
          _item.setOnline(_tmpIsOnline);
          final boolean _tmpIsStandBy;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsStandBy));
          _tmpIsStandBy = _tmp_4 != 0;
          _item.setStandBy(_tmpIsStandBy);
          final boolean _tmpIsBlackList;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsBlackList));
          _tmpIsBlackList = _tmp_5 != 0;
          _item.setBlackList(_tmpIsBlackList);
          final boolean _tmpIsSleep;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSleep));
          _tmpIsSleep = _tmp_6 != 0;
          _item.setSleep(_tmpIsSleep);
          final boolean _tmpIsPrivacy;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsPrivacy));
          _tmpIsPrivacy = _tmp_7 != 0;
          _item.setPrivacy(_tmpIsPrivacy);
          final boolean _tmpIsShared;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsShared));
          _tmpIsShared = _tmp_8 != 0;
          _item.setShared(_tmpIsShared);
          _item.setBatteryKeepStreamTime((int) (_stmt.getLong(_columnIndexOfBatteryKeepStreamTime)));
          _item.setBatteryKeepStreamCountDownTime((int) (_stmt.getLong(_columnIndexOfBatteryKeepStreamCountDownTime)));
          final String _tmpSupportExt;
          if (_stmt.isNull(_columnIndexOfSupportExt)) {
            _tmpSupportExt = null;
          } else {
            _tmpSupportExt = _stmt.getText(_columnIndexOfSupportExt);
          }
          _item.setSupportExt(_tmpSupportExt);
          final String _tmpDeviceCapability;
          if (_stmt.isNull(_columnIndexOfDeviceCapability)) {
            _tmpDeviceCapability = null;
          } else {
            _tmpDeviceCapability = _stmt.getText(_columnIndexOfDeviceCapability);
          }
          _item.setDeviceCapability(_tmpDeviceCapability);
          final boolean _tmpNeedPreconnectOuter;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfNeedPreconnectOuter));
          _tmpNeedPreconnectOuter = _tmp_9 != 0;
          _item.setNeedPreconnectOuter(_tmpNeedPreconnectOuter);
          final boolean _tmpIsForceStreamTypeVtduOuter;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_columnIndexOfIsForceStreamTypeVtduOuter));
          _tmpIsForceStreamTypeVtduOuter = _tmp_10 != 0;
          _item.setForceStreamTypeVtduOuter(_tmpIsForceStreamTypeVtduOuter);
          final Long _tmpUpdateTime;
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          }
          _item.setUpdateTime(_tmpUpdateTime);
          final AccountInfo _tmpAccountInfo;
          // The account is rebuilt as null only if positions 2 to 7 are all NULL. Otherwise each
          // NULL text field stays null and each NULL flag reads as false.
          final boolean _tmpIsNull_1 = _stmt.isNull(_columnIndexOfIsOpenPlatform) && _stmt.isNull(_columnIndexOfSessionId) && _stmt.isNull(_columnIndexOfUserId) && _stmt.isNull(_columnIndexOfAppKey) && _stmt.isNull(_columnIndexOfServerAddress) && _stmt.isNull(_columnIndexOfIsDelegate);
          if (_tmpIsNull_1) {
            _tmpAccountInfo = null;
          } else {
            final boolean _tmpIsOpenPlatform;
            final int _tmp_11;
            _tmp_11 = (int) (_stmt.getLong(_columnIndexOfIsOpenPlatform));
            _tmpIsOpenPlatform = _tmp_11 != 0;
            final String _tmpSessionId;
            if (_stmt.isNull(_columnIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _stmt.getText(_columnIndexOfSessionId);
            }
            final String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }
            final String _tmpAppKey;
            if (_stmt.isNull(_columnIndexOfAppKey)) {
              _tmpAppKey = null;
            } else {
              _tmpAppKey = _stmt.getText(_columnIndexOfAppKey);
            }
            final String _tmpServerAddress;
            if (_stmt.isNull(_columnIndexOfServerAddress)) {
              _tmpServerAddress = null;
            } else {
              _tmpServerAddress = _stmt.getText(_columnIndexOfServerAddress);
            }
            final boolean _tmpIsDelegate;
            final int _tmp_12;
            _tmp_12 = (int) (_stmt.getLong(_columnIndexOfIsDelegate));
            _tmpIsDelegate = _tmp_12 != 0;
            _tmpAccountInfo = new AccountInfo(_tmpIsOpenPlatform,_tmpSessionId,_tmpUserId,_tmpAppKey,_tmpServerAddress,_tmpIsDelegate);
          }
          _item.setAccountInfo(_tmpAccountInfo);
          // Each device is added in the order SQLite returned its row. No order is requested.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks and returns every camera row with the same mapping as the per-device load, reading
  // columns by fixed position. An empty table gives an empty list.
  @Override
  public List<CameraInfo> loadAllCamera() {
    // The seven VTM columns come first as bare names at positions 0 to 6, followed by the 17
    // camera columns aliased to their own names at 7 to 23. The indexes below depend on this
    // order.
    final String _sql = "SELECT `domain`, `forceStreamType`, `isBackup`, `port`, `publicKey`, `publicKeyVersion`, `time`, `CameraInfo`.`deviceSerial` AS `deviceSerial`, `CameraInfo`.`channelNo` AS `channelNo`, `CameraInfo`.`cameraId` AS `cameraId`, `CameraInfo`.`videoLevel` AS `videoLevel`, `CameraInfo`.`videoQualities` AS `videoQualities`, `CameraInfo`.`streamBizUrl` AS `streamBizUrl`, `CameraInfo`.`streamType` AS `streamType`, `CameraInfo`.`channelIndex` AS `channelIndex`, `CameraInfo`.`isShow` AS `isShow`, `CameraInfo`.`isOnline` AS `isOnline`, `CameraInfo`.`isShared` AS `isShared`, `CameraInfo`.`isShareInTime` AS `isShareInTime`, `CameraInfo`.`sharePermission` AS `sharePermission`, `CameraInfo`.`capability` AS `capability`, `CameraInfo`.`needPreconnectOuter` AS `needPreconnectOuter`, `CameraInfo`.`isForceStreamTypeVtduOuter` AS `isForceStreamTypeVtduOuter`, `CameraInfo`.`updateTime` AS `updateTime` FROM CameraInfo";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // deviceSerial is position 7, not 0, because the VTM columns were listed ahead of it in
        // the SELECT.
        final int _columnIndexOfDeviceSerial = 7;
        final int _columnIndexOfChannelNo = 8;
        final int _columnIndexOfCameraId = 9;
        final int _columnIndexOfVideoLevel = 10;
        final int _columnIndexOfVideoQualities = 11;
        final int _columnIndexOfStreamBizUrl = 12;
        final int _columnIndexOfStreamType = 13;
        final int _columnIndexOfChannelIndex = 14;
        final int _columnIndexOfIsShow = 15;
        final int _columnIndexOfIsOnline = 16;
        final int _columnIndexOfIsShared = 17;
        final int _columnIndexOfIsShareInTime = 18;
        final int _columnIndexOfSharePermission = 19;
        final int _columnIndexOfCapability = 20;
        final int _columnIndexOfNeedPreconnectOuter = 21;
        final int _columnIndexOfIsForceStreamTypeVtduOuter = 22;
        final int _columnIndexOfUpdateTime = 23;
        // The VTM block starts at position 0. Changing the SELECT list order would silently shift
        // these reads onto the wrong columns.
        final int _columnIndexOfDomain = 0;
        final int _columnIndexOfForceStreamType = 1;
        final int _columnIndexOfIsBackup = 2;
        final int _columnIndexOfPort = 3;
        final int _columnIndexOfPublicKey = 4;
        final int _columnIndexOfPublicKeyVersion = 5;
        final int _columnIndexOfTime = 6;
        final List<CameraInfo> _result = new ArrayList<CameraInfo>();
        while (_stmt.step()) {
          final CameraInfo _item;
          final String _tmpDeviceSerial;
          if (_stmt.isNull(_columnIndexOfDeviceSerial)) {
            _tmpDeviceSerial = null;
          } else {
            _tmpDeviceSerial = _stmt.getText(_columnIndexOfDeviceSerial);
          }
          final int _tmpChannelNo;
          _tmpChannelNo = (int) (_stmt.getLong(_columnIndexOfChannelNo));
          final String _tmpCameraId;
          if (_stmt.isNull(_columnIndexOfCameraId)) {
            _tmpCameraId = null;
          } else {
            _tmpCameraId = _stmt.getText(_columnIndexOfCameraId);
          }
          final int _tmpVideoLevel;
          _tmpVideoLevel = (int) (_stmt.getLong(_columnIndexOfVideoLevel));
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfVideoQualities)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfVideoQualities);
          }
          final List<VideoQuality> _tmpVideoQualities;
          _tmpVideoQualities = __videoQualityListConvert.revert(_tmp);
          final String _tmpStreamBizUrl;
          if (_stmt.isNull(_columnIndexOfStreamBizUrl)) {
            _tmpStreamBizUrl = null;
          } else {
            _tmpStreamBizUrl = _stmt.getText(_columnIndexOfStreamBizUrl);
          }
          final PlayVtmInfo _tmpVtmInfo;
          // PlayVtmInfo becomes null only when positions 0 to 6 are all NULL.
          final boolean _tmpIsNull = _stmt.isNull(_columnIndexOfDomain) && _stmt.isNull(_columnIndexOfForceStreamType) && _stmt.isNull(_columnIndexOfIsBackup) && _stmt.isNull(_columnIndexOfPort) && _stmt.isNull(_columnIndexOfPublicKey) && _stmt.isNull(_columnIndexOfPublicKeyVersion) && _stmt.isNull(_columnIndexOfTime);
          if (_tmpIsNull) {
            _tmpVtmInfo = null;
          } else {
            final String _tmpDomain;
            if (_stmt.isNull(_columnIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _stmt.getText(_columnIndexOfDomain);
            }
            final int _tmpForceStreamType;
            _tmpForceStreamType = (int) (_stmt.getLong(_columnIndexOfForceStreamType));
            final boolean _tmpIsBackup;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsBackup));
            _tmpIsBackup = _tmp_1 != 0;
            final int _tmpPort;
            _tmpPort = (int) (_stmt.getLong(_columnIndexOfPort));
            final String _tmpPublicKey;
            if (_stmt.isNull(_columnIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _stmt.getText(_columnIndexOfPublicKey);
            }
            final int _tmpPublicKeyVersion;
            _tmpPublicKeyVersion = (int) (_stmt.getLong(_columnIndexOfPublicKeyVersion));
            final long _tmpTime;
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
            _tmpVtmInfo = new PlayVtmInfo(_tmpDomain,_tmpForceStreamType,_tmpIsBackup,_tmpPort,_tmpPublicKey,_tmpPublicKeyVersion,_tmpTime);
          }
          // The seven constructor arguments come from the fixed positions above. The remaining
          // camera fields follow through setters, as in the other camera loads.
          _item = new CameraInfo(_tmpDeviceSerial,_tmpChannelNo,_tmpCameraId,_tmpVideoLevel,_tmpVideoQualities,_tmpStreamBizUrl,_tmpVtmInfo);
          _item.setStreamType((int) (_stmt.getLong(_columnIndexOfStreamType)));
          final String _tmpChannelIndex;
          if (_stmt.isNull(_columnIndexOfChannelIndex)) {
            _tmpChannelIndex = null;
          } else {
            _tmpChannelIndex = _stmt.getText(_columnIndexOfChannelIndex);
          }
          _item.setChannelIndex(_tmpChannelIndex);
          final boolean _tmpIsShow;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsShow));
          _tmpIsShow = _tmp_2 != 0;
          _item.setShow(_tmpIsShow);
          final boolean _tmpIsOnline;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsOnline));
          _tmpIsOnline = _tmp_3 != 0;
          _item.setOnline(_tmpIsOnline);
          final boolean _tmpIsShared;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsShared));
          _tmpIsShared = _tmp_4 != 0;
          _item.setShared(_tmpIsShared);
          final boolean _tmpIsShareInTime;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsShareInTime));
          _tmpIsShareInTime = _tmp_5 != 0;
          _item.setShareInTime(_tmpIsShareInTime);
          _item.setSharePermission((int) (_stmt.getLong(_columnIndexOfSharePermission)));
          final String _tmpCapability;
          if (_stmt.isNull(_columnIndexOfCapability)) {
            _tmpCapability = null;
          } else {
            _tmpCapability = _stmt.getText(_columnIndexOfCapability);
          }
          _item.setCapability(_tmpCapability);
          final boolean _tmpNeedPreconnectOuter;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfNeedPreconnectOuter));
          _tmpNeedPreconnectOuter = _tmp_6 != 0;
          _item.setNeedPreconnectOuter(_tmpNeedPreconnectOuter);
          final boolean _tmpIsForceStreamTypeVtduOuter;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsForceStreamTypeVtduOuter));
          _tmpIsForceStreamTypeVtduOuter = _tmp_7 != 0;
          _item.setForceStreamTypeVtduOuter(_tmpIsForceStreamTypeVtduOuter);
          final Long _tmpUpdateTime;
          if (_stmt.isNull(_columnIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
          }
          _item.setUpdateTime(_tmpUpdateTime);
          // Each camera is appended in the order SQLite returned its row.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks while deleting every CameraInfo row in one write transaction. The statement has no
  // WHERE clause, so rows with a NULL serial are removed too.
  @Override
  public void clearCamera() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM CameraInfo";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks while deleting every DeviceInfo row in one write transaction, including any row with a
  // NULL serial that deleteDevice could never reach.
  @Override
  public void clearDevice() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM DeviceInfo";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks while deleting every PlaySystemConfig row in one write transaction.
  // getPlaySystemConfigSize returns 0 right after this call.
  @Override
  public void clearSystemConfig() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM PlaySystemConfig";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspends while writing the config entities in one write transaction and returns a list of row
  // ids, one per element in array order. Each entity must carry a non-null nested config, as the
  // adapter requires.
  @Override
  public Object insertPlaySystemConfig(final PlaySystemConfigEntity[] playSystemConfigEntityArray,
      final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insertAndReturnIdsList binds and runs the insert for each element and collects the row id
      // SQLite reports for it. The list reaches the suspend caller as the method's result.
      return __insertAdapterOfPlaySystemConfigEntity.insertAndReturnIdsList(_connection, playSystemConfigEntityArray);
    }, $completion);
  }

  // Blocks while reading the config row whose userKey equals the argument and returns the first
  // match or null. A null argument matches nothing, since userKey = NULL is never true.
  @Override
  public PlaySystemConfigEntity loadPlaySystemConfig(final String phoneNum) {
    final String _sql = "SELECT * FROM PlaySystemConfig where userKey = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (phoneNum == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, phoneNum);
        }
        // SELECT * leaves column order to the table, so the eight indexes are looked up by name,
        // and a missing column throws before any row is read.
        final int _columnIndexOfUserKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userKey");
        final int _columnIndexOfStun1Addr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stun1Addr");
        final int _columnIndexOfStun1Port = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stun1Port");
        final int _columnIndexOfStun2Addr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stun2Addr");
        final int _columnIndexOfStun2Port = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stun2Port");
        final int _columnIndexOfTtsAddr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ttsAddr");
        final int _columnIndexOfTtsPort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ttsPort");
        final int _columnIndexOfSysConf = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sysConf");
        final PlaySystemConfigEntity _result;
        if (_stmt.step()) {
          final String _tmpUserKey;
          if (_stmt.isNull(_columnIndexOfUserKey)) {
            _tmpUserKey = null;
          } else {
            _tmpUserKey = _stmt.getText(_columnIndexOfUserKey);
          }
          // Unlike the device and camera nested objects, this one has no all-NULL test. A matching
          // row always yields a non-null PlaySystemConfigInfo, with NULL addresses read as null
          // and NULL ports read as 0.
          final PlaySystemConfigInfo _tmpPlaySystemConfig;
            final String _tmpStun1Addr;
            if (_stmt.isNull(_columnIndexOfStun1Addr)) {
              _tmpStun1Addr = null;
            } else {
              _tmpStun1Addr = _stmt.getText(_columnIndexOfStun1Addr);
            }
            final int _tmpStun1Port;
            // Both STUN ports and the TTS port are cast from 64-bit values to ints with the same
            // low-32-bit rule as the other int columns.
            _tmpStun1Port = (int) (_stmt.getLong(_columnIndexOfStun1Port));
            final String _tmpStun2Addr;
            if (_stmt.isNull(_columnIndexOfStun2Addr)) {
              _tmpStun2Addr = null;
            } else {
              _tmpStun2Addr = _stmt.getText(_columnIndexOfStun2Addr);
            }
            final int _tmpStun2Port;
            _tmpStun2Port = (int) (_stmt.getLong(_columnIndexOfStun2Port));
            final String _tmpTtsAddr;
            if (_stmt.isNull(_columnIndexOfTtsAddr)) {
              _tmpTtsAddr = null;
            } else {
              _tmpTtsAddr = _stmt.getText(_columnIndexOfTtsAddr);
            }
            final int _tmpTtsPort;
            _tmpTtsPort = (int) (_stmt.getLong(_columnIndexOfTtsPort));
            final String _tmpSysConf;
            if (_stmt.isNull(_columnIndexOfSysConf)) {
              _tmpSysConf = null;
            } else {
              _tmpSysConf = _stmt.getText(_columnIndexOfSysConf);
            }
            // The nested config is built first because the entity constructor takes it as its
            // second argument.
            _tmpPlaySystemConfig = new PlaySystemConfigInfo(_tmpStun1Addr,_tmpStun1Port,_tmpStun2Addr,_tmpStun2Port,_tmpTtsAddr,_tmpTtsPort,_tmpSysConf);
          // The entity pairs the stored user key with its config. Both come from the same row, so
          // the user key returned here equals the argument whenever a row matched.
          _result = new PlaySystemConfigEntity(_tmpUserKey,_tmpPlaySystemConfig);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocks while counting the PlaySystemConfig rows on a read-only connection. The count is cast
  // to an int before it is returned.
  @Override
  public int getPlaySystemConfigSize() {
    final String _sql = "SELECT COUNT(*) FROM PlaySystemConfig";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // COUNT(*) always yields exactly one row, so step returns true here, and the 0 below is
        // returned only if it did not.
        if (_stmt.step()) {
          final int _tmp;
          // Column 0 is the only result column. The cast keeps the low 32 bits of the count.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list, so the database supplies no converter instances to this class. The two
  // list converters it uses are constructed in its own constructor.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
