/*
 * Caches each device's DeviceInfo in memory, keyed by serial and kept in insertion order.
 * BoxPackage.format writes the entries. Saving the same serial again replaces its entry, and
 * reading an unknown serial yields an empty list.
 */
package hik.business.os.convergence.feature.site.cloudstorage.model

//云存储设备状态管理器
object CloudStorageManager {
    //存放云存储设备状态的列表
    private val cloudStorageDeviceMap = linkedMapOf<String, CloudStorageViewModel.DeviceInfo>()

    /*
     * 清空设备状态列表
     */
    fun clearCloudStorageChannels() {
        cloudStorageDeviceMap.clear()
    }

    /*
     * 存储设备状态列表
     */
    fun saveCloudStorageChannels(deviceSerial: String, device: CloudStorageViewModel.DeviceInfo) {
        cloudStorageDeviceMap[deviceSerial] = device
    }

    /*
     * 获取设备状态列表
     */
    fun getCloudStorageChannels(deviceSerial: String): List<CloudStorageViewModel.DeviceInfo.LinkedChannel> {
        return cloudStorageDeviceMap[deviceSerial]?.channelList ?: emptyList()
    }
}
