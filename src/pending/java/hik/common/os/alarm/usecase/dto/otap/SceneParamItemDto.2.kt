package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SceneParamItemDto(
    val id: String,
    val lastModify: String,
    val name: String,     // 场景名称
    val icon: Int,        // 场景图标
    val enable: Boolean,  // 场景状态
    val exec: ExecutionResultDto,  // 联动执行结果
) {

    @Serializable
    data class ExecutionResultDto(
        val actionTypes: List<String>? = null, // 联动类型：[]
        val relayOnParam: RelayParamDto? = null, // 继电器常开参数
        val relayOffParam: RelayParamDto? = null, // 继电器常闭参数
        @JsonNames("byCondRlayReverseParam")
        val relayReverseParam: RelayParamDto? = null, // 继电器切换参数, 父设备级联动特有
        @JsonNames("byCondRelayPulseParam")
        val relaypulseParam: RelayParamDto? = null, // 继电器脉冲参数, 父设备级联动特有
        val alertWithSoundParam: AlertWithSoundParamDto? = null, // 告警（声音警告）参数（点位级）
        val linkCameraParam: LinkCameraParamDto? = null, // 联动存储参数
        val chimeParam: ChimeParamDto? = null, // 提示音参数（点位级）
        val armOrDisarmModeParam: ArmOrDisarmModeParamDto? = null, // 防区布撤防参数（点位级）
        val intercomParam: IntercomParamDto? = null, // 对讲参数（点位级）
        // 以下为防区级联动
        val byCondRelayOnParam: RelayParamDto? = null, // 防区级-继电器联动常开参数
        val byCondRelayOffParam: RelayParamDto? = null, // 防区级-继电器联动常关参数
        val armOrDisarmModeListParam: ArmOrDisarmModeListParamDto? = null, // 防区布撤防参数（防区级）
        // 以下为防区级联动: 扩展和新增
        val forceArm: Boolean? = null, // 强制撤布防, 可不填
        val armType: String? = null, // 布防模式, 可不填
        val armAndDisarmSoundPromot: Boolean? = null, // 布防后是否播放提示音, 可不填
        val armParam: ArmDisarmParamDto? = null, // 布防参数
        val disarmParam: ArmDisarmParamDto? = null, // 撤防参数
        // 以下为UID联动
        val manualType: String? = null, // UID 触发方式
        val stayArmResult: StayArmResultDto? = null, // 留守布撤防
        val groupResult: GroupResultDto? = null, // 布撤组
        // 以下为点位及防区联动扩展
        val deviceControlResult: DeviceControlResultDto? = null, // 设备控制结果
    )
}
