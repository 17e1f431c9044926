package ezpm.devicedetail

import hik.business.os.convergence.feature.device.detail.presenter.SubSystemArmStatusRespDtoSerializer
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through the named serializer class, not a generated one.
 */
@Serializable(with = SubSystemArmStatusRespDtoSerializer::class)
data class SubSystemArmStatusRespDto(val items: List<Any?>) {
    companion object
}
