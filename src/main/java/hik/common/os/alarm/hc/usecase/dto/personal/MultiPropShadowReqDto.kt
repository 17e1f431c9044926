/*
 * Serializable request body holding two optional lists, both built from the nested entry type
 * below; either list may stay null.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

@Serializable
data class MultiPropShadowReqDto(
    var multiDevicePropReqList: List<MultiDevicePropReqListDto>? = null,
    var queryList: List<MultiDevicePropReqListDto>? = null
){
    /**
     * Every entry field is a string: localIndex and resourceCategory default to "0" and "global"
     * when not given, and the others default to null.
     */
    @Serializable
    data class MultiDevicePropReqListDto(
         var deviceSerial: String? = null,
         var domainId: String? = null,
         var localIndex: String = "0",
         var propId: String? = null,
         var resourceCategory: String = "global"
    )
}
