package hik.common.os.arinfodisplay.switchboard

//交换机基本信息
class SwitchBasicInfo(
    val deviceModel: String,
    val deviceIp: String?,
    val isOnline: Boolean,
    val isAuthorized: Boolean
)
