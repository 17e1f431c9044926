/*
 * Callback contract for starting a one-key alarm with a mode string.
 */
package hik.common.os.axalarmmodule.common.nexui

interface ControllerPanicAlarmListener {
    fun startOneKeyAlarm(mode: String)
}
