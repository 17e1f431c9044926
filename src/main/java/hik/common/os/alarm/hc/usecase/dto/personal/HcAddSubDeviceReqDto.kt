/*
 * Serializable request payload that names a parent device by serial and lists the sub devices to
 * add, in two optional lists with different entry types.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input that lacks a key still decodes.
 */
@Serializable
data class HcAddSubDeviceReqDto(
    val deviceSerial: String? = null,
    val childProtocolType:String? = null,
    val sub1G:List<Sub1GDto>? = null,
    val subParam:List<SubDeviceReqDto.SubDeviceItemDto>? = null,
){
    /**
     * One entry of sub1G, with four optional string fields.
     */
    @Serializable
    data class Sub1GDto(
        val childDeviceId:String? = null,
        val childDescprit:String? = null,
        val model:String? = null,
        val serialNumber: String? = null
    )
}
