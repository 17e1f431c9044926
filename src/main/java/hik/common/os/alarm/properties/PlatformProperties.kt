/*
 * Derives per-app feature switches from one appType value that implementers supply. Every other
 * member is a default getter worked out on each read, so the returned app type sets all the flags
 * together.
 */
package hik.common.os.alarm.properties

import hik.common.os.eventstatistics.kmp.param.EventStatisticType

internal interface PlatformProperties {
    val appType: AppType

    // 是否需要 Pin-Code 流程
    val needPinCode get() = appType == AppType.HPP

    // 是否需要配置子设备序号
    val needSubdeviceSequence get() = appType == AppType.HC_P

    // 是否支持子设备批量升级
    val supportBatchUpgradeForSubDevice get() = appType != AppType.HC_P

    // 获取当前app使用的统计类型
    val statisticType: EventStatisticType
        get() = when (appType) {
            AppType.HC_T, AppType.HPP -> EventStatisticType.GROWINGIO
            AppType.HC_P -> EventStatisticType.EZVIZLOG
        }

    // 子设备产品id, 仅 HC_T 使用
    val getSubDeviceProductId: String?
        get() = if (appType == AppType.HC_T) "0" else null

    // 设备别名最大长度
    val maxDeviceNameSizeDefault: Int
        get() = when (appType) {
            // HC_P caps device alias length at 32; HPP and HC_T fall into the else branch and get
            // 128.
            AppType.HC_P -> 32
            else -> 128
        }
}
