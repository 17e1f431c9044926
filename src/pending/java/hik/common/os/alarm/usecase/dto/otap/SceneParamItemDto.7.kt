package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key decodes to null rather than failing.
 */
@Serializable
data class SceneParamItemDto(
    //联动执行结果
    @SerialName("executionResult") val executionResult: ExecutionResultDto? = null
) {

    /**
     * forceArm is private, so it is read from and written to JSON but cannot be read from outside
     * this class. The nested classes are types only; this class holds no field of them.
     */
    @Serializable
    data class ExecutionResultDto(
        //撤防/撤销时强制撤防
        @SerialName("forceArm") private val forceArm: Boolean? = null,

    ) {

        /**
         * 布撤防/撤销模式列表参数
         */
        @Serializable
        data class ArmOrDisarmModeListParamDto(
            @SerialName("operatorMode") val operatorMode: List<String>? = null,//操作员身份
            @SerialName("stayArmInfo") val stayArmInfo: ArmInfoDto? = null,//留守布防
            @SerialName("awayArmInfo") val awayArmInfo: ArmInfoDto? = null,//外出布防
            @SerialName("disArmInfo") val disArmInfo: ArmInfoDto? = null,//撤防
            @SerialName("quickArmOrDisArmInfo") val quickArmOrDisArmInfo: ArmInfoDto? = null,//快速布防/撤防
           ) {

            /**
             * 操作员身份布撤防信息
             */
            @Serializable
            data class ArmInfoDto(
                @SerialName("subSystemMode") val subSystemMode: String? = null,//子系统布撤防方式
                @SerialName("linkageSubSystems") val linkageSubSystems: List<Int>? = null,//联动子系统列表
                @SerialName("linkageGroups") val linkageGroups: List<Int>? = null,//联动分组列表
                @SerialName("forceArm") val forceArm: Boolean? = null,//强制布防
                @SerialName("autoArmInfo") val autoArmInfo: AutoArmInfoDto? = null,
                @SerialName("delayTime") val delayTime: Int? = null//布防延时时间

            )

        }


    }


}
