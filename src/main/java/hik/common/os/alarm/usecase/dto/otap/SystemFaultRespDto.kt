/*
 * Models a fault-check response decoded with kotlinx.serialization: overall result and count,
 * system-wide faults naming child devices, and per-partition faults naming zones. Every property
 * defaults to null, so an absent key decodes as null instead of failing.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SystemFaultRespDto(
    val checkStatus: String? = null, //检查结果
    val faultNum: Int? = null, //故障数量
    val systemFaults: List<SystemFaultsDto>? = null, //系统故障信息
    @SerialName("subSystemFaults")
    val subSystemfaults: List<SubSystemfaultsDto>? = null, //分区故障信息

) {
    @Serializable
    data class SystemFaultsDto(
        val faultID: Int? = null, //异常ID
        val faultType: String? = null, //异常类型
        val faultObjectInfo: List<FaultObjectInfoDto>? = null, //故障对象信息

    ) {

        /**
         * Shares its simple name with the zone-level class below, so references need the enclosing
         * class path.
         */
        @Serializable
        data class FaultObjectInfoDto(
            val childDevID: String? = null, //子设备序列号
            val childDevName: String? = null, //子设备名称
        )
    }

    @Serializable
    data class SubSystemfaultsDto(
        val subSystemID: Int? = null, //分区ID
        val name: String? = null, //分区名称
        val armWithFault: Boolean? = null, //是否允许带故障布防
        val faultList: List<FaultListDto>? = null, //分区故障信息

    ) {

        @Serializable
        data class FaultListDto(
            val faultID: Int? = null, //异常ID
            val faultType: String? = null,
            val faultObjectInfo: List<FaultObjectInfoDto>? = null, //故障对象信息

        ) {

            /**
             * At partition level, the faulty objects are zones rather than child devices.
             */
            @Serializable
            data class FaultObjectInfoDto(
                val zoneID: Int? = null, //防区ID
                val zoneName: String? = null, //防区名称
            )
        }
    }
}
