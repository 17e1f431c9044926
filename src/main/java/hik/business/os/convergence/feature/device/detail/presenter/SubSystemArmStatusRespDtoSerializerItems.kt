/*
 * A function object that returns the items list of a SubSystemArmStatusRespDto, the reverse of the
 * constructor function beside it.
 */
package hik.business.os.convergence.feature.device.detail.presenter

import ezpm.devicedetail.SubSystemArmStatusRespDto

import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusItemDto

internal object SubSystemArmStatusRespDtoSerializerItems : (SubSystemArmStatusRespDto) -> List<SubSystemArmStatusItemDto> {
    override fun invoke(dto: SubSystemArmStatusRespDto): List<SubSystemArmStatusItemDto> = dto.items
}
