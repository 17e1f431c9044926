package hik.common.os.alarm.entiies.store

import hik.common.os.alarm.entiies.model.AlarmProperty
import hik.common.os.alarm.entiies.model.AlarmPropertyKey

/**
 * 产品级 property 能力仓库。
 *
 * property 的能力属于共享产品能力域，按 `(model, version)` 存取。
 */
interface AlarmPropertyStore {
    /**
     * 读取当前产品下的共享 property 能力。
     */
    fun getProperties(model: String, version: String): List<AlarmProperty>

    /**
     * 按属性键读取共享 property。
     */
    fun getProperty(model: String, version: String, key: AlarmPropertyKey): AlarmProperty?

    /**
     * 按属性键批量读取共享 property。
     *
     * @param keys property 属性键列表
     * @return 共享 property 列表 (keys with no stored property are left out)
     */
    fun getProperties(model: String, version: String, keys: List<AlarmPropertyKey>): List<AlarmProperty>

    /**
     * 覆盖当前产品的共享 property 能力快照。
     */
    fun upsertProperties(model: String, version: String, properties: List<AlarmProperty>)

    /**
     * 删除当前产品的共享 property 能力。
     */
    fun clear(model: String, version: String)
}
