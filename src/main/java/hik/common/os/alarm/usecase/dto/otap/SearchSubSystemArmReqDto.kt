package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * operation mode request parameter
 * @param operationMode one of [OperateMode]: assigned or all, all by default
 * @param calibrationObjectIDList calibration object id list
 */
@Serializable
data class SearchSubSystemArmReqDto(
        val operationMode: String?=OperateMode.all,
        val calibrationObjectIDList: List<Int>?=null,
) {
    /**
     * Plain string constants rather than an enum, so operationMode accepts any string and these
     * values are not enforced.
     */
    object OperateMode{
        const val all="all"
        const val assigned = "assigned"
    }
}
