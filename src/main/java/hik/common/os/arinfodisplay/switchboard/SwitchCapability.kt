/*
 * Read-only flags and a supported model list describing which switch features are available.
 */
package hik.common.os.arinfodisplay.switchboard

class SwitchCapability(
    // 是否不支持跳转官网
    val isNotSupportWebsite: Boolean,
    // 支持的型号
    val supportModels: List<String>,
    // 不支持跳转到设备详情
    val isNotSupportDeviceDetail: Boolean,
    // 是否支持交换机本地化显示
    val isSupportLocalManagement: Boolean
)
