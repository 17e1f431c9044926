package hik.common.os.alarm.entiies.store

import ezpm.device8.BaseDevice

/**
 * 模板设备存储项的写入抽象。
 */
fun interface AlarmTemplateDeviceStore {
    /**
     * 按 [configId] 写入或更新模板设备，并返回其 id。
     *
     * @param configId 模板配置标识。
     * @param base 设备基础信息。
     * @return 设备 id。
     */
    fun upsertTemplateDevice(configId: String, base: BaseDevice): String
}
