package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.usecase.dto.saas.PropShadowItem
import hik.common.os.alarm.usecase.dto.saas.SubDeviceDto

/**
 * 子设备及其影子信息
 */
data class SubDeviceWithShadow(
    val subDevice: AlarmSubDevice,
    val shadowInfo: List<PropShadowItem>?,
    val source: SubDeviceDto,
)
