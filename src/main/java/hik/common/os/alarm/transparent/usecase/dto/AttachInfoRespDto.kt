/*
 * Serializable response that nests an optional list of child-device entries, each with an optional
 * childDevID.
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
data class AttachInfoRespDto(
    var attachInfo: AttachItem? = null
) {
    @Serializable
    class AttachItem {
        /**
         * Stays null when the key is missing from decoded input.
         */
        var statusList: List<ChildDevInfo>? = null
    }

    @Serializable
    class ChildDevInfo {
        var childDevID: String? = null
    }
}
