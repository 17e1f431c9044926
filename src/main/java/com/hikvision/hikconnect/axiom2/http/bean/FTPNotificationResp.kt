package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * One FTP upload entry of the panel (ISAPI/System/Network/ftp, XML): the server (IP address or
 * host name, port, protocol), the account (or anonymous), and the upload directory layout. In the
 * FTP capability the same elements carry the allowed options (opt) and lengths (min/max). A
 * disabled entry is sent with id and enabled alone.
 */
@Root(name = "FTPNotification", strict = false)
class FTPNotificationResp {
    @field:Element(name = "id", required = false)
    var id: String? = null
    @field:Element(name = "enabled", required = false)
    var enabled: Boolean? = null
    @field:Element(name = "addressingFormatType", required = false)
    var addressingFormatType: OptValue? = null
    @field:Element(name = "hostName", required = false)
    var hostName: String? = null
    @field:Element(name = "ipAddress", required = false)
    var ipAddress: String? = null
    @field:Element(name = "portNo", required = false)
    var portNo: MinMaxRange? = null
    @field:Element(name = "uploadProtocolType", required = false)
    var uploadProtocolType: OptValue? = null
    @field:Element(name = "annoyftp", required = false)
    var annoyftp: Boolean? = null
    @field:Element(name = "userName", required = false)
    var userName: MinMaxRange? = null
    @field:Element(name = "password", required = false)
    var password: MinMaxRange? = null
    @field:Element(name = "uploadPath", required = false)
    var uploadPath: UploadPath? = null

    /**
     * The directory layout on the server: pathDepth levels (0 to 2), each named by a rule or, for
     * the custom rule, by the given name.
     */
    @Root(name = "uploadPath", strict = false)
    class UploadPath {
        @field:Element(name = "pathDepth", required = false)
        var pathDepth: Int? = null
        @field:Element(name = "topDirNameRule", required = false)
        var topDirNameRule: OptValue? = null
        @field:Element(name = "topDirName", required = false)
        var topDirName: MinMaxRange? = null
        @field:Element(name = "subDirNameRule", required = false)
        var subDirNameRule: OptValue? = null
        @field:Element(name = "subDirName", required = false)
        var subDirName: MinMaxRange? = null
    }
}
