/*
 * Holds one logout flag, true unless the caller passes false.
 */
package hik.common.os.platformclient.param.internal

class MALogoutRequestParam(isClearRememberMeToken: Boolean = true) {

    val clearRememberMeToken = isClearRememberMeToken
}
