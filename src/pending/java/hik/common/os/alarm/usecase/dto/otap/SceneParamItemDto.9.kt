package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts JSON missing any key and leaves that field
 * null.
 */
@Serializable
data class SceneParamItemDto(val executionResult: ExecutionResultDto? = null) {

    /**
     * forceArm appears here and in ArmOrDisarmModeParamDto; each decodes separately.
     */
    @Serializable
    data class ExecutionResultDto(
        //布防区域/防区；或撤防区域/防区等需要使用的参数
        val armOrDisarmModeParam: ArmOrDisarmModeParamDto? = null,
        val forceArm: Boolean? = null,
    ) {
        /**
         * 布防/撤防关联所需的参数模型：ArmOrDisarmModeParam
         */
        @Serializable
        data class ArmOrDisarmModeParamDto(
            val subSystemMode: String? = null,
            val linkageSubSystems: List<Int>? = null,
            val linkageGroups: List<Int>? = null,
            val operatorMode: String? = null,
            val forceArm: Boolean? = null,
        )
    }
}
