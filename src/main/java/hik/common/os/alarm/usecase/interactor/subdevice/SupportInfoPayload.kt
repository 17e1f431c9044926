package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.dto.otap.SubDeviceSupportInfoDto

/**
 * 键盘与扩展模块的支持信息
 */
internal data class SupportInfoPayload(
    val keypadSupport: List<SubDeviceSupportInfoDto>,
    val extensionSupport: List<SubDeviceSupportInfoDto>,
)
