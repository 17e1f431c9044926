package ezpm.lanlogin

/**
 * What the LAN login of a device found by SADP needs: its IPv4 address, the port and the password
 * the user gave (ezpm.devicedetail2.DeviceLoginHandler builds it before the device detail page's
 * LAN login). Written from that call site; the login step that reads it is app.dbtask
 * AreaPictureAction's (host, port, password) form.
 */
class LanLoginParam(
    @JvmField val ip: String?,
    @JvmField val port: Int,
    @JvmField val password: String
)
