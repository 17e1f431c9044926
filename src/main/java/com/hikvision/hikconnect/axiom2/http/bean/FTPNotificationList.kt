/*
 * Simple XML fills the list from the FTPNotification children; strict = false skips unmapped
 * elements.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The panel's FTP upload entries (ISAPI/System/Network/ftp, XML). */
@Root(name = "FTPNotificationList", strict = false)
class FTPNotificationList {
    /**
     * Inline: entries sit right under the root, with no wrapper element.
     */
    @field:ElementList(entry = "FTPNotification", inline = true, required = false)
    var ftpNotificationList: MutableList<FTPNotificationResp>? = null
}
