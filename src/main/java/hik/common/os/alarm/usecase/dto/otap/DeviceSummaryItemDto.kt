package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 设备简要信息 Item描述设备某个子设备的简要信息，适用于 "dev" 的资源类型，当该值为 0时，读取当前设备简要信息。
 */
@Serializable
data class DeviceSummaryItemDto(
    val childDevID: String? = null,
    val childDevName: String? = null,
    /**
     * DevRelatedResourceInfo 包含字段： rc：string 资源类型，参考资源英文名称定义 index： integer 通道号 rcName：string 配置资源名称，
     * 比如通道名称 ，遥信输入名称等
     */
    val relatedResourceInfo: List<RelatedResourceInfoDto>? = null,
    val seqID: Int? = null,
    val enabled: Boolean? = null,
    val moduleType: String? = null,
    val model: String? = null,
    val deviceNo: Int? = null, // 设备匹配编号，默认为0，1-99（根据子系统匹配该参数配置相同的设备）
    val linkageSubSystems: List<Int>? = null,// 与本次联动对应的子系统类型不能为空, 1:安防、2:视频监控、3:报警、4:门禁，教室, 每台设备需要和子系统对应, 比如安防需要设备匹配
    val antiDismantle: String? = null, // 拆卸检测标识，true：设备拆卸、false: 设备没有拆卸、undefined: 设备不支持该功能
    val powerSupplySource: String? = null, // 供电类型，"ACPower"：交流、"DCPower"：直流、"BuiltInBattery"：内置电池
    val batteryType: String? = null, // 电池类型，"heavy"：厚电池、"thin"：薄电池
    val batteryStatus: String? = null, // 设备电池供电状态，"normal"：正常、"weak"：欠压、"low"：低电压
    val batteryValue: Int? = null, // 设备电池剩余电量，单位：（0-10）0为电量最低，10为电量满格
    val signalIntensityValue: Int? = null, // 信号信号值，0-6之间的数字
) {

    @Serializable
    data class RelatedResourceInfoDto(
        val rc: String? = null,
        val index: Int? = null,
        val rcName: String? = null,
    )
}
