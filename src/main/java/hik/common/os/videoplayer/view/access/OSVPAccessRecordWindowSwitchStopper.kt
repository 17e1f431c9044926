/*
 * Declares one hook for stopping a recording when the access window switches.
 */
package hik.common.os.videoplayer.view.access

internal interface OSVPAccessRecordWindowSwitchStopper {
    fun stopRecordByAccessWindowSwitch()
}
