package app.channel2

import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationResp

data class HttpHostNotification(
    var id: String? = null,
    var type: AddTypeEnum? = null,
    var ip: String? = null,
    var hostName: String? = null,
    var url: String? = null,
    var protocol: String? = null,
    var port: Int? = null,
    var parameterFormatType: String? = null,
    var httpAuthenticationMethod: String? = null,
    var showError: Boolean = false,
    var showUrlError: Boolean = false,
    var showPortError: Boolean = false
) {
    /**
     * Exactly one of ipAddress or hostName is set, and addressingFormatType tells which. The
     * show*Error flags are not sent.
     */
    fun toResponse(): HttpHostNotificationResp = HttpHostNotificationResp().apply {
        id = this@HttpHostNotification.id
        // Any type other than IP, null included, is sent as a host name.
        if (this@HttpHostNotification.type == AddTypeEnum.IP) {
            ipAddress = this@HttpHostNotification.ip
            addressingFormatType = "ipaddress"
        } else {
            hostName = this@HttpHostNotification.hostName
            addressingFormatType = "hostname"
        }
        url = this@HttpHostNotification.url
        protocolType = this@HttpHostNotification.protocol
        portNo = this@HttpHostNotification.port
        parameterFormatType = this@HttpHostNotification.parameterFormatType
        httpAuthenticationMethod = this@HttpHostNotification.httpAuthenticationMethod
    }
}
