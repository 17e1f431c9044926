/*
 * Identifies one remote control by its child device ID and serial number.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 用户关联的遥控器
 */
class UserRemoteResp {
    var childDevID: String? = null
    var serialNumber: String? = null
}
