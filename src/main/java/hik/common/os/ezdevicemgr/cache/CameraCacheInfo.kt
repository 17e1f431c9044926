/*
 * Keeps an in-memory map of channel records with LocalRepository as the persistent store. Lookups
 * read the map first. On a miss they load from LocalRepository and write the result back, so later
 * calls are served from memory. Every member locks on the companion, so map reads and rewrites do
 * not interleave.
 */
package hik.common.os.ezdevicemgr.cache

import hik.common.os.ezdevicemgr.LocalRepository
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.playersdk.model.OpenCameraData

/**
 * 通道信息缓存
 */
open class CameraCacheInfo {
    companion object {
        /**
         * Keys have the form serial-channelNo, so channel 3 of device AB is stored under AB-3.
         * Every method builds and matches keys this way.
         */
        private val cameraInfoMap = hashMapOf<String, CameraInfo>()

        /**
         * 清除通道缓存，可选是否同时清除持久化的通道数据。
         */
        @Synchronized
        internal fun clearCache(clearLocal: Boolean) {
            cameraInfoMap.clear()
            if (clearLocal) {
                LocalRepository.clearCamera()
            }
        }

        /**
         * 删除制定设备相关的通道数据
         */
        @Synchronized
        fun deleteData(deviceInfos: List<DeviceInfo?>) {
            for (deviceInfo in deviceInfos) {
                if (deviceInfo != null) {
                    // Rebuilds the map from the entries whose key lacks the serial-dash prefix.
                    // Serial AB removes AB-1 and AB-2 but keeps ABC-1. Null list entries are
                    // skipped.
                    cameraInfoMap.filter { !it.key.startsWith(deviceInfo.deviceSerial + "-") }.let {
                        cameraInfoMap.clear()
                        cameraInfoMap.putAll(it)
                    }
                }
            }
        }

        /**
         * 删除指定设备相关的通道数据
         */
        @Synchronized
        fun deleteDataBySerials(deviceSerials: List<String>) {
            for (deviceSerial in deviceSerials) {
                cameraInfoMap.filter { !it.key.startsWith("$deviceSerial-") }.let {
                    cameraInfoMap.clear()
                    cameraInfoMap.putAll(it)
                }
            }
        }

        /**
         * 获取内存中的通道数据
         *
         * @param deviceSerial 设备序列号，非空
         */
        @Synchronized
        fun getCameraDatasInCache(deviceSerial: String): List<OpenCameraData>? {
            val cameraInfos: List<CameraInfo>?

            cameraInfoMap.filter { it.key.startsWith("$deviceSerial-") }.let {
                // An empty match counts as a cache miss, so a device with no cached channels falls
                // through to the database read.
                if(it.isNotEmpty()){
                    return ArrayList<OpenCameraData>(it.size).apply {
                        it.forEach { entry -> add(OpenCameraData(entry.value)) }
                    }
                }
            }

            // 内存中没有数据时，从本地数据库获取并写入内存
            cameraInfos = LocalRepository.getCameras(deviceSerial)
            // The loaded records are merged into the map, so the next call for this serial returns
            // from memory.
            updateData(cameraInfos)

            return cameraInfos.map {OpenCameraData(it)}
        }

        /**
         * 获取内存中指定通道信息
         *
         * @param deviceSerial 设备序列号，非空
         * @param channelNo 通道号
         */
        @Synchronized
        fun getCameraInfoInCache(deviceSerial: String, channelNo: Int): CameraInfo? {
            val key = "$deviceSerial-$channelNo"
            var cameraInfo = cameraInfoMap[key]
            if (cameraInfo == null) {
                cameraInfo = LocalRepository.getCamera(deviceSerial, channelNo)
                if (cameraInfo != null) {
                    // Only a found record is cached. A miss in both places returns null and
                    // queries LocalRepository again on the next call.
                    cameraInfoMap[key] = cameraInfo
                }
            }
            return cameraInfo
        }

        /**
         * 更新内存中的数据
         *
         * @param cameraInfos 通道信息列表，可为空
         */
        @Synchronized
        fun updateData(cameraInfos: List<CameraInfo>?) {
            cameraInfos?.also {
                for (cameraInfo in it) {
                    cameraInfoMap[cameraInfo.deviceSerial + "-" + cameraInfo.channelNo] = cameraInfo
                }
            }
        }
    }
}
