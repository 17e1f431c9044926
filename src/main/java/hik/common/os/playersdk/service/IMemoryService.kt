/*
 * Declares an ARouter provider for looking up and saving stream passwords per device serial, and
 * cloud-playback passwords per serial and checksum. Every default returns null or ignores the
 * save, so an implementation has to supply the storage itself.
 */
package hik.common.os.playersdk.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IMemoryService : IProvider {
    /**
     * 获取推流密码
     */
    fun getStreamPassword(deviceSerial: String): String? {
        return null
    }

    /**
     * 保存推流密码
     */
    fun saveStreamPassword(deviceSerial: String, password: String) {}

    /**
     * 根据参数，返回可能的云回放密码
     */
    fun getCloudPassword(deviceSerial: String, checksum: String): String? {
        return null
    }

    /**
     * 保存云回放密码
     */
    fun saveCloudPassword(deviceSerial: String, checksum: String, password: String) {}
}
