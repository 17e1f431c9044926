package hik.common.os.alarm.entiies.store

import hik.common.os.alarm.entiies.model.AlarmProductProfile
import hik.common.os.alarm.entiies.model.AlarmProductProfileCapability

/**
 * 共享产品能力仓库。
 */
interface AlarmCapabilityStore {
    /**
     * 按能力键读取共享能力详情。
     *
     * @param model 设备型号。
     * @param version 软件版本。
     * @param domain 能力域。
     * @param function 能力功能键。
     * @return 能力详情；不存在返回 null。
     */
    fun getCapability(model: String, version: String, domain: String, function: String): AlarmProductProfileCapability?

    /**
     * 判断某能力键是否存在。
     *
     * @param model 设备型号。
     * @param version 软件版本。
     * @param domain 能力域。
     * @param function 能力功能键。
     * @return 存在返回 true。
     */
    fun hasCapability(model: String, version: String, domain: String, function: String): Boolean

    /**
     * 判断某能力域下是否存在能力。
     *
     * @param model 设备型号。
     * @param version 软件版本。
     * @param domain 能力域。
     * @return 存在返回 true。
     */
    fun hasDomain(model: String, version: String, domain: String): Boolean

    /**
     * 按产品标识读取共享能力 profile。
     *
     * @param model 设备型号。
     * @param version 软件版本。
     */
    fun getProductProfile(model: String, version: String): AlarmProductProfile?

    /**
     * 保存或覆盖产品能力 profile。
     *
     * @param model 设备型号。
     * @param version 软件版本。
     * @param profile 共享产品能力 profile。
     */
    fun upsertProductProfile(model: String, version: String, profile: AlarmProductProfile)

    /**
     * 删除某产品能力 profile。
     *
     * @param model 设备型号。
     * @param version 软件版本。
     */
    fun clear(model: String, version: String)
}
