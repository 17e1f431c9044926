/*
 * Holds VMS and LAP error code strings. Each of these values is also declared separately in
 * another constants object.
 */
package hik.common.os.platformclient.kmp.internal.constant

internal object VSConstants {
    const val API_VMS_KICKED_OUT_EX = "VMS002052"

    const val API_VMS_SESSION_TIMEOUT = "VMS002004"

    const val API_VMS_EXCEED_MAXIMUM_PEOPLE = "VMS002028"

    const val API_LAP_SESSION_TIMEOUT = "LAP001004"

    // 挤下线
    const val API_VMS_KICKED_OUT = "VMS002030"
}
