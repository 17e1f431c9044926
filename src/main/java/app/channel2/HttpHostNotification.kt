/*
 * Holds editable HTTP host notification settings and copies them into an HttpHostNotificationResp.
 * The three show error flags stay local and are never copied.
 */
package app.channel2

import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationResp

data class HttpHostConfig(
    @JvmField var id: String? = null,
    @JvmField var addType: AddTypeEnum? = null,
    @JvmField var ipAddress: String? = null,
    @JvmField var hostName: String? = null,
    @JvmField var url: String? = null,
    @JvmField var protocol: String? = null,
    @JvmField var portNo: Int? = null,
    @JvmField var parameterFormatType: String? = null,
    @JvmField var httpAuthenticationMethod: String? = null,
    @JvmField var showError: Boolean = false,
    @JvmField var showUrlError: Boolean = false,
    @JvmField var showPortError: Boolean = false
) {
    fun toResponse(): HttpHostNotificationResp = HttpHostNotificationResp().apply {
        id = this@HttpHostConfig.id
        // Only the IP add type copies ipAddress, and any other type, including null, copies
        // hostName instead. So exactly one address field is set, together with its matching
        // addressingFormatType text.
        if (this@HttpHostConfig.addType == AddTypeEnum.IP) {
            ipAddress = this@HttpHostConfig.ipAddress
            addressingFormatType = "ipaddress"
        } else {
            hostName = this@HttpHostConfig.hostName
            addressingFormatType = "hostname"
        }
        url = this@HttpHostConfig.url
        protocolType = this@HttpHostConfig.protocol
        portNo = this@HttpHostConfig.portNo
        parameterFormatType = this@HttpHostConfig.parameterFormatType
        httpAuthenticationMethod = this@HttpHostConfig.httpAuthenticationMethod
    }
}
