package hik.common.os.alarm.transparent.usecase

/**
 * otap 透传协议 API 路径常量
 */
internal object OtapTransparentUris {

    // 获取子设备列表
    const val SUBDEVICE_LIST = "/api/service/device/childmanage/sublist"

    // 扫描添加子设备
    const val SCAN_SUBDEVICE = "/api/v3/device/childmanage/scancontrol"

    // 搜索支持添加的子设备
    const val SEARCH_SUPPORT_ADD_SUBDEVICE = "/api/v3/device/childmanage/searchdevice"

    // 添加子设备
    const val ADD_SUBDEVICE = "/api/v3/device/childmanage/addchild"

    // 删除子设备
    const val DELETE_SUBDEVICE = "/api/v3/device/childmanage/removechild"

    // 修改子设备
    const val MODIFY_SUBDEVICE = "/api/v3/device/childmanage/modifychild"

    // 产品 profile
    const val PRODUCT_PROFILE = "/api/v3/device/otap/product/profile"

    // 产品 profile list
    const val PRODUCT_PROFILE_QUERY = "/api/v3/device/otap/product/profile/query"

    // otap 离线设备操作
    const val OFFLINE_DEVICE_COMMAND = "/api/v3/device/otap/im/command"

    // otap 低功耗属性创建
    const val LOW_POWER_PROP_CREATE = "/api/v3/device/otap/im/prop/create"

    // otap 低功耗属性删除
    const val LOW_POWER_PROP_DELETE = "/api/v3/device/otap/im/prop/delete"

    // otap 低功耗属性批量查询
    const val LOW_POWER_PROP_BATCH_QUERY = "/api/v3/device/otap/im/prop/batch/query"

    // otap 低功耗命令任务查询
    const val LOW_POWER_TASK_QUERY = "/api/v3/device/otap/im/task/query"

    // 批量获取设备版本信息
    const val BATCH_DEVICE_VERSION = "/api/service/device/version/info/batch"

    // 获取批量升级提示
    const val BATCH_TIPS = "/api/service/device/upgrade/batchTips"
}
