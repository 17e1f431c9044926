package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 手机推送参数请求Dto
 */
@Serializable
data class PhonePushParamReqDto(
    @SerialName("ID")
    val id: Int? = null,
    val phoneNumList: List<String>? = null,
    val callPush: CallPushDto? = null,
    val messagePush: MessagePushDto? = null
) {

    /**
     * 电话推送
     */
    @Serializable
    data class CallPushDto(
        val alarmEvent: Boolean? = null,
    )

    /**
     * 消息推送
     */
    @Serializable
    data class MessagePushDto(
        val alarmEvent: Boolean? = null,
        val faultEvent: Boolean? = null,
        val operationEvent: Boolean? = null,
        val systemEvent: Boolean? = null,
        val intelligentEvent: Boolean? = null,
        val ctrlParam: CtrlParamDto? = null
    ) {

        /**
         * 控制参数
         */
        @Serializable
        data class CtrlParamDto(
            val subSystem: SubSystemDto? = null
        ) {

            /**
             * 子系统布撤防
             */
            @Serializable
            data class SubSystemDto(
                val arm: List<Int>? = null,
                val disarm: List<Int>? = null
            )
        }

    }

}
