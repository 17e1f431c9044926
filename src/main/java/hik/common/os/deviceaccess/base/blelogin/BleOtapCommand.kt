/*
 * Integer command codes for OTAP messages, from activation through salt and login.
 */
package hik.common.os.deviceaccess.base.blelogin

object BleOtapCommand {
    const val GET_ACTIVE_STATE = 1
    const val GET_ACTIVE_CHALLENGE = 2
    const val ACTIVE = 3
    const val GET_SALT = 8
    const val LOGIN = 9
}
