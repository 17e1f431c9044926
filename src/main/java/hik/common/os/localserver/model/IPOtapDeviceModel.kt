package hik.common.os.localserver.model

import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.param.OTAPMode

/**
 * 局域网 OTAP 设备信息：地址、端口、登录账号与序列号，以及 OTAP 模式、数据转换类型和是否走 https
 */
data class IPOtapDeviceModel(
    val domain: String,
    val port: Int,
    val userName: String,
    val password: String,
    val deviceSerial: String,
    val otapMode: OTAPMode,
    val dataConvertType: DataConvertType,
    val useHttps: Boolean
)
