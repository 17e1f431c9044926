/*
 * Holds four VMS error code strings, and each of them also appears as its own constant in
 * VSConstants.
 */
package hik.common.os.platformclient.kmp.internal.constant

internal object ValkiConstants {

    // VMS平台的错误码定义
    const val API_VMS_EXCEED_MAXIMUM_PEOPLE = "VMS002028" //VMS

    const val API_VMS_KICKED_OUT = "VMS002030"
    const val API_VMS_KICKED_OUT_EX = "VMS002052"
    const val API_VMS_SESSION_TIMEOUT = "VMS002004"

}
