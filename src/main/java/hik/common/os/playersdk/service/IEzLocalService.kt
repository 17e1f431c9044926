package hik.common.os.playersdk.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The cloud password pair has no default and must be implemented; by default no stream password is
 * found and saves are ignored.
 */
interface IEzLocalService : IProvider {
    /**
     * 根据参数，返回可能的推流密码
     * @param deviceSerial 设备序列号
     * @return null 显式的告诉 SDK 不存在推流密码
     */
    fun getOpenStreamPassword(deviceSerial: String): String? = null

    /**
     * 存储一个推流密码
     * @param deviceSerial 设备序列号
     * @param password 推流密码
     */
    fun saveOpenStreamPassword(deviceSerial: String, password: String) {}

    /**
     * 根据参数，返回可能的云回放密码
     * @param deviceSerial 设备序列号
     * @param checksum 目标的校验码
     * @return null 显式的告诉 SDK 不存在云回放密码
     */
    fun getOpenCloudPassword(deviceSerial: String, checksum: String): String?

    /**
     * 存储一个云回放密码
     * @param deviceSerial 设备序列号
     * @param checksum 目标的校验码
     * @param password 云回放密码
     */
    fun saveOpenCloudPassword(deviceSerial: String, checksum: String, password: String)
}
