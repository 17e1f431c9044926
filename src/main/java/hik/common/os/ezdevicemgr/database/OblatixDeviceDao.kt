/*
 * Reads and writes the stored devices, their channels and the per-user player configuration
 * through Room. Channels point to their device only by deviceSerial, so deleting or clearing one
 * table leaves the other table's rows in place. The suspend methods run on Room's own executor,
 * while the plain ones block their caller, and Room by default rejects those on the main thread.
 */
package hik.common.os.ezdevicemgr.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.config.PlaySystemConfigEntity
import hik.common.os.ezdevicemgr.model.device.DeviceInfo

/**
 * Room access to the DeviceInfo, CameraInfo and PlaySystemConfig tables (implemented by
 * OblatixDeviceDao_Impl). Inserts replace a stored row with the same primary key.
 */
@Dao
interface OblatixDeviceDao {

    /**
     * REPLACE drops a stored row with the same primary key before inserting the new one; every
     * given device goes in one transaction, and an empty call writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDevice(vararg deviceArray: DeviceInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDevice(deviceList: List<DeviceInfo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCamera(vararg cameraInfoArray: CameraInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCamera(cameraInfoList: List<CameraInfo>)

    /**
     * Removes only the DeviceInfo row, so its CameraInfo rows stay until deleteCameras runs; a
     * null serial matches nothing, since = never equals NULL in SQL.
     */
    @Query("DELETE FROM DeviceInfo WHERE deviceSerial = ?")
    fun deleteDevice(deviceSerial: String?)

    /**
     * The two ? are bound in parameter order, serial then channel; deleting a device's last
     * channel leaves the device row.
     */
    @Query("DELETE FROM CameraInfo WHERE deviceSerial = ? and channelNo =?")
    suspend fun deleteCamera(deviceSerial: String?, chanelNo: Int)

    @Query("DELETE FROM CameraInfo WHERE deviceSerial = ?")
    suspend fun deleteCameras(deviceSerial: String?)

    @Query("SELECT * FROM DeviceInfo where deviceSerial = ?")
    fun loadDeviceByDeviceSerial(deviceSerial: String?): DeviceInfo?

    @Query("SELECT * FROM CameraInfo where deviceSerial = ?")
    fun loadCameraByDeviceSerial(deviceSerial: String?): List<CameraInfo>

    /**
     * The key is (deviceSerial, channelNo), so at most one row matches; the result is null when
     * none does.
     */
    @Query("SELECT * FROM CameraInfo where deviceSerial = ? and channelNo = ?")
    fun loadCameraBySerialAndChannel(deviceSerial: String?, channelNo: Int): CameraInfo?

