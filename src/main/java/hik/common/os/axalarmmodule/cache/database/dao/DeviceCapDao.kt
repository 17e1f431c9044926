package hik.common.os.axalarmmodule.cache.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.database.entity.DeviceCapEntity

@Dao
interface DeviceCapDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(deviceCap: DeviceCapEntity)

    @Delete
    fun delete(deviceCap: DeviceCapEntity)

    @Transaction
    fun saveDeviceCapList(deviceCaps: List<DeviceCapEntity>) {
        deviceCaps.forEach { insert(it) }
    }

    @Query("DELETE FROM device_cap")
    fun deleteAll()

    @Query("DELETE FROM device_cap WHERE device_id=:deviceId")
    fun deleteAllByDevice(deviceId: String?)

    /**
     * When no cap of this version is stored for the device, its caps of other versions are removed.
     */
    @Transaction
    fun deleteAllOutDateCap(deviceId: String?, version: String?) {
        if (getDeviceCapByDevId(deviceId, version) == null) {
            deleteAllOutDateCapByDevId(deviceId)
        }
    }

    @Query("DELETE FROM device_cap WHERE device_id=:deviceId")
    fun deleteAllOutDateCapByDevId(deviceId: String?)

    @Query("DELETE FROM device_cap WHERE device_type=:deviceType")
    fun deleteAllOutDateCapByDevType(deviceType: String?)

    /**
     * When no cap of this version is stored for the device's domain and function, the stored ones of
     * other versions are removed.
     */
    @Transaction
    fun deleteOutDateCap(deviceId: String?, version: String?, domain: String?, function: String?, subDeviceId: String?) {
        if (getDeviceCapByDevIdAndDomainFunction(deviceId, version, domain, function) == null) {
            deleteOutDateCapByDevId(deviceId, domain, function, subDeviceId)
        }
    }

    @Query("DELETE FROM device_cap WHERE device_id=:deviceId AND domain=:domain AND function=:function AND sub_device_id=:subDeviceId")
    fun deleteOutDateCapByDevId(deviceId: String?, domain: String?, function: String?, subDeviceId: String?)

    @Query("DELETE FROM device_cap WHERE device_type=:deviceType AND domain=:domain AND function=:function AND sub_device_id=:subDeviceId")
    fun deleteOutDateCapByDevType(deviceType: String?, domain: String?, function: String?, subDeviceId: String?)

    @Transaction
    fun getDeviceCap(deviceId: String?, version: String?, domain: String?): DeviceCapEntity? {
        return getDeviceCapByDevIdAndDomain(deviceId, version, domain)
    }

    @Query("SELECT * FROM device_cap WHERE device_id=:deviceId AND version=:version")
    fun getDeviceCapByDevId(deviceId: String?, version: String?): DeviceCapEntity?

    @Query("SELECT * FROM device_cap WHERE device_id=:deviceId AND version=:version AND domain=:domain")
    fun getDeviceCapByDevIdAndDomain(deviceId: String?, version: String?, domain: String?): DeviceCapEntity?

    @Query("SELECT * FROM device_cap WHERE device_id=:deviceId AND version=:version AND domain=:domain AND function=:function")
    fun getDeviceCapByDevIdAndDomainFunction(deviceId: String?, version: String?, domain: String?, function: String?): DeviceCapEntity?

    @Query("SELECT * FROM device_cap WHERE version=:version AND device_type=:deviceType")
    fun getDeviceCapByDevType(version: String?, deviceType: String?): DeviceCapEntity?

    @Query("SELECT * FROM device_cap WHERE device_type=:deviceType AND version=:version AND domain=:domain")
    fun getDeviceCapByDevTypeAndDomain(deviceType: String?, version: String?, domain: String?): DeviceCapEntity?

    @Query("SELECT * FROM device_cap WHERE device_type=:deviceType AND version=:version AND domain=:domain AND function=:function")
    fun getDeviceCapByDevTypeAndDomainFunction(deviceType: String?, version: String?, domain: String?, function: String?): DeviceCapEntity?

    /**
     * The device's cap of this version and domain; with a sub-device id, only when the cap belongs to
     * that sub-device.
     */
    @Transaction
    fun getDeviceCapByDomain(deviceId: String?, version: String?, domain: String?, subDeviceId: String?): DeviceCapEntity? {
        return getDeviceCapByDevIdAndDomain(deviceId, version, domain)
            ?.takeIf { subDeviceId == null || it.subDeviceId == subDeviceId }
    }

    /**
     * As getDeviceCapByDomain, narrowed to the function when one is given.
     */
    @Transaction
    fun getDeviceCapByDomainFunction(deviceId: String?, version: String?, domain: String?, function: String?, subDeviceId: String?): DeviceCapEntity? {
        if (function == null) {
            return getDeviceCapByDomain(deviceId, version, domain, subDeviceId)
        }
        return getDeviceCapByDevIdAndDomainFunction(deviceId, version, domain, function)
            ?.takeIf { subDeviceId == null || it.subDeviceId == subDeviceId }
    }

    /**
     * The device's caps of this version for each listed domain and function; pairs with no stored cap
     * are left out.
     */
    @Transaction
    fun getDeviceCapsByMultiDomainFunctions(deviceId: String?, version: String?, domain: String?, versions: List<OTAPInfo>): List<DeviceCapEntity> {
        return versions.mapNotNull { getDeviceCapByDevIdAndDomainFunction(deviceId, version, it.domain, it.function) }
    }

    /**
     * The listed domains for which the device has a cap of this version (and of the function, when
     * one is given), in the list's order.
     */
    @Transaction
    fun getDeviceCapsByMultiDomains(deviceId: String?, version: String?, function: String?, domains: List<String>): List<String> {
        return domains.filter {
            if (function == null) {
                getDeviceCapByDevIdAndDomain(deviceId, version, it) != null
            } else {
                getDeviceCapByDevIdAndDomainFunction(deviceId, version, it, function) != null
            }
        }
    }
}
