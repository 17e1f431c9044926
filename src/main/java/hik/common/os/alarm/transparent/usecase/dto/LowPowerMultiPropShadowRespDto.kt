/*
 * Holds one low-power device multi-property shadow response for kotlinx.serialization. Every
 * property is nullable and defaults to null, so keys missing from the input decode to null instead
 * of failing. The command and additionalInfo fields pass through JsonElementToStringSerializer and
 * are kept as String.
 */
package hik.common.os.alarm.transparent.usecase.dto

import hik.common.os.alarm.usecase.dto.serializer.JsonElementToStringSerializer
import kotlinx.serialization.Serializable

@Serializable
data class LowPowerMultiPropShadowRespDto(
    /** 设备序列号*/
    var deviceSerial: String? = null,

    /** 任务id*/
    var taskId: String? = null,

    /** 消息类型*/
    var messageType: String? = null,

    /** 命令，JSON 内容以字符串保存*/
    @Serializable(with = JsonElementToStringSerializer::class)
    var command: String? = null,

    /** 请求时间*/
    var startTime: Long? = null,

    /** 请求状态*/
    var status: Int? = null,

    /** 任务类型*/
    var taskType: String? = null,

    /** 透传数据*/
    @Serializable(with = JsonElementToStringSerializer::class)
    var additionalInfo: String? = null,

    var modelInfo: ModelInfo? = null
) {
    /**
     * Nested type decoded from the modelInfo object. Its properties are mutable body fields with
     * null defaults, so an absent key leaves its field null.
     */
    @Serializable
    class ModelInfo {
        /** 领域标识*/
        var domainIdentifier: String? = null

        /** 属性标识*/
        var propIdentifier: String? = null

        /** 资源分类*/
        var resourceCategory: String? = null

        var localIndex: String? = null
    }
}
