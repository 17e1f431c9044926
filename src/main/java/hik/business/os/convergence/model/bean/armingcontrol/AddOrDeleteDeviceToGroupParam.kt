package hik.business.os.convergence.model.bean.armingcontrol

/**
 * 添加/移除组件下设备
 */
data class AddOrDeleteDeviceToGroupParam(
        val deviceSerials: List<String>,
        val groupId: String
)
