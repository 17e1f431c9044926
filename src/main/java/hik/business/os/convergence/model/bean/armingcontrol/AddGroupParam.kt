package hik.business.os.convergence.model.bean.armingcontrol

/**
 * 添加组件
 */
data class AddGroupParam(
        val deviceSerials: List<String>,
        val groupName: String,
        val remark: String?
)
