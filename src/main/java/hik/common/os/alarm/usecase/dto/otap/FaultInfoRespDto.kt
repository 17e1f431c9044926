/*
 * Models a fault-info response as nested serializable data classes; every property is nullable
 * with a null default, so keys missing from the input decode to null rather than causing an error.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class FaultInfoRespDto(
    val status: String? = null,
    val sysFaultList: List<SysFaultListDto>? = null,
    val subSysFaultList: List<SubSysFaultListDto>? = null,
) {
    @Serializable
    data class SysFaultListDto(
        val id: Int? = null,
        val info: String? = null,
        val list: List<Int>? = null,
    )

    /**
     * A missing armWithFault stays null, which callers must treat apart from false.
     */
    @Serializable
    data class SubSysFaultListDto(
        val id: Int? = null,
        val name: String? = null,
        val armWithFault: Boolean? = null,
        val faultList: List<FaultListDto>? = null,
    ) {
        /**
         * A missing zoneList decodes to null, not to an empty list.
         */
        @Serializable
        data class FaultListDto(
            val id: Int? = null,
            val type: String? = null,
            val zoneList: List<Int>? = null,
        )
    }
}