    @Query("SELECT `secretKey`, `version`, `isOpenPlatform`, `sessionId`, `userId`, `appKey`, `serverAddress`, `isDelegate`, `DeviceInfo`.`deviceSerial` AS `deviceSerial`, `DeviceInfo`.`isLocal` AS `isLocal`, `DeviceInfo`.`deviceCategory` AS `deviceCategory`, `DeviceInfo`.`superDeviceSerial` AS `superDeviceSerial`, `DeviceInfo`.`superChannelNo` AS `superChannelNo`, `DeviceInfo`.`netType` AS `netType`, `DeviceInfo`.`deviceIp` AS `deviceIp`, `DeviceInfo`.`model` AS `model`, `DeviceInfo`.`deviceLocalIp` AS `deviceLocalIp`, `DeviceInfo`.`cmdPort` AS `cmdPort`, `DeviceInfo`.`localCmdPort` AS `localCmdPort`, `DeviceInfo`.`streamPort` AS `streamPort`, `DeviceInfo`.`localStreamPort` AS `localStreamPort`, `DeviceInfo`.`casIp` AS `casIp`, `DeviceInfo`.`casPort` AS `casPort`, `DeviceInfo`.`ttsIp` AS `ttsIp`, `DeviceInfo`.`ttsPort` AS `ttsPort`, `DeviceInfo`.`publicKey` AS `publicKey`, `DeviceInfo`.`publicKeyVersion` AS `publicKeyVersion`, `DeviceInfo`.`isEncrypt` AS `isEncrypt`, `DeviceInfo`.`encryptPwd` AS `encryptPwd`, `DeviceInfo`.`supportChannel` AS `supportChannel`, `DeviceInfo`.`p2pInfos` AS `p2pInfos`, `DeviceInfo`.`resourceType` AS `resourceType`, `DeviceInfo`.`isOnline` AS `isOnline`, `DeviceInfo`.`isStandBy` AS `isStandBy`, `DeviceInfo`.`isBlackList` AS `isBlackList`, `DeviceInfo`.`isSleep` AS `isSleep`, `DeviceInfo`.`isPrivacy` AS `isPrivacy`, `DeviceInfo`.`isShared` AS `isShared`, `DeviceInfo`.`batteryKeepStreamTime` AS `batteryKeepStreamTime`, `DeviceInfo`.`batteryKeepStreamCountDownTime` AS `batteryKeepStreamCountDownTime`, `DeviceInfo`.`supportExt` AS `supportExt`, `DeviceInfo`.`deviceCapability` AS `deviceCapability`, `DeviceInfo`.`needPreconnectOuter` AS `needPreconnectOuter`, `DeviceInfo`.`isForceStreamTypeVtduOuter` AS `isForceStreamTypeVtduOuter`, `DeviceInfo`.`updateTime` AS `updateTime` FROM DeviceInfo")
    /**
     * Unlike the SELECT * queries, this one names each column, so a column added to DeviceInfo
     * must also be added here for this query to read it.
     */
    fun loadAllDevice(): List<DeviceInfo>

    @Query("SELECT `domain`, `forceStreamType`, `isBackup`, `port`, `publicKey`, `publicKeyVersion`, `time`, `CameraInfo`.`deviceSerial` AS `deviceSerial`, `CameraInfo`.`channelNo` AS `channelNo`, `CameraInfo`.`cameraId` AS `cameraId`, `CameraInfo`.`videoLevel` AS `videoLevel`, `CameraInfo`.`videoQualities` AS `videoQualities`, `CameraInfo`.`streamBizUrl` AS `streamBizUrl`, `CameraInfo`.`streamType` AS `streamType`, `CameraInfo`.`channelIndex` AS `channelIndex`, `CameraInfo`.`isShow` AS `isShow`, `CameraInfo`.`isOnline` AS `isOnline`, `CameraInfo`.`isShared` AS `isShared`, `CameraInfo`.`isShareInTime` AS `isShareInTime`, `CameraInfo`.`sharePermission` AS `sharePermission`, `CameraInfo`.`capability` AS `capability`, `CameraInfo`.`needPreconnectOuter` AS `needPreconnectOuter`, `CameraInfo`.`isForceStreamTypeVtduOuter` AS `isForceStreamTypeVtduOuter`, `CameraInfo`.`updateTime` AS `updateTime` FROM CameraInfo")
    fun loadAllCamera(): List<CameraInfo>

    /**
     * Each clear empties one table only; clearing devices and channels together takes both calls.
     */
    @Query("DELETE FROM CameraInfo")
    fun clearCamera()

    @Query("DELETE FROM DeviceInfo")
    fun clearDevice()

    @Query("DELETE FROM PlaySystemConfig")
    fun clearSystemConfig()

    /**
     * Returns the row id of each given entity, in argument order; an entity whose userKey is
     * already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlaySystemConfig(vararg playSystemConfigEntityArray: PlaySystemConfigEntity): List<Long>

    /**
     * The argument is matched against userKey, the primary key; the result is null when no row has
     * it or when the argument is null.
     */
    @Query("SELECT * FROM PlaySystemConfig where userKey = ?")
    fun loadPlaySystemConfig(phoneNum: String?): PlaySystemConfigEntity?

    @Query("SELECT COUNT(*) FROM PlaySystemConfig")
    fun getPlaySystemConfigSize(): Int
}
