/*
 * Stores devices, cameras, device extension info and playback system config behind one singleton,
 * with every query delegated to DatabaseManager's DAOs. Writes, clears and deletes run as
 * coroutines on a shared IO scope, and most of them return their Job so callers can join. Device,
 * camera, config and single-camera reads run on the caller's thread, while the extension-info read
 * blocks the caller until an IO job finishes. Device and camera saves and deletes notify the
 * registered DataChangeListener, and entries flagged local are skipped before saving. When a
 * database handle is null, operations do nothing and reads return null or an empty list.
 */
package hik.common.os.ezdevicemgr

import androidx.room.withTransaction
import hik.common.os.ezdevicemgr.database.DatabaseManager
import hik.common.os.ezdevicemgr.model.business.DeviceExtInfo
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.config.PlaySystemConfigEntity
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.OpenDeviceData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Description: 本地数据库操作接口
 */
object LocalRepository {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later writes still run
     * after an earlier one throws.
     */
    private val mDbScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    /**
     * Holds at most one listener and stays null until setDataChangeListener is called, so
     * notifications are silently dropped until then; most callbacks fire on an IO thread.
     */
    private var mListener: DataChangeListener? = null

    /**
     * 清除所有摄像机
     */
    fun clearCamera(): Job {
        return mDbScope.launch {
            try {
                // Exceptions are caught and printed here, so a failed clear still completes its
                // Job normally.
                DatabaseManager.db?.oblatixDeviceDao?.clearCamera()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * 清除所有设备及设备扩展信息
     */
    fun clearDevice(): Job {
        return mDbScope.launch {
            try {
                DatabaseManager.db?.oblatixDeviceDao?.clearDevice()
                // Extension info lives in a separate database, so it is cleared after the device
                // table rather than in the same transaction.
                DatabaseManager.extInfoDb?.deviceExtInfoDao?.clearAll()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * 清除系统配置数据
     */
    fun clearSystemConfig(): Job {
        return mDbScope.launch {
            DatabaseManager.db?.oblatixDeviceDao?.clearSystemConfig()
        }
    }

    /**
     * 删除设备（包括设备下的摄像机）
     */
    fun deleteDevice(deviceDatas: List<OpenDeviceData>): Job {
        return mDbScope.launch {
            for (data in deviceDatas) {
                // Each device gets its own transaction so its row and its cameras are removed
                // together; if a later device throws, earlier devices stay deleted and the
                // listener is not called.
                DatabaseManager.db?.withTransaction {
                    DatabaseManager.db?.oblatixDeviceDao
                        ?.deleteDevice(data.deviceSerial)
                    DatabaseManager.db?.oblatixDeviceDao
                        ?.deleteCameras(data.deviceSerial)
                }
            }
            // Called once after the loop with the full input list, including serials that had no
            // stored rows.
            mListener?.onDeviceDelete(deviceDatas)
        }
    }

    /**
     * 删除设备（包括设备下的摄像机）
     */
    fun deleteDeviceBySerial(deviceSerials: List<String>): Job {
        return mDbScope.launch {
            for (deviceSerial in deviceSerials) {
                DatabaseManager.db?.withTransaction {
                    DatabaseManager.db?.oblatixDeviceDao
                        ?.deleteDevice(deviceSerial)
                    DatabaseManager.db?.oblatixDeviceDao
                        ?.deleteCameras(deviceSerial)
                }
            }
            mListener?.onDeviceDeleteBySerial(deviceSerials)
        }
    }

    /**
     * 获取全部设备信息
     */
    fun getAllDevice(): List<DeviceInfo> {
        // Runs the query on the calling thread and returns an empty list, never null, when the
        // database is absent.
        return DatabaseManager.db?.oblatixDeviceDao?.loadAllDevice() ?: emptyList()
    }

    /**
     * 获取全部设备扩展信息
     */
    fun getAllDeviceExtInfo(): List<DeviceExtInfo> {
        val extInfoList = mutableListOf<DeviceExtInfo>()
        // runBlocking plus join moves the query to the IO scope yet makes the caller wait, so
        // extInfoList is read only after the load has finished.
        runBlocking {
            mDbScope.launch {
                DatabaseManager.extInfoDb?.deviceExtInfoDao?.loadAll()?.let {
                    extInfoList.addAll(it)
                }
            }.join()
        }
        return extInfoList
    }

    /**
     * 获取指定设备指定通道号下的摄像机信息
     */
    fun getCamera(deviceSerial: String, channelNo: Int): CameraInfo? {
        return DatabaseManager.db?.oblatixDeviceDao
            ?.loadCameraBySerialAndChannel(deviceSerial, channelNo)
    }

    /**
     * 获取指定设备下全部通道摄像机
     */
    fun getCameras(deviceSerial: String): List<CameraInfo> {
        return DatabaseManager.db?.oblatixDeviceDao
            ?.loadCameraByDeviceSerial(deviceSerial) ?: emptyList()
    }

    /**
     * 获取指定设备信息
     */
    fun getDevice(deviceSerial: String): DeviceInfo? {
        return DatabaseManager.db?.oblatixDeviceDao
            ?.loadDeviceByDeviceSerial(deviceSerial)
    }

    /**
     * 获取系统配置数据
     */
    fun getSystemConfig(userKey: String): PlaySystemConfigEntity? {
        return DatabaseManager.db?.oblatixDeviceDao?.loadPlaySystemConfig(userKey)
    }

    /**
     * 保存摄像机信息
     */
    fun saveCamera(cameraData: OpenCameraData): Job {
        return mDbScope.launch {
            // Local cameras are neither written nor reported to the listener.
            if (cameraData.cameraInfo.isLocal) return@launch
            DatabaseManager.db?.oblatixDeviceDao
                ?.insertCamera(cameraData.cameraInfo)
            mListener?.onCameraInsertOrUpdate(listOf(cameraData))
        }
    }

    /**
     * Reports to the listener before the write, on the caller's thread, and returns no Job, so
     * callers cannot wait for the insert; cameras with an empty serial are skipped too.
     */
    fun saveCameraCachePrior(cameraData: OpenCameraData) {
        if(cameraData.deviceSerial.isEmpty() || cameraData.cameraInfo.isLocal) return
        // 内存缓存优先，先抛给上层
        mListener?.onCameraInsertOrUpdate(listOf(cameraData))
        // 更新本地缓存
        mDbScope.launch {
            DatabaseManager.db?.oblatixDeviceDao
                ?.insertCamera(cameraData.cameraInfo)
        }
    }

    /**
     * 保存设备信息
     */
    fun saveDevice(deviceData: OpenDeviceData): Job {
        return mDbScope.launch {
            DatabaseManager.db?.oblatixDeviceDao
                ?.insertDevice(deviceData.deviceInfo)
            mListener?.onDeviceInsertOrUpdate(listOf(deviceData))
        }
    }

    /**
     * Same listener-first order as saveCameraCachePrior, but only the local flag is checked, not
     * the serial.
     */
    fun saveDeviceCachePrior(deviceData: OpenDeviceData) {
        if (deviceData.isLocal) return
        // 内存缓存优先，先抛给上层
        mListener?.onDeviceInsertOrUpdate(listOf(deviceData))
        // 更新本地缓存
        mDbScope.launch {
            DatabaseManager.db?.oblatixDeviceDao
                ?.insertDevice(deviceData.deviceInfo)
        }
    }

    /**
     * 保存设备扩展信息
     */
    fun saveDeviceExtInfo(deviceExtInfo: DeviceExtInfo): Job {
        return mDbScope.launch {
            DatabaseManager.extInfoDb?.deviceExtInfoDao
                ?.insertOrUpdate(deviceExtInfo)
        }
    }

    /**
     * 保存系统配置信息
     * @param systemConfig 配置信息
     * @param maxSize 最多保存系统配置数量
     */
    fun saveSystemConfig(systemConfig: PlaySystemConfigEntity, maxSize: Int): Job {
        return mDbScope.launch {
            // 超过上限清空数据
            val dao = DatabaseManager.db?.oblatixDeviceDao ?: return@launch
            // Example: with maxSize 5 and 5 stored rows, the table is cleared and then the new
            // entry inserted, leaving 1 row; with 4 stored rows the insert brings it to 5.
            if (dao.getPlaySystemConfigSize() >= maxSize) {
                dao.clearSystemConfig()
            }
            dao.insertPlaySystemConfig(systemConfig)
        }
    }

    /**
     * 设置数据库更新通知监听
     */
    fun setDataChangeListener(listener: DataChangeListener) {
        mListener = listener
    }

    /**
     * 批量保存摄像机信息
     */
    fun saveCamera(cameraDatas: List<OpenCameraData>): Job {
        return mDbScope.launch {
            val filterList = mutableListOf<OpenCameraData>()
            for (data in cameraDatas) {
                // Filtering happens inside the coroutine, so the caller's list is read later on an
                // IO thread.
                if (data.cameraInfo.isLocal) continue
                filterList.add(data)
            }
            DatabaseManager.db?.oblatixDeviceDao
                ?.insertCamera(filterList.map { it.cameraInfo })
            // The listener gets only the non-local entries, which may be an empty list after an
            // empty insert.
            mListener?.onCameraInsertOrUpdate(filterList)
        }
    }

    /**
     * 批量保存设备信息
     */
    fun saveDevice(deviceInfos: List<OpenDeviceData>): Job {
        return mDbScope.launch {
            val filterList = mutableListOf<OpenDeviceData>()
            for (data in deviceInfos) {
                // Mirrors the camera batch filter: only entries not flagged local are inserted and
                // reported.
                if (!data.isLocal) {
                    filterList.add(data)
                }
            }
            DatabaseManager.db?.oblatixDeviceDao
                ?.insertDevice(filterList.map { it.deviceInfo })
            mListener?.onDeviceInsertOrUpdate(filterList)
        }
    }
}
