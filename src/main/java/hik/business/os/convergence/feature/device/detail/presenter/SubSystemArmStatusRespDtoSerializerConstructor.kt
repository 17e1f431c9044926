/*
 * A function object that builds a SubSystemArmStatusRespDto by passing the given item list
 * straight to its constructor.
 */
package hik.business.os.convergence.feature.device.detail.presenter

import ezpm.devicedetail.SubSystemArmStatusRespDto

import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusItemDto

internal object SubSystemArmStatusRespDtoSerializerConstructor : (List<SubSystemArmStatusItemDto>) -> SubSystemArmStatusRespDto {
    override fun invoke(items: List<SubSystemArmStatusItemDto>): SubSystemArmStatusRespDto = SubSystemArmStatusRespDto(items)
}
