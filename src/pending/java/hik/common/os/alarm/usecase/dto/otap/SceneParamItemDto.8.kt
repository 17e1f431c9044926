package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
class SceneParamItemDto {

    @Serializable
    data class ExecutionResultDto(
        private val forceArm: Boolean? = null, //是否强制布防
    ) {
        /**
         * This holds no properties, so it serializes as an empty JSON object.
         */
        @Serializable
        class ArmOrDisarmModeListParamDto {

            @Serializable
            data class ArmInfoDto(
                private val subSystemMode: String? = null, //子系统布/撤防模式
                private val linkageSubSystems: List<Int>? = null, //布防/撤防关联的联动子系统ID列表
                private val linkageGroups: List<Int>? = null, //布防/撤防关联的联动防区组ID列表
                private val forceArm: Boolean? = null, //是否强制布防
                private val autoArmInfo: AutoArmInfoDto? = null, //自动布防信息
                private val delayTime: Int? = null, //延时时间
            ) {
                @Serializable
                data class AutoArmInfoDto(
                    val postponeTimes: Int? = null, //推迟次数
                    val singlePostponeTime: Int? = null, //单次推迟时间
                )
            }
        }
    }

}
