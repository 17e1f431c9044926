package hik.business.os.convergence.feature.device.detail.presenter

import ezpm.devicedetail.SubSystemArmStatusRespDto2

import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusItemDto

/**
 * Returns the items held by the response DTO.
 */
internal object SubSystemArmStatusRespDtoSerializerItems : (SubSystemArmStatusRespDto2) -> List<SubSystemArmStatusItemDto> {
    override fun invoke(dto: SubSystemArmStatusRespDto2): List<SubSystemArmStatusItemDto> = dto.items
}
