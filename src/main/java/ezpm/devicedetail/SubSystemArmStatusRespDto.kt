/*
 * A response holding a list of arm-status items, whose serialization is handed to a serializer
 * defined in another package.
 */
package ezpm.devicedetail

import hik.business.os.convergence.feature.device.detail.presenter.SubSystemArmStatusRespDtoSerializer
import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusItemDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The annotation points at the nested Serializer, which forwards every call to the shared
 * instance. The cast there is unchecked, so an instance of the wrong type would only fail when
 * used.
 */
@Serializable(with = SubSystemArmStatusRespDto.Serializer::class)
data class SubSystemArmStatusRespDto(val items: List<SubSystemArmStatusItemDto>) {
    companion object

    /** The plugin's handle on that serializer: the shared SubSystemArmStatusRespDtoSerializer instance. */
    @Suppress("UNCHECKED_CAST")
    object Serializer : KSerializer<SubSystemArmStatusRespDto> by (SubSystemArmStatusRespDtoSerializer.instance as KSerializer<SubSystemArmStatusRespDto>)
}
