package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The FTP capability (ISAPI/System/Network/ftp/capabilities, XML): per entry, the allowed options
 * and lengths of its elements. Kept in DeviceCapStore under this class's name.
 */
@Root(name = "FTPNotificationList", strict = false)
class FTPNotificationCapResp : IsapiData {
    @field:ElementList(entry = "FTPNotification", inline = true, required = false)
    var ftpNotificationList: MutableList<FTPNotificationResp>? = null
}
